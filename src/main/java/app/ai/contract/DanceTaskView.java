/*
 * Declares the dance view callbacks: a single task, paged photo and dance list states, created
 * dance, real-person and portrait tasks, and hasRun with a tip flag.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AiTaskInfo;
import com.mobile.kadian.http.bean.CommonTaskBean;

import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.base.mvp.IView;
public interface DanceTaskView extends IView {
    void getSingleDance(AiTaskInfo bean) ;

    void getAiPhotoList(AiPhotoListState data);

    void createDance(CommonTaskBean taskBean) ;

    void createTxReals() ;

    void createPortraitTask() ;

    void getDanceList(AiPhotoListState aiPhotoList) ;

    void hasRun(boolean needShowTip, AiTaskInfo item);

}

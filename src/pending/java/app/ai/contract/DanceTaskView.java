package app.ai.contract;

import com.mobile.kadian.bean.AiTaskInfo;
import com.mobile.kadian.http.bean.CommonTaskBean;

import state.AiPhotoListState;
import mvp.BaseLoadingView;

public interface DanceTaskView extends BaseLoadingView {
    void getSingleDance(AiTaskInfo bean) ;

    void getAiPhotoList(AiPhotoListState data);

    void createDance(CommonTaskBean taskBean) ;

    void createTxReals() ;

    void createPortraitTask() ;

    void getDanceList(AiPhotoListState aiPhotoList) ;

    /**
     * Same signature as TaskView.hasRun: a tip flag plus the affected item.
     */
    void hasRun(boolean needShowTip, AiTaskInfo item);

}

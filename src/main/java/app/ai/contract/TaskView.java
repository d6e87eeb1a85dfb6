/*
 * Declares the callbacks for AI task screens bound to AiPaintView: record and paint result list
 * states, a created task, gold counts, a single task, hasRun with a tip flag and merged gold data.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AiTaskInfo;
import com.mobile.kadian.http.bean.CommonTaskBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;

import aiface.MergedGoldData;
import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.base.mvp.IView;
public interface TaskView extends IView {
    void getAiRecordList(AiPhotoListState aiPhotoListState) ;

    void createTask(CommonTaskBean commonTaskBean) ;

    void getGoldNum(CurrentGoldBean goldBean,boolean isDiy);

    void getSingleBean(AiTaskInfo itemData) ;

    void getAiPaintResultList(AiPhotoListState aiPhotoListState) ;

    void hasRun(boolean needShowTip, AiTaskInfo item) ;

    /**
     * Receives merged MergedGoldData, not the raw originGold that the presenter method takes.
     */
    void mergeGoldAndFreeNum(MergedGoldData data, boolean isShowLoading);

}

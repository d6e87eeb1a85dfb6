/*
 * Presenter contract bound to a DanceView2. It deletes face materials, creates and lists dance
 * tasks, loads local camera faces and merges gold and free counts for a template.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.DanceFaceBean;

import com.mobile.kadian.base.mvp.IPresenter;
public interface DancePresenter extends IPresenter<DanceView2> {

    void setThumb(String s);

    /**
     * 删除操作
     */
    void deleteMaterial(DanceFaceBean danceFaceBean);

    void createDanceTask(AIFaceTemplateBean aiFaceTemplateBean, DanceFaceBean danceFaceBean);

    void getDanceTaskList();


    void countStatistics(int decrementCount, int currPosition, int allPosition);

    void getLocalCameraFace();

    void mergeGoldAndFreeNum(int type, boolean isAi, AIFaceTemplateBean aiFaceTemplateBean);
}

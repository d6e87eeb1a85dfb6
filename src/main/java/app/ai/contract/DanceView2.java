/*
 * Callbacks through which a dance presenter delivers its results: a deleted DanceFaceBean, a
 * created task, local camera faces and gold data. getGoldNum and mergeGoldAndFreeNum both carry an
 * isFree flag with their data.
 */
package app.ai.contract;

import com.mobile.kadian.bean.DanceFaceBean;
import com.mobile.kadian.http.bean.CommonTaskBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;

import java.util.List;

import aiface.MergedGoldData;
import com.mobile.kadian.base.mvp.IView;
public interface DanceView2 extends IView {

    void onDeleteComplete(DanceFaceBean danceFaceBean);

    void createDance(CommonTaskBean commonTaskBean);

    void getLocalCameraFace(List<DanceFaceBean> danceFaceBeanList);

    void getGoldNum(CurrentGoldBean currentGoldBean, boolean isFree);

    void hasRun(boolean hasRun);

    void mergeGoldAndFreeNum(MergedGoldData mergedGoldData, boolean isFree);
}

/*
 * Callback contract for a template detail screen. Ten methods are abstract, covering empty and
 * error states, paging ends for normal and daily lists, gold balance, auto-fetched templates,
 * camera face results and collect handling. The remaining callbacks default to no-ops and are
 * overridden only where needed.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.MoreImgFaceBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.DailyNewTemplateBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;

import java.util.List;

import aiface.MergedGoldData;
import loading.LoadingCallback;

public interface TemplateDetailView extends LoadingCallback {

    FragmentActivity getViewContext();

    void loadEmpty(String msg);

    void loadError(String msg);

    void showBannerDetail(BannerInfoBean resultBean);

    /**
     * Normal lists end with a list of templates, while daily lists end through loadMoreDailyEnd
     * with a DailyNewTemplateBean.
     */
    void loadMoreEnd(List<AIFaceTemplateBean> list);

    void loadMoreDailyEnd(DailyNewTemplateBean dailyNewTemplateBean);

    void getGoldNum(CurrentGoldBean data, boolean isAddCount);

    void onAutoFetchTemplateComplete(AIFaceTemplateBean resultBean);

    /**
     * Only this general face list must be handled, because the material A, material B and
     * multi-image variants below default to no-ops.
     */
    void onLocalCameraFaceSuccess(List<CameraFaceBean> resultBean);

    default void onLocalCameraFaceMaterialASuccess(List<CameraFaceBean> resultBean) {
    }

    default void onLocalCameraFaceMaterialBSuccess(List<CameraFaceBean> resultBean) {
    }

    default void onLocalMoreImageCameraFaceSuccess(List<MoreImgFaceBean> resultBean) {
    }

    default void aiArtTaskSuccess(){}

    default void mergeGoldAndFreeNum(MergedGoldData dataPayInfo, boolean isShowDelete) {
    }

    default void customTemplateInfo(TemplateUploadBean data) {
    }

    default void checkWatchAdSuccess(CheckWatchAdBean resultBean) {
    }

    default void freeTemplateNumSuccess(CheckWatchAdBean resultBean) {
    }

    default void freeTemplateNumFail() {
    }

    default void deleteUserTemplate(int tempId) {
    }

    // 回调字体可用
    default void artFontEnable() {
    }

    // 回调字体不可用
    default void artFontUnEnable() {
    }

    /**
     * Takes two independent booleans, so implementers see all four combinations of isCollect and
     * isCancel.
     */
    void handleCollect(boolean isCollect, boolean isCancel);
}

/*
 * Callback contract for template result screens. Three members are abstract, namely
 * getViewContext, pageError and showPageLoading, and everything else defaults to a no-op. Paged
 * template lists use showResult and showMoreComplete, and daily templates have parallel Daily
 * variants that take a DailyNewTemplateBean instead of a list. The end of paging and load errors
 * arrive through showMoreEnd and showMoreError.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.DailyNewTemplateBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingCallback;

public interface ResultView extends LoadingCallback {

    FragmentActivity getViewContext();

    /**
     * Unlike pageErrorEvent below, this callback is abstract and must be implemented.
     */
    void pageError(String errorMsg);

    default void updateUserInfo(UserBean data) {}

    default void deleteUserTemplate() {}

    default void getGoldNum(CurrentGoldBean data, boolean isAddCount) {}

    default void showBannerDetail(BannerInfoBean banner) {}

    default void showBannerDetailJump(BannerInfoBean banner) {}

    default void realsCreate() {}

    default void detectSuccess(String requestId) {}

    default void detectFail(String msg) {}

    default void realsCreateFail(String msg) {}

    default void pageErrorEvent(String msg) {}

    void showPageLoading();

    /**
     * The wildcard element type lets implementers receive lists of any AIFaceTemplateBean subtype
     * without casting.
     */
    default void showResult(List<? extends AIFaceTemplateBean> list) {}

    default void showResultDaily(DailyNewTemplateBean templates) {}

    default void showMoreComplete(List<? extends AIFaceTemplateBean> list) {}

    default void showMoreCompleteDaily(DailyNewTemplateBean templates) {}

    default void showPlayList(List<BannerInfoBean> defaultPlayList) {}

    default void showMoreError(String msg) {}

    default void showMoreEnd() {}

    default void templateInfoSuccess(TemplateUploadBean resultBean, boolean isAddCount) {}

    default void singleTemplateComplete(AIFaceTemplateBean resultBean) {}

    default void showHotResult(List data) {}

    default void showAiAvatarResult(ArrayList list) {}

    default void aiAvatarMaking() {}

    default void aiAvatarNoData() {}
}

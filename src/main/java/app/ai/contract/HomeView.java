/*
 * Callback contract for the home screen, delivering user, template, avatar, banner, popup, update
 * and watch-ad outcomes. Only getViewContext and mergeGoldAndFreeNum are abstract. Every other
 * callback defaults to a no-op, so a screen overrides just the events it shows. Results and
 * failures are reported through separate callbacks, such as templateTasksgSuccess and
 * templateTasksgFailed.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.HomeDialogVipBean;
import com.mobile.kadian.http.bean.TemplateTaskInfo;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.http.bean.VersionBean;

import java.util.ArrayList;
import java.util.List;

import aiface.MergedGoldData;
import loading.LoadingCallback;

public interface HomeView extends LoadingCallback {

    FragmentActivity getViewContext();

    /**
     * Because this has no default body, every implementer must handle the merged gold and
     * free-count data along with the VIP flag.
     */
    void mergeGoldAndFreeNum(MergedGoldData mergedGoldData, boolean isVip);

    default void getVipTemplate(AIFaceTemplateBean template) {

    }

    default void onTemplatesTypeResult(List templates) {

    }

    /**
     * The isClearAi flag is passed alongside the task info, so the same callback serves both
     * cases.
     */
    default void templateTasksgSuccess(TemplateTaskInfo info, boolean isClearAi) {

    }

    default void templateTasksgFailed() {

    }

    default void updateUserInfo(UserBean user) {
    }

    default void pageError(String errorMsg) {

    }

    default void pageLoading() {

    }

    default void showResultAiVideoAnime(List data) {
    }

    default void tryComboResult(HomeDialogVipBean dialog) {
    }

    default void tryComboFailed() {
    }

    default void deleteUserTemplate() {
    }


    default void showAiAvatarResult(ArrayList list) {

    }

    default void aiAvatarMaking() {

    }

    default void aiAvatarNoData() {

    }

    default void checkWatchAdSuccess(CheckWatchAdBean resultBean) {
    }

    default void checkWatchAdFail() {
    }

    default void getPopupInfo(List resultBean) {
    }

    default void getPopupInfoFailed() {

    }

    default void saveFirebaseTokenSuccess() {
    }


    default void showBanner(List<BannerInfoBean> banners) {
    }

    default void showBannerDetail(BannerInfoBean banner) {
    }

    default void showHomeSearchKeyword(String keyword) {
    }

    default void bindInviterSuccess() {
    }

    default void bindInviterFail() {
    }

    /**
     * The int type lets one callback carry lists of several kinds, and implementers branch on it.
     */
    default void loadSuccess(List list, int type) {
    }

    default void showUpdateDialog(VersionBean versionBean) {
    }

    default void onAiArtResult(List list) {
    }
}

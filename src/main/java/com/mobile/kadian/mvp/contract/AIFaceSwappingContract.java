/*
 * Defines the contract for the AI face swapping screen, with a presenter interface that adds
 * nothing to BasePresenter and a view interface of result callbacks. Apart from getViewContext,
 * every view method has an empty default, so a screen overrides only what it displays and any
 * other call does nothing. The callbacks cover template upload and task info, inviter binding,
 * popups, combos, gold and free counts, watch-ad checks, banners, template types, AI art results,
 * user info, the update dialog and VIP templates. Several of them carry a boolean beside their
 * payload, and it is passed through unchanged for the view to branch on.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.HomeDialogVipBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.TemplateTaskInfo;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.http.bean.VersionBean;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.presenter.MergedData;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AIFaceSwappingContract {
    /**
     * The bound only requires a BaseView, so a presenter for this contract is not limited to this
     * View type.
     */
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        /**
         * This is the only abstract member, so every implementing view has to supply its
         * FragmentActivity.
         */
        FragmentActivity getViewContext();

        default void tryComboResult(HomeDialogVipBean data) {

        }

        /**
         * Both template callbacks pass an updateTemplate flag beside the payload; only the task
         * side has a failure twin, and that failure carries no detail.
         */
        default void templateInfoSuccess(TemplateUploadBean templateUploadBean, boolean updateTemplate) {

        }

        default void templateTasksgSuccess(TemplateTaskInfo taskInfo, boolean updateTemplate) {

        }

        default void templateTasksgFailed() {

        }

        default void bindInviterSuccess() {

        }

        default void bindInviterFail() {

        }

        default void getPopupInfo(List<PopuBean> data) {

        }

        default void getPopupInfoFailed() {

        }

        default void pageLoading() {

        }

        default void pageError(String msg) {

        }

        default void loadSuccess(List<ComboBeans.ComboBean> comboBeans, int type) {

        }

        /**
         * getGoldNum and mergeGoldAndFreeNum both carry fromImageSelect; MergedData comes from the
         * presenter package rather than the bean packages.
         */
        default void getGoldNum(CurrentGoldBean bean, boolean fromImageSelect) {

        }

        default void showHomeSearchKeyword(String keyword) {

        }

        default void saveFirebaseTokenSuccess() {

        }

        default void checkWatchAdSuccess(CheckWatchAdBean data) {

        }

        default void checkWatchAdFail() {

        }

        default void onTemplatesTypeResult(List<AiFaceTemplateType> data) {

        }

        default void showBanner(List<BannerInfoBean> bean) {

        }

        default void showBannerDetail(BannerInfoBean bannerInfoBean) {

        }

        default void aiAvatarNoData() {

        }

        default void aiAvatarMaking() {

        }

        /**
         * onAiArtResult takes a List while showAiAvatarResult takes an ArrayList, so the same list
         * cannot be handed to both without converting it.
         */
        default void onAiArtResult(List<AiArtTaskResult> list) {

        }

        default void showResultAiVideoAnime(List<VideoAnimeRecordBean> templateBeans) {

        }

        default void showAiAvatarResult(ArrayList<AiArtTaskResult> detail) {

        }

        default void updateUserInfo(UserBean result) {

        }

        default void mergeGoldAndFreeNum(MergedData mergedData, boolean fromImageSelect) {

        }

        default void tryComboFailed() {

        }

        default void deleteUserTemplate() {

        }

        default void showUpdateDialog(VersionBean versionBean) {

        }

        default void getVipTemplate(AIFaceTemplateBean templateBean) {

        }
    }
}

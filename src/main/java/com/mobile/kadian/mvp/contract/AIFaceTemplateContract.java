/*
 * Defines the contract for the face template list screen. The view requires getViewContext,
 * showPageLoading and pageError, and every other callback is an empty default for the screen to
 * override as needed. Those optional callbacks cover banners, hot keywords, paged template lists,
 * daily templates, detection, AI avatars, template info, gold, user info and the play list.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.DailyNewTemplateBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AIFaceTemplateContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        default void showBannerDetail(BannerInfoBean bannerInfoBean) {

        }

        default void showHotResult(List<String> data) {

        }

        /**
         * showPageLoading and pageError have no defaults, so each view must handle them;
         * pageErrorEvent is a separate optional hook with the same message argument.
         */
        void showPageLoading();

        void pageError(String msg);

        default void pageErrorEvent(String msg) {

        }

        /**
         * The plain list callbacks take VideoTemplateConcat entries, and the Daily ones take a
         * single DailyNewTemplateBean, each with a first-result and a more-result form.
         */
        default void showResult(List<VideoTemplateConcat> templateBeans) {

        }

        default void showResultDaily(DailyNewTemplateBean templateBeans) {

        }

        default void showMoreComplete(List<VideoTemplateConcat> templateBeans) {

        }

        default void showMoreCompleteDaily(DailyNewTemplateBean templateBeans) {

        }

        default void showMoreEnd() {

        }

        default void showMoreError(String err) {

        }

        default void detectSuccess(String path) {

        }

        default void detectFail(String msg) {

        }

        /**
         * The parameter is an ArrayList, so a plain List has to be converted before it can be
         * passed here.
         */
        default void showAiAvatarResult(ArrayList<AiArtTaskResult> list) {

        }

        default void aiAvatarNoData() {

        }

        default void aiAvatarMaking() {

        }

        default void realsCreate() {

        }

        default void realsCreateFail(String msg) {

        }

        default void templateInfoSuccess(TemplateUploadBean templateUploadBean, boolean updateTemplate) {

        }

        default void singleTemplateComplete(AIFaceTemplateBean templateBean) {

        }

        default void getGoldNum(CurrentGoldBean bean, boolean fromImageSelect) {

        }

        default void updateUserInfo(UserBean result) {

        }

        default void deleteUserTemplate() {

        }

        /**
         * The wildcard accepts a list of any BannerInfoBean subtype, but the view can read the
         * items only as BannerInfoBean.
         */
        default void showPlayList(List<? extends BannerInfoBean> data) {

        }

        default void showBannerDetailJump(BannerInfoBean bean) {

        }
    }
}

/*
 * Defines the contract for the template preview screen: a presenter interface that adds nothing to
 * BasePresenter and a view that mixes abstract and default callbacks. The abstract ones cover
 * loading results, local camera faces, opening the swap result and collecting, so every
 * implementing view must handle them. The default no-op ones cover banners, daily templates, extra
 * camera face materials, art font, watch-ad and free template checks, gold, popups and template
 * deletion.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.MoreImgFaceBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.DailyNewTemplateBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.presenter.MergedData;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class AIFaceSwappingTemplatePreviewContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        default void showBannerDetail(BannerInfoBean bannerInfoBean) {

        }

        /**
         * loadEmpty, loadError and loadMoreEnd have no defaults, so every view must handle empty,
         * failed and final-page loads; loadMoreEnd still receives a data list.
         */
        void loadEmpty(String msg);

        void loadError(String msg);

        void loadMoreEnd(List<AIFaceTemplateBean> data);

        /**
         * The daily variant is optional and takes one DailyNewTemplateBean instead of a list.
         */
        default void loadMoreDailyEnd(DailyNewTemplateBean dailyNewTemplateBean) {

        }

        /**
         * The base camera face result is required, while the material A, material B and
         * multi-image variants below do nothing unless overridden.
         */
        void onLocalCameraFaceSuccess(List<CameraFaceBean> list);

        default void onLocalCameraFaceMaterialASuccess(List<CameraFaceBean> list) {

        }

        default void onLocalCameraFaceMaterialBSuccess(List<CameraFaceBean> list) {

        }

        default void onLocalMoreImageCameraFaceSuccess(List<MoreImgFaceBean> list) {

        }

        /**
         * This is required, and it receives the path and task id as plain strings.
         */
        void toSwappingResultAct(String path, String taskId);

        default void onAutoFetchTemplateComplete(AIFaceTemplateBean tenfaceInfo) {

        }

        default void artFontEnable() {

        }

        default void artFontUnEnable() {

        }

        default void aiArtTaskSuccess() {

        }

        /**
         * This is required and receives two flags as given: the favourite state and isLoading.
         */
        void handleCollect(boolean favor, boolean isLoading);

        default void customTemplateInfo(TemplateUploadBean templateUploadBean) {

        }

        default void checkWatchAdSuccess(CheckWatchAdBean data) {

        }

        default void checkWatchAdFail() {

        }

        default void freeTemplateNumSuccess(CheckWatchAdBean data) {

        }

        default void freeTemplateNumFail() {

        }

        default void mergeGoldAndFreeNum(MergedData data, boolean fromImageSelect) {

        }

        default void getGoldNum(CurrentGoldBean bean, boolean fromImageSelect) {

        }

        default void getPopupInfo(List<PopuBean> data) {

        }

        default void getPopupInfoFailed() {

        }

        /**
         * This carries a position, unlike the deleteUserTemplate callback in
         * AIFaceSwappingContract, which takes no argument.
         */
        default void deleteUserTemplate(int position) {

        }
    }
}

/*
 * Defines the contract between the AI art screens and their presenter. The presenter interface
 * adds nothing to BasePresenter, and the view interface is how results are handed back to the
 * screen. Every view callback except getViewContext has an empty default body, so an implementing
 * screen overrides only the results it shows and ignores the rest without any error. Results come
 * as success and failure pairs, such as detect, reals creation, watch-ad, album and video anime
 * checks. They also come as first-result and more-result pairs for the AI art, anime, video anime
 * and photo album lists, so a screen must override both halves of a pair to see every outcome.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.http.bean.AiAnimeConfig;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.AiAvatar3DBean;
import com.mobile.kadian.http.bean.AiAvatarModel;
import com.mobile.kadian.http.bean.CheckAlbumNumBean;
import com.mobile.kadian.http.bean.CheckVideoAnimeBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.http.bean.PhotoAlbumResult;
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean;
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.VideoAnimeInfoBean;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a holder for the two nested interfaces; it declares no state or behaviour of its own.
 */
public class AIArtRelationContract {
    /**
     * The type bound asks only for a BaseView, so nothing here ties a presenter to this contract's
     * View; any BaseView type compiles as V.
     */
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {

    }

    public interface View extends BaseView {
        /**
         * This is the only member without a default, so each implementing view must return its
         * FragmentActivity, while every other callback may be left out.
         */
        FragmentActivity getViewContext();

        /**
         * detectSuccess carries a path and detectFail a message; overriding one without the other
         * leaves that outcome with no visible effect.
         */
        default void detectSuccess(String path) {
        }

        default void detectFail(String msg) {
        }

        default void aiAvatarConfig(List<AiAvatarModel> config) {
        }

        default void aiAvatarNoData() {
        }

        default void aiAvatarMaking() {
        }

        default void aiPaintingCreate() {
        }

        default void realsTypeListErr(String err) {
        }

        /**
         * Male and female style lists arrive through separate callbacks, and realsTypeListErr is
         * the single failure path declared for both.
         */
        default void realsTypeListMale(List<PhotoAlbumStyleBean> list) {
        }

        default void realsTypeListFemale(List<PhotoAlbumStyleBean> list) {
        }

        default void realsCreate() {
        }

        default void realsCreateFail(String msg) {
        }

        default void pageError(String msg) {
        }

        default void showPageLoading() {
        }

        default void showMoreEnd() {
        }

        /**
         * showResult, showMoreComplete, showMoreEnd and showMoreError split list loading into a
         * first result, an appended page, no further pages and a paging error; each does nothing
         * until overridden.
         */
        default void showMoreComplete(List<AiArtTaskResult> templateList) {
        }

        default void showMoreError(String err) {
        }

        default void showResult(List<AiArtTaskResult> templateList) {
        }

        default void payRealSuccess() {
        }

        default void loadSuccess(List<ComboBeans.ComboBean> comboBeans, int position) {
        }

        /**
         * The boolean arrives beside the gold balance, so a single override can branch on
         * clickMake instead of needing a second callback.
         */
        default void getGoldNum(CurrentGoldBean bean, boolean clickMake) {
        }

        default void imageUpload(String imgPath) {
        }

        default void getPopupInfo(List<PopuBean> list) {
        }

        default void getPopupInfoFailed() {
        }

        default void getOrderInfo(OrderInfoBean orderInfoBean) {
        }

        default void changeProgress(int progress) {
        }

        /**
         * The parameter is an ArrayList, not a List, so a caller holding a plain List has to
         * convert it before this compiles.
         */
        default void showAiAvatarResult(ArrayList<AiArtTaskResult> detail) {
        }

        default void onMarketDone() {
        }

        /**
         * The anime lists use VideoTemplateConcat and the video anime lists use
         * VideoAnimeRecordBean, and each has its own first-result and more-result callback.
         */
        default void showMoreAiAnimeComplete(List<VideoTemplateConcat> templateBeans) {
        }

        default void showResultAiAnime(List<VideoTemplateConcat> templateBeans) {
        }

        default void showMoreAiVideoAnimeComplete(List<VideoAnimeRecordBean> templateBeans) {
        }

        default void showResultAiVideoAnime(List<VideoAnimeRecordBean> templateBeans) {
        }

        default void saveSuccess(String path) {
        }

        default void animeConfig(AiAnimeConfig config) {
        }

        default void checkWatchAdSuccess(CheckWatchAdBean bean) {
        }

        /**
         * The failure callbacks here take no argument, so the view learns only that the check did
         * not succeed, not why.
         */
        default void checkWatchAdFail() {
        }

        default void checkAlbumNumSuccess(CheckAlbumNumBean checkAlbumNumBean) {
        }

        default void checkAlbumNumFail() {
        }

        default void realFacefusioUse() {
        }

        default void showResultPhotoAlbum(List<PhotoAlbumSaveBean> list) {
        }

        default void showMorePhotoAlbumComplete(List<PhotoAlbumSaveBean> list) {
        }

        default void animeVideoConfig(List<AiAvatar3DBean> list) {
        }

        default void showLatestAiArtResult(AiArtTaskResult result) {
        }

        default void makeLatestAiSuccess(AiArtTaskResult result) {
        }

        /**
         * The url and int are handed over together in one call; what the int indexes is decided by
         * the implementing view.
         */
        default void saveAvatarSuccess(String url, int pos) {
        }

        /**
         * Photo album records come as one PhotoAlbumResult per call, unlike showResultPhotoAlbum,
         * which takes a list of PhotoAlbumSaveBean.
         */
        default void showResultPhotoAlbumRecord(PhotoAlbumResult result) {
        }

        default void showMorePhotoAlbumRecordComplete(PhotoAlbumResult result) {
        }

        default void checkVideoAnimeSuccess(CheckVideoAnimeBean checkVideoAnimeBean) {
        }

        default void checkVideoAnimeFail() {
        }

        default void videoAnimeInfo(VideoAnimeInfoBean videoAnimeInfoBean) {
        }

        default void videoAnimeInfoMaking() {
        }

        default void videoAnimeInfoFail() {
        }

        default void showBindDialog() {
        }

        /** The picked video is too large to use whole; the screen opens the cutter for it. */
        default void videoCutting(String style) {
        }

        /** The picked video can be used as it is. */
        default void playSelectedVideo(String videoPath, String type, String style) {
        }
    }
}

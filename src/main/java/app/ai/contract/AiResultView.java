/*
 * Callback contract a presenter uses to push AI feature outcomes back to a screen, covering
 * detection, creation, payment, gold balance, anime and avatar jobs, photo albums and paged lists.
 * Every member except getViewContext has an empty default body, so an implementing screen
 * overrides only the events it handles and any other event is silently dropped. Success and
 * failure usually come as separate callbacks, and paged loads are split into first-page,
 * more-complete, more-end and more-error calls. Loading state comes from the inherited
 * LoadingCallback.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.AiAnimeConfig;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.CheckAlbumNumBean;
import com.mobile.kadian.http.bean.CheckVideoAnimeBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.http.bean.PhotoAlbumResult;
import com.mobile.kadian.http.bean.VideoAnimeInfoBean;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingCallback;

public interface AiResultView extends LoadingCallback {

    /**
     * This is the only abstract member, so every implementer must return its host activity.
     */
    FragmentActivity getViewContext();

    default void detectSuccess(String requestId) {
    }

    default void realsCreate() {
    }

    default void detectFail(String msg) {
    }

    default void realsCreateFail(String msg) {
    }

    default void getOrderInfo(OrderInfoBean bean) {
    }

    /**
     * The male and female lists arrive through separate callbacks, and realsTypeListErr covers a
     * failure for either.
     */
    default void realsTypeListMale(List list) {
    }

    default void realsTypeListFemale(List list) {
    }

    default void realsTypeListErr(String msg) {
    }

    default void payRealSuccess() {
    }

    default void getGoldNum(CurrentGoldBean bean, boolean isVip) {
    }

    default void realFacefusioUse() {
    }

    default void showBindDialog() {
    }

    default void showResult(List list) {
    }

    /**
     * The int argument lets one callback serve several list kinds, and implementers tell them
     * apart by this value.
     */
    default void loadSuccess(List list, int type) {
    }

    /**
     * The raw List type means implementers must cast elements themselves.
     */
    default void showMoreComplete(List list) {
    }

    default void showMoreEnd() {
    }

    default void showMoreError(String msg) {
    }

    default void videoAnimeInfo(VideoAnimeInfoBean inforData) {
    }

    default void videoAnimeInfoFail() {
    }

    default void checkVideoAnimeSuccess(CheckVideoAnimeBean list) {
    }

    default void checkVideoAnimeFail() {
    }

    default void animeVideoConfig(List list) {
    }

    default void saveSuccess(String url) {
    }

    default void videoAnimeInfoMaking() {
    }

    default void animeConfig(AiAnimeConfig resultBean) {
    }

    default void aiAvatarConfig(List resultBean) {
    }

    default void checkWatchAdSuccess(CheckWatchAdBean resultBean) {
    }

    default void getPopupInfo(List resultBean) {
    }

    default void getPopupInfoFailed() {

    }

    default void checkWatchAdFail() {
    }

    default void imageUpload(String url) {
    }

    default void aiAvatarMaking() {
    }

    /**
     * Receives a saved path together with an int code, both passed through unchanged.
     */
    default void saveAvatarSuccess(String path, int code) {
    }

    default void aiAvatarNoData() {
    }

    default void showResultAiAnime(List list) {
    }

    default void showMoreAiAnimeComplete(List list) {
    }

    default void showResultAiVideoAnime(List list) {
    }

    default void showResultPhotoAlbum(List list) {
    }

    default void showMorePhotoAlbumComplete(List list) {
    }

    default void showResultPhotoAlbumRecord(PhotoAlbumResult resultBean) {
    }

    default void showMorePhotoAlbumRecordComplete(PhotoAlbumResult resultBean) {
    }

    default void aiPaintingCreate() {
    }

    default void onMarketDone() {

    }

    default void makeLatestAiSuccess(AiArtTaskResult resultBean) {
    }

    default void showLatestAiArtResult(AiArtTaskResult resultBean) {
    }

    default void showMoreAiVideoAnimeComplete(List list) {
    }

    default void showAiAvatarResult(ArrayList list) {
    }

    default void checkAlbumNumSuccess(CheckAlbumNumBean resultBean) {
    }

    default void checkAlbumNumFail() {
    }

    default void pageError(String s) {

    }

    default void showPageLoading() {

    }

    /**
     * Receives a plain int, and the range of that value is decided by the caller.
     */
    default void changeProgress(int currentProgress) {

    }
}

/*
 * Loads the user's gold balance and watch-ad status and hands both to a HomeView in one update; it
 * also opens the video picker once read permission is granted. attachView must run first, because
 * it sets the FaceApi used by refreshGoldInfo and reads the media source and campaign values sent
 * with the watch-ad check. refreshGoldInfo zips the two requests and shows a loading message. It
 * routes the merged result, an error or completion to the view only while the view is still
 * attached.
 */
package aiface;

import android.os.Bundle;

import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.bean.SelectConfig;
import com.mobile.kadian.bean.enu.TargetType;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;

import app.core.AppConstants;
import app.core.UserSession;
import app.error.CodedException;
import app.files.FileUtils2;
import app.files.PermissionHelper;
import app.network.ApiManager;
import app.network.FaceApi;
import app.ai.contract.HomeView;
import loading.LoadingCallback;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import prefs.PreferenceStore;

/**
 * Presenter实现：金币余额与看广告状态的加载，以及视频选择入口
 * <p>
 * 数据流：
 * - 并行加载金币数据和看广告状态 → mergeGoldAndFreeNum UI更新
 * - 申请读取权限 → 跳转SelectActivity选择视频
 */
public class GoldPresenter extends BasePresenter2 {


    private FaceApi repository;


    private Gson gson;
    private String mediaSource;
    private String campaign;
    private boolean initialized = false;

    @Override
    public void attachView(LoadingCallback mvpView) {
        attachView((HomeView) mvpView);
    }

    public void attachView(HomeView view) {
        super.attachView(view);

        this.repository = ApiManager.getInstance().getApiService();
        gson = new Gson();
        // Falls back to "Organic" and an empty campaign when nothing was stored; both values are
        // passed to checkIsWatchAd.
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        campaign = PreferenceStore.getInstance().getString("campaign", "");
        // Sets a global static to the watermark file path as a side effect of every attach.
        AppConstants.vipPopValue = FileUtils2.getDefaultWatermarkDir() + "watermark.png";

    }

    /**
     * 刷新金币和免费次数信息
     */
    public void refreshGoldInfo(int type, boolean refresh) {
        // zip waits for one item from each request and pairs them into a MergedGoldData. If either
        // request fails, the whole stream fails and showLoadError runs, so no partial data reaches
        // the view.
        Observable mergeObservable = Observable.zip(this.repository.getGoldBalance(String.valueOf(type)).flatMap(baseResp -> {
                    return GoldPresenter.toGoldResult((BaseResponse) baseResp);
                }),
                this.repository.checkIsWatchAd(9, mediaSource, campaign).flatMap(baseResp -> {
                    return GoldPresenter.toWatchAdResult((BaseResponse) baseResp);
                }),
                (goldresBean, watchAdBean) -> {
                    return new MergedGoldData(goldresBean, watchAdBean);
                });
        if (isViewAttached()) {
            ((HomeView) getView()).showLoading(App.instance.getString(2131952639));
        }


        addDisposable(mergeObservable
                .compose(schedulerTransformer())
                .subscribe(
                        mergedGoldData -> showGoldAndFreeNum(refresh, (MergedGoldData) mergedGoldData),
                        throwable -> showLoadError((Throwable) throwable),
                        () -> completeLoading(refresh)
                ));
    }

    /**
     * 解析金币信息
     */
    private static Observable<CurrentGoldBean> toGoldResult(BaseResponse src) {
        // A successful response goes on through createObservable. Otherwise the server's status
        // and message become a CodedException, which also fails the zip.
        if (src.isOk()) {
            return createObservable((CurrentGoldBean) src.getResult());
        }
        return Observable.error(new CodedException(src.getStatus(), src.getMsg()));
    }

    private static Observable<CheckWatchAdBean> toWatchAdResult(BaseResponse src) {
        if (src.isOk()) {
            return createObservable((CheckWatchAdBean) src.getResult());
        }
        return Observable.error(new CodedException(src.getStatus(), src.getMsg()));
    }

    /**
     * 合并金币和免费次数显示
     */
    private void showGoldAndFreeNum(boolean refresh, MergedGoldData mergedData) {
        if (isViewAttached()) {
            ((HomeView) getView()).mergeGoldAndFreeNum(mergedData, refresh);
        }
    }

    private void showLoadError(Throwable th) {
        if (isViewAttached()) {
            ((HomeView) getView()).showError(getErrorMessage(th));
            ((HomeView) getView()).loadingComplete();
        }
    }

    /**
     * During a refresh, success leaves the loading indicator alone; a non-refresh load closes it
     * here. Errors close it in showLoadError in both cases.
     */
    private void completeLoading(boolean flag) {
        if (isViewAttached() && !flag) {
            ((HomeView) getView()).loadingComplete();
        }
    }

    public void pickVideo(int requestCode) {
        // Requests read permission for all media types, then hands the grant result to
        // openVideoSelect.
        PermissionHelper.requestPermissionsInternal(((HomeView) getView()).getViewContext(), granted -> openVideoSelect(requestCode, granted), PermissionConfig.getReadPermissionArray(((HomeView) getView()).getViewContext(), SelectMimeType.ofAll()));
    }

    private void openVideoSelect(int requestCode, Boolean isGranted) {
        // A denied permission does nothing, and no message is shown.
        if (isGranted) {
            // Single selection without GIFs, tagged as the video-cut target. The config reaches
            // SelectActivity under EXTRA_KEY_CONFIG, and the result comes back with requestCode.
            SelectConfig config = new SelectConfig.Builder().mode(3)
                    .maxCount(1).hasGif(false).fromType(TargetType.TARGET_VIDEP_CUT.getValue())
                    .jumpDirect(true).build();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_KEY_CONFIG", config);
            UserSession.startActivityForCode(((HomeView) getView()).getViewContext(), UserSession.screen("SelectActivity"), bundle, true, requestCode);
        }
    }
}

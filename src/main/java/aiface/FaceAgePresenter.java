/*
 * Presents the face-age screen: it loads gold balance, ad-watch status and the 3D config, opens
 * the front camera, and runs two creation flows that report progress to a ChangeAgeView.
 * createFaceAge encodes the photo as base64 and calls generatePortrait directly. uploadImageToCos
 * compresses and saves the photo, uploads it to COS and, through UploadSuccessCallback, calls
 * createFaceAgeTask, whose result image saveFaceImage downloads. Both flows start a timer that
 * ticks once a second, fills the bar to 70 and reports a timeout if it runs out; animateProgress
 * then fills it from 70 to 100 before changeAgeSuccess. attachView must run first, because it sets
 * api and the preference values every request uses.
 */
package aiface;

import com.mobile.kadian.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.bytedance.sdk.open.tiktok.utils.Md5Utils;
import com.google.gson.Gson;
import com.mobile.kadian.App;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CosTemporaryBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.FaceAgeBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.UserSession;

import app.files.BitmapUtil;
import app.files.CosUploader;
import app.files.FileUtils2;
import app.files.PermissionHelper;

import app.network.ApiManager;
import app.network.FaceApi;

import app.error.CodedException;

import app.ai.contract.ChangeAgeView;

import loading.LoadingCallback;

import presenter.BasePresenter2;

import task.factory.TaskFactory;

import errors.ErrorConverter;

import com.mobile.kadian.util.download.DownloadManager;

import com.liulishuo.okdownload.DownloadTask;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import prefs.PreferenceStore;

public final class FaceAgePresenter extends BasePresenter2 {
    /**
     * Holds the single instance of the empty Companion type.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Read from PreferenceStore in initDependencies, falling back to "Organic" if unset, and sent
     * together with campaign on every checkIsWatchAd call.
     */
    private String mediaSource;
    private String campaign;

    /**
     * Holds the subscription of createFaceAgeTask, stored from its DisposableContainer.add. When
     * the create timer times out, disposeUploadTask releases it.
     */
    private Disposable uploadDisposable;
    /**
     * Holds the subscription of createFaceAge, stored the same way. It is released on timeout or
     * when createFaceAge completes.
     */
    private Disposable createDisposable;
    /**
     * Holds the running create timer from startCreateTimer. Each start releases the previous timer
     * first.
     */
    private Disposable timerDisposable;
    /**
     * Holds the running 70-to-100 animation from animateProgress.
     */
    private Disposable progressDisposable;

    /**
     * Holds the last path made by createImagePath. The COS upload reads this field, not the value
     * flowing through the stream.
     */
    private String savedImagePath;
    /**
     * A factor of 2.0 makes getInterpolation(t) equal 1 - (1 - t)^4, so the bar moves fast at
     * first and slows near each target.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);
    /**
     * Holds the latest download started by saveFaceImage. It stays set after the download
     * finishes.
     */
    private DownloadTask downloadTask;
    /**
     * Set in initDependencies, so calling a request method before attachView throws
     * NullPointerException.
     */
    private FaceApi api;
    private Gson gson;

    /** The confirm screen's name for loadGoldAndWatchAd. */
    public final void loadGoldAndFreeNum(final int goldType, int watchAdType, final boolean showLoading) {
        this.loadGoldAndWatchAd(goldType, watchAdType, showLoading);
    }

    /**
     * Runs the gold-balance and watch-ad requests together, and zip hands the view one
     * MergedGoldData once both have emitted. An error from either request ends the pair in the
     * error handler.
     */
    public final void loadGoldAndWatchAd(final int goldType, int watchAdType, final boolean showLoading) {
        Observable goldRequest = this.api.getGoldBalance(String.valueOf(goldType)).flatMap(GoldUnwrapper.INSTANCE);
        Observable watchAdRequest = this.api.checkIsWatchAd(watchAdType, this.mediaSource, this.campaign).flatMap(WatchAdUnwrapper.INSTANCE);
        Observable merged = Observable.zip(goldRequest, watchAdRequest,
                (gold, free) -> new MergedGoldData((CurrentGoldBean) gold, (CheckWatchAdBean) free));
        // Loading is shown whatever showLoading is. The flag goes to mergeGoldAndFreeNum and
        // decides whether onComplete hides loading.
        LoadingCallback view = this.getView();
        ChangeAgeView changeAgeView = (ChangeAgeView ) view;
        if (changeAgeView != null) {
            changeAgeView.showLoading("");
        }

        // This request uses TaskFactory.INSTANCE.create() as its transformer, where the other
        // requests use schedulerTransformer.
        this.addDisposable(merged.compose(TaskFactory.INSTANCE.create()).subscribe(new Consumer<MergedGoldData>() {
            public final void accept(MergedGoldData goldData) {
                ChangeAgeView view = (ChangeAgeView )FaceAgePresenter.this.getView();
                if (view != null) {
                    view.mergeGoldAndFreeNum(goldData, showLoading);
                }

            }
        }, new Consumer<Throwable>() {
            // On error, loading is hidden first, then the message from ErrorConverter is shown.
            public final void accept(Throwable error) {
                LoadingCallback view = FaceAgePresenter.this.getView();
                if (view != null) {
                    view.loadingComplete();
                }

                ChangeAgeView changeAgeView = (ChangeAgeView )FaceAgePresenter.this.getView();
                if (changeAgeView != null) {
                    changeAgeView.showError(ErrorConverter.INSTANCE.convert(error));
                }

            }
        }, new Action() {
            public void run() {
                // showLoading ^ true equals !showLoading: with false, loading is hidden on
                // completion; with true, it is left as it is here.
                if (showLoading ^ true) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    if (changeAgeView != null) {
                        changeAgeView.loadingComplete();
                    }
                }

            }
        }));
    }

    /**
     * Performs the actual attach: super.attachView stores the view, then api, gson and the two
     * preference values are set. The attachView override routes here, so both entry points leave
     * the same state.
     */
    public void initDependencies(ChangeAgeView view) {
        super.attachView(view);
        this.api = ApiManager.getInstance().getApiService();
        this.gson = new Gson();
        this.mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        this.campaign = PreferenceStore.getInstance().getString("campaign", "");
    }

    /**
     * The view is used without a null check, so this relies on isViewAttached meaning a
     * non-null view. On failure, loading is hidden before checkWatchAdFail is called.
     */
    public final void checkWatchAd(int adType) {
        if (this.isViewAttached()) {
            LoadingCallback view = this.getView();
            ChangeAgeView changeAgeView = (ChangeAgeView )view;
            changeAgeView.showLoading("");
        }

        // unwrapCheckWatchAd also fails on a null result, so an ok response without a result ends
        // in checkWatchAdFail, not checkWatchAdSuccess.
        Observable watchAdRequest = this.api.checkIsWatchAd(adType, this.mediaSource, this.campaign)
                .flatMap(response -> unwrapCheckWatchAd((BaseResponse) response));
        this.addDisposable(watchAdRequest.compose(BasePresenter2.schedulerTransformer()).subscribe(new Consumer<CheckWatchAdBean>() {
            public final void accept(CheckWatchAdBean result) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    changeAgeView.checkWatchAdSuccess(result);
                }

            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    changeAgeView.loadingComplete();
                    view = FaceAgePresenter.this.getView();
                    changeAgeView = (ChangeAgeView )view;
                    changeAgeView.checkWatchAdFail();
                }

            }
        }, new Action() {
            public void run() {
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    changeAgeView.loadingComplete();
                }

            }
        }));
    }

    /**
     * Routes the base attach through initDependencies so dependencies are always set along with
     * the view. A view that is not a ChangeAgeView throws ClassCastException at the cast.
     */
    @Override
    public void attachView(LoadingCallback view) {
        this.initDependencies((ChangeAgeView) view);
    }

    /**
     * Fetches the AI config list and passes it to animeConfig3D. On failure, the getErrorMessage
     * text is shown and then loading is hidden.
     */
    public final void loadAnimeConfig3D() {
        if (this.isViewAttached()) {
            ChangeAgeView changeAgeView = (ChangeAgeView )this.getView();
            if (changeAgeView != null) {
                changeAgeView.showLoading("");
            }
        }

        // The type is left at its declared default, "3".
        Observable configRequest = this.api.aiConfig("3").flatMap(ConfigUnwrapper.INSTANCE);
        this.addDisposable(configRequest.compose(BasePresenter2.schedulerTransformer()).subscribe(new Consumer<List>() {
            public final void accept(List config) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    if (changeAgeView != null) {
                        changeAgeView.animeConfig3D(config);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    if (changeAgeView != null) {
                        changeAgeView.showError(FaceAgePresenter.this.getErrorMessage(error));
                    }

                    view = FaceAgePresenter.this.getView();
                    changeAgeView = (ChangeAgeView )view;
                    if (changeAgeView != null) {
                        changeAgeView.loadingComplete();
                    }
                }

            }
        }, new Action() {
            public void run() {
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ChangeAgeView changeAgeView = (ChangeAgeView )view;
                    if (changeAgeView != null) {
                        changeAgeView.loadingComplete();
                    }
                }

            }
        }));
    }

    /**
     * The 120-second timer starts before any image work, so decoding and encoding count toward the
     * timeout.
     */
    public final void createFaceAge(final String imagePath, final String clothesId) {
        this.startCreateTimer(120);
        this.addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            public final void subscribe(ObservableEmitter<String> emitter) {
                // Decoding runs at subscription inside create. An invalid bitmap or an empty
                // base64 string becomes a CodedException with code "-1" and a resource string.
                // Otherwise the single base64 value feeds one generatePortrait call, and
                // ResponseResultUnwrapper turns a missing result into an error.
                Bitmap bitmap = BitmapUtil.decodeFile(imagePath);
                if (!BitmapUtil.isValid(bitmap)) {
                    emitter.onError(new CodedException("-1", App.Companion.getInstance().getResources().getString(2131951950)));
                } else {
                    // 3145728L is 3 × 1024 × 1024.
                    String base64 = BitmapUtil.bitmapToBase64(bitmap, 3145728L, true);
                    if (!TextUtils.isEmpty(base64)) {
                        emitter.onNext(base64);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new CodedException("-1", App.Companion.getInstance().getResources().getString(2131951949)));
                    }
                }

            }
        }).concatMap(base64 -> this.api.generatePortrait(base64, clothesId, 1))
                .flatMap(ResponseResultUnwrapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer()).subscribe(new Consumer<FaceAgeBean>() {
            // On success the create timer is stopped first. animateProgress(5) then moves the bar
            // from 70 to 100 and calls changeAgeSuccess when it completes.
            public final void accept(FaceAgeBean result) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    // Users without VIP spend one ad view on each creation
                    if (!UserSession.isVip()) {
                        FaceAgePresenter.this.updateAdNum(7);
                    }
                    FaceAgePresenter.dispatchDisposeCreateTimer(FaceAgePresenter.this);
                    FaceAgePresenter.dispatchAnimateProgress(FaceAgePresenter.this, 5, result);
                }

            }
        }, new Consumer<Throwable>() {
            // Any failure, including the "-1" image errors, stops the timer and shows the
            // getErrorMessage text.
            public final void accept(Throwable error) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.dispatchDisposeCreateTimer(FaceAgePresenter.this);
                    LoadingCallback view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    view.showError(FaceAgePresenter.this.getErrorMessage(error));
                }

            }
        }, new Action() {
            // After the single result the stream completes, and the create subscription and the
            // timer are released through their dispose helpers.
            public void run() {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.this.disposeCreateTask();
                    FaceAgePresenter.this.disposeCreateTimer();
                }

            }
        }, new DisposableContainer() {
            @Override
            public boolean remove(Disposable disposable) {
                return false;
            }

            @Override
            public boolean delete(Disposable disposable) {
                return false;
            }

            // RxJava calls add once at subscribe time, before the upstream is subscribed. The
            // Disposable is therefore stored and startChangeAge shown at once. delete and remove
            // return false, so nothing is taken out when the stream ends.
            @Override
            public boolean add(Disposable disposable) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.setCreateDisposable(FaceAgePresenter.this, disposable);
                    ChangeAgeView view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    view.startChangeAge();
                }

                return true;
            }
        }));
    }

    /**
     * UploadSuccessCallback calls this with the uploaded file's path as logoUrl. The create timer
     * started by uploadImageToCos keeps running across this request.
     */
    public final void createFaceAgeTask(int templateId, final String logoUrl, int uploadType) {
        // The ad type is left at its declared default, 6.
        this.addDisposable(this.api.changeAgePic(templateId, logoUrl, 1, uploadType, 6)
                .flatMap(ResultUnwrapper.INSTANCE).compose(BasePresenter2.schedulerTransformer()).subscribe(new Consumer<FaceAgeBean>() {
            // On success the result image is handed to saveFaceImage and the timer is stopped. The
            // final animation starts only when that download ends, whether it succeeds or fails.
            public final void accept(FaceAgeBean result) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    UserSession.isVip();
                    FaceAgePresenter.dispatchSaveResult(FaceAgePresenter.this, result);
                    FaceAgePresenter.dispatchDisposeCreateTimer(FaceAgePresenter.this);
                }

            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.dispatchDisposeCreateTimer(FaceAgePresenter.this);
                    LoadingCallback view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    view.showError(FaceAgePresenter.this.getErrorMessage(error));
                }

            }
        }, new Action() {
            public void run() {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.this.disposeCreateTimer();
                }

            }
        }, new DisposableContainer() {
            @Override
            public boolean remove(Disposable disposable) {
                return false;
            }

            @Override
            public boolean delete(Disposable disposable) {
                return false;
            }

            // Follows the same pattern as createFaceAge, but the Disposable is stored as
            // uploadDisposable, which the timeout releases through disposeUploadTask.
            @Override
            public boolean add(Disposable disposable) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.setUploadDisposable(FaceAgePresenter.this, disposable);
                    ChangeAgeView view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    view.startChangeAge();
                }

                return true;
            }
        }));
    }

    /** Opens the camera straight away, for screens that have asked for the permission already. */
    public final void takePhoto(final File imageFile, final int requestCode) {
        this.launchCamera(imageFile, requestCode);
    }

    /**
     * Asks for the camera permission through PermissionHelper and opens the camera only if it is
     * granted. With no view attached, the activity passed is null.
     */
    public final void requestCameraPermission(final File imageFile, final int requestCode) {
        ChangeAgeView view = (ChangeAgeView) this.getView();
        FragmentActivity activity = view != null ? view.getViewContext() : null;
        PermissionHelper.requestPermissions(activity, "android.permission.CAMERA", granted -> {
            if (granted) {
                this.launchCamera(imageFile, requestCode);
            }
        });
    }

    /**
     * The 90-second timer covers decoding, compressing, saving, fetching the credential, the COS
     * upload and createFaceAgeTask.
     */
    public final void uploadImageToCos(final int templateId, final String imagePath, final int uploadType) {
        this.startCreateTimer(90);
        this.addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            public final void subscribe(ObservableEmitter<String> emitter) {
                Bitmap bitmap = BitmapUtil.decodeFile(imagePath);
                if (!BitmapUtil.isValid(bitmap)) {
                    emitter.onError(new CodedException("-1", App.Companion.getInstance().getResources().getString(2131951950)));
                } else {
                    // Uses the same 3145728L value as createFaceAge, then saves a JPEG at quality
                    // 90 to a fresh path. A failed save becomes a CodedException with code "-1".
                    Bitmap compressed = BitmapUtil.compressBitmap(bitmap, 3145728L);
                    String savePath = FaceAgePresenter.this.createImagePath();
                    if (ImageUtils.save(compressed, savePath, Bitmap.CompressFormat.JPEG, 90)) {
                        emitter.onNext(savePath);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new CodedException("-1", App.Companion.getInstance().getResources().getString(2131951949)));
                    }
                }

            }
        }).concatMap(path -> this.api.getCosTemporaryCredential())
                .flatMap(CosTokenUnwrapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer()).subscribe(new Consumer<CosTemporaryBean>() {
            // The saved path emitted by create is dropped by the credential request, so the upload
            // reads savedImagePath instead, passing "" if it is null.
            public final void accept(CosTemporaryBean cosTemporaryBean) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    CosUploader uploader = CosUploader.instance;
                    ChangeAgeView view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    FragmentActivity viewContext = view.getViewContext();
                    String savedPath = FaceAgePresenter.getSavedImagePath(FaceAgePresenter.this);
                    // The object name is the MD5 hex of the current time in milliseconds plus
                    // ".jpg". A successful upload continues into createFaceAgeTask with the same
                    // templateId and uploadType.
                    uploader.uploadMedia(viewContext, cosTemporaryBean, savedPath == null ? "" : savedPath,
                            Md5Utils.hexDigest(String.valueOf(System.currentTimeMillis())) + ".jpg",
                            new UploadStartCallback(FaceAgePresenter.this),
                            new UploadSuccessCallback(FaceAgePresenter.this, templateId, uploadType),
                            new UploadErrorCallback(FaceAgePresenter.this), true);
                }

            }
        }, new Consumer<Throwable>() {
            // Errors before the upload starts stop the timer, show the message and hide loading.
            // Failures of the upload itself go to UploadErrorCallback instead.
            public final void accept(Throwable error) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    FaceAgePresenter.dispatchDisposeCreateTimer(FaceAgePresenter.this);
                    LoadingCallback view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    view.showError(FaceAgePresenter.this.getErrorMessage(error));
                    view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    view.loadingComplete();
                }

            }
        }, new Action() {
            public void run() {
                FaceAgePresenter.this.isViewAttached();
            }
        }));
    }

    /**
     * Downloads the result image into the record directory under a millisecond-timestamp name. The
     * 70-to-100 animation starts in both outcomes: with the local path on success, or with the
     * original image value on error.
     */
    private final void saveFaceImage(final FaceAgeBean faceAge) {
        String fileName = System.currentTimeMillis() + ".jpg";
        final String imagePath = FileUtils2.getRecordDir() + File.separator + fileName;
        DownloadManager.getInstance().startDownload(faceAge.getImage(), FileUtils2.getRecordDir(), fileName, new DownloadManager.DownloadListener() {
            @Override
            public void progress(DownloadTask task, long current, long total) {
            }

            @Override
            public void taskStart(DownloadTask task) {
                // The task is kept so destroy can cancel the download.
                FaceAgePresenter.this.setDownloadTask(task);
            }

            // The bean's image is replaced by the local path only after a completed download.
            @Override
            public void completed(DownloadTask task) {
                faceAge.setImage(imagePath);
                FaceAgePresenter.dispatchStartLoading(FaceAgePresenter.this, faceAge);
            }

            @Override
            public void error(DownloadTask task, Exception e) {
                FaceAgePresenter.dispatchStartLoading(FaceAgePresenter.this, faceAge);
            }
        });
    }

    /**
     * Sends updateAdNum for the given id and maps the response with FaceAgeTaskMapper. Both the
     * result and any error are dropped by the no-op consumers.
     */
    public final void updateAdNum(int id) {
        this.addDisposable(this.api.updateAdNum(id).flatMap(FaceAgeTaskMapper.INSTANCE).compose(BasePresenter2.schedulerTransformer())
                .subscribe(NoOpConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE, new Action() {
            public void run() {
            }
        }));
    }

    // Drives the progress bar from 0 to 70 while the request is pending; completing means a timeout
    private final void startCreateTimer(final int timeout) {
        // Any earlier timer is released first so that only one counter drives the bar.
        this.disposeCreateTimer();
        // intervalRange emits timeout + 2 ticks, numbered 0 to timeout + 1, one per second
        // starting at once. With 120, that is ticks 0 to 121, so onComplete comes about 121
        // seconds in; the bar already sits at 70 from tick 120.
        this.addDisposable(this.timerDisposable = Observable.intervalRange(0L, timeout + 2, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressConsumer(timeout, this), new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                FaceAgePresenter.dispatchDisposeCreateTimer(FaceAgePresenter.this);
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    if (view != null) {
                        view.showError(FaceAgePresenter.this.getErrorMessage(error));
                    }
                }

            }
        }, new Action() {
            // Completion means no result stopped the timer in time, so both request subscriptions
            // are released and the timeout string is shown.
            public void run() {
                FaceAgePresenter.this.disposeCreateTimer();
                FaceAgePresenter.this.disposeUploadTask();
                FaceAgePresenter.this.disposeCreateTask();
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = (ChangeAgeView) FaceAgePresenter.this.getView();
                    if (view != null) {
                        view.showError(App.Companion.getInstance().getString(2131952854));
                    }
                }

            }
        }));
    }

    // Drives the progress bar from 70 to 100, then reports the result
    private final void animateProgress(final int timeout, final FaceAgeBean faceAgeDetail) {
        // Releases a running animation first so two never update the bar at once.
        this.disposeProgressTimer();
        this.addDisposable(this.progressDisposable = Observable.intervalRange(0L, timeout + 2, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            public final void accept(Long tick) {
                if (FaceAgePresenter.this.isViewAttached()) {
                    // With timeout 5, tick 0 gives 70. Tick 1 gives t = 0.2, and 1 - 0.8^4 = 0.59,
                    // times 30 is 17, so the bar shows 87. Ticks 5 and 6 give 100, and completion
                    // follows tick 6.
                    float ptg = Math.min(tick * 1.0F / timeout, 1.0F);
                    int progress = (int) (FaceAgePresenter.getInterpolator(FaceAgePresenter.this).getInterpolation(ptg) * 30) + 70;
                    ChangeAgeView view = FaceAgePresenter.getBoundView(FaceAgePresenter.this);
                    if (view != null) {
                        view.changeProgress(progress);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                FaceAgePresenter.dispatchDisposeProgressTimer(FaceAgePresenter.this);
            }
        }, new Action() {
            // The result reaches the view here, after the last tick.
            public void run() {
                FaceAgePresenter.this.disposeProgressTimer();
                if (FaceAgePresenter.this.isViewAttached()) {
                    LoadingCallback view = FaceAgePresenter.this.getView();
                    ((ChangeAgeView) view).changeAgeSuccess(faceAgeDetail);
                }

            }
        }));
    }

    /**
     * Runs the fixed 5-tick final animation, reached from the download listener through
     * dispatchStartLoading.
     */
    private final void startLoading(FaceAgeBean faceAgeDetail) {
        this.animateProgress(5, faceAgeDetail);
    }

    /**
     * Builds an image-capture intent with extras that request the front camera. It needs an
     * attached ChangeAgeView, because each getView result is cast and used directly.
     */
    private final void launchCamera(File imageFile, int requestCode) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        LoadingCallback view = this.getView();
        Context viewContext = ((ChangeAgeView) view).getViewContext();
        // If no app handles the intent, the install-camera message is shown. If the file is null,
        // the open-failure message is shown. Otherwise the photo target is passed as a
        // FileProvider URI under the "output" extra, and the result returns with requestCode.
        if (intent.resolveActivity(viewContext.getPackageManager()) != null) {
            if (imageFile != null) {
                LoadingCallback fileView = this.getView();
                FragmentActivity activity = ((ChangeAgeView) fileView).getViewContext();
                Uri uriForFile = FileProvider.getUriForFile(activity, "com.mobile.kadian.fileProvider", imageFile);
                intent.putExtra("output", uriForFile);
                LoadingCallback launchView = this.getView();
                ComponentActivity launcher = ((ChangeAgeView) launchView).getViewContext();
                launcher.startActivityForResult(intent, requestCode);
            } else {
                LoadingCallback errorView = this.getView();
                ((ChangeAgeView) errorView).showError(App.Companion.getInstance().getString(R.string.str_fail_open_camera));
            }
        } else {
            LoadingCallback errorView = this.getView();
            ((ChangeAgeView) errorView).showError(App.Companion.getInstance().getString(R.string.str_tip_install_camera));
        }
    }

    /**
     * Also stores the path in savedImagePath, where the upload step reads it later.
     */
    private final String createImagePath() {
        return this.savedImagePath = FileUtils2.getImageDir() + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Used by checkWatchAd. Unlike WatchAdUnwrapper, it treats an ok response with a null result
     * as an error too.
     */
    private static final ObservableSource unwrapCheckWatchAd(BaseResponse checkWatchAdBeanBaseResponse) {
        return (ObservableSource) (checkWatchAdBeanBaseResponse.isOk() && checkWatchAdBeanBaseResponse.getResult() != null ?
                BasePresenter2.createObservable(checkWatchAdBeanBaseResponse.getResult()) :
                Observable.error(new CodedException(checkWatchAdBeanBaseResponse.getStatus(), checkWatchAdBeanBaseResponse.getMsg())));
    }

    /**
     * Each dispose helper acts only on a live Disposable: it hands it to removeDisposable and
     * clears the field. An already disposed one stays in the field.
     */
    private final void disposeProgressTimer() {
        Disposable disposable = this.progressDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                this.removeDisposable(this.progressDisposable);
                this.progressDisposable = null;
            }
        }
    }

    private final void disposeUploadTask() {
        Disposable disposable = this.uploadDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                this.removeDisposable(this.uploadDisposable);
                this.uploadDisposable = null;
            }
        }
    }

    private final void disposeCreateTask() {
        Disposable disposable = this.createDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                this.removeDisposable(this.createDisposable);
                this.createDisposable = null;
            }
        }
    }

    private final void disposeCreateTimer() {
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                this.removeDisposable(this.timerDisposable);
                this.timerDisposable = null;
            }
        }
    }

    /**
     * Called from the download listener's taskStart.
     */
    public final void setDownloadTask(DownloadTask task) {
        this.downloadTask = task;
    }

    /**
     * After super.destroy, both timers are released and any download kept from saveFaceImage is
     * cancelled.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.disposeCreateTimer();
        this.disposeProgressTimer();
        DownloadTask task = this.downloadTask;
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * These static accessors and dispatchers let the anonymous classes, ProgressConsumer and
     * UploadErrorCallback reach private state and methods.
     */
    public static final String getSavedImagePath(FaceAgePresenter presenter) {
        return presenter.savedImagePath;
    }

    public static final DecelerateInterpolator getInterpolator(FaceAgePresenter presenter) {
        return presenter.interpolator;
    }

    /**
     * Casts without a check, so the view must be a ChangeAgeView or null.
     */
    public static final ChangeAgeView getBoundView(FaceAgePresenter presenter) {
        return (ChangeAgeView) presenter.getView();
    }

    public static final void dispatchStartLoading(FaceAgePresenter presenter, FaceAgeBean bean) {
        presenter.startLoading(bean);
    }

    public static final void dispatchAnimateProgress(FaceAgePresenter presenter, int timeout, FaceAgeBean bean) {
        presenter.animateProgress(timeout, bean);
    }

    public static final void setUploadDisposable(FaceAgePresenter presenter, Disposable disposable) {
        presenter.uploadDisposable = disposable;
    }

    public static final void setCreateDisposable(FaceAgePresenter presenter, Disposable disposable) {
        presenter.createDisposable = disposable;
    }

    public static final void dispatchDisposeProgressTimer(FaceAgePresenter presenter) {
        presenter.disposeProgressTimer();
    }

    public static final void dispatchDisposeCreateTimer(FaceAgePresenter presenter) {
        presenter.disposeCreateTimer();
    }

    public static final void dispatchSaveResult(FaceAgePresenter presenter, FaceAgeBean bean) {
        presenter.saveFaceImage(bean);
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}

/*
 * Drives an AI face screen: each public method sends a FaceApi request or builds a local
 * Observable, runs it through BasePresenter2.schedulerTransformer(), and routes the outcome to
 * private callbacks that forward it to the AnimeView. Most server calls pass through a mapper that
 * turns a non-ok BaseResponse into a CodedException carrying its status and message. attachView
 * must run first, because it sets apiService and the two attribution strings that checkWatchAd and
 * loadFreeSaveNum send. Watermarking decodes a base64 image, scales the watermark asset and hands
 * both to MediaSaver through a WatermarkResultHandler, which ends the stream with the saved path
 * or an error.
 */
package aiface;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CreateAiSynResult;
import com.mobile.kadian.http.bean.LotteryBean;
import com.mobile.kadian.http.bean.UserBean;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.ai.contract.AnimeView;
import app.core.UserSession;
import app.error.CodedException;
import app.files.BitmapUtil;
import app.files.FileUtils2;
import app.files.MediaSaver;
import app.files.PermissionHelper;
import app.files.ScreenUtils;
import app.network.ApiManager;
import app.network.FaceApi;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import loading.LoadingCallback;
import presenter.BasePresenter2;
import prefs.PreferenceStore;

public class AiFacePresenter extends BasePresenter2<AnimeView> {

    /**
     * Stays null until attachView, so calling any request method before that throws a
     * NullPointerException when it dereferences this field.
     */
    private FaceApi apiService;
    /**
     * Filled in attachView from PreferenceStore ("Organic" when unset; campaign defaults to an
     * empty string). Both values are sent with every checkIsWatchAd call.
     */
    private String mediaSource = null;
    private String campaign = null;
    /**
     * Cached copy of the watermark asset, computed once at construction. buildWatermark copies the
     * asset here only when the file is missing.
     */
    private String filePath = FileUtils2.getRecordDir() + File.separator + "watermark.png";

    //region Subscribe Callbacks

    private void onWatermarkSaved(String path) {
        // Each callback in this region first returns when no view is attached, so a result that
        // arrives after detach is dropped instead of reaching a missing view.
        if (!isViewAttached()) return;
        if (TextUtils.isEmpty(path)) return;

        // Only a path that exists on disk reaches saveSuccess. An empty or missing path leaves the
        // view untouched, and the completion handler still ends the loading state.
        if (FileUtils2.isPathExists(path)) {
            getView().saveSuccess(path);
        }
    }

    private void onWatermarkError(Throwable error) {
        if (!isViewAttached()) return;
        getView().loadingComplete();
    }

    private void onWatermarkLoadingComplete() {
        if (!isViewAttached()) return;
        getView().loadingComplete();
    }

    private void onCameraPermissionResult(File outputFile, int requestCode, Boolean granted) {
        // A denied permission ends silently, with no error shown. A granted one launches the
        // camera with the same file and request code.
        if (!granted) return;
        launchCamera(outputFile, requestCode);
    }

    private static void noop(Object result) {
    }

    private void launchCamera(File outputFile, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both extras are hints that ask the camera app to open the front lens.
        // ACTION_IMAGE_CAPTURE itself does not require them to be honored.
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        captureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // resolveActivity returns null when no installed activity handles image capture. In that
        // case the error is shown and nothing is started.
        if (captureIntent.resolveActivity(getView().getViewContext().getPackageManager()) == null) {
            getView().showError(App.instance.getString(R.string.sv_error_no_camera_permission));
            return;
        }
        if (outputFile != null) {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // sit under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException. The content URI is what lets the camera app write the
            // photo into this file.
            Uri uri = FileProvider.getUriForFile(getView().getViewContext(), "com.mobile.kadian.fileProvider", outputFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getView().getViewContext().startActivityForResult(captureIntent, requestCode);
        } else {
            getView().showError(App.instance.getString(R.string.error_native_call));
        }
    }

    /**
     * A static package-level bridge, so WatermarkResultHandler can build a fallback file name
     * through the private newOutputPath.
     */
    static String newOutputPathOf(AiFacePresenter presenter, String suffix) {
        return presenter.newOutputPath(suffix);
    }

    private String newOutputPath(String suffix) {
        // The name is built as <imageDir>/aiFace_<currentTimeMillis><suffix>, for example
        // aiFace_<millis>.png. Two calls within the same millisecond produce the same path.
        return FileUtils2.getImageDir() + File.separator + "aiFace_" + System.currentTimeMillis() + suffix;
    }

    private static ObservableSource toAiSynObservable(BaseResponse response) {
        // Success requires both isOk and a non-null result. Anything else becomes a
        // CodedException, which onAiAnimeError turns into text through getErrorMessage.
        if (response.isOk() && response.getResult() != null) {
            return createObservable((CreateAiSynResult) response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private void onAiAnimeCreated(CreateAiSynResult result) {
        if (!isViewAttached()) return;
        getView().aiAnimeCreate(result);
        // When UserSession.isSupported() is false, queryAiAnimeResult(0) is sent right after the
        // view learns of the created task.
        if (!UserSession.isSupported()) {
            queryAiAnimeResult(0);
        }
    }

    private void onAiAnimeError(Throwable error) {
        if (!isViewAttached()) return;
        // The AI loading indicator is ended before the failure callback and the message, so the
        // error is not shown over a spinner.
        getView().loadingAiAnimeComplete();
        getView().aiAnimeCreateFailed();
        getView().showError(getErrorMessage(error));
    }

    private static void doNothing() {
    }

    private void onCheckWatchAdSuccess(CheckWatchAdBean result) {
        if (!isViewAttached()) return;
        getView().checkWatchAdSuccess(result);
    }

    private void onCheckWatchAdError(Throwable error) {
        if (!isViewAttached()) return;
        getView().loadingComplete();
        getView().checkWatchAdFail();
        getView().showError(getErrorMessage(error));
    }

    private void onCheckWatchAdComplete() {
        if (!isViewAttached()) return;
        getView().loadingComplete();
    }

    private static ObservableSource toCheckWatchAdObservable(BaseResponse response) {
        // Uses the same success test as toAiSynObservable. loadFreeSaveNum uses this mapper, while
        // checkWatchAd repeats the test inline.
        if (response.isOk() && response.getResult() != null) {
            return createObservable((CheckWatchAdBean) response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private void showFreeSaveNum(CheckWatchAdBean result) {
        if (!isViewAttached()) return;
        getView().getFreeSaveNum(result);
    }

    private void onFreeSaveNumError(Throwable error) {
        if (!isViewAttached()) return;
        getView().getFreeSaveNumFail();
    }

    private void verifyViewAttached() {
        if (!isViewAttached()) return;
    }

    private void onUserInfoResponse(BaseResponse response) {
        // Success here is decided by comparing the status to "1" rather than by isOk. Any other
        // status shows the server message, but only while a view is attached.
        if (response.getStatus().equals("1")) {
            if (isViewAttached()) {
                getView().updateUserInfo((UserBean) response.getResult());
            }
        } else if (isViewAttached()) {
            getView().showError(response.getMsg());
        }
    }

    private static void ignoreError(Throwable error) {
    }

    private void onUserInfoComplete() {
        if (!isViewAttached()) return;
    }

    private void onCompressImageSuccess(String bitmap) {
        if (!isViewAttached()) return;
        getView().loadingComplete();
        getView().compressImageResult(bitmap);
    }

    private void onCompressImageError(Throwable error) {
        if (!isViewAttached()) return;
        getView().loadingComplete();
        getView().showError(getErrorMessage(error));
    }

    private void onCompressImageComplete() {
        if (!isViewAttached()) return;
        getView().loadingComplete();
    }

    private static ObservableSource toLotteryObservable(BaseResponse response) {
        // Only isOk is checked here, so an ok response with a null result is still handed to
        // createObservable.
        if (response.isOk()) {
            return createObservable((LotteryBean) response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private void showLotteryResult(LotteryBean result) {
        if (!isViewAttached()) return;
        getView().lotteryResult(result);
    }

    private void onLotteryError(Throwable error) {
        if (!isViewAttached()) return;
        getView().loadingComplete();
        getView().lotteryError();
        // The message is chosen in order: a network error shows pay_error_network; else, when
        // handleBusinessError returns true, the exception's own message is shown; otherwise the
        // generic pay_error_tips is shown.
        if (isNetworkError(error)) {
            getView().showError(App.instance.getResources().getString(R.string.pay_error_network));
        } else if (handleBusinessError(error)) {
            getView().showError(error.getMessage());
        } else {
            getView().showError(App.instance.getResources().getString(R.string.pay_error_tips));
        }
    }

    private void onLotteryComplete() {
        if (!isViewAttached()) return;
        getView().loadingComplete();
    }

    //endregion

    private void buildWatermark(String image, ObservableEmitter<String> emitter) {
        // The asset is copied only when the file is absent, so later calls reuse the existing
        // copy.
        if (!FileUtils2.isPathExists(filePath)) {
            FileUtils2.copyAssetToFile(App.instance, "icon_ai_face_watermark.png", filePath);
        }
        // A null decode result, such as from an undecodable string, goes to the error branch
        // below.
        Bitmap back = BitmapUtil.decodeBase64Bitmap(image);
        if (back != null) {
            // copy(ARGB_8888, true) returns a mutable 32-bit bitmap that replaces back. That copy
            // is what gets saved and later recycled by the handler.
            back = back.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap watermark = BitmapFactory.decodeFile(filePath);
            // Worked example: the ratio dpToPx(77)/dpToPx(26) is about 2.96. For a 1080-pixel-wide
            // image, marginRight = 1080 / 2.96 ≈ 364.6. A 300×100 watermark then gives
            // marginBottom = 364.6 / 3 ≈ 121.5, so it is scaled to 364×121 after int truncation.
            // The two values act as the target width and height.
            float ratio = ScreenUtils.dpToPx(77f) * 1.0f / ScreenUtils.dpToPx(26f);
            float marginRight = back.getWidth() / ratio;
            float marginBottom = marginRight / (watermark.getWidth() * 1.0f / watermark.getHeight());
            watermark = BitmapUtil.scaleBitmapFit(watermark, (int) marginRight, (int) marginBottom, true);
            UserSession.isSupported();
            // The stream stays open until MediaSaver calls back; the handler then recycles both
            // bitmaps and ends the emitter.
            MediaSaver.saveImage(getView().getViewContext(), back, new WatermarkResultHandler(this, back, watermark, emitter));
        } else {
            // The error carries code "-1", and onWatermarkError ends the loading state.
            emitter.onError(new CodedException("-1", "图片转Bitmap失败"));
        }
    }

    /**
     * 抽奖
     */
    public void drawLottery() {
        // The loading indicator is shown only when attached, but the request is sent either way.
        if (isViewAttached()) {
            getView().showLoading("");
        }
        // Errors end the loading in onLotteryError, and success ends it through onLotteryComplete.
        addDisposable(apiService.getLottery().concatMap((Function<BaseResponse, ObservableSource<Object>>) response -> toLotteryObservable(response))
                .compose(BasePresenter2.schedulerTransformer()).subscribe(r -> this.showLotteryResult((LotteryBean) r), r -> this.onLotteryError((Throwable) r), this::onLotteryComplete));
    }

    public void addWatermark(String base64) {
        if (isViewAttached()) {
            getView().showLoading(App.instance.getString(R.string.loading));
        }
        // create runs buildWatermark when subscribed. delay(1000 ms) holds back onNext and
        // onComplete by one second, but an error passes through undelayed, since this delay
        // overload does not delay errors.
        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> buildWatermark(base64, emitter)).delay(1000, TimeUnit.MILLISECONDS).compose(BasePresenter2.schedulerTransformer()).subscribe(r -> this.onWatermarkSaved((String) r), r -> this.onWatermarkError((Throwable) r), this::onWatermarkLoadingComplete));
    }

    public void takePhoto(File outfile, int requestCode) {
        // The camera opens only after the CAMERA permission result comes back granted.
        PermissionHelper.requestPermissions(getView().getViewContext(), Manifest.permission.CAMERA, granted -> onCameraPermissionResult(outfile, requestCode, granted));
    }

    /**
     * isComplete is forwarded unchanged to updateAdNum. Both the mapped result and any error are
     * discarded, so callers get no feedback.
     */
    public void queryAiAnimeResult(int isComplete) {
        addDisposable(apiService.updateAdNum(isComplete).flatMap(new Function<BaseResponse, ObservableSource<Object>>() {
            @Override
            public ObservableSource apply(BaseResponse response) {
                if (response.isOk()) return createObservable(response.getResult());
                return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
            }
        }).compose(BasePresenter2.schedulerTransformer()).subscribe(AiFacePresenter::noop, r -> AiFacePresenter.ignoreError((Throwable) r)));
    }

    public void createAiAnime(String image, String imageResult, int iu, int mode, int separateSaveProfile, String childId) {
        if (isViewAttached()) {
            getView().showAiAnimeLoading(App.instance.getString(R.string.AIAnime_create_video));
        }
        // All arguments go to createAiSync unchanged. The completion handler does nothing; the
        // follow-up work happens in onAiAnimeCreated.
        addDisposable(apiService.createAiSync(image, imageResult, iu, mode, separateSaveProfile, childId)
                .flatMap((Function<BaseResponse, ObservableSource<Object>>) response -> toAiSynObservable(response))
                .compose(BasePresenter2.schedulerTransformer()).subscribe(r -> this.onAiAnimeCreated((CreateAiSynResult) r), r -> this.onAiAnimeError((Throwable) r), AiFacePresenter::doNothing));
    }

    @Override
    public void attachView(LoadingCallback view) {
        super.attachView(view);
        // The attribution strings are read once per attach, so later preference changes are seen
        // only after the next attachView.
        apiService = ApiManager.getInstance().getApiService();
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        campaign = PreferenceStore.getInstance().getString("campaign", "");

    }

    public void checkWatchAd() {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(
                apiService.checkIsWatchAd(0, mediaSource, campaign).flatMap(new Function<BaseResponse, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource apply(BaseResponse response) {
                        if (response.isOk() && response.getResult() != null)
                            return createObservable( (CheckWatchAdBean) response.getResult());
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                }).compose(BasePresenter2.schedulerTransformer()).subscribe(r -> this.onCheckWatchAdSuccess((CheckWatchAdBean) r), r -> this.onCheckWatchAdError((Throwable) r), this::onCheckWatchAdComplete)
        );
    }

    /**
     * 获取免费次数
     */
    public void loadFreeSaveNum() {
        // No loading indicator is shown. A failure only calls getFreeSaveNumFail, with no message.
        addDisposable(apiService.checkIsWatchAd(8, mediaSource, campaign)
                .flatMap((Function<BaseResponse, ObservableSource<Object>>) response -> toCheckWatchAdObservable(response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(r -> this.showFreeSaveNum((CheckWatchAdBean) r), r -> this.onFreeSaveNumError((Throwable) r), this::verifyViewAttached));
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // The raw response goes to onUserInfoResponse, which decides success itself. Network
        // errors are swallowed.
        addDisposable(
                apiService.getUserInfo().compose(BasePresenter2.schedulerTransformer()).subscribe(r -> this.onUserInfoResponse((BaseResponse) r), r -> AiFacePresenter.ignoreError((Throwable) r), this::onUserInfoComplete)
        );
    }

    /**
     * The parameter shadows the watermark field, so inside this method filePath is the image to
     * compress.
     */
    public void compressImage(final String filePath) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // An undecodable file or invalid bitmap ends the stream with error_image_path,
                // read from the view's resources.
                Bitmap bitmap = BitmapUtil.decodeFileRotated(filePath);
                if (!BitmapUtil.isValid(bitmap)) {
                    e.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.error_image_path)));
                    return;
                }
                // 200 × 1024 = 204800 is passed as the size argument to bitmapToBase64, together
                // with the true flag.
                long size = 200 * 1024;
                String result = BitmapUtil.bitmapToBase64(bitmap, size, true);
                // An empty base64 string counts as failure and yields error_image_compress.
                if (!TextUtils.isEmpty(result)) {
                    e.onNext(result);
                    e.onComplete();
                } else {
                    e.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.error_image_compress)));
                }
            }
        }).compose(BasePresenter2.schedulerTransformer()).subscribe(r -> this.onCompressImageSuccess((String) r), r -> this.onCompressImageError((Throwable) r), this::onCompressImageComplete));
    }
}

/*
 * Runs the background work for a web-backed screen and reports each outcome to the attached view.
 * Most methods build an RxJava chain, turn a non-OK server reply into a CodedException, pass the
 * chain through commonObserableScheduler and register it with addDisposable; view callbacks are
 * guarded by isAttach. attachView must run before any network method, because it creates the Api
 * instance and loads the attribution values that both checkIsWatchAd calls send. The other tasks
 * save a base64 image to the album, compress a picked image to base64, open the front camera, load
 * user info and run a lottery draw.
 */
package com.mobile.kadian.mvp.presenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CreateAiSynResult;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.WebContract;
import app.files.BitmapUtil;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.PermissionUtil2;
import com.mobile.kadian.util.SaveUtils;
import app.files.ScreenUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class WebPresenter extends RxPresenter<WebContract.View> implements WebContract.Presenter<WebContract.View> {
    /**
     * Byte budget handed to compressToBase64 in imageCompress: 204800 bytes is 200 KiB.
     */
    private static final long IMAGE_MAX_SIZE = 204800L;
    private static final int IMAGE_MAX_WIDTH = 500;

    /**
     * Assigned only in attachView; every network method dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    private Api api;
    /**
     * Loaded from SharedPreferences in attachView, defaulting to "Organic" when nothing is stored;
     * sent with both checkIsWatchAd requests.
     */
    private String media_source = null;
    /**
     * Loaded alongside media_source, defaulting to an empty string.
     */
    private String campaign = null;

    /**
     * Cache file that the bundled watermark asset is copied to on first use; the path is fixed
     * when the presenter is constructed.
     */
    private String watermarkPath = FileUtil.getPicCachePath() + File.separator + "watermark.png";

    /**
     * Authority passed to FileProvider.getUriForFile in toTakePicture, so it has to match the
     * provider the app declares.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";

    @Override
    public void attachView(WebContract.View view) {
        // The base class is attached first, so isAttach and getView work for the setup that
        // follows.
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        media_source = SPUtils.getInstance().getString("media_source", "Organic");
        campaign = SPUtils.getInstance().getString("campaign", "");
    }

    /**
     * Fallback save target: gallery folder plus "aiFace_", the current millisecond time and the
     * suffix, e.g. ".png" gives aiFace_<millis>.png, so saves made in different milliseconds get
     * distinct names.
     */
    private String getOldSavePath(String suffix) {
        return FileUtil.getGallaryPath() + File.separator + "aiFace_" + System.currentTimeMillis() + suffix;
    }

    /**
     * Decodes a base64 image, stores it in the album and hands the saved path to saveSuccess; the
     * loading indicator shown here is cleared by both the error and the completion handler.
     */
    public void onImageAddWatermark(String image64) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.commom_saving));
        }

        addDisposable(Observable.<String>create(emitter -> {
                    // The asset is copied only when the cache file is missing, so later calls
                    // reuse it.
                    if (!FileUtil.isFileExists(watermarkPath)) {
                        FileUtil.copyAssets(App.instance, "icon_ai_face_watermark.png", watermarkPath);
                    }
                    Bitmap bitmap = BitmapUtil.base64ToBitmap(image64);
                    if (bitmap != null) {
                        // Copying with mutable set to true yields an editable ARGB_8888 bitmap,
                        // separate from the decoded one.
                        Bitmap saveBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Bitmap markBitmap = BitmapFactory.decodeFile(watermarkPath);

                        // Width-to-height ratio of a 77dp by 26dp box; both sides scale by the
                        // same density, so it stays near 77/26 ≈ 2.96 on any screen, apart from
                        // pixel rounding.
                        float ratio = ScreenUtils.dp2px(77.0F) * 1.0f / ScreenUtils.dp2px(26.0F);
                        // The watermark width is the image width divided by that ratio, e.g. a
                        // 1080 px image gives about 364 px.
                        float savePicRatio = saveBitmap.getWidth() / ratio;
                        // The height keeps the watermark's own shape: a 300x100 mark (aspect 3)
                        // scaled to 364 px wide gets 364 / 3 ≈ 121 px.
                        Bitmap markScaleBitmap = BitmapUtil.decodeAbsSizeBitmap(markBitmap, (int) savePicRatio, (int) (savePicRatio / (markBitmap.getWidth() * 1.0f / markBitmap.getHeight())), true);
                        LoginLogic.isVip();
                        // Saving reports back through this callback, and the emitter is finished
                        // from inside it, so the Observable ends only once one of the two callback
                        // methods runs.
                        SaveUtils.saveBitmapToAlbum(getView().getViewContext(), saveBitmap, new SaveUtils.SaveFileCallback() {
                            @Override
                            public void getSavePath(String path) {
                                // Both bitmaps are recycled before the path is emitted, on every
                                // branch, so their memory is released even if no subscriber
                                // remains.
                                BitmapUtil.recycleBitmap(saveBitmap);
                                BitmapUtil.recycleBitmap(markScaleBitmap);
                                emitter.onNext(path);
                                emitter.onComplete();
                            }

                            @Override
                            public void getSaveError(String msg) {
                                // When the album save fails, the copy is written straight to a
                                // timestamped .png in the gallery folder; only if that write also
                                // fails does the chain end in an error.
                                String savePath = getOldSavePath(".png");
                                if (BitmapUtil.saveBitmap(saveBitmap, savePath)) {
                                    BitmapUtil.recycleBitmap(saveBitmap);
                                    BitmapUtil.recycleBitmap(markScaleBitmap);
                                    emitter.onNext(savePath);
                                    emitter.onComplete();
                                } else {
                                    BitmapUtil.recycleBitmap(saveBitmap);
                                    BitmapUtil.recycleBitmap(markScaleBitmap);
                                    emitter.onError(new CodedException("-1", "水印添加失败"));
                                }
                            }
                        });
                    } else {
                        // Base64 that does not decode ends the chain with an error, which the
                        // error handler below answers only by clearing the loading state.
                        emitter.onError(new CodedException("-1", "图片转Bitmap失败"));
                    }
                }).delay(1000, TimeUnit.MILLISECONDS)
                .compose(commonObserableScheduler())
                .subscribe(s -> {
                    // The result arrives one second later because of the delay in the chain;
                    // saveSuccess runs only for a non-empty path whose file exists, otherwise the
                    // view just gets loadingComplete from the completion handler.
                    if (isAttach()) {
                        if (!TextUtils.isEmpty(s) && FileUtil.isFileExists(s)) {
                            getView().saveSuccess(s);
                        }
                    }

                }, e -> {
                    // Errors are not shown to the user; only the loading state is cleared.
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Asks the server for the type-8 ad-check result using the stored attribution values and
     * passes the bean to getFreeSaveNum; any failure calls getFreeSaveNumFail.
     */
    public void checkSaveNum() {
        addDisposable(api.checkIsWatchAd(8, media_source, campaign)
                .flatMap((Function<BaseResponse<CheckWatchAdBean>, ObservableSource<CheckWatchAdBean>>) checkIsWatchAdBeanBaseResponse -> {
                    // A non-OK status or a null result becomes a CodedException carrying the
                    // server status and message. Transport and API failures therefore both reach
                    // the error consumer.
                    if (checkIsWatchAdBeanBaseResponse.isOk() && checkIsWatchAdBeanBaseResponse.getResult() != null) {
                        return createObservable(checkIsWatchAdBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(checkIsWatchAdBeanBaseResponse.getStatus(), checkIsWatchAdBeanBaseResponse.getMsg()));
                    }

                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().getFreeSaveNum(bean);
                    }

                }, e -> {
                    if (isAttach()) {
                        getView().getFreeSaveNumFail();
                    }

                }, () -> isAttach()));
    }

    /**
     * Reports one use of a type-8 credit; every outcome is discarded, since the handlers only call
     * isAttach and do nothing with its value.
     */
    public void useSaveNum() {
        addDisposable(api.useAdNum(8)
                .flatMap((Function<BaseResponse<Object>, ObservableSource<?>>) booleanBaseResponse -> {
                    // Unlike useAdNum, a null result is also turned into an error here.
                    if (booleanBaseResponse.isOk() && booleanBaseResponse.getResult() != null) {
                        return createObservable(booleanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(booleanBaseResponse.getStatus(), booleanBaseResponse.getMsg()));
                    }

                })
                .compose(commonObserableScheduler())
                .subscribe(result -> isAttach(), e -> isAttach(), () -> isAttach()));
    }

    /**
     * Sends the image path, prompt and generation settings to createAiSynch behind its own loading
     * indicator; only the error path dismisses that indicator here, while the success path hands
     * the result to aiAnimeCreate.
     */
    public void aiAnimeCreate(String imgPath, String prompt, int init_strength, int model, int is_give, String ext_json) {
        if (isAttach()) {
            getView().showAiAnimeLoading(App.instance.getString(R.string.str_anime_in_processing));
        }
        addDisposable(api.createAiSynch(imgPath, prompt, init_strength, model, is_give, ext_json)
                .flatMap((Function<BaseResponse<CreateAiSynResult>, ObservableSource<CreateAiSynResult>>) createAiSynResultBaseResponse -> {
                    if (createAiSynResultBaseResponse.isOk()
                            && createAiSynResultBaseResponse.getResult() != null) {
                        return createObservable(createAiSynResultBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(createAiSynResultBaseResponse.getStatus(), createAiSynResultBaseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(result -> {
                    if (isAttach()) {
                        getView().aiAnimeCreate(result);
                        // After a successful creation, users who are not VIP are charged one
                        // type-0 credit through useAdNum; VIP users are not.
                        if (!LoginLogic.isVip()) {
                            useAdNum(0);
                        }
                    }
                }, e -> {
                    if (isAttach()) {
                        getView().loadingAiAnimeComplete();
                        getView().aiAnimeCreateFailed();
                        getView().showError(getErrorMsg(e));
                    }
                }, () -> {
                }));
    }

    /**
     * Asks for popup info with "1" and a null second argument; the reply is checked in the
     * consumer instead of a flatMap, and a non-OK reply, a null result or a transport error all
     * lead to getPopupInfoFailed.
     */
    public void activityPopup() {
        addDisposable(api.popup("1", null)
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    if (isAttach()) {
                        if (response.isOk() && response.getResult() != null) {
                            getView().getPopupInfo(response.getResult());
                        } else {
                            getView().getPopupInfoFailed();
                        }

                    }

                }, e -> {
                    if (isAttach()) {
                        getView().getPopupInfoFailed();
                    }

                }, () -> isAttach()));
    }

    /**
     * Runs the same server check as checkSaveNum but with type 0, behind a loading indicator, and
     * shows the error message to the user on failure.
     */
    public void checkIsWatchAd() {
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(api.checkIsWatchAd(0, media_source, campaign)
                .flatMap((Function<BaseResponse<CheckWatchAdBean>, ObservableSource<CheckWatchAdBean>>) checkIsWatchAdBeanBaseResponse -> {
                    if (checkIsWatchAdBeanBaseResponse.isOk() && checkIsWatchAdBeanBaseResponse.getResult() != null) {
                        return createObservable(checkIsWatchAdBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(checkIsWatchAdBeanBaseResponse.getStatus(), checkIsWatchAdBeanBaseResponse.getMsg()));
                    }

                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().checkWatchAdSuccess(bean);
                    }
                }, e -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().checkWatchAdFail();
                        getView().showError(getErrorMsg(e));
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();

                    }
                }));
    }

    /**
     * Reports one use of a credit of the given type; here only isOk is checked, so a reply with a
     * null result is still treated as a success.
     */
    public void useAdNum(int type) {
        addDisposable(api.useAdNum(type)
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(BaseResponse<Object> response) throws Exception {
                        if (response.isOk()) {
                            return createObservable(response.getResult());
                        } else {
                            return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                        }
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(aBoolean -> {
                }));
    }

    /**
     * Decodes the file with its orientation corrected, compresses it to base64 within
     * IMAGE_MAX_SIZE and hands the string to compressImageResult; failures show a localized
     * message.
     */
    public void imageCompress(String imgPath) {
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Bitmap bitmap = BitmapUtil.decodeBitmapCorrectOri(imgPath);
                        // A file that cannot be decoded gives the image_no_exist error; a decoded
                        // image whose compression yields an empty string gives
                        // image_deal_with_fail.
                        if (BitmapUtil.isBitmapEnable(bitmap)) {
                            String base64 = BitmapUtil.compressToBase64(bitmap, IMAGE_MAX_SIZE, true);
                            if (!TextUtils.isEmpty(base64)) {
                                emitter.onNext(base64);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_deal_with_fail)));
                            }
                        } else {
                            emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_no_exist)));
                        }
                    }
                }).compose(commonObserableScheduler())
                .subscribe(s -> {
                    // loadingComplete runs here and again in the completion handler after a
                    // successful emit.
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().compressImageResult(s);
                    }
                }, e -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(e));
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Requests the CAMERA permission first; the camera opens only when it is granted, and a denial
     * does nothing.
     */
    public void takePicture(File tempFile, int requestCode) {
        PermissionUtil2.checkPermission(getView().getViewContext(), Manifest.permission.CAMERA, aBoolean -> {
            if (aBoolean) {
                toTakePicture(tempFile, requestCode);
            }
        });
    }

    /**
     * 打开前置相机拍照，照片输出到指定文件
     */
    private void toTakePicture(File tempFlie, int requestCode) {
        // Both extras ask for the front camera; they are not part of the standard capture
        // contract, so a camera app may ignore them and open its default camera.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // A null resolveActivity means no installed app handles image capture, so the user is told
        // to install a camera app.
        if (cameraIntent.resolveActivity(getView().getViewContext().getPackageManager()) != null) {
            if (null != tempFlie) {
                // The output is passed as a FileProvider content URI, so the camera app writes the
                // full photo into tempFlie instead of returning it in the result Intent; the
                // caller's requestCode identifies the result.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getView().getViewContext(), FILE_PROVIDER_AUTHORITY, tempFlie));
                getView().getViewContext().startActivityForResult(cameraIntent, requestCode);
            } else {
                getView().showError(App.instance.getString(R.string.str_fail_open_camera));
            }
        } else {
            getView().showError(App.instance.getString(R.string.str_tip_install_camera));
        }
    }

    /**
     * Loads the current user's info; success is judged by comparing the status with "1" instead of
     * isOk, and transport errors are ignored without telling the view.
     */
    public void fetchUserInfo() {
        addDisposable(api.getUserInfo()
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    if (response.getStatus().equals("1")) {
                        if (isAttach())
                            getView().updateUserInfo(response.getResult());
                    } else {
                        if (isAttach())
                            getView().showError(response.getMsg());
                    }
                }, e -> {
                }, () -> isAttach()));
    }

    /**
     * Runs a lottery draw behind a loading indicator; concatMap turns a non-OK reply into a
     * CodedException so it reaches the same error handler as network failures.
     */
    public void lottery() {
        if (isAttach())
            getView().showLoading("");
        addDisposable(api.lottery()
                .concatMap(response -> {
                    if (response.isOk()) {
                        return createObservable(response.getResult());
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach())
                        getView().lotteryResult(bean);
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().lotteryError();
                        // Errors are sorted in order: a network failure shows the generic network
                        // message, an API error shows its own message, and anything else shows the
                        // unknown-error text.
                        if (isNetError(throwable)) {
                            getView().showError(App.instance.getResources().getString(R.string.commom_net_gardanex));
                        } else if (isApiError(throwable)) {
                            getView().showError(throwable.getMessage());
                        } else {
                            getView().showError(App.instance.getResources().getString(R.string.commom_unknow_error));
                        }
                    }

                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }


}

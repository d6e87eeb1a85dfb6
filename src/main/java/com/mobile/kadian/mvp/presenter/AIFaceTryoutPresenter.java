package com.mobile.kadian.mvp.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceResultBean;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.AIFaceTryoutContract;
import com.mobile.kadian.ui.activity.ImageSelectUI;
import app.files.BitmapUtil;
import com.mobile.kadian.util.FileUtil;
import ki.AnalyticsEvent;
import com.mobile.kadian.util.UMEventUtil;
import com.mobile.kadian.view.bean.BgRectF;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AIFaceTryoutPresenter extends RxPresenter<AIFaceTryoutContract.View> implements AIFaceTryoutContract.Presenter<AIFaceTryoutContract.View> {
    /**
     * Byte budget handed to compressToBase64: 1024 * 200 = 204800 bytes.
     */
    private static final int IMAGE_MAX_SIZE = 1024 * 200;//200kb
    /**
     * Longest allowed side in pixels, used both for the crop output and for the bitmap that is
     * uploaded.
     */
    private static final int IMAGE_MAX_WIDTH = 500;

    /**
     * FileProvider.getUriForFile rejects a file unless a provider with this exact authority is
     * declared for the app.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";

    /**
     * Stays null until attachView, so permission requests made before attaching fail.
     */
    protected RxPermissions permissions;
    private Api api;
    /**
     * aiDispose holds the result-polling chain and timerDispose the countdown; each is nulled
     * after removal so the matching stop method acts only once.
     */
    private Disposable aiDispose, timerDispose;

    private int swappingType;

    public void setSwappingType(int jumpType){
        swappingType = jumpType;
    }

    /**
     * Signals that the server still reports the job as running, so retryWhen can tell waiting
     * apart from a real failure.
     */
    public static class AIFaceRunningException extends Exception {

    }

    @Override
    public void attachView(AIFaceTryoutContract.View view) {
        super.attachView(view);
        // RxPermissions needs the view's context, which is only known once a view is attached.
        permissions = new RxPermissions(view.getViewContext());
        api = HttpManager.getInstance().provideApi();
    }

    /**
     * requestCode is passed through to the picker so the caller can match the returned result.
     */
    public void onSelectImage(int requestCode) {
        // RxPermissions emits a single boolean that is true only if every requested read
        // permission was granted.
        addDisposable(permissions.request(PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage())).subscribe(granted -> {
                    if (isAttach()) {
                        if (granted) {
                            Bundle bundle = new Bundle();
                            // The picker is told not to crop, because cropping is done separately
                            // through onCropImage.
                            bundle.putBoolean("need_crop", false);
                            LoginLogic.jump(getView().getViewContext(), ImageSelectUI.class, bundle, false, requestCode);
                        } else {
                            // On denial, a one-button dialog dismisses itself and opens the app's
                            // system settings page so the user can grant access by hand.
                            new AlertDialog.Builder(getView().getViewContext()).setTitle(App.instance.getString(R.string.str_tip)).setMessage(App.instance.getString(R.string.str_permission_storage)).setPositiveButton(App.instance.getString(R.string.commom_sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AppUtils.launchAppDetailsSettings();
                                }
                            }).show();
                        }
                    }
                }
                , throwable -> {
                    // Errors from the permission request are only printed to the log; the UI is
                    // left unchanged.
                    throwable.printStackTrace();
                    throwable.getMessage();
                }));
    }

    public void takePicture(File file, int requestCode) {
        // Merges the image-read permissions and CAMERA into one String[] so that a single request
        // yields one combined result.
        addDisposable(permissions.request(java.util.stream.Stream.of(PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()), PermissionConfig.CAMERA).flatMap(java.util.Arrays::stream).toArray(String[]::new)).subscribe(granted -> {
            // A denial is silently ignored here, unlike onSelectImage, which shows a dialog.
            if (isAttach() && granted) {
                toTakePicture(file, requestCode);
            }
        }, throwable -> {
            throwable.printStackTrace();
            throwable.getMessage();
        }));
    }

    private void toTakePicture(File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These extras ask camera apps to open the front lens; apps that do not know them ignore
        // them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE.
        if (intent.resolveActivity(getView().getViewContext().getPackageManager()) != null) {// a camera app is available
            if (file != null) {
                // The camera app writes the full-size photo into file through a content URI;
                // without EXTRA_OUTPUT it would return only a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getView().getViewContext(), FILE_PROVIDER_AUTHORITY, file));
                getView().getViewContext().startActivityForResult(intent, requestCode);
            } else {
                getView().showError(App.instance.getString(R.string.str_fail_open_camera));
            }
        } else {
            getView().showError(App.instance.getString(R.string.str_tip_install_camera));
        }
    }

    public void onCropImage(String imagePath, BgRectF rect, String resultPath) {
        float maxResultWidth = rect.width();
        float maxResultHeight = rect.height();

        // Scales both sides by the same factor so the longer side becomes 500; for example, a 1000
        // x 800 rect gives a ratio of 0.5 and a result of 500 x 400. The division is in float
        // because Math.max returns a float here.
        if (maxResultHeight > IMAGE_MAX_WIDTH || maxResultWidth > IMAGE_MAX_WIDTH) {
            float ratio = IMAGE_MAX_WIDTH / Math.max(maxResultWidth, maxResultHeight);
            maxResultWidth *= ratio;
            maxResultHeight *= ratio;
        }
        UCrop.Options options = new UCrop.Options();
        // PNG output is lossless, so the crop itself adds no compression loss before the later
        // Base64 step.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setStatusBarColor(getView().getViewContext().getResources().getColor(R.color.colorPrimary));
        options.setCropFrameColor(Color.parseColor("#FF5D5D"));
        options.setToolbarColor(getView().getViewContext().getResources().getColor(R.color.colorPrimary));
        options.setCropGridColor(Color.parseColor("#FF5D5D"));
        options.setToolbarCancelDrawable(R.mipmap.icon_home_back);
        options.setToolbarCropDrawable(R.mipmap.icon_home_done);
        options.setToolbarWidgetColor(Color.GRAY);
        options.setHideBottomControls(true);

        // The aspect ratio is locked to the rect's proportions, and the output size is the scaled
        // size truncated to int.
        UCrop.of(Uri.fromFile(new File(imagePath)),
                        Uri.fromFile(new File(resultPath)))
                .withAspectRatio(maxResultWidth, maxResultHeight)
                .withMaxResultSize((int) maxResultWidth, (int) maxResultHeight)
                .withOptions(options)
                .start(getView().getViewContext());
    }

    /**
     * A null template returns at once without touching the loading UI.
     */
    public void onAiFaceSwapping(String imgPath, AIFaceTemplateBean template) {
        if (template == null) {
            return;
        }

        if (isAttach()) {
            // Any loading indicator already showing is cleared before the swap animation starts.
            getView().loadingComplete();
            getView().showLoadingAPNGHideBottom(getView().getViewContext().getResources().getString(R.string.ai_face_swapping));
        }

        // These values are read once, before the async chain, so the lambdas use fixed copies.
        final String projectId = template.getProjectId();
        final String modelId = template.getModelId();
        // Later becomes the last API argument: 0 when the logged-in user is VIP or the template's
        // is_vip is 0, otherwise 1.
        final int is_vip = template.getIs_vip();

        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Decodes with orientation correction; an unusable bitmap ends the chain with
            // CodedException "-1" and a localized message.
            Bitmap srcBitmap = BitmapUtil.decodeBitmapCorrectOri(imgPath);
            if (!BitmapUtil.isBitmapEnable(srcBitmap)) {
                emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_no_exist)));
                return;
            }

            Bitmap changeBitmap = srcBitmap;
            // Downscaling is only done when a side exceeds 500; smaller images are uploaded at
            // their decoded size.
            if (srcBitmap.getWidth() > IMAGE_MAX_WIDTH || srcBitmap.getHeight() > IMAGE_MAX_WIDTH) {
                changeBitmap = BitmapUtil.decodeAbsSizeBitmap(srcBitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true);
            }

            // An empty Base64 string is treated as a processing failure, not an empty upload.
            String imageBase64 = BitmapUtil.compressToBase64(changeBitmap, IMAGE_MAX_SIZE, true);
            if (!TextUtils.isEmpty(imageBase64)) {
                emitter.onNext(imageBase64);
                emitter.onComplete();
            } else {
                emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_deal_with_fail)));
            }
        }).concatMap(imageBase64 ->
                        api.createHomeFaceTask(imageBase64, projectId, modelId, LoginLogic.isVip() || is_vip == 0 ? 0 : 1))
                .concatMap((Function<BaseResponse<AIFaceTaskBean>, ObservableSource<AIFaceTaskBean>>) aiFaceTaskBean -> {
                    // A job counts as created only when the response is OK, has a result and has a
                    // non-empty job id; otherwise the server's status and message become a
                    // CodedException.
                    if (aiFaceTaskBean.isOk() && aiFaceTaskBean.getResult() != null && !TextUtils.isEmpty(aiFaceTaskBean.getResult().getJobId())) {
                        return createObservable(aiFaceTaskBean.getResult());
                    }

                    return Observable.error(new CodedException(aiFaceTaskBean.getStatus(), aiFaceTaskBean.getMsg()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::delayTask, throwable -> {
                    // Any failure in decoding, encoding or job creation hides the loader and shows
                    // getErrorMsg's text.
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {

                }));
    }

    /**
     * Works as a visible countdown and a hard deadline: intervalRange emits 0 to fullTimeMills +
     * 1, starting at once and then every 1000 ms, and the label shows max(fullTimeMills - n, 0).
     * For example, 40 shows 40s down to 0s, then 0s once more, and then completes, which stops
     * polling.
     */
    private void startTimer(final int fullTimeMills) {
        // Cancels any earlier countdown so that only one timer updates the label.
        stopTimer();
        addDisposable(timerDispose = Observable
                .intervalRange(0, fullTimeMills + 2, 0, 1_000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (isAttach()) {
                        getView().showLoadingAPNG(App.instance.getString(R.string.str_tip_facing) + "  " + Math.max(fullTimeMills - aLong, 0) + "s");
                    }
                }, throwable -> {
                    // When the timer ends, by error or completion, result polling is cancelled
                    // too, so the job is abandoned.
                    stopTimer();
                    stopAiFetcher();
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }, () -> {
                    stopTimer();
                    stopAiFetcher();
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * A null or already-disposed handle is skipped; otherwise it is removed from the presenter's
     * disposables and the field is cleared.
     */
    private void stopTimer() {
        if (timerDispose != null && !timerDispose.isDisposed()) {
            removeDisposable(timerDispose);
            timerDispose = null;
        }
    }

    private void stopAiFetcher() {
        if (aiDispose != null && !aiDispose.isDisposed()) {
            removeDisposable(aiDispose);
            aiDispose = null;
        }
    }

    /**
     * Waits the job's estimated seconds, then polls its result every 3 s while the server returns
     * status "0", with startTimer acting as the overall deadline.
     */
    private void delayTask(AIFaceTaskBean task) {
        if (task != null) {
            if (isAttach()) {
                getView().showLoadingAPNG(App.instance.getString(R.string.str_tip_facing));
            }

            // A negative estimate is clamped to 0, and the deadline adds 30 s; for example, an
            // estimate of 20 gives a first poll after 20 s and a countdown from 50.
            final int fullTimeMills = Math.max(task.getEstimatedProcessTime(), 0);
            startTimer(fullTimeMills + 30);

            // Observable.just only seeds the chain; the first request is held back by
            // delaySubscription.
            addDisposable(aiDispose = Observable.just(fullTimeMills)
                    .concatMap((Function<Integer, ObservableSource<? extends BaseResponse<AIFaceResultBean>>>) integer -> api.resultHomeFace(task.getJobId()))
                    .concatMap((Function<BaseResponse<AIFaceResultBean>, ObservableSource<AIFaceResultBean>>) aiFaceResultBeanBaseResponse -> {
                        // Success requires an OK response whose result has a non-empty URL.
                        if (aiFaceResultBeanBaseResponse.isOk() && aiFaceResultBeanBaseResponse.getResult() != null && !TextUtils.isEmpty(aiFaceResultBeanBaseResponse.getResult().getUrl())) {
                            return createObservable(aiFaceResultBeanBaseResponse.getResult());
                        }

                        //0-正在处理中
                        if (TextUtils.equals(aiFaceResultBeanBaseResponse.getStatus(), "0")) {
                            return Observable.error(new AIFaceRunningException());
                        }

                        return Observable.error(new CodedException(aiFaceResultBeanBaseResponse.getStatus(), aiFaceResultBeanBaseResponse.getMsg()));
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        if (!(throwable instanceof AIFaceRunningException)) {
                            stopTimer();
                            if (isAttach()) {
                                getView().loadingComplete();
                                getView().showError(getErrorMsg(throwable));
                            }
                        }
                    })
                    .retryWhen(observable -> observable
                            .takeWhile(throwable -> throwable instanceof AIFaceRunningException)
                            .flatMap((Function<Throwable, ObservableSource<?>>) throwable -> Observable.timer(3_000, TimeUnit.MILLISECONDS))
                    )
                    .delaySubscription(fullTimeMills, TimeUnit.SECONDS)
                    .subscribe(aiFaceResultBean -> {
                        // A result stops the countdown so its completion cannot hide the download
                        // loader.
                        stopTimer();

                        if (isAttach() && getView() != null) {
                            getView().loadingComplete();
                        }

                        // Passes an empty coin type, which reaches toSwappingResultAct unchanged.
                        toDownloadVideo(aiFaceResultBean.getUrl(), "");
                    }, throwable -> {
                        stopTimer();
                        if (isAttach()) {
                            getView().loadingComplete();
                            getView().showError(getErrorMsg(throwable));
                        }
                    }, () -> {

                    }));
        } else {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(App.instance.getString(R.string.str_tip_facing_task_no_exist));
            }
        }
    }

    /**
     * Hides the current loader, shows a download loader and logs an analytics event, then
     * downloads url with FileDownloader.
     */
    private void toDownloadVideo(String url, String coinType) {
        if (getView() != null) {
            getView().loadingComplete();
        }
        if (isAttach() && getView() != null) {
            getView().showLoading(App.instance.getString(R.string.str_tip_downloading));
            UMEventUtil.single(getView().getViewContext(), AnalyticsEvent.HOME_1_COMPLETE);
        }

        // The name keeps its leading slash, for example ".../x/a.mp4" gives "/a.mp4", and that
        // name is joined directly onto the AI face folder path.
        final String fileName = url.substring(url.lastIndexOf("/"));
        final String filePath = FileUtil.getAiFacePath();
        final String realSavePath = filePath + fileName;

        FileDownloader.getImpl().create(url)
                .setPath(realSavePath)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Maps download progress into the range 50 to 100; half the bytes gives
                        // 25, so the view shows 75.
                        final int progress = (int) ((float) soFarBytes * 1f / (float) totalBytes * (100 - 50));
                        if (isAttach() && getView() != null) {
                            getView().uploadProgress(50 + progress);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Prefers the saved file and falls back to the remote URL when no file
                        // exists at the path.
                        if (getView() != null) {
                            getView().loadingComplete();
                        }

                        if (isAttach() && getView() != null) {
                            if (FileUtil.isFileExists(realSavePath)) {
                                getView().toSwappingResultAct(realSavePath, coinType);
                            } else {
                                getView().toSwappingResultAct(url, coinType);
                            }
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download still opens the result screen, using the local file if
                        // one exists, otherwise the remote URL.
                        if (isAttach() && getView() != null) {
                            getView().loadingComplete();
                        }

                        if (isAttach() && getView() != null) {
                            if (FileUtil.isFileExists(realSavePath)) {
                                getView().toSwappingResultAct(realSavePath, coinType);
                            } else {
                                getView().toSwappingResultAct(url, coinType);
                            }
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                    }
                }).start();
    }
}

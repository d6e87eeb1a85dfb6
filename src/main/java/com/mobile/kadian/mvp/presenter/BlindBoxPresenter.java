package com.mobile.kadian.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadTask;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.BlindBoxContract;
import com.mobile.kadian.ui.activity.ImageSelectUI;
import app.files.BitmapUtil;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.PermissionUtil2;
import com.mobile.kadian.util.download.DownloadManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class BlindBoxPresenter extends RxPresenter<BlindBoxContract.View> implements BlindBoxContract.Presenter<BlindBoxContract.View> {

    /**
     * Must match the authority of a FileProvider declared for the app, or
     * FileProvider.getUriForFile in toTakePicture throws IllegalArgumentException.
     */
    private final static String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";
    /**
     * Longest side allowed before the swap photo is rescaled: a 1200x800 photo is rescaled, while
     * a 400x300 photo is sent as is.
     */
    private final static int IMAGE_MAX_WIDTH = 500;
    private final static int IMAGE_MAX_SIZE = 200 * 1024;

    private Api api;
    private Gson gson;

    @Override
    public void attachView(BlindBoxContract.View view) {
        super.attachView(view);
        // Set here and not in a constructor, so every request method depends on attachView having
        // run first.
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

    /**
     * Only the server status is checked, and a non-OK status becomes a CodedException. Neither
     * outcome is passed to the view.
     */
    public void delBlindBox(int mid, String approval) {
        addDisposable(api.delBlindbox(String.valueOf(mid))
                .flatMap(responseBodyBaseResponse -> {
                    if (!responseBodyBaseResponse.isOk()) {
                        return Observable.error(new CodedException(responseBodyBaseResponse.getStatus(), responseBodyBaseResponse.getMsg()));
                    }
                    return createObservable(true);
                })
                .compose(commonObserableScheduler())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }, () -> {

                }));
    }

    /**
     * Shows the page loader, fetches the box through openBlindbox and routes the result by
     * isResult: true sends it to getBlindBoxVideo and false to showBlindBoxDetail. Any failure,
     * including a non-OK status turned into a CodedException, reaches the view as pageError.
     */
    public void getBlindBoxDetail(int boxId, boolean isResult) {
        if (isAttach()) {
            getView().showPageLoading();
        }
        addDisposable(api.openBlindbox(String.valueOf(boxId))
                .flatMap(responseBodyBaseResponse -> {
                    if (!responseBodyBaseResponse.isOk()) {
                        return Observable.error(new CodedException(responseBodyBaseResponse.getStatus(), responseBodyBaseResponse.getMsg()));
                    }
                    return createObservable(responseBodyBaseResponse.getResult());
                })
                .compose(commonObserableScheduler())
                .subscribe(blindboxDetailBean -> {
                    if (isAttach()) {
                        if (isResult) {
                            getView().getBlindBoxVideo(blindboxDetailBean);
                        } else {
                            getView().showBlindBoxDetail(blindboxDetailBean);
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().pageError(getErrorMsg(throwable));
                    }
                }, () -> {

                }));
    }

    @Override
    public void takePicture(File photoFile, int requestCode) {
        // The camera opens only when the CAMERA permission is granted; a denial ends here with no
        // message to the view.
        PermissionUtil2.checkPermission(getView().getViewContext(), Manifest.permission.CAMERA, isGranted -> {
            if (isGranted) {
                toTakePicture(photoFile, requestCode);
            }
        });
    }

    @Override
    public void onSelectImage(int requestCode) {
        // Asks for the read permissions that the picker library lists for images, then opens
        // ImageSelectUI with need_crop set to false and hands requestCode to LoginLogic.jump.
        PermissionUtil2.checkPermission(getView().getViewContext(), isGranted -> {
            if (isGranted) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_crop", false);
                LoginLogic.jump(getView().getViewContext(), ImageSelectUI.class, bundle, true, requestCode);
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()));
    }

    /**
     * With EXTRA_OUTPUT set, the camera app writes the photo straight into photoFile through a
     * content URI, and the result goes to the activity under requestCode.
     */
    private void toTakePicture(File photoFile, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

        Activity act = getView().getViewContext();
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE; in that
        // case the view shows the install tip.
        if (takePictureIntent.resolveActivity(act.getPackageManager()) != null) {
            Uri photoUri;
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(act, FILE_PROVIDER_AUTHORITY, photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                act.startActivityForResult(takePictureIntent, requestCode);
            } else {
                getView().showError(App.instance.getString(R.string.str_fail_open_camera));
            }
        } else {
            getView().showError(App.instance.getString(R.string.str_tip_install_camera));
        }
    }

    /**
     * Handle of the result poll started in delayTask, kept so that the timeout in startTimer can
     * cancel it.
     */
    private Disposable aiDispose;
    /**
     * Handle of the timeout started in startTimer, kept so that a finished or failed poll can stop
     * it.
     */
    private Disposable timerDispose;

    /**
     * A null template ends the call silently. Otherwise the photo is decoded, scaled, encoded and
     * posted to createFaceTask on an io thread. The job bean, tagged with blindboxId, then goes to
     * delayTask on the main thread. Any failure before that point hides the loader and shows its
     * message.
     */
    public void onAiFaceSwapping(String imagePath, AIFaceTemplateBean templateBean, String blindboxId) {
        if (templateBean == null) {
            return;
        }
        if (isAttach()) {
            getView().loadingComplete();
            getView().showLoadingAPNG(getView().getViewContext().getResources().getString(R.string.ai_face_swapping));
        }
        String projectId = templateBean.getProjectId();
        String modelId = templateBean.getModelId();
        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    Bitmap bitmap = BitmapUtil.decodeBitmapCorrectOri(imagePath);
                    // A missing or unreadable image ends the chain with image_no_exist before any
                    // network call is made.
                    if (!BitmapUtil.isBitmapEnable(bitmap)) {
                        emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_no_exist)));
                    } else {
                        Bitmap mCompressedBitmap = bitmap;
                        // Either side over 500 triggers the rescale, so a 600x300 photo is
                        // rescaled even though its short side is small.
                        if (mCompressedBitmap.getWidth() > IMAGE_MAX_WIDTH || mCompressedBitmap.getHeight() > IMAGE_MAX_WIDTH) {
                            mCompressedBitmap = BitmapUtil.decodeAbsSizeBitmap(mCompressedBitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true);
                        }
                        String base64 = BitmapUtil.compressToBase64(mCompressedBitmap, IMAGE_MAX_SIZE, true);
                        // An empty result is reported as image_deal_with_fail and stops the chain
                        // before createFaceTask.
                        if (TextUtils.isEmpty(base64)) {
                            emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_deal_with_fail)));
                        } else {
                            emitter.onNext(base64);
                            emitter.onComplete();
                        }
                    }
                }).concatMap(base64 -> api.createFaceTask(base64, projectId, modelId, 1, 1))
                .concatMap(baseResponse -> {
                    if (!baseResponse.isOk()) {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                    // A job id is required because delayTask polls by it, so a response without
                    // one fails even when its status is OK.
                    if (baseResponse.getResult() == null || TextUtils.isEmpty(baseResponse.getResult().getJobId())) {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                    AIFaceTaskBean bean = baseResponse.getResult();
                    bean.setBlindId(blindboxId);
                    return createObservable(bean);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::delayTask, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {

                }));
    }

    /**
     * Polls resultBlindFace until the server returns a URL or the timeout ends. A URL stops the
     * timeout and starts the download. Any status other than "0" stops the timeout and shows the
     * error. If the timeout finishes first, it cancels the poll and the view gets pageError.
     */
    private void delayTask(AIFaceTaskBean bean) {
        if (bean == null) {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(App.instance.getString(R.string.str_tip_facing_task_no_exist));
            }
            return;
        }
        if (isAttach()) {
            getView().showLoadingAPNG(App.instance.getString(R.string.str_tip_facing));
        }

        // 开启定时器 总时间为 预计时间 + 30秒
        int estimatedProcessTime = Math.max(bean.getEstimatedProcessTime(), 0);
        startTimer(estimatedProcessTime + 30);

        // The emitted number is not used and only starts the first request. Each retry
        // resubscribes from here, so every poll makes a fresh request.
        addDisposable(aiDispose = Observable.just(estimatedProcessTime)
                .concatMap(ti -> api.resultBlindFace(bean.getJobId(), bean.getBlindId()))
                .concatMap(baseResponse -> {
                    if (baseResponse.isOk()
                            && baseResponse.getResult() != null && !TextUtils.isEmpty(baseResponse.getResult().getUrl())) {
                        return createObservable(baseResponse.getResult());
                    }
                    // Status "0" means the job is still running. It becomes the exception that
                    // retryWhen turns into another poll.
                    if (TextUtils.equals(baseResponse.getStatus(), "0")) {
                        //重复轮询任务
                        return Observable.error(new AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException());
                    } else {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (throwable instanceof AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException) {
                        // do nothing 执行重试操作
                    } else {
                        stopTimer();
                        if (isAttach()) {
                            getView().loadingComplete();
                            getView().showError(getErrorMsg(throwable));
                        }
                    }
                })
                .retryWhen(throwable -> throwable.takeWhile(t -> t instanceof AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException)
                        .flatMap(t -> Observable.timer(bean.getIntervalTime(), TimeUnit.SECONDS)))
                .subscribe(aiFaceResultBean -> {
                    // The timeout must be stopped here, or its later completion would still show
                    // pageError over the download.
                    stopTimer();
                    // 完成操作
                    if (isAttach() && getView() != null) {
                        getView().loadingComplete();
                        toDownloadVideo(aiFaceResultBean.getUrl(), "");
                    }
                }, throwable -> {
                    stopTimer();
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {

                }));

    }


    /**
     * Downloads the result video into the mp4 folder, then opens the result screen. The local file
     * is passed if it exists, otherwise the remote url; a failed download also falls back to the
     * url. An empty url returns without touching the view, and overlayUrl is passed through
     * unchanged.
     */
    public void toDownloadVideo(String url, String overlayUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (getView() != null) {
            getView().loadingComplete();
        }
        getView().showLoading(App.instance.getString(R.string.str_tip_downloading));
        String name = url.substring(url.lastIndexOf("/"));
        String path = FileUtil.getMp4Path() + File.separator + name;
        DownloadManager.getInstance().startDownload(url, FileUtil.getMp4Path(), name, new DownloadManager.DownloadListener() {
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Download progress fills the upper half of the bar, from 50 to 100: half the
                // bytes received gives 0.5 * 50 + 50 = 75.
                int progress = (int) (currentOffset * 1.f / totalLength * 50) + 50;
                if (isAttach() && getView() != null) {
                    getView().uploadProgress(progress);
                }
            }

            @Override
            public void completed(DownloadTask task) {
                if (getView() != null) {
                    getView().loadingComplete();
                }

                if (isAttach() && getView() != null) {
                    if (FileUtil.isFileExists(path)) {
                        getView().toSwappingResultAct(path, overlayUrl);
                    } else {
                        getView().toSwappingResultAct(url, overlayUrl);
                    }
                }
            }

            @Override
            public void error(DownloadTask task, Exception ex) {
                if (getView() != null) {
                    getView().loadingComplete();
                    getView().toSwappingResultAct(url, overlayUrl);
                }
            }
        });
    }
    /**
     * Times out the swap. intervalRange emits time + 2 ticks one second apart, starting at once,
     * so it completes about time + 1 seconds in; for 70 that is 72 ticks, about 71 seconds.
     * Completion or an error cancels the poll and shows pageError with an empty message; the ticks
     * themselves do nothing.
     */
    private void startTimer(final int time) {
        // Stops any earlier timeout so that only one runs at a time.
        stopTimer();
        addDisposable(timerDispose = Observable
                .intervalRange(0, time + 2, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (isAttach()) {

                    }
                }, throwable -> {
                    stopTimer();
                    stopAiFetcher();
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().pageError("");
                    }
                }, () -> {
                    stopTimer();
                    stopAiFetcher();
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().pageError("");
                    }
                }));
    }

    /**
     * Clearing the field makes a second call do nothing. Both the poll's result handlers and the
     * timer's own completion call this method.
     */
    private void stopTimer() {
        if (timerDispose != null && !timerDispose.isDisposed()) {
            removeDisposable(timerDispose);
            timerDispose = null;
        }
    }

    /**
     * Called only from the timeout, to end a poll that is still in progress.
     */
    private void stopAiFetcher() {
        if (aiDispose != null && !aiDispose.isDisposed()) {
            removeDisposable(aiDispose);
            aiDispose = null;
        }
    }
}

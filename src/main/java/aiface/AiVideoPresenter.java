/*
 * Trims a picked video and passes it on for upload and server-side processing, reporting each step
 * to a VideoConvertView. cropAndConvert checks the selection and calls convertVideo. convertVideo
 * probes the file on an IO thread and either passes the original path through or transcodes it
 * with FFmpegKit, and the view then receives a rebuilt media bean through convertSuccess.
 * requestCosTemporary fetches a storage credential and uploads the file, and the upload callbacks
 * come back through the static dispatch helpers. The shared converting flag keeps one conversion
 * running at a time, and init must run first because it sets userModel.
 */
package aiface;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.sdk.open.tiktok.utils.Md5Utils;
import com.google.gson.Gson;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CosTemporaryBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.ai.contract.VideoConvertView;
import app.error.ApiException2;
import app.error.CodedException;
import app.files.CosUploader;
import app.files.DateFormatter;
import app.files.EventReporter;
import app.files.FfmpegCommands;
import app.files.FileUtils2;
import app.files.TemplateHelper;
import app.network.ApiManager;
import app.network.FaceApi;
import app.storage.LocalDataStore;
import loading.LoadingCallback;
import logging.Logger;
import prefs.PreferenceStore;
import presenter.BasePresenter2;
import work.FileUploadScheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.StreamInformation;

public class AiVideoPresenter extends BasePresenter2 {

    private int pageSize = 40;
    private int pageIndex = 2;
    /**
     * Set by init and cleared by destroy; every server request goes through it, so a request made
     * before init or after destroy has no service to call.
     */
    FaceApi userModel;
    /**
     * True from the start of convertVideo until onCutPathReady or showConvertError resets it, or
     * until the catch in convertVideo resets it; while it is true, further convertVideo calls
     * return at once.
     */
    private boolean converting;
    private Disposable disposable;
    private String customSwapPath;
    /**
     * Passed to createFaceTaskFromUrl as the model type; it stays 1 unless setModelType changes
     * it.
     */
    private int modelType = 1;
    Gson gson = new Gson();
    /**
     * Read from PreferenceStore in init, with "Organic" and an empty string as defaults, and sent
     * along with the watch-ad check.
     */
    private String mediaSource;
    private String campaign;

    /**
     * 获取金币数量、看广告信息
     */
    public void checkGoldAndWatchAd(String id, boolean shouldTriggerAction, boolean showGold) {
        // Each reply is mapped so that a response whose isOk is false becomes a CodedException
        // error carrying its status and message instead of a value.
        Observable userGold = userModel.getGoldBalance(String.valueOf(id)).flatMap(baseResponse -> toGoldBalance((BaseResponse) baseResponse));
        Observable watchAdInfo = userModel.checkIsWatchAd(9, mediaSource, campaign).flatMap(baseResponse -> toWatchAdBalance((BaseResponse) baseResponse));

        // zip waits for one value from each side and pairs them into a single MergedGoldData; if
        // either side fails, no pair is built and showGoldLoadError runs instead.
        Observable combined = Observable.zip(userGold, watchAdInfo, (gold, info) -> {
            return new MergedGoldData((CurrentGoldBean) gold, (CheckWatchAdBean) info);
        });
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showLoading(App.instance.getString(R.string.str_sending));
        }
        // On completion the loading indicator is hidden only when shouldTriggerAction is false;
        // when it is true, the indicator is left showing after mergeDiyGoldAndFreeNum. On error it
        // is always hidden.
        addDisposable(combined
                .compose(schedulerTransformer())
                .subscribe(
                        result -> showDiyGoldAndFreeNum(shouldTriggerAction, showGold, (MergedGoldData) result),
                        throwable -> showGoldLoadError((Throwable) throwable),
                        () -> finishGoldLoading(shouldTriggerAction)
                ));
    }

    /**
     * 获取金币数量、模板免费次数
     */
    public void loadFreeTemplateNum(int id, boolean shouldTriggerAction, AIFaceTemplateBean aiFaceTemplateBean) {
        // A null template returns before the loading indicator is shown, so nothing is left to
        // hide.
        if (aiFaceTemplateBean == null) return;
        Observable userGold = userModel.getGoldBalance(String.valueOf(id)).flatMap(baseResponse -> toGoldResult((BaseResponse) baseResponse));
        Observable freeNumInfo = userModel.freeTemplateNum(aiFaceTemplateBean.getGive_num(),
                aiFaceTemplateBean.getMid(), aiFaceTemplateBean.getId()
        ).flatMap(baseResponse -> toWatchAdResult((BaseResponse) baseResponse));

        // This is the same pairing as in checkGoldAndWatchAd: both results arrive together, or the
        // first error goes to showAddError.
        Observable combined = Observable.zip(userGold, freeNumInfo, (gold, info) -> {
            return new MergedGoldData((CurrentGoldBean) gold, (CheckWatchAdBean) info);
        });
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showLoading(App.instance.getString(R.string.str_sending));
        }
        addDisposable(combined
                .compose(schedulerTransformer())
                .subscribe(
                        result -> showGoldAndFreeNum(shouldTriggerAction, (MergedGoldData) result),
                        throwable -> showAddError((Throwable) throwable),
                        () -> finishFreeLoading(shouldTriggerAction)
                ));
    }

    /**
     * Checks the selected range, in milliseconds, against the bean's crop limits, clamps it to the
     * file and starts convertVideo; a range out of bounds only shows an error. The template from
     * setTemplateBean, if one was set, is put on the bean first so that cutAndCompress can see it.
     */
    public void cropAndConvert(UploadMediaBean uploadMediaBean, long start, long end, long dur) {
        if (templateBean != null) {
            uploadMediaBean.setTemplateBean(templateBean);
        }
        // Adds one second of slack above the maximum: with maxCropMill 15000, a 16000 ms selection
        // passes and a 16001 ms one is rejected. The minimum gets no slack.
        long maxCrop = uploadMediaBean.getMaxCropMill() + (1000 * 1);
        // The bean's full path becomes its source path, and buildLocalMediaBean later copies it
        // onto the new bean.
        uploadMediaBean.setFromVideoPath(uploadMediaBean.getCompletePath());
        // 保证偏差1s
        if (end - start <= maxCrop && end - start >= uploadMediaBean.getMinCropMill()) {
            // A negative start is moved to the beginning of the file.
            if (start < 0) {
                start = 0;
            }
            long finalEnd = end;
            // An end before the start means the rest of the file, and an end past a positive file
            // duration is cut back to it; for example, end 20000 on an 18000 ms file becomes
            // 18000.
            if (finalEnd < start) {
                finalEnd = uploadMediaBean.getFileDuration();
            } else if (uploadMediaBean.getFileDuration() > 0 && finalEnd > uploadMediaBean.getFileDuration()) {
                finalEnd = uploadMediaBean.getFileDuration();
            }
            convertVideo(uploadMediaBean, start, finalEnd, dur);
        } else {
            String maxSeconds = DateFormatter.formatDate(uploadMediaBean.getMaxCropMill(), "ss");
            String minSeconds = DateFormatter.formatDate(uploadMediaBean.getMinCropMill(), "ss");
            ((VideoConvertView) getView()).showError(String.format("时长不能超过%s秒且不能小于%s秒", maxSeconds, minSeconds));
        }
    }

    public void setModelType(int type) {
        this.modelType = type;
    }

    private AIFaceTemplateBean templateBean;

    /**
     * The template the next converted video is made with; cropAndConvert puts it on the media bean.
     */
    public void setTemplateBean(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    /**
     * The callback must be a VideoConvertView, because init casts it; all set-up happens there.
     */
    @Override
    public void attachView(LoadingCallback uploadView) {
        init((VideoConvertView) uploadView);
    }

    /**
     * Clears the API service and releases the shared CosUploader before the base teardown, so init
     * has to run again before any further request.
     */
    @Override
    public void destroy() {
        gson = null;
        userModel = null;
        CosUploader.instance.release();
        super.destroy();
    }

    private static void onCutFinished() {

    }

    private void showDiyGoldAndFreeNum(boolean shouldTriggerAction, boolean showGold, MergedGoldData response) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).mergeDiyGoldAndFreeNum(response, shouldTriggerAction, showGold);
        }
    }

    /**
     * Errors always hide loading after showing the message from getErrorMessage, whereas
     * completion hides it only when shouldTriggerAction is false.
     */
    private void showGoldLoadError(Throwable e) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showError(getErrorMessage(e));
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void finishGoldLoading(boolean shouldTriggerAction) {
        if (isViewAttached()) {
            if (!shouldTriggerAction) {
                ((VideoConvertView) getView()).loadingComplete();
            }
        }
    }

    /**
     * Unwraps the gold balance; a failed response becomes a CodedException with its status and
     * message.
     */
    private static Observable toGoldResult(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable((CurrentGoldBean) baseResponse.getResult());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    private static Observable toWatchAdResult(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable((CheckWatchAdBean) baseResponse.getResult());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    private void showGoldAndFreeNum(boolean shouldTriggerAction, MergedGoldData response) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).mergeGoldAndFreeNum(response, shouldTriggerAction);
        }
    }

    private void showAddError(Throwable e) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showError(getErrorMessage(e));
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void finishFreeLoading(boolean shouldTriggerAction) {
        if (isViewAttached()) {
            if (!shouldTriggerAction) {
                ((VideoConvertView) getView()).loadingComplete();
            }
        }
    }

    /**
     * Attaches the view, then fetches the API service and resets the screen's state. It is the
     * only place where userModel, mediaSource and campaign get values.
     */
    public void init(VideoConvertView callback) {
        super.attachView((LoadingCallback) callback);
        userModel = ApiManager.getInstance().getApiService();
        gson = new Gson();
        converting = false;
        // Builds a file name in the default icon directory, made unique per init by the current
        // time in milliseconds.
        customSwapPath = FileUtils2.getDefaultIconDir() + System.currentTimeMillis() + "custom_swap.png";
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        campaign = PreferenceStore.getInstance().getString("campaign", "");
    }

    /**
     * 模板使用统计
     */
    public void requestTemplateDetail(AIFaceTemplateBean template) {
        // Only reports a use of the template to the server; the reply or error is logged and the
        // view is not touched.
        if (template != null) {
            addDisposable(userModel.getAICount(template.getId(), 1, 0)
                    .compose(schedulerTransformer())
                    .subscribe(
                            baseResponse -> {
                                logStatistics((BaseResponse) baseResponse);
                            },
                            throwable -> logStatisticsError((Throwable) throwable)
                    )
            );
        }
    }

    /**
     * 构建上传媒体资源的对象
     *
     * @param path          path
     * @param uploadMedia   uploadMedia
     * @return UploadMediaBean
     */
    private UploadMediaBean buildLocalMediaBean(String path, UploadMediaBean uploadMedia) {
        // The name keeps its leading separator, so mediaPath + mediaName gives back the whole
        // path: "/a/b/c.mp4" splits into "/a/b" and "/c.mp4". A path with no separator makes
        // lastIndexOf return -1, and substring then throws.
        int index1 = path.lastIndexOf(File.separator);
        String mediaPath = path.substring(0, index1);
        String mediaName = path.substring(index1);
        // Duration, MD5 and length are read from the file at this path, so the bean describes the
        // trimmed output rather than the source.
        long fileDuration = FileUtils2.getVideoDuration(path);
        UploadMediaBean mediaBean = new UploadMediaBean();
        mediaBean.setNeedDelete(uploadMedia.isNeedDelete());
        mediaBean.setFromVideoPath(uploadMedia.getFromVideoPath());
        mediaBean.setMediaPath(mediaPath);
        mediaBean.setMaxCropMill(uploadMedia.getMaxCropMill());
        mediaBean.setMinCropMill(uploadMedia.getMinCropMill());
        mediaBean.setMediaName(mediaName);
        mediaBean.setNeedAudio(uploadMedia.isNeedAudio());
        mediaBean.setNeedEditDirect(uploadMedia.isNeedEditDirect());
        mediaBean.setNeedRecSubtitle(uploadMedia.isNeedRecSubtitle());
        mediaBean.setMd5(FileUtils2.getFileMd5ByPath(mediaPath + mediaName));
        mediaBean.setFileDuration(fileDuration);
        mediaBean.setFileLength(FileUtils2.getSourceLength(mediaPath + mediaName));
        mediaBean.setDestination(uploadMedia.getDestination());
        // The file is already trimmed, so the new bean covers all of it: cut start 0 and a cut
        // length equal to the full duration.
        mediaBean.setCutStart(0);
        mediaBean.setCutDuration(fileDuration);
        mediaBean.setStyle(uploadMedia.getStyle());
        mediaBean.setType(uploadMedia.getType());
        mediaBean.setTemplateBean(uploadMedia.getTemplateBean());
        mediaBean.setThumbPath(uploadMedia.getThumbPath());
        return mediaBean;
    }

    private void onCutPathReady(UploadMediaBean uploadMediaBean, String path) {
        // Clears the guard set in convertVideo whether or not the output exists.
        converting = false;
        if (isViewAttached()) {
            // A path with no file behind it gets the crop error, and loading is hidden.
            if (FileUtils2.isPathExists(path)) {
                prepareLocalVideo(path, uploadMediaBean);
            } else {
                ((VideoConvertView) getView()).loadingComplete();
                ((VideoConvertView) getView()).showError(((VideoConvertView) getView()).getViewContext().getResources().getString(R.string.video_crop_error));
            }
        }
    }

    /**
     * Fetches a temporary storage credential, and uploadCompletedVideo then sends uploadMediaBean
     * with it. A failed response or a network error shows the message and hides loading.
     */
    public void requestCosTemporary(UploadMediaBean uploadMediaBean, UploadMediaBean bean) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showLoading(App.instance.getString(R.string.str_sending));
        }
        addDisposable(userModel.getCosTemporaryCredential().flatMap(
                        reportResultBaseBean -> toCosTempResult((BaseResponse) reportResultBaseBean)).compose(schedulerTransformer())
                .subscribe(result -> uploadCompletedVideo(uploadMediaBean, (CosTemporaryBean) result),
                        error -> showTemplateUploadError((Throwable) error),
                        () -> finishCosRequest())
        );
    }

    /**
     * 转换完成后，上传COS
     */
    private void uploadCompletedVideo(UploadMediaBean localMediaBean, CosTemporaryBean credential) {
        if (isViewAttached()) {
            // Destination 0 is queued as a background upload and the screen finishes at once with
            // RESULT_OK. Any other destination uploads in the foreground: progress goes to the
            // view, and the result goes to CutPathCallback or CosErrorCallback.
            if (localMediaBean.getDestination() == 0) {
                ((VideoConvertView) getView()).loadingComplete();
                // The remote name is the hex MD5 of the current time in milliseconds plus ".mp4".
                // The credential is passed as JSON and the length in whole seconds; for example,
                // 15500 ms gives 15.
                FileUploadScheduler.enqueueFileUpload(localMediaBean.getCompletePath(),
                        Md5Utils.hexDigest(String.valueOf(System.currentTimeMillis())) + ".mp4",
                        GsonUtils.toJson(credential),
                        (long) Math.floor(localMediaBean.getCutDuration() / 1000L), 0,
                        localMediaBean.isNeedDelete());
                ((VideoConvertView) getView()).getViewContext().setResult(Activity.RESULT_OK);
                ((VideoConvertView) getView()).getViewContext().finish();
            } else {
                CosUploader.instance.uploadMedia(((VideoConvertView) getView()).getViewContext(), credential, localMediaBean.getCompletePath(), Md5Utils.hexDigest(String.valueOf(System.currentTimeMillis())) + ".mp4", new ProgressFunction(this), new CutPathCallback(this, localMediaBean), new CosErrorCallback(this, localMediaBean), false);
            }
        }
    }

    private void showTemplateUploadError(Throwable e) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showError(getErrorMessage(e));
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void finishCosRequest() {
        if (isViewAttached()) {

        }
    }

    private static ObservableSource toCosTempResult(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable((CosTemporaryBean) baseResponse.getResult());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    /**
     * handleConvertError uses this to end the loading flow, handing the bean to convertSuccess.
     */
    public void onConvertSuccessWithPath(String from, String path, UploadMediaBean bean) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).convertSuccess(bean);
        }
    }

    private static void logStatistics(BaseResponse baseResponse) {
        Log.e("dorvel", "AI模板统计=" + "使用:" + baseResponse.toString());
    }

    private static void logStatisticsError(Throwable throwable) {
        Log.e("dorvel", "AI模板统计=" + "使用失败:" + throwable.getMessage());
    }

    /**
     * 构建裁剪转码命令，分辨率限制在1080x1920以内
     */
    public static String[] buildCutCommand(String input, String start, String duration, double frameRate, String output) {
        // -y lets FFmpeg overwrite the output. Placing -ss and -t after -i makes FFmpeg decode
        // from the beginning and seek in the output, so the cut starts at start and lasts
        // duration.
        List<String> list = new ArrayList<>();
        list.add("-y");
        list.add("-i");
        list.add(input);
        list.add("-ss");
        list.add(start);
        list.add("-t");
        list.add(duration);
        list.add("-vf");
        // Width is capped at 1080 and height at 1920 while the aspect ratio is kept, and both
        // sides stay even for the encoder. For example, 1440x2560 becomes 1080x1920, and smaller
        // frames pass unchanged.
        list.add("scale='min(1080,iw)':'min(1920,ih)':force_original_aspect_ratio=decrease:force_divisible_by=2");
        list.add("-r");
        list.add(String.valueOf(frameRate));
        // Video is H.264 at CRF 23 with the medium preset, and audio is AAC at 128 kbit/s.
        list.add("-c:v");
        list.add("libx264");
        list.add("-crf");
        list.add("23");
        list.add("-preset");
        list.add("medium");
        list.add("-c:a");
        list.add("aac");
        list.add("-b:a");
        list.add("128k");
        list.add(output);
        return list.toArray(new String[list.size()]);
    }

    /**
     * 构建裁剪转码命令，高度缩放为720
     */
    public static String[] buildCut720Command(String input, String start, String duration, double frameRate, String output) {
        List<String> list = new ArrayList<>();
        list.add("-y");
        list.add("-i");
        list.add(input);
        list.add("-ss");
        list.add(start);
        list.add("-t");
        list.add(duration);
        list.add("-vf");
        // Height becomes 720, and -2 keeps the aspect ratio with an even width: 1920x1080 becomes
        // 1280x720. Unlike buildCutCommand, this scales smaller videos up as well.
        list.add("scale=-2:720");
        list.add("-r");
        list.add(String.valueOf(frameRate));
        list.add("-c:v");
        list.add("libx264");
        list.add("-crf");
        list.add("23");
        list.add("-preset");
        list.add("medium");
        list.add("-c:a");
        list.add("aac");
        list.add("-b:a");
        list.add("128k");
        list.add(output);
        return list.toArray(new String[list.size()]);
    }

    /**
     * Runs cutAndCompress on an IO thread and handles its result on the main thread. start and end
     * are positions in the source in milliseconds; dur is compared with the bean's cut length to
     * decide whether the file can pass through untouched.
     */
    public void convertVideo(UploadMediaBean uploadMediaBean, long start, long end, long dur) {
        // 防止重复执行
        if (converting) {
            return;
        }
        // The flag is set before any work, so a second call during a conversion returns above; the
        // catch resets it if building the stream throws.
        converting = true;
        try {
            if (isViewAttached()) {
                ((VideoConvertView) getView()).showLoading(((VideoConvertView) getView()).getViewContext().getResources().getString(R.string.str_converting) + "...");
            }
            // The value emitted is a file path: the original when no transcoding is needed,
            // otherwise the FFmpeg output path from FileResultCallback.
            addDisposable(Observable.create(emitter -> {
                cutAndCompress(uploadMediaBean, dur, end, start, emitter);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cutPath -> onCutPathReady(uploadMediaBean, (String) cutPath), error -> showConvertError(error), () -> onCutFinished()));
        } catch (Exception e) {
            converting = false;
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the source can be used as it is. If not, it starts an asynchronous FFmpeg
     * transcode, and the FFmpeg callbacks hold the emitter from then on.
     */
    private void cutAndCompress(UploadMediaBean uploadMediaBean, long dur, long end, long start, ObservableEmitter emitter) {
        String path = uploadMediaBean.getCompletePath();
        // Only the first video stream is read; if there is none, the frame rate stays 30 and the
        // size stays 0x0.
        List<StreamInformation> mediaStreams = com.arthenica.ffmpegkit.FFprobeKit.getMediaInformation(path).getMediaInformation().getStreams();
        Long resolution = 0L;
        double framRate = 30;
        Long height = 0L;
        String codeName = "";
        for (StreamInformation mediaStream : mediaStreams) {
            if (!TextUtils.isEmpty(mediaStream.getType()) && TextUtils.equals("video", mediaStream.getType())) {
                // The average frame rate is a fraction. Dividing at the numerator's scale with
                // RoundingMode.UP rounds up to a whole number when the numerator has no decimals:
                // "30000/1001" gives 30 and "25/1" gives 25. A value without "/" makes arrs[1]
                // throw.
                String[] arrs = mediaStream.getAverageFrameRate().split("/");
                framRate = new BigDecimal(arrs[0]).divide(new BigDecimal(arrs[1]), RoundingMode.UP).doubleValue();
                Logger.log("realFrameRate=" + framRate);
                resolution = mediaStream.getWidth();
                height = mediaStream.getHeight();
                codeName = mediaStream.getCodec();
                Logger.log(mediaStream.getAllProperties().toString());
                break;
            }
        }
        Logger.log("uploadMediaBean.getCutDuration()" + uploadMediaBean.getCutDuration());
        Logger.log("dur" + dur);
        AIFaceTemplateBean template = uploadMediaBean.getTemplateBean();
        // When this stored flag is set, buildCut720Command is used instead of the 1080x1920 cap.
        boolean toLong720 = LocalDataStore.instance.isTxDiyLongVideo();
        // This is the length of the cut, passed to FFmpeg as -t; start 2000 and end 12000 give
        // 10000 ms.
        long cutEnd = end - start;
        // Pass-through needs all of these: at most 1920*1080 = 2,073,600 pixels, at most 30 fps,
        // at most 100 MiB (104,857,600 bytes), a cut length equal to dur, and no anime template. A
        // 1080x1920, 30 fps, 50 MB clip with an unchanged length passes; the same clip at 60 fps
        // goes to FFmpeg.
        if (((resolution * height) <= (1920 * 1080))
                && !(framRate > 30)
                && uploadMediaBean.getFileLength() <= 1024 * 1024 * 100
                && uploadMediaBean.getCutDuration() == dur
                && (template == null || !template.isLocalVideoAnime())) {
            // The original is kept after upload, while the transcoded copy made below is marked
            // for deletion.
            uploadMediaBean.setNeedDelete(false);
            emitter.onNext(path);
            emitter.onComplete();
        } else {
            uploadMediaBean.setNeedDelete(true);
            Logger.log("realFrameRate1=" + framRate);
            // Output runs at no more than 30 fps, so 60 becomes 30, and anime templates always get
            // 8 fps.
            double realFrameRate = framRate > 30 ? 30 : framRate;
            if (template != null && template.isLocalVideoAnime()) {
                realFrameRate = 8;
            }
            // A random name in the custom directory keeps repeated conversions from overwriting
            // each other's output.
            String outPath = FileUtils2.getCustomDefaultDir() + TemplateHelper.INSTANCE.generateRandomId() + ".mp4";
            Logger.log("开始时间：" + start + "--" + DateFormatter.formatDate(start, "HH:mm:ss"));
            Logger.log("结束时间：" + end + "--" + DateFormatter.formatDate(cutEnd, "HH:mm:ss"));
            Logger.log("视频时长：" + dur + "--" + DateFormatter.formatDate(dur, "HH:mm:ss"));
            FfmpegCommands.buildTrimCommand(DateFormatter.formatDate(start, "HH:mm:ss"), DateFormatter.formatDate(cutEnd, "HH:mm:ss"), path, outPath, realFrameRate, codeName);
            String[] cmds = toLong720 ?
                    buildCut720Command(path, DateFormatter.formatDate(start, "HH:mm:ss"), DateFormatter.formatDate(cutEnd, "HH:mm:ss"), realFrameRate, outPath) :
                    buildCutCommand(path, DateFormatter.formatDate(start, "HH:mm:ss"), DateFormatter.formatDate(cutEnd, "HH:mm:ss"), realFrameRate, outPath);
            Logger.log("cmd:" + cmds);
            // Returns at once. FileResultCallback emits the output path when the session ends,
            // FailureCallback logs FFmpeg output, and UploadProgressCallback turns statistics into
            // a percentage for the view.
            FFmpegKit.executeWithArgumentsAsync(cmds, new FileResultCallback(this, emitter, outPath), new FailureCallback(this), new UploadProgressCallback(this, end, start, emitter));
        }
    }

    private void onLocalVideoError(UploadMediaBean uploadMediaBean, Throwable throwable) {
        handleConvertError(throwable, App.instance.getString(R.string.template_error), uploadMediaBean);
    }

    /**
     * Builds the media bean for the finished file off the main thread and passes it to the view as
     * a conversion success; errors go through handleConvertError with the template error text.
     */
    private void prepareLocalVideo(String completePath, UploadMediaBean uploadMediaBean) {
        addDisposable(Observable.create(emitter -> emitLocalVideo(completePath, uploadMediaBean, emitter))
                .compose(schedulerTransformer())
                .subscribe(
                        result -> onConvertSuccess((UploadMediaBean) result),
                        throwable -> onLocalVideoError(uploadMediaBean, (Throwable) throwable)
                ));
    }

    private void emitLocalVideo(String completePath, UploadMediaBean uploadMediaBean, ObservableEmitter emitter) {
        // An empty or missing path goes straight to handleConvertError and the emitter gets
        // nothing, so neither subscriber callback runs.
        if (TextUtils.isEmpty(completePath) || !FileUtils2.isPathExists(completePath)) {
            handleConvertError(new ApiException2(App.instance.getString(R.string.template_error)), App.instance.getString(R.string.template_error), uploadMediaBean);
            return;
        }
        emitter.onNext(buildLocalMediaBean(completePath, uploadMediaBean));
        emitter.onComplete();
    }

    private void onConvertSuccess(UploadMediaBean uploadMediaBean) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).convertSuccess(uploadMediaBean);
        }
    }

    /**
     * An ApiException2 shows its own message. Anything else hides loading and then acts on the
     * bean: with no bean it only reports an event; for a bean that needs audio it shows a toast;
     * otherwise it still reports a conversion success for the bean.
     */
    private void handleConvertError(Throwable throwable, String errorString, UploadMediaBean uploadMediaBean) {
        if (throwable instanceof ApiException2) {
            if (isViewAttached()) {
                ((VideoConvertView) getView()).loadingComplete();
                ((VideoConvertView) getView()).showError(getErrorMessage(throwable));
            }
            if (disposable != null && !disposable.isDisposed()) {
                removeDisposable(disposable);
            }
        } else {
            if (isViewAttached()) {
                ((VideoConvertView) getView()).loadingComplete();
                if (uploadMediaBean == null) {
                    EventReporter.reportEventWithValue(throwable.getMessage(), 0x11);
                } else if (uploadMediaBean.isNeedAudio()) {
                    ((VideoConvertView) getView()).showToast(throwable.getMessage());
                } else {
                    onConvertSuccessWithPath(String.format(App.instance.getString(R.string.action_fail_code), String.valueOf(1001)), errorString, uploadMediaBean);
                }
            }
            if (disposable != null && !disposable.isDisposed()) {
                removeDisposable(disposable);
            }
        }
    }

    /**
     * Resets the conversion guard. A CodedException shows its detail; anything else shows the
     * generic conversion text followed by the exception message.
     */
    private void showConvertError(Throwable throwable) {
        converting = false;
        if (isViewAttached()) {
            if (throwable instanceof CodedException) {
                ((VideoConvertView) getView()).showError(((CodedException) throwable).getDetail());
            } else {
                ((VideoConvertView) getView()).showError(((VideoConvertView) getView()).getViewContext().getResources().getString(R.string.conversion_error) + throwable.getMessage());
            }
        }
    }

    private static Observable toGoldBalance(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable((CurrentGoldBean) baseResponse.getResult());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    private static Observable toWatchAdBalance(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable((CheckWatchAdBean) baseResponse.getResult());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    /**
     * These package-level entry points let the upload callbacks reach this presenter's private
     * request methods.
     */
    static void dispatchTemplateUpload(AiVideoPresenter self, UploadMediaBean uploadMediaBean, String cosUrl, String duration, int transferType) {
        self.requestTemplateUpload(uploadMediaBean, cosUrl, duration, transferType);
    }

    static void dispatchAiFaceTask(AiVideoPresenter self, AIFaceTemplateBean template, String cosUrl) {
        self.requestAiFaceTask(template, cosUrl);
    }

    static void dispatchVideoUpload(AiVideoPresenter self, UploadMediaBean uploadMediaBean, String cosUrl, String duration, int transferType) {
        self.requestVideoUpload(uploadMediaBean, cosUrl, duration, transferType);
    }

    /**
     * Registers the uploaded file with the server, sending the bean's type and style. On success
     * the view gets videoAnimeAddSuccess.
     */
    private void requestTemplateUpload(UploadMediaBean uploadMediaBean, String cosUrl, String duration, int transferType) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showLoading(App.instance.getString(R.string.str_sending));
        }
        addDisposable(
                userModel.uploadUserTemplate(cosUrl, duration, uploadMediaBean.getType(), uploadMediaBean.getStyle(), transferType, 10)
                        .flatMap(baseResponse -> toTemplateUploadResult(uploadMediaBean, (BaseResponse) baseResponse))
                        .compose(schedulerTransformer())
                        .subscribe(
                                baseResponse -> onVideoAnimeAdded((TemplateUploadBean) baseResponse),
                                throwable -> showCreateError((Throwable) throwable),
                                () -> finishCreateLoading()
                        )
        );
    }

    /**
     * Starts a face task on the server for the uploaded video, using the template's project, model
     * and id plus modelType. The task gets the template's thumbnail before the view receives it.
     */
    private void requestAiFaceTask(AIFaceTemplateBean template, String videoUrl) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showLoading(App.instance.getString(R.string.str_sending));
        }
        addDisposable(
                userModel.createFaceTaskFromUrl(template.getProjectId(), template.getModelId(), 1, videoUrl, modelType, template.getId())
                        .flatMap(baseResponse -> toAiFaceTaskResult(template, (BaseResponse) baseResponse))
                        .compose(schedulerTransformer())
                        .subscribe(
                                baseResponse -> onAiFaceTaskAdded((AIFaceTaskBean) baseResponse),
                                throwable -> showAiFaceError((Throwable) throwable),
                                () -> finishAiFaceLoading()
                        )
        );
    }

    /**
     * Registers the uploaded file with type "0", an empty style and 0. The bean's thumbnail path
     * is set on the result, and the view gets templateAddSuccess.
     */
    private void requestVideoUpload(UploadMediaBean uploadMediaBean, String cosUrl, String duration, int transferType) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showLoading(App.instance.getString(R.string.str_sending));
        }
        addDisposable(
                userModel.uploadUserTemplate(cosUrl, duration, "0", "", transferType, 0)
                        .flatMap(baseResponse -> toTemplateResult(uploadMediaBean, (BaseResponse) baseResponse))
                        .compose(schedulerTransformer())
                        .subscribe(
                                baseResponse -> onTemplateAdded((TemplateUploadBean) baseResponse),
                                throwable -> showTemplateAddError((Throwable) throwable),
                                () -> finishTemplateLoading()
                        )
        );
    }

    private void showTemplateAddError(Throwable throwable) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showError(getErrorMessage(throwable));
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void finishTemplateLoading() {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void showCreateError(Throwable throwable) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showError(getErrorMessage(throwable));
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void finishCreateLoading() {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private static ObservableSource toAiFaceTaskResult(AIFaceTemplateBean template, BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            AIFaceTaskBean task = (AIFaceTaskBean) baseResponse.getResult();
            task.setThumb(template.getThumbimage());
            return createObservable(task);
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    private void onAiFaceTaskAdded(AIFaceTaskBean bean) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).userCustomAiVideoAnimeAdd(bean);
        }
    }

    private void showAiFaceError(Throwable throwable) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).showError(getErrorMessage(throwable));
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private void finishAiFaceLoading() {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).loadingComplete();
        }
    }

    private static ObservableSource toTemplateResult(UploadMediaBean uploadMediaBean, BaseResponse resp) {
        if (resp.isOk()) {
            // Only files that cutAndCompress marked needDelete, meaning FFmpeg output, are removed
            // here; a passed-through original stays on disk.
            if (uploadMediaBean.isNeedDelete()) {
                FileUtils2.deleteFile(uploadMediaBean.getCompletePath());
            }
            TemplateUploadBean data = (TemplateUploadBean) resp.getResult();
            data.setThamb(uploadMediaBean.getThumbPath());
            return createObservable(data);
        }
        return Observable.error(new CodedException(resp.getStatus(), resp.getMsg()));
    }

    private void onTemplateAdded(TemplateUploadBean status) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).templateAddSuccess(status);
        }
    }

    private static ObservableSource toTemplateUploadResult(UploadMediaBean uploadMediaBean, BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            if (uploadMediaBean.isNeedDelete()) {
                FileUtils2.deleteFile(uploadMediaBean.getCompletePath());
            }
            return createObservable((TemplateUploadBean) baseResponse.getResult());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    private void onVideoAnimeAdded(TemplateUploadBean response) {
        if (isViewAttached()) {
            ((VideoConvertView) getView()).videoAnimeAddSuccess(response);
        }
    }

}

/*
 * Trims and re-encodes a chosen video with FFmpegKit when it breaks size, frame-rate, length or
 * template limits, then uploads the result to temporary cloud storage and registers the uploaded
 * URL with the server. It also fetches gold balance, free-use counts, combo packages and usage
 * statistics for the video editor screen. The cut path runs videoHandle, then cutVideo, then
 * onComplete and copyMediaBean, and finally cropDone, which hands a new media bean to the view.
 * uploadVideo gets storage credentials through api, uploads the file, and picks one of three
 * registration calls by the bean's destination. Every request needs attachView first, because api
 * is set there. The isCutVideo flag lets only one cut run at a time.
 */
package com.mobile.kadian.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.FFprobeSession;
import com.arthenica.ffmpegkit.FFprobeSessionCompleteCallback;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.arthenica.ffmpegkit.StreamInformation;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.open.tiktok.utils.Md5Utils;
import com.google.gson.Gson;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckVideoAnimeBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import app.error.CodedException;
import com.mobile.kadian.http.exception.ConvertFailedContinueException;
import com.mobile.kadian.http.exception.ConvertFailedException;
import com.mobile.kadian.http.exception.ConvertHardErrorException;
import com.mobile.kadian.http.exception.ConvertUnFinishedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.VideoEditorContract;
import com.mobile.kadian.util.CosUtil;
import app.files.FfmpegCommands;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.KtUtil;
import com.mobile.kadian.util.TimeUtil;
import com.mobile.kadian.util.ToastUtil;
import com.mobile.kadian.util.Utils;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each server call has the same shape. An ok BaseResponse is unwrapped with createObservable. Any
 * other response becomes a CodedException carrying the server status and message, and the error
 * consumer shows it through getErrorMsg. Every view callback is skipped once isAttach is false.
 */
public class VideoEditorPresenter extends RxPresenter<VideoEditorContract.View> implements VideoEditorContract.Presenter<VideoEditorContract.View> {

    /**
     * Assigned in attachView and set to null in dettachView, so the request methods may only be
     * called while a view is attached.
     */
    Api api;

    Gson gson = new Gson();

    private Disposable fetchResultDispos;

    private int MAX_RETRY_COUNT = 40;

    private int MAX_RETRY_INTERVAL = 2;

    private boolean isCutVideo;

    private String thumbPath;

    /**
     * Attribution values read from shared preferences on each attachView, defaulting to "Organic"
     * and an empty string. getVideoAnimeCombos sends both with the combos request.
     */
    private String media_source;
    private String campaign;

    // P1080 的值表示最大像素数为 2073600
    public static final long P1080 = 1920 * 1080;
    // SUPPORT_MAX_BITERATE 的值表示支持的最大比特率为 5242880/s
    public static final long SUPPORT_MAX_BITERATE = 5 * 1024 * 1024;
    /**
     * Defaults to 1. It is sent unchanged as the anime type when userCustomAiVideoAnimeAdd creates
     * a face task.
     */
    private int videoAnimeType = 1;

    public void setVideoAnimeType(int type) {
        this.videoAnimeType = type;
    }

    private AIFaceTemplateBean templateBean;

    /**
     * The template the next cut video is made with; videoHandle puts it on the media bean.
     */
    public void setTemplate(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    /**
     * Besides fetching api, this resets the cut guard, so a newly attached view can start a cut
     * even if an earlier cut never reported back. The preference values are read here once, so
     * later changes to them are not seen until the next attach.
     */
    @Override
    public void attachView(VideoEditorContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
        isCutVideo = false;
        thumbPath = FileUtil.getDefaultIcon() + System.currentTimeMillis() + "custom_swap.png";
        media_source = SPUtils.getInstance().getString("media_source", "Organic");
        campaign = SPUtils.getInstance().getString("campaign", "");
    }

    /**
     * Releases the shared CosUtil upload object before the base class detaches the view. After
     * this returns, api is null until attachView runs again.
     */
    @Override
    public void dettachView() {
        gson = null;
        api = null;
        CosUtil.INSTANCE.release();
        super.dettachView();
    }

    /**
     * 转换完成 通知view
     */
    private void cropDone(UploadMediaBean uploadMediaBean) {
        // Final step of a successful cut: the view gets the bean built by copyMediaBean, or
        // nothing if it has gone away.
        if (isAttach()) {
            getView().convertSuccess(uploadMediaBean);
        }
    }

    /**
     * 视频处理方式
     */
    public void videoHandle(UploadMediaBean uploadMediaBean, long startTime, long endTime, long duration) {
        // The template from setTemplate replaces the bean's template only when one was set.
        // Otherwise the bean keeps whatever template it already had.
        if (templateBean != null) {
            uploadMediaBean.setTemplateBean(templateBean);
        }
        // Gives one extra second above the maximum crop length, with no slack on the minimum. For
        // example, a 15000 ms maximum accepts selections up to 16000 ms.
        long maxCorp = uploadMediaBean.getMaxCropMill() + 1000L;
        // Records the picked file's path before any cut. copyMediaBean carries it onto the bean
        // built for the trimmed output.
        uploadMediaBean.setFromVideoPath(uploadMediaBean.getCompletePath());

        long diff = endTime - startTime;

        // The length check uses the raw times, before start and end are clamped. For example,
        // start 2000, end 20000 and max 15000 give a diff of 18000, above 16000, so an error is
        // shown and nothing is cut. The message prints the unpadded maximum.
        if (diff > maxCorp || diff < uploadMediaBean.getMinCropMill()) {
            getView().showError(String.format("时长不能超过%s秒且不能小于%s秒",
                    TimeUtil.secToTime(uploadMediaBean.getMaxCropMill(), "ss"),
                    TimeUtil.secToTime(uploadMediaBean.getMinCropMill(), "ss")));
            return;
        }
        if (startTime < 0) {
            startTime = 0;
        }
        // A negative diff already fails the minimum check when the minimum is at least zero. So
        // this is reached mainly when a negative start was clamped to 0 past a still-negative end.
        // For example, start -3000 and end -500 pass with a diff of 2500 (if the minimum allows
        // it), start becomes 0, and the end becomes the whole file duration.
        if (endTime < startTime) {
            endTime = uploadMediaBean.getFileDuration();
        }
        // A file duration of zero or less counts as unknown, and the end is then left unclamped.
        if (uploadMediaBean.getFileDuration() > 0 && endTime > uploadMediaBean.getFileDuration()) {
            endTime = uploadMediaBean.getFileDuration();
        }
        // duration is passed through unchanged. cutVideo compares it with the bean's cut duration
        // to decide whether re-encoding is needed.
        cutVideo(uploadMediaBean, startTime, endTime, duration);
    }

    /**
     * Shows loading, fetches temporary storage credentials, then uploads the bean's complete path.
     * Upload success does not hide loading. The registration call chosen on success does that when
     * it completes or fails, while the failure paths here hide it directly.
     */
    @Override
    public void uploadVideo(UploadMediaBean uploadMediaBean,UploadMediaBean usedMediaBean) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.getCosTemporary()
                .flatMap(response -> {
                    if (response.isOk()) {
                        return createObservable(response.getResult());
                    } else {
                        // A failed credential response skips the upload entirely and lands in the
                        // error consumer below.
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(cosBean -> {
                            if (isAttach()) {
                                // The object is stored under a name made from a digest of the
                                // current time in milliseconds plus ".mp4". The progress, success
                                // and failure callbacks each check isAttach again, because the
                                // upload outlives this subscription.
                                CosUtil.INSTANCE.uploadFileTemporary(getView().getViewContext(),
                                        cosBean, uploadMediaBean.getCompletePath(),
                                        Md5Utils.hexDigest(String.valueOf(System.currentTimeMillis())) + ".mp4",
                                        progress -> {
                                            if (isAttach()) {
                                                // Null progress values are dropped, not forwarded to
                                                // the view.
                                                if (progress != null) {
                                                    getView().uploadProgress(progress);
                                                }
                                            }
                                            return null;
                                        },
                                        url -> {
                                            if (isAttach()) {
                                                Logger.wtf(url);
                                                // Destination 0 registers a user template, 2 creates
                                                // a custom face task from the bean's template, and
                                                // any other value registers a scene. The duration
                                                // sent is whole seconds, so a 15999 ms cut is sent
                                                // as 15.
                                                if (uploadMediaBean.getDestination() == 0) {
                                                    userTemplateAdd(uploadMediaBean, url, "0", (int) Math.floor(uploadMediaBean.getCutDuration() / 1000));
                                                }else if (uploadMediaBean.getDestination() == 2) {
                                                    userCustomAiVideoAnimeAdd(uploadMediaBean.getTemplateBean(), url);
                                                } else {
                                                    userAiVideoAnimeAdd(uploadMediaBean, url, "0", (int) Math.floor(uploadMediaBean.getCutDuration() / 1000));
                                                }
                                            }
                                            return null;
                                        },
                                        (cosXmlClientException, cosXmlServiceException) -> {
                                            if (isAttach()) {
                                                if (uploadMediaBean.isNeedDelete()) {
                                                    FileUtil.deleteFile(uploadMediaBean.getCompletePath());
                                                }
                                                getView().loadingComplete();
                                                getView().showError(App.instance.getString(R.string.str_file_upload_failed));
                                                if (cosXmlClientException != null) {
                                                    Logger.wtf(cosXmlClientException.toString());
                                                }
                                                if (cosXmlServiceException != null) {
                                                    Logger.wtf(Objects.requireNonNull(cosXmlServiceException.getMessage()));
                                                }
                                            }
                                            return null;
                                        },
                                        false
                                );
                            }
                        },
                        throwable -> {
                            // Reached when the credential request fails or is not ok. Loading is
                            // hidden here because no upload was started.
                            if (isAttach()) {
                                getView().showError(getErrorMsg(throwable));
                                getView().loadingComplete();
                            }
                        },
                        () -> {

                        }));
    }

    /**
     * Reports the gold balance for the given event type, passing clickMake through to the view.
     * Loading is hidden on completion as well as on error.
     */
    public void getGoldNum(int type, boolean clickMake) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.gold(String.valueOf(type)).flatMap((Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>>) currentGoldBeanBaseResponse -> {
                    if (currentGoldBeanBaseResponse.isOk()) {
                        return createObservable(currentGoldBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(currentGoldBeanBaseResponse.getStatus(), currentGoldBeanBaseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().getGoldNum(bean, clickMake);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Same request as getGoldNum, but clickMake is always true and loading is not hidden on
     * success. The view must end the loading itself after it handles the result.
     */
    public void getGoldNumCreate(int type) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.gold(String.valueOf(type)).flatMap((Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>>) currentGoldBeanBaseResponse -> {
                    if (currentGoldBeanBaseResponse.isOk()) {
                        return createObservable(currentGoldBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(currentGoldBeanBaseResponse.getStatus(), currentGoldBeanBaseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().getGoldNum(bean, true);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {

                }));
    }

    /**
     * 获取对口型的套餐
     */
    public void getVideoAnimeCombos(String currency) {
        // An empty or null currency falls back to "USD". No loading indicator is shown for this
        // request.
        addDisposable(api.combos(TextUtils.isEmpty(currency) ? "USD" : currency, media_source, campaign, "3")
                .concatMap(comboBeansBaseResponse -> {
                    // An ok response with an empty combo list still becomes a CodedException,
                    // using that response's status and message. A non-empty list is always sent to
                    // the view with index 0.
                    if (comboBeansBaseResponse.isOk() && !Utils.isEmptyList(comboBeansBaseResponse.getResult().getCombos())) {
                        return createObservable(new MemberPresenter.MemberConcatBean(comboBeansBaseResponse.getResult().getCombos(), 0));
                    }
                    return Observable.error(new CodedException(comboBeansBaseResponse.getStatus(), comboBeansBaseResponse.getMsg()));
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().loadSuccess(bean.comboBeans, bean.index);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {
                }));
    }

    /**
     * 记录AI模版使用次数
     */
    public void countUse(AIFaceTemplateBean templateBean) {
        // Fire-and-forget usage statistic. A null template sends nothing, and success and failure
        // are only logged, never shown.
        if (templateBean != null) {
            addDisposable(api.aiFaceStatistics(templateBean.getId(), 1, 0)
                    .compose(commonObserableScheduler())
                    .subscribe(response -> {
                        Log.e("savion", "AI模板统计=使用:" + response.toString());
                    }, throwable -> Log.e("savion", "AI模板统计=使用失败:" + throwable.getMessage())));
        }

    }

    /**
     * Loading is hidden only on error. On success the view gets the check result and must end the
     * loading itself.
     */
    public void checkVideoAnime() {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.checkVideoAnime()
                .flatMap((Function<BaseResponse<CheckVideoAnimeBean>, ObservableSource<CheckVideoAnimeBean>>) response -> {
                    if (response.isOk()) {
                        return createObservable(response.getResult());
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().checkVideoAnimeSuccess(bean);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {

                }));
    }

    /**
     * 合并免费次数和金币返回
     */
    public void mergeGoldAndFreeNum(int giveEventType, boolean isClickMake, AIFaceTemplateBean templateBean) {
        // A null template returns at once, without showing loading.
        if (templateBean == null) {
            return;
        }
        Observable<CurrentGoldBean> goldObservable = api.gold(String.valueOf(giveEventType))
                .flatMap(response -> {
                    if (response.isOk()) {
                        return createObservable(response.getResult());
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                });

        // zip runs the gold request and the free-count request together and emits one MergedData
        // built from both results, in that order. If either request fails or is not ok, the whole
        // pair fails and the error consumer runs once.
        Observable<MergedData> combinedObservable = Observable.zip(goldObservable,
                api.freeTemplateNum(templateBean.getGive_num(), templateBean.getMid(), templateBean.getId())
                        .flatMap(response -> {
                            if (response.isOk()) {
                                return createObservable(response.getResult());
                            } else {
                                return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                            }
                        }),
                MergedData::new);
        // Loading is shown after the chain is built but before subscribe. The requests only start
        // at subscribe, so the indicator is up before any result can arrive.
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(combinedObservable
                .compose(commonObserableScheduler())
                .subscribe(mergedData -> {
                            if (isAttach()) {
                                getView().mergeGoldAndFreeNum(mergedData, isClickMake);
                            }
                        },
                        throwable -> {
                            if (isAttach()) {
                                getView().showError(getErrorMsg(throwable));
                                getView().loadingComplete();
                            }
                        }, () -> {
                            if (isAttach()) {
                                // When the user tapped make, the view keeps the loading indicator
                                // after success. Only a non-click query hides it here.
                                if (!isClickMake) {
                                    getView().loadingComplete();
                                }
                            }
                        }
                ));
    }

    /**
     * Creates a face task from the template's project id, model id and id, plus the uploaded URL
     * and videoAnimeType. Unlike the other two registration calls, this one does not delete the
     * local file.
     */
    private void userCustomAiVideoAnimeAdd(AIFaceTemplateBean templateBean, String uploadUrl) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.createVideoAnimeFaceTask(templateBean.getProjectId(), templateBean.getModelId(),
                        1, uploadUrl, videoAnimeType, templateBean.getId())
                .flatMap((Function<BaseResponse<AIFaceTaskBean>, ObservableSource<AIFaceTaskBean>>) response -> {
                    if (response.isOk()) {
                        AIFaceTaskBean bean = response.getResult();
                        // 任务缩略图使用模板封面图
                        bean.setThumb(templateBean.getThumbimage());
                        return createObservable(bean);
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                            if (isAttach()) {
                                getView().userCustomAiVideoAnimeAdd(bean);
                            }
                        },
                        throwable -> {
                            if (isAttach()) {
                                getView().showError(getErrorMsg(throwable));
                                getView().loadingComplete();
                            }
                        }, () -> {
                            if (isAttach()) {
                                getView().loadingComplete();
                            }
                        }
                ));
    }

    /**
     * 添加用户模板
     */
    private void userTemplateAdd(UploadMediaBean uploadMediaBean, String uploadUrl,
                                 String need_compress, int duration) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.userTemplateAdd(uploadUrl, need_compress,
                        "0", "", duration, 0)
                .flatMap((Function<BaseResponse<TemplateUploadBean>, ObservableSource<TemplateUploadBean>>) response -> {
                    if (response.isOk()) {
                        if (uploadMediaBean.isNeedDelete()) {
                            FileUtil.deleteFile(uploadMediaBean.getCompletePath());
                        }
                        TemplateUploadBean bean = response.getResult();
                        bean.setThamb(uploadMediaBean.getThumbPath());
                        return createObservable(bean);
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                            if (isAttach()) {
                                getView().templateAddSuccess(bean);
                            }
                        },
                        throwable -> {
                            if (isAttach()) {
                                getView().showError(getErrorMsg(throwable));
                                getView().loadingComplete();
                            }
                        }, () -> {
                            if(isAttach()) {
                                getView().loadingComplete();
                            }
                        }
                ));
    }

    /**
     * 添加场景
     */
    private void userAiVideoAnimeAdd(UploadMediaBean uploadMediaBean, String uploadUrl,
                                     String need_compress, int duration) {
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.userTemplateAdd(uploadUrl, need_compress,
                        uploadMediaBean.getType(), uploadMediaBean.getStyle(), duration, 10)
                .flatMap(response -> {
                    if (response.isOk()) {
                        // 添加场景成功 删除本地文件
                        if (uploadMediaBean.isNeedDelete()) {
                            FileUtil.deleteFile(uploadMediaBean.getCompletePath());
                        }
                        return createObservable(response.getResult());
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                            if (isAttach()) {
                                getView().videoAnimeAddSuccess(bean);
                            }
                        },
                        throwable -> {
                            if (isAttach()) {
                                getView().showError(getErrorMsg(throwable));
                                getView().loadingComplete();
                            }
                        }, () -> {
                            if(isAttach()) {
                                getView().loadingComplete();
                            }
                        }
                ));
    }


    /**
     * Runs ffprobe asynchronously to print each video packet's presentation time. Only stderr log
     * lines and the final success or failure are logged; the timestamps themselves are not
     * collected.
     */
    private void test(UploadMediaBean uploadMediaBean) {
        String ffmpegCommand = String.format("-select_streams v -show_entries packet=pts_time -of default=noprint_wrappers=1:nokey=1 %s", uploadMediaBean.getCompletePath());
        FFprobeKit.executeAsync(ffmpegCommand, new FFprobeSessionCompleteCallback() {

            @Override
            public void apply(FFprobeSession session) {
                if (session.getReturnCode().isValueSuccess()) {
                    Logger.wtf("FFprobeKit:isValueSuccess");
                } else {
                    Logger.wtf("FFprobeKit:isValueError");
                }
            }
        }, new LogCallback() {

            @Override
            public void apply(com.arthenica.ffmpegkit.Log log) {
                if (log != null && log.getLevel() == Level.AV_LOG_STDERR) {
                    if (log.getMessage() != null) {
                        Logger.wtf(log.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 生成裁切视频的命令参数
     *
     * @param inputPath  源视频路径
     * @param start      裁切开始时间
     * @param duration   裁切时长
     * @param vFrameRate 输出帧率
     * @param outputPath 输出视频路径
     */
    public static String[] executeCutVideo(String inputPath, String start, String duration,
                                           double vFrameRate, String outputPath) {
        List<String> commands = new ArrayList<>();
        commands.add("-y");
        commands.add("-i");
        commands.add(inputPath);

        commands.add("-ss");
        commands.add(start);
        commands.add("-t");
        commands.add(duration);

        commands.add("-vf");
        // Width is capped at 1080 and height at 1920 while the aspect ratio is kept, and both
        // sides stay even for the encoder; for example, 1280x720 becomes 1080x608.
        commands.add("scale='min(1080,iw)':'min(1920,ih)':force_original_aspect_ratio=decrease:force_divisible_by=2");
        // The frame rate is written as a double's string form, for example 30.0 or 8.0.
        commands.add("-r");
        commands.add(String.valueOf(vFrameRate));

        // H.264 video at CRF 23 with the medium preset, and AAC audio at 128 kb/s.
        commands.add("-c:v");
        commands.add("libx264");
        commands.add("-crf");
        commands.add("23");
        commands.add("-preset");
        commands.add("medium");
        commands.add("-c:a");
        commands.add("aac");
        commands.add("-b:a");
        commands.add("128k");
        commands.add(outputPath);
        return commands.toArray(new String[commands.size()]);
    }


    /**
     * 裁切视频
     *
     * @param uploadMediaBean 视频元数据
     * @param startTime       裁切视频开始时间
     * @param endTime         裁切视频结束时间
     * @param duration        视频时长
     */
    public void cutVideo(UploadMediaBean uploadMediaBean, long startTime, long endTime, long duration) {
        // Only one cut runs at a time. attachView clears this flag, and so does the cut's result
        // or error, so repeated taps while cutting are ignored.
        if (isCutVideo) {
            return;
        }
        isCutVideo = true;
        // The try only covers building and subscribing. Failures inside the emitter reach the
        // error consumer below, not this catch.
        try {
            if (isAttach()) {
                getView().showLoading(getView().getViewContext().getResources().getString(R.string.str_edit_photo_cut) + "...");
            }
            // Runs on an IO thread, so the synchronous ffprobe call and file checks stay off the
            // main thread. Results are delivered on the main thread.
            addDisposable(Observable.create((ObservableEmitter<String> emitter) -> {

                        String fromPath = uploadMediaBean.getCompletePath();
                        MediaInformationSession mis = FFprobeKit.getMediaInformation(fromPath);
                        MediaInformation mi = mis.getMediaInformation();
                        List<StreamInformation> sis = mi.getStreams();
                        // If no video stream is found, these defaults stay: 30 fps, 0x0 and an
                        // empty codec. 0x0 can never exceed the pixel limit.
                        double realFrameRate = 30;
                        Long width = 0L;
                        Long height = 0L;
                        String vCodec = "";

                        for (StreamInformation si : sis) {
                            // Only the first stream whose type is exactly "video" is read.
                            if (TextUtils.isEmpty(si.getType()) || !TextUtils.equals("video", si.getType())) {
                                continue;
                            }
                            String averageFrameRateStr = si.getAverageFrameRate();
                            String[] split = averageFrameRateStr.split("/");
                            // divide keeps the numerator's scale of 0 and rounds up, so the rate
                            // becomes a whole number. For example, "30000/1001" gives 30, "25/1"
                            // gives 25 and "60000/1001" gives 60. A "0/0" rate throws
                            // ArithmeticException, which goes to the error consumer.
                            realFrameRate = new BigDecimal(split[0]).divide(new BigDecimal(split[1]), RoundingMode.UP).doubleValue();
                            Logger.wtf("realFrameRate=" + realFrameRate);

                            width = si.getWidth();
                            height = si.getHeight();
                            vCodec = si.getCodec();
                            Logger.wtf(si.getAllProperties().toString());
                            break;
                        }

                        // 总时长
                        long td = endTime - startTime;
                        Logger.wtf("uploadMediaBean.getCutDuration()" + uploadMediaBean.getCutDuration());
                        Logger.wtf("dur" + duration);
                        AIFaceTemplateBean aiFaceTemplateBean = uploadMediaBean.getTemplateBean();
                        // Re-encodes when any one of these holds: more than 1920x1080 pixels, over
                        // 30 fps, a selection longer than 60 s, a file larger than 100 MiB, a cut
                        // duration different from the given duration, or a local anime template.
                        // For example, a 1920x1080, 30 fps, 45 s, 80 MiB clip with matching
                        // durations is passed through as is.
                        if (!((width * height > P1080) ||
                                (realFrameRate > 30) ||
                                (td > 60000) ||
                                (uploadMediaBean.getFileLength() > 100 * 1024 * 1024) ||
                                (uploadMediaBean.getCutDuration() != duration) ||
                                (aiFaceTemplateBean != null && aiFaceTemplateBean.isLocalVideoAnime())
                        )) {
                            // 不需要压缩 直接跳过
                            uploadMediaBean.setNeedDelete(false);
                            // Pass-through emits the original path and completes. needDelete was
                            // set false so that upload handling never deletes the user's file.
                            emitter.onNext(fromPath);
                            emitter.onComplete();
                            return;
                        }
                        // Marks the output as a temporary file, which upload failure or a
                        // successful registration deletes.
                        uploadMediaBean.setNeedDelete(true);

                        // 按宽 720 等比计算高度（取偶数）
                        Long retWidth = 0L;
                        Long retHeight = 0L;
                        if (width > 0 && height > 0) {
                            retWidth = 720L;
                            retHeight = height * 720L / width;
                            if (retHeight % 2 != 0) {
                                retHeight = retHeight + 1;
                            }
                        }
                        Logger.wtf("realFrameRate1=" + realFrameRate);
                        // The output rate is capped at 30. A local anime template forces 8 fps
                        // whatever the source rate.
                        double outputFrameRate = (realFrameRate > 30) ? 30 : realFrameRate;
                        if (aiFaceTemplateBean != null && aiFaceTemplateBean.isLocalVideoAnime()) {
                            outputFrameRate = 8;
                        }
                        String outputPath = FileUtil.getCustomSwapVideoPath() +
                                KtUtil.INSTANCE.createUniqueFileName() + ".mp4";
                        // 裁切时长最多 60 秒
                        long cutDuration = td;
                        // For example, start 10000 and end 95000 give a td of 85000, capped to
                        // 60000. The output then covers 10000 to 70000 ms.
                        if (cutDuration > 60000) {
                            cutDuration = 60000;
                        }
                        Logger.wtf("开始时间：" + startTime + "--" +
                                TimeUtil.secToTime(startTime, "HH:mm:ss"));
                        Logger.wtf("结束时间：" + endTime + "--" +
                                TimeUtil.secToTime(cutDuration, "HH:mm:ss"));
                        Logger.wtf("视频时长：" + duration + "--" +
                                TimeUtil.secToTime(duration, "HH:mm:ss"));

                        FfmpegCommands.buildTrimCommand(TimeUtil.secToTime(startTime, "HH:mm:ss"),
                                TimeUtil.secToTime(cutDuration, "HH:mm:ss"), fromPath,
                                outputPath, outputFrameRate, vCodec);

                        // Start and length go to FFmpeg as HH:mm:ss strings produced by
                        // TimeUtil.secToTime.
                        String[] cmd = executeCutVideo(fromPath, TimeUtil.secToTime(startTime, "HH:mm:ss"),
                                TimeUtil.secToTime(cutDuration, "HH:mm:ss"),
                                outputFrameRate, outputPath);
                        Logger.wtf("cmd:" + cmd);
                        // Completion emits the output path on success and an empty string on
                        // failure. Neither branch calls onComplete. The consumer treats the empty
                        // string as a missing file.
                        FFmpegKit.executeWithArgumentsAsync(cmd, new FFmpegSessionCompleteCallback() {
                            @Override
                            public void apply(FFmpegSession session) {
                                if (ReturnCode.isSuccess(session.getReturnCode())) {
                                    emitter.onNext(outputPath);
                                } else {
                                    emitter.onNext("");
                                }
                            }
                        }, new LogCallback() {
                            @Override
                            public void apply(com.arthenica.ffmpegkit.Log log) {
                                if (log != null) {
                                    if (log.getMessage() != null) {
                                        Logger.wtf(log.getMessage());
                                    }
                                }
                            }
                        }, new StatisticsCallback() {
                            @Override
                            public void apply(Statistics statistics) {
                                //事件回调统计
                                try {
                                    double time = statistics.getTime();

                                    // Progress is encoded time over the uncapped selection,
                                    // rounded half up. For example, 15000 of 60000 ms gives 25.
                                    // With an 85000 ms selection capped to 60000, it ends near 71.
                                    // A zero-length range throws on divide and goes to the catch
                                    // below.
                                    int mainLength = (int) (endTime - startTime);
                                    int percent = new BigDecimal(time).multiply(new BigDecimal(100)).divide(new BigDecimal(mainLength), 0, BigDecimal.ROUND_HALF_UP)
                                            .toBigInteger().intValue();
                                    // Negative percentages are clamped to 0. There is no upper
                                    // clamp.
                                    int progress = Math.max(percent, 0);
                                    if (isAttach()) {
                                        getView().uploadProgress(progress);
                                    }
                                } catch (Exception e) {
                                    // Exceptions raised while computing progress surface as
                                    // CodedException "-1", whose message the error consumer
                                    // shows as is.
                                    emitter.onError(new CodedException("-1", "" + e.getMessage()));
                                }
                            }
                        });

                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            targetPath -> {
                                // The guard is cleared before the attach check, so a cut that
                                // finishes after detach does not block later cuts.
                                isCutVideo = false;
                                if (isAttach()) {
                                    // This existence check also covers the empty string emitted
                                    // when FFmpeg fails.
                                    if (FileUtil.isFileExists(targetPath)) {
                                        onComplete(targetPath, uploadMediaBean);
                                    } else {
                                        getView().loadingComplete();
                                        getView().showError(getView().getViewContext().getResources().getString(R.string.str_video_save_fail));
                                    }
                                }
                            },
                            error -> {
                                isCutVideo = false;
                                if (isAttach()) {
                                    getView().loadingComplete();
                                    // CodedException carries a ready message. Other errors get
                                    // the parsing-failure prefix.
                                    if (error instanceof CodedException) {
                                        getView().showError(((CodedException) error).getMsg());
                                    } else {
                                        getView().showError(getView().getViewContext().getResources().getString(R.string.data_parsing_exception) + error.getMessage());
                                    }
                                }
                            },
                            () -> {
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for arrays of zero or one element and allows equal neighbours. It returns false
     * at the first drop, so {0.0, 0.04, 0.04, 0.08} passes and {0.0, 0.08, 0.04} fails.
     */
    private static boolean checkTimestampsIncreasing(double[] timestamps) {
        for (int i = 1; i < timestamps.length; i++) {
            if (timestamps[i] < timestamps[i - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the bean for the trimmed file. It copies the settings and template from the source
     * bean and measures MD5, length and duration from the new file.
     */
    private UploadMediaBean copyMediaBean(String newFilePath, UploadMediaBean uploadMediaBean) {
        // The name keeps its leading separator, so parent plus name rebuilds the full path. For
        // example, "/a/b/c.mp4" splits into "/a/b" and "/c.mp4". A path with no separator gives
        // index -1, and substring then throws.
        int index = newFilePath.lastIndexOf(File.separator);
        String newFileParentPath = newFilePath.substring(0, index);
        String newFileName = newFilePath.substring(index);
        long duration = FileUtil.getMediaDuration(newFilePath);
        UploadMediaBean newBean = new UploadMediaBean();
        newBean.setNeedDelete(uploadMediaBean.isNeedDelete());
        newBean.setFromVideoPath(uploadMediaBean.getFromVideoPath());
        newBean.setMediaPath(newFileParentPath);
        newBean.setMaxCropMill(uploadMediaBean.getMaxCropMill());
        newBean.setMinCropMill(uploadMediaBean.getMinCropMill());
        newBean.setMediaName(newFileName);
        newBean.setNeedAudio(uploadMediaBean.isNeedAudio());
        newBean.setNeedEditDirect(uploadMediaBean.isNeedEditDirect());
        newBean.setNeedRecSubtitle(uploadMediaBean.isNeedRecSubtitle());
        newBean.setMd5(FileUtil.getFileMD5Value(newFileParentPath + newFileName));
        newBean.setFileDuration(duration);
        newBean.setFileLength(FileUtil.getFileLength(newFileParentPath + newFileName));
        newBean.setDestination(uploadMediaBean.getDestination());
        // The cut window is reset to the whole new file, starting at 0. uploadVideo then sends the
        // output's measured length as the duration.
        newBean.setCutStart(0);
        newBean.setCutDuration(duration);
        newBean.setStyle(uploadMediaBean.getStyle());
        newBean.setType(uploadMediaBean.getType());
        newBean.setTemplateBean(uploadMediaBean.getTemplateBean());
        newBean.setThumbPath(uploadMediaBean.getThumbPath());
        return newBean;
    }

    /**
     * 转换完成 检查输出文件
     */
    private void onComplete(String targetPath, UploadMediaBean uploadMediaBean) {
        // Runs copyMediaBean inside the emitter, so its file I/O failures reach errorHandler
        // instead of crashing the caller.
        addDisposable(Observable.create((ObservableEmitter<UploadMediaBean> subscriber) -> {
                    // A missing file goes straight to errorHandler as a conversion failure. The
                    // stream then neither emits nor completes.
                    if (TextUtils.isEmpty(targetPath) || !FileUtil.isFileExists(targetPath)) {
                        errorHandler(new ConvertFailedException(App.instance.getString(R.string.str_video_analysis_failed))
                                , App.instance.getString(R.string.str_video_analysis_failed), uploadMediaBean);
                        return;
                    }
                    subscriber.onNext(copyMediaBean(targetPath, uploadMediaBean));
                    subscriber.onComplete();
                }).compose(commonObserableScheduler())
                .subscribe(this::cropDone,
                        error -> errorHandler(error, App.instance.getString(R.string.str_video_analysis_failed), uploadMediaBean)
                ));
    }

    /**
     * 统一错误处理
     */
    private void errorHandler(Throwable error, String errorFuntion, UploadMediaBean uploadMediaBean) {
        if (error instanceof ConvertHardErrorException) {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showToast(error.getMessage());
            }
        } else if (error instanceof ConvertUnFinishedException) {
            // 未完成时不处理
        } else if (error instanceof ConvertFailedException) {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(error));
            }
            if (fetchResultDispos != null && !fetchResultDispos.isDisposed()) {
                removeDisposable(fetchResultDispos);
            }
        } else if (error instanceof ConvertFailedContinueException) {
            if (isAttach()) {
                getView().loadingComplete();
                // With no bean, there is nothing to continue with, so only a centred toast is
                // shown.
                if (uploadMediaBean == null) {
                    ToastUtil.showToast(error.getMessage(), Gravity.CENTER);
                } else {
                    if (uploadMediaBean.isNeedAudio()) {
                        getView().showToast(error.getMessage());
                    } else {
                        showErrorContinueDialog(error.getMessage(), errorFuntion, uploadMediaBean);
                    }
                }
            }
            if (fetchResultDispos != null && !fetchResultDispos.isDisposed()) {
                removeDisposable(fetchResultDispos);
            }
        } else {
            if (isAttach()) {
                getView().loadingComplete();
                if (uploadMediaBean == null) {
                    ToastUtil.showToast(error.getMessage(), Gravity.CENTER);
                } else {
                    if (uploadMediaBean.isNeedAudio()) {
                        getView().showToast(error.getMessage());
                    } else {
                        // Unknown errors show a generic video error message with the code string
                        // "1001" formatted in. Processing then continues through
                        // showErrorContinueDialog.
                        showErrorContinueDialog(String.format(App.instance.getString(R.string.commom_video_error), 1001 + ""), errorFuntion, uploadMediaBean);
                    }
                }
            }
            if (fetchResultDispos != null && !fetchResultDispos.isDisposed()) {
                removeDisposable(fetchResultDispos);
            }
        }
    }

    /**
     * 出错后按转换成功继续
     */
    public void showErrorContinueDialog(String message, String errorFunction, UploadMediaBean uploadMediaBean) {
        if (isAttach()) {
            getView().convertSuccess(uploadMediaBean);
        }
    }

    public void showNotVipContinueDialog(String message, UploadMediaBean uploadMediaBean) {

    }
}

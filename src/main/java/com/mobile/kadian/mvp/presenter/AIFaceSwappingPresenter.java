/*
 * Fetches coin balances, ad settings, templates, banners, purchase combos, user data and task
 * lists from the server, and passes the results to the contract's View or stores them in
 * preferences and the watermark file. Most requests follow one pattern. A BaseResponse is
 * unwrapped with isOk, and a failed status becomes a CodedException carrying the server's status
 * and message. The stream then goes through commonObserableScheduler and is registered with
 * addDisposable, and its callbacks check isAttach before touching the view. attachView must run
 * before any request method, because it creates the api and gson objects and loads the attribution
 * values that some requests send.
 */
package com.mobile.kadian.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.SelectConfig;
import com.mobile.kadian.bean.enu.TargetType;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.Album;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CosConfBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.PlugAdBean;
import com.mobile.kadian.http.bean.Preview;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.http.bean.TemplateTaskInfo;
import com.mobile.kadian.http.bean.VersionBean;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.AIFaceSwappingContract;
import com.mobile.kadian.ui.activity.SelectActivity;
import channel.ChannelUtils;
import com.mobile.kadian.util.FileUtil;
import app.files.NumberUtil;
import com.mobile.kadian.util.PermissionUtil2;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.Utils;
import com.mobile.kadian.util.cache.ACache;
import com.mobile.kadian.util.sp.SPUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each public method starts its own request and keeps no result in fields; results go to the view,
 * to SPUtils or SPUtil preferences, or to Constant fields. hasBind is the only field a call leaves
 * behind for a later call to check.
 */
public class AIFaceSwappingPresenter extends RxPresenter<AIFaceSwappingContract.View> implements AIFaceSwappingContract.Presenter<AIFaceSwappingContract.View> {
    /**
     * Assigned in attachView; every request method dereferences it, so calling one before
     * attachView throws a NullPointerException.
     */
    private Api api;
    /**
     * Used by loadConfig and checkVersionTask, which pass TypeToken types so Gson can build
     * SystemConfig and generic List<VersionBean> values.
     */
    private Gson gson;
    /**
     * Set to true on the first bindInviter call and never cleared in this class. Each presenter
     * instance therefore sends at most one bind request, even when that request fails.
     */
    private boolean hasBind = false;
    /**
     * Read once in attachView, falling back to "Organic". It is sent with the watch-ad check in
     * mergeGoldAndFreeNum and with the combo request in getCombos.
     */
    private String media_source;
    /**
     * Falls back to an empty string and travels with media_source in the same two requests.
     */
    private String campaign;

    @Override
    public void attachView(AIFaceSwappingContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
        media_source = SPUtils.getInstance().getString("media_source", "Organic");
        campaign = SPUtils.getInstance().getString("campaign", "");
        // Fixes the watermark file location in the default watermark directory. getWatermark and
        // saveWaterError both test this path, and saveWaterError rebuilds it the same way if it
        // has become empty.
        Constant.watermarkPath = FileUtil.getDefaultWatermark() + "watermark.png";
    }

    /**
     * Fetches the coin balance for the given type together with the watch-ad status and hands both
     * to the view as one MergedData. Observable.zip pairs the first item from each source, so the
     * view is called only after both requests succeed. If either response is not ok, its
     * CodedException ends the zip and only the error callback runs.
     */
    public void mergeGoldAndFreeNum(int type, boolean isClickMake) {
        Observable<MergedData> mergedDataObservable = Observable.zip(api.gold(String.valueOf(type))
                        .flatMap(new Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>>() {
                            @Override
                            public ObservableSource<CurrentGoldBean> apply(BaseResponse<CurrentGoldBean> currentGoldBeanBaseResponse) throws Throwable {
                                if (currentGoldBeanBaseResponse.isOk()) {
                                    return createObservable(currentGoldBeanBaseResponse.getResult());
                                } else {
                                    return Observable.error(new CodedException(currentGoldBeanBaseResponse
                                            .getStatus(), currentGoldBeanBaseResponse.getMsg()));
                                }
                            }
                        }),
                api.checkIsWatchAd(9, media_source, campaign).flatMap((Function<BaseResponse<CheckWatchAdBean>, ObservableSource<CheckWatchAdBean>>) bean -> {
                    if (bean.isOk()) {
                        return createObservable(bean.getResult());
                    } else {
                        return Observable.error(new CodedException(bean.getStatus(), bean.getMsg()));
                    }
                }),
                MergedData::new);
        // Loading is shown before subscribing. The error callback closes it, but the completion
        // callback closes it only when isClickMake is false. For a make click, this method leaves
        // the indicator open after success.
        if (isAttach()) getView().showLoading(App.instance.getString(R.string.str_loading));
        addDisposable(mergedDataObservable.compose(commonObserableScheduler())
                .subscribe(mergedData -> {
                    if (isAttach()) getView().mergeGoldAndFreeNum(mergedData, isClickMake);
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach() && !isClickMake) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Makes the same coin request as mergeGoldAndFreeNum without the watch-ad half. Here
     * completion closes loading whatever isClickMake is, and isClickMake is only forwarded to the
     * view.
     */
    public void getGoldNum(int type, boolean isClickMake) {
        if (isAttach()) getView().showLoading(App.instance.getString(R.string.str_loading));
        addDisposable(api.gold(String.valueOf(type))
                .flatMap(new Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>>() {
                    @Override
                    public ObservableSource<CurrentGoldBean> apply(BaseResponse<CurrentGoldBean> currentGoldBeanBaseResponse) throws Throwable {
                        if (currentGoldBeanBaseResponse.isOk()) {
                            return createObservable(currentGoldBeanBaseResponse.getResult());
                        } else {
                            return Observable.error(new CodedException(currentGoldBeanBaseResponse
                                    .getStatus(), currentGoldBeanBaseResponse.getMsg()));
                        }
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(getGoldBeanBaseResponse -> {
                    if (isAttach()) {
                        getView().getGoldNum(getGoldBeanBaseResponse, isClickMake);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach())
                        getView().loadingComplete();
                }));
    }

    //插屏广告回调
    private void plugAdTask(PlugAdBean bean) {
        // Copies the server's ad rates into fixed SPUtils keys. A zero tier value falls back to
        // the default: with preview default 5, first 0 and second 3, PREVIEW_AD_RATE_NEW_USER
        // stores 5 and PREVIEW_AD_RATE_REG2_USER stores 3.
        try {
            // A null bean returns before any write, so every previously stored rate stays as it
            // was.
            if (bean == null) {
                return;
            }
            Preview preview = bean.getPreview();
            // The preview and album blocks are independent. If one of them is null, its keys keep
            // their earlier values while the other block is still written.
            if (null != preview) {
                SPUtils.getInstance().put("PREVIEW_AD_RATE_DEFAULT", preview.getDefault());
                SPUtils.getInstance().put("PREVIEW_AD_RATE_NEW_USER", (preview.getFirst() == 0 ? preview.getDefault() : preview.getFirst()));
                SPUtils.getInstance().put("PREVIEW_AD_RATE_REG2_USER", (preview.getSecond() == 0 ? preview.getDefault() : preview.getSecond()));
                SPUtils.getInstance().put("PREVIEW_AD_RATE_REG3_USER", (preview.getThird() == 0 ? preview.getDefault() : preview.getThird()));
            }
            Album album = bean.getAlbum();
            if (null != album) {
                SPUtils.getInstance().put("ALBUM_AD_RATE_DEFAULT", album.getDefault());
                // The album has only two tiers: first feeds the NEW_USER key and second feeds the
                // OLD_USER key, each with the same zero-to-default fallback.
                SPUtils.getInstance().put("ALBUM_AD_RATE_NEW_USER", (album.getFirst() == 0 ? album.getDefault() : album.getFirst()));
                SPUtils.getInstance().put("ALBUM_AD_RATE_OLD_USER", (album.getSecond() == 0 ? album.getDefault() : album.getSecond()));
            }
        } catch (Exception exception) {
            // An exception stops the writes at that point. Keys already written stay updated, and
            // the later keys keep their old values.
            exception.printStackTrace();
        }
    }

    public void getSySTime() {
        addDisposable(api.getSySTime().flatMap(new Function<BaseResponse, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(BaseResponse baseResponse) throws Throwable {
                if (baseResponse.isOk()) {
                    return createObservable(baseResponse.getResult());
                } else {
                    return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler())
                .subscribe(aLong -> {
                    if (isAttach()) {
                    }
                }, throwable -> {
                    if (isAttach()) {
                    }
                }, () -> {

                }));
    }

    /**
     * Fetches the ad-rate settings and stores them through plugAdTask. On a failed request nothing
     * is written, so the rates from the last successful call remain in SPUtils.
     */
    public void getInteriAdRate() {
        addDisposable(api.checkPlugAd().flatMap(new Function<BaseResponse<PlugAdBean>, ObservableSource<PlugAdBean>>() {
                    @Override
                    public ObservableSource<PlugAdBean> apply(BaseResponse<PlugAdBean> plugAdBeanBaseResponse) throws Throwable {
                        if (plugAdBeanBaseResponse.isOk()) {
                            return createObservable(plugAdBeanBaseResponse.getResult());
                        } else {
                            return Observable.error(new CodedException(plugAdBeanBaseResponse.getStatus(), plugAdBeanBaseResponse.getMsg()));
                        }
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(interScrollBean -> {
                    // The rates are persisted only when isAttach returns true, so a response that
                    // arrives after detachment is not stored.
                    if (isAttach()) {
                        plugAdTask(interScrollBean);
                    }
                }, throwable -> {
                    if (isAttach()) {

                    }
                }, () -> {

                }));
    }

    /**
     * Removes whatever file sits at Constant.watermarkPath. Any exception from the delete is
     * printed and otherwise ignored.
     */
    private void onDownloadImage(String url) {
        try {
            com.blankj.utilcode.util.FileUtils.delete(Constant.watermarkPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拷贝默认水印
    public void saveWaterError() {
        // Restores the bundled watermark. An empty path is first rebuilt exactly as attachView
        // builds it. The asset is copied only when no file exists at the path, so this method
        // never overwrites an existing watermark, and any failure is silently swallowed.
        try {
            if (TextUtils.isEmpty(Constant.watermarkPath)) {
                Constant.watermarkPath = FileUtil.getDefaultWatermark() + "watermark.png";
            }
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(Constant.watermarkPath)) {
                FileUtil.copyAssets(App.instance, "icon_ai_face_watermark.png", Constant.watermarkPath);
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Fetches the storage settings and, when attached, writes the five returned fields into
     * SPUtils under the cos_ keys. A failed request writes nothing, leaving earlier values in
     * place.
     */
    public void getCosConf() {
        addDisposable(api.getCosConf().flatMap(new Function<BaseResponse<CosConfBean>, ObservableSource<CosConfBean>>() {
            @Override
            public ObservableSource<CosConfBean> apply(BaseResponse<CosConfBean> cosConfBeanBaseResponse) throws Throwable {
                if (cosConfBeanBaseResponse.isOk()) {
                    return createObservable(cosConfBeanBaseResponse.getResult());
                } else {
                    return Observable.error(new CodedException(cosConfBeanBaseResponse.getStatus(), cosConfBeanBaseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler())
                .subscribe(cosConfBean -> {
                    if (isAttach()) {
                        SPUtils.getInstance().put("cos_secret_id", cosConfBean.getSecretId());
                        SPUtils.getInstance().put("cos_secret_key", cosConfBean.getSecretKey());
                        SPUtils.getInstance().put("cos_bucket", cosConfBean.getBucket());
                        SPUtils.getInstance().put("cos_region", cosConfBean.getRegion());
                        SPUtils.getInstance().put("cos_cdn", cosConfBean.getCdn());
                    }
                }, throwable -> {
                    if (isAttach()) {

                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    /**
     * The server returns a watermark value that is compared with the one saved under
     * watermark_path from the previous call.
     */
    public void getWatermark() {
        addDisposable(api.watermark().flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<String> stringBaseResponse) throws Throwable {
                if (stringBaseResponse.isOk()) {
                    return createObservable(stringBaseResponse.getResult());
                } else {
                    return Observable.error(new CodedException(stringBaseResponse.getStatus(), stringBaseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler()).subscribe(s -> {
            if (isAttach()) {
                // The local file is deleted when the value differs from the saved one or when the
                // file is missing. For example, with A saved and B returned, the file is removed
                // and B is saved. A later call returning B while the file exists then changes
                // nothing.
                if (!TextUtils.equals(s, SPUtil.getInstance().getAppPreferences().getString("watermark_path", ""))
                        || !FileUtils.isFileExists(Constant.watermarkPath)) {
                    onDownloadImage(s);
                }
                // The new value is saved only after the comparison, so the comparison always sees
                // the previous value.
                SPUtil.getInstance().getAppPreferences().put("watermark_path", s);
            }
        }, throwable -> {
            // When the request fails, the bundled watermark is copied in, but only if no file is
            // present at the path.
            if (isAttach()) {
                //拷贝默认水印
                saveWaterError();
            }
        }, () -> {
            if (isAttach()) {

            }
        }));
    }

    /**
     * Loads purchase combos for the currency, sending "USD" when the code is null or empty.
     */
    public void getCombos(String currencyCode) {
        addDisposable(api.combos(TextUtils.isEmpty(currencyCode) ? "USD" : currencyCode, media_source, campaign, "")
                .concatMap(response -> {
                    if (response.isOk()) {
                        // An ok response whose combo list is empty is still turned into an error,
                        // using the response's own status and message. The view therefore shows an
                        // error instead of receiving an empty list.
                        if (!Utils.isEmptyList(response.getResult().getCombos()))
                            return createObservable(new MemberPresenter.MemberConcatBean(response.getResult().getCombos(), 0));
                        else
                            return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    } else {
                        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                    }
                })
                .compose(commonObserableScheduler()).subscribe(comboBeans -> {
                    if (isAttach()) {
                        // This method always wraps the list with index 0, so the view receives 0
                        // as the position.
                        getView().loadSuccess(comboBeans.comboBeans, comboBeans.index);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    public void getVideoAnimeRecord() {
        // Requests the records with arguments 1 and 1. The result list reaches
        // showResultAiVideoAnime whether or not it is empty, while errors produce no view call.
        addDisposable(api.showVideoAnimeRecord(1, 1).flatMap(listBaseResponse -> {
            if (listBaseResponse.isOk()) {
                return createObservable(listBaseResponse.getResult());
            } else {
                return Observable.error(new CodedException(listBaseResponse.getStatus(), listBaseResponse.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(listBaseResponse -> {
            if (isAttach()) {
                if (listBaseResponse != null && listBaseResponse.size() > 0) {
                    getView().showResultAiVideoAnime(listBaseResponse);
                } else {
                    getView().showResultAiVideoAnime(listBaseResponse);
                }
            }
        }, throwable -> {
            if (isAttach()) {
            }
        }, () -> {
        }));
    }

    /**
     * Calls onAiArtResult only for a non-null, non-empty list. An empty list or a failed request
     * leaves the view as it was.
     */
    public void getAiArtFaceList() {
        addDisposable(api.showTask(1, 1).flatMap(new Function<BaseResponse<List<AiArtTaskResult>>, ObservableSource<List<AiArtTaskResult>>>() {
            @Override
            public ObservableSource<List<AiArtTaskResult>> apply(BaseResponse<List<AiArtTaskResult>> listBaseResponse) throws Throwable {
                if (listBaseResponse.isOk()) {
                    return createObservable(listBaseResponse.getResult());
                } else {
                    return Observable.error(new CodedException(listBaseResponse.getStatus(), listBaseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler()).subscribe(listBaseResponse -> {
            if (isAttach()) {
                if (listBaseResponse != null && listBaseResponse.size() > 0) {
                    getView().onAiArtResult(listBaseResponse);
                }
            }
        }, throwable -> {
            if (isAttach()) {
            }
        }, () -> {
        }));
    }

    // 1图片换脸 2 双人换脸
    public void getAiFaceTemplateTypeList(int type) {
        // pageLoading puts the page in its loading state. While attached, a result replaces it
        // with the type list or with pageError, and a failure also ends in pageError.
        if (isAttach()) getView().pageLoading();
        // Each list sends the promoted type id only when the promotion targets that list.
        Observable<HttpResult<List<AiFaceTemplateType>>> aiFaceTemplateTypesObservable;
        // type selects the endpoint: 1 and 2 each have their own call, and any other value, such
        // as 0, uses the general list. For example, with TOP_TEMP_TYPE 2 and type 1, the image
        // call is sent an empty id.
        if (type == 1) {
            aiFaceTemplateTypesObservable = api.aIFaceTemplateTypesForImage2(Constant.TOP_TEMP_TYPE == 1 ? Constant.TOPTYPEID : "");
        } else if (type == 2) {
            aiFaceTemplateTypesObservable = api.doubleAIFaceTemplates(Constant.TOP_TEMP_TYPE == 2 ? Constant.TOPTYPEID : "");
        } else {
            aiFaceTemplateTypesObservable = api.aIFaceTemplateTypes(Constant.TOP_TEMP_TYPE == 0 ? Constant.TOPTYPEID : "");
        }
        addDisposable(aiFaceTemplateTypesObservable.flatMap(new Function<BaseResponse<List<AiFaceTemplateType>>, ObservableSource<List<AiFaceTemplateType>>>() {
            @Override
            public ObservableSource<List<AiFaceTemplateType>> apply(BaseResponse<List<AiFaceTemplateType>> listBaseResponse) throws Throwable {
                if (listBaseResponse.isOk()) {
                    return createObservable(listBaseResponse.getResult());
                } else {
                    return Observable.error(new CodedException(listBaseResponse.getStatus(), listBaseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler()).subscribe(listBaseResponse -> {
            if (isAttach()) {
                // A null or empty list is reported as the page's empty-state error, using the
                // common empty text, rather than as an empty result.
                if (listBaseResponse != null && listBaseResponse.size() > 0) {
                    getView().onTemplatesTypeResult(listBaseResponse);
                } else {
                    getView().pageError(App.instance.getString(R.string.commom_empty));
                }
            }
        }, throwable -> {
            if (isAttach()) {
                getView().pageError(getErrorMsg(throwable));
            }
        }, () -> {
            if (isAttach()) {

            }
        }));
    }

    //获取服务端配置
    public void loadConfig() {
        // Reads the system config cached in ACache under static_system_config, parses it with Gson
        // and runs the version check. The Observable exists only to run this work through
        // commonObserableScheduler. An exception thrown here reaches the empty error handler, so
        // no update dialog appears and nothing is reported.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) subscriber -> {
            ACache aCache = ACache.get(App.instance);
            String value = aCache.getAsString("static_system_config");
            SystemConfig systemConfigBean = gson.fromJson(value, new TypeToken<SystemConfig>() {
            }.getType());
            checkVersionTask(systemConfigBean.getConfig_info());
            subscriber.onNext(true);
            subscriber.onComplete();
        }).compose(commonObserableScheduler())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }));
    }

    //检测版本更新
    private void checkVersionTask(SystemConfig.ConfigInfoBean response) {
        // Only the first VersionBean in the parsed list is examined. Its channel must equal this
        // build's channel, and its version code must be higher than the installed one.
        try {
            if (response != null) {
                String version = response.getVersions();
                List<VersionBean> versionBeanList = gson.fromJson(version, new TypeToken<List<VersionBean>>() {
                }.getType());
                int versionCode = SystemUtil.getVersionCode(App.instance);
                String channel = ChannelUtils.getChannel("UMENG_CHANNEL");
                if (versionBeanList != null && versionBeanList.size() > 0) {
                    if (TextUtils.equals(versionBeanList.get(0).getChannel(), channel) && versionBeanList.get(0).getVersion_code() > versionCode) {
                        // last_version holds the time the dialog was last offered, read back as a
                        // string. A missing value reads as "0", so the first qualifying check
                        // always passes the time test. A value that does not parse throws, and the
                        // catch below logs it.
                        long oldUpdateTime = Long.parseLong(Objects.requireNonNull(SPUtil.getInstance().getAppPreferences().getString("last_version", "0")));
                        // 60 * 60 * 24 * 1000 is 86,400,000 ms, one day. A dialog offered at 10:00
                        // is not offered again before 10:00 the next day unless force_update is
                        // set, which bypasses the wait on every check.
                        if (System.currentTimeMillis() - oldUpdateTime > 60 * 60 * 24 * 1000 || versionBeanList.get(0).isForce_update()) {
                            // The time is saved before the attach check. If the view is detached,
                            // no dialog shows, but a new one-day wait still starts.
                            SPUtil.getInstance().getAppPreferences().put("last_version", System.currentTimeMillis());
                            if (isAttach()) getView().showUpdateDialog(versionBeanList.get(0));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("解析更新数据失败:%s", e.getMessage());
        }
    }

    /**
     * The response is checked inline rather than unwrapped. Status "1" delivers the result, any
     * other status shows the server's message, and request errors are dropped without any view
     * call.
     */
    public void fetchUserInfo() {
        addDisposable(api.getUserInfo()
                .compose(commonObserableScheduler())
                .subscribe(userInfoResponse -> {
                    if (userInfoResponse.getStatus().equals("1")) {
                        if (isAttach()) getView().updateUserInfo(userInfoResponse.getResult());
                    } else if (isAttach()) {
                        getView().showError(userInfoResponse.getMsg());
                    }
                }, throwable -> {

                }, () -> {

                }));
    }

    /**
     * Shows an empty-text loading state only for the first call, because hasBind blocks every
     * later call before any request is made.
     */
    public void bindInviter(String code) {
        if (hasBind) return;
        hasBind = true;
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(api.bindInviter(code)
                .compose(commonObserableScheduler())
                .subscribe(userInfoResponse -> {
                    // A status other than "1" calls bindInviterFail and shows the message. The
                    // completion callback then closes loading, whereas the error callback closes
                    // it itself.
                    if (userInfoResponse.getStatus().equals("1")) {
                        if (isAttach()) getView().bindInviterSuccess();
                    } else if (isAttach()) {
                        getView().bindInviterFail();
                        getView().showError(userInfoResponse.getMsg());
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                        getView().bindInviterFail();
                    }
                }, () -> {
                    if (isAttach()) getView().loadingComplete();
                }));
    }

    public void getBannerInfo() {
        // When Constant.bannerInfoBeans already holds items, they are shown with no request. This
        // method never writes that field, so fetched banners are requested again on each call
        // while it stays empty.
        if (Constant.bannerInfoBeans != null && Constant.bannerInfoBeans.size() > 0) {
            getView().showBanner(Constant.bannerInfoBeans);
        } else {
            // Requests banners with argument 0. An empty or null result becomes the page's
            // empty-state error, and a failure shows its message through pageError.
            addDisposable(api.getBannerInfo(0).flatMap(new Function<BaseResponse<List<BannerInfoBean>>, ObservableSource<List<BannerInfoBean>>>() {
                @Override
                public ObservableSource<List<BannerInfoBean>> apply(BaseResponse<List<BannerInfoBean>> bannerInfoBeanList) throws Throwable {
                    if (bannerInfoBeanList.isOk()) {
                        return createObservable(bannerInfoBeanList.getResult());
                    } else {
                        return Observable.error(new CodedException(bannerInfoBeanList.getStatus(), bannerInfoBeanList.getMsg()));
                    }
                }
            }).compose(commonObserableScheduler()).subscribe(bannerInfoBeanList -> {
                if (isAttach()) {
                    if (bannerInfoBeanList != null && bannerInfoBeanList.size() > 0) {
                        getView().showBanner(bannerInfoBeanList);
                    } else {
                        getView().pageError(App.instance.getString(R.string.commom_empty));
                    }
                }
            }, throwable -> {
                if (isAttach()) {
                    getView().pageError(getErrorMsg(throwable));
                }
            }, () -> {

            }));
        }
    }

    /**
     * Fetches the home search keyword string. A failed request is reported through pageError,
     * which moves the whole page to its error state.
     */
    public void fetchHomeSearchKeywords() {
        addDisposable(api.getKeywords()
                .flatMap(new Function<BaseResponse<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(BaseResponse<String> stringBaseResponse) throws Throwable {
                        if (stringBaseResponse.isOk()) {
                            return createObservable(stringBaseResponse.getResult());
                        } else {
                            return Observable.error(new CodedException(stringBaseResponse.getStatus(), stringBaseResponse.getMsg()));
                        }
                    }
                }).compose(commonObserableScheduler()).subscribe(s -> {
                    if (isAttach()) {
                        getView().showHomeSearchKeyword(s);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().pageError(getErrorMsg(throwable));
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    /**
     * VIP users get no request and no view callback of any kind.
     */
    public void tryCombo() {
        if (LoginLogic.isVip()) {
            return;
        }
        addDisposable(api.tryCombo("").concatMap(comboBeanBaseResponse -> {
                    if (comboBeanBaseResponse.isOk()) {
                        return createObservable(comboBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(comboBeanBaseResponse.getStatus(), comboBeanBaseResponse.getMsg()));
                    }
                }).compose(commonObserableScheduler())
                .subscribe(comboBean -> {
                    if (isAttach()) {
                        getView().tryComboResult(comboBean);
                    }
                }, throwable -> {
                    // On failure, loading is closed and tryComboFailed is called, but no error
                    // message is shown.
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().tryComboFailed();
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    //获取推广专题弹窗
    public void activityPopup(String activityId) {
        // A null result counts as failure even when the status is ok. Every failure calls
        // getPopupInfoFailed without showing a message.
        addDisposable(api.popup(activityId, null).flatMap(listBaseResponse -> {
                    if (listBaseResponse.isOk() && null != listBaseResponse.getResult()) {
                        return createObservable(listBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(listBaseResponse.getStatus(), listBaseResponse.getMsg()));
                    }
                }).compose(commonObserableScheduler())
                .subscribe(promotionActivityBeanList -> {
                    if (isAttach()) {
                        getView().getPopupInfo(promotionActivityBeanList);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().getPopupInfoFailed();
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    //生成模板
    public void templateTasksg(boolean isShowProgress) {
        // isShowProgress is only forwarded to the view along with the result. A null result or a
        // failed request calls templateTasksgFailed instead.
        addDisposable(api.templateTasksg().flatMap(new Function<BaseResponse<TemplateTaskInfo>, ObservableSource<TemplateTaskInfo>>() {
                    @Override
                    public ObservableSource<TemplateTaskInfo> apply(BaseResponse<TemplateTaskInfo> templateTaskInfoBaseResponse) throws Throwable {
                        if (templateTaskInfoBaseResponse.isOk() && null != templateTaskInfoBaseResponse.getResult()) {
                            return createObservable(templateTaskInfoBaseResponse.getResult());
                        } else {
                            return Observable.error(new CodedException(templateTaskInfoBaseResponse.getStatus(), templateTaskInfoBaseResponse.getMsg()));
                        }
                    }
                }).compose(commonObserableScheduler())
                .subscribe(templateTaskInfo -> {
                    if (isAttach()) {
                        getView().templateTasksgSuccess(templateTaskInfo, isShowProgress);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().templateTasksgFailed();
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    //删除用户保存模板
    public void deleteUserTemplateInfo(String taskNo) {
        // An ok response still fails when its result is null. In that case the view shows an error
        // instead of receiving deleteUserTemplate.
        addDisposable(api.delUserTemplate(taskNo).flatMap(new Function<BaseResponse<?>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(BaseResponse<?> baseResponse) throws Throwable {
                        if (baseResponse.isOk() && null != baseResponse.getResult()) {
                            return createObservable(baseResponse.getResult());
                        } else {
                            return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                        }
                    }
                }).compose(commonObserableScheduler())
                .subscribe(BaseResponse -> {
                    if (isAttach()) {
                        getView().deleteUserTemplate();
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    public void templatePop() {
        // The result is delivered only when the status is ok and the result is non-null. Every
        // failure path leaves the view untouched.
        addDisposable(api.templatePop().flatMap(vipCourseBeanList -> {
                    if (vipCourseBeanList.isOk() && null != vipCourseBeanList.getResult()) {
                        return createObservable(vipCourseBeanList.getResult());
                    } else {
                        return Observable.error(new CodedException(vipCourseBeanList.getStatus(), vipCourseBeanList.getMsg()));
                    }
                }).compose(commonObserableScheduler())
                .subscribe(vipCourseBeanList -> {
                    if (isAttach()) {
                        getView().getVipTemplate(vipCourseBeanList);
                    }
                }, throwable -> {
                    if (isAttach()) {

                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    public void getBannerDetail(String bannerId) {
        // Success and error each close loading themselves before updating the view, because the
        // completion callback does nothing.
        if (isAttach()) getView().showLoading(App.instance.getResources().getString(R.string.str_loading));
        addDisposable(api.getBannerDetail(bannerId).flatMap(promotionActivityBeanBaseResponse -> {
                    if (promotionActivityBeanBaseResponse.isOk()) {
                        return createObservable(promotionActivityBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(promotionActivityBeanBaseResponse.getStatus(), promotionActivityBeanBaseResponse.getMsg()));
                    }
                }).compose(commonObserableScheduler())
                .subscribe(promotionActivityBean -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showBannerDetail(promotionActivityBean);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {

                }));
    }

    /**
     * Asks for read permission covering all media types. If granted, it opens SelectActivity with
     * a one-item, no-GIF selection config in the EXTRA_KEY_CONFIG extra; if denied, nothing
     * happens. getView is called here without an attach check, so this method must only run while
     * a view is attached.
     */
    public void onSelectImage(int selectType) {
        PermissionUtil2.checkPermission(getView().getViewContext(), isGranted -> {
            if (isGranted) {
                SelectConfig selectImageConfig = new SelectConfig.Builder().mode(3)
                        .maxCount(1)
                        .hasGif(false).fromType(TargetType.TARGET_VIDEP_CUT.getValue())
                        .jumpDirect(true).build();

                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_CONFIG", selectImageConfig);
                LoginLogic.jump(getView().getViewContext(), SelectActivity.class, bundle, true);
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofAll()));
    }


    public void checkIsWatchAd() {
        if (isAttach()) getView().showLoading(App.instance.getResources().getString(R.string.str_loading));
        // Sends 2 with empty attribution strings. Success closes loading before
        // checkWatchAdSuccess, and failure closes loading, shows the message, then calls
        // checkWatchAdFail.
        addDisposable(api.checkIsWatchAd(2, "", "").flatMap(new Function<BaseResponse<CheckWatchAdBean>, ObservableSource<CheckWatchAdBean>>() {
            @Override
            public ObservableSource<CheckWatchAdBean> apply(BaseResponse<CheckWatchAdBean> checkWatchAdBeanBaseResponse) throws Throwable {
                if (checkWatchAdBeanBaseResponse.isOk()) {
                    return createObservable(checkWatchAdBeanBaseResponse.getResult());
                } else {
                    return Observable.error(new CodedException(checkWatchAdBeanBaseResponse.getStatus(), checkWatchAdBeanBaseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler()).subscribe(checkWatchAdBean -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().checkWatchAdSuccess(checkWatchAdBean);
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(throwable));
                getView().checkWatchAdFail();
            }
        }, () -> {

        }));
    }

    public void userTemplateInfo(boolean isJump) {
        // Loading is shown only when isJump is true, but the error and completion callbacks close
        // it in both cases. isJump is also passed to the view with the result.
        if (isAttach() && isJump) getView().showLoading(App.instance.getString(R.string.str_loading));
        addDisposable(api.userTemplateInfo().flatMap(vipCourseBeanBaseResponse -> {
                    if (vipCourseBeanBaseResponse.isOk()) {
                        return createObservable(vipCourseBeanBaseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(vipCourseBeanBaseResponse.getStatus(), vipCourseBeanBaseResponse.getMsg()));
                    }
                }).compose(commonObserableScheduler())
                .subscribe(vipCourseBeanList -> {
                    if (isAttach()) {
                        getView().templateInfoSuccess(vipCourseBeanList, isJump);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) getView().loadingComplete();
                }));
    }

    /**
     * 保存Token
     */
    public void saveToken(String user_id, String token, String topic) {
        // An ok response is replaced by a new Object so that the success consumer still receives
        // an item. The response's own result is not passed on.
        addDisposable(api.saveToken(user_id, token, topic).concatMap(new Function<BaseResponse<?>, Observable<?>>() {
            @Override
            public Observable<?> apply(BaseResponse<?> baseResponse) throws Throwable {
                if (baseResponse.isOk()) {
                    return createObservable(new Object());
                } else {
                    return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                }
            }
        }).compose(commonObserableScheduler())
                .subscribe(o -> {
                    if (isAttach()) {
                        getView().saveFirebaseTokenSuccess();
                    }
                }));
    }

    /**
     * Loads the batch avatar tasks, showing an empty-text loading state, and sorts failures into
     * three different view outcomes.
     */
    public void getAiAvatarList() {
        if (isAttach()) getView().showLoading("");
        addDisposable(api.showTaskBatch()
                .concatMap(new Function<BaseResponse<List<AiArtTaskResult>>, Observable<ArrayList<AiArtTaskResult>>>() {
                    @Override
                    public Observable<ArrayList<AiArtTaskResult>> apply(BaseResponse<List<AiArtTaskResult>> arrayListBaseResponse)
                            throws Throwable {
                        // The status is compared directly with the string "1" here, not through
                        // isOk as in the other requests.
                        if (TextUtils.equals(arrayListBaseResponse.getStatus(), "1")) {
                            // Status "1" with an empty or null list becomes a CodedException
                            // with code "-1" and the common empty text.
                            if (Utils.isEmptyList(arrayListBaseResponse.getResult())) {
                                return Observable.error(new CodedException("-1",
                                        App.instance.getString(R.string.commom_empty)));
                            }
                            // The result is copied into a new ArrayList because the success
                            // consumer is declared to take an ArrayList.
                            return createObservable(new ArrayList<>(arrayListBaseResponse.getResult()));
                        } else {
                            return Observable.error(new CodedException(arrayListBaseResponse.getStatus(), arrayListBaseResponse.getMsg()));
                        }
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(new Consumer<ArrayList<AiArtTaskResult>>() {
                    @Override
                    public void accept(ArrayList<AiArtTaskResult> aiArtTaskResults) throws Exception {
                        if (isAttach()) {
                            getView().showAiAvatarResult(aiArtTaskResults);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isAttach()) {
                            // A CodedException is matched by code. The empty-list error built
                            // above, with code "-1", goes to aiAvatarNoData when strToInt yields
                            // -1. Code 2023 goes to aiAvatarMaking. Any other code, and any
                            // non-coded error, shows its message instead.
                            if (throwable instanceof CodedException) {
                                if (((CodedException) throwable).getCode() == NumberUtil.strToInt("-1", 0)) {
                                    getView().aiAvatarNoData();
                                } else if (((CodedException) throwable).getCode() == NumberUtil.strToInt("2023", 2023)) {
                                    getView().aiAvatarMaking();
                                } else {
                                    getView().showError(getErrorMsg(throwable));
                                }
                            } else {
                                getView().showError(getErrorMsg(throwable));
                            }
                            // Loading is closed after whichever branch ran, so every error outcome
                            // ends the indicator.
                            getView().loadingComplete();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isAttach()) {
                            getView().loadingComplete();
                        }
                    }
                }));
    }
}

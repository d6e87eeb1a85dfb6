/*
 * Drives the splash screen's startup work and reports each outcome back to a SplashContract.View.
 * It waits for a given delay, records first-run activation, logs in as a visitor, loads the remote
 * system configuration and fetches the first face template, each as an RxJava chain registered
 * through addDisposable. The configuration response is cached whole and then copied into static
 * Constant fields, AdConstant and two preference stores, where other code reads it. attachView
 * must run before any network or JSON work, because it creates the Api and Gson instances those
 * methods use. Every view callback is guarded by isAttach, so a detached view receives nothing.
 */
package com.mobile.kadian.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.kadian.AdConstant;
import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AdSwitchBean;
import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.bean.LoginType;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.ShortCutBean;
import com.mobile.kadian.http.bean.SystemAuditModeBean;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.http.bean.UserBean;
import app.error.CodedException;
import com.mobile.kadian.http.exception.LoginDeviceException;
import com.mobile.kadian.manager.GlobalShortcutManager;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.SplashContract;
import channel.ChannelUtils;
import com.mobile.kadian.util.KtUtil;
import app.files.NumberUtil;
import com.mobile.kadian.util.StatUtil;
import com.mobile.kadian.util.cache.ACache;
import com.mobile.kadian.util.sp.SPUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The view type is fixed to SplashContract.View. Results reach the view only through getView()
 * calls wrapped in isAttach checks, so a chain that finishes after detach ends silently.
 */
public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter<SplashContract.View> {

    /**
     * Created in attachView. fetchConfig, loginVisitor and getFirstAIFaceTemplate dereference it,
     * so calling any of them before attachView fails with a null pointer.
     */
    private Api api;
    /**
     * Shared by fetchConfig, shortCutConfig and auditModeTask for JSON work. Like api, it is only
     * set in attachView.
     */
    private Gson gson;

    @Override
    public void attachView(SplashContract.View view) {
        // The parent attach runs first so the view is registered before the collaborators are
        // built. A chain started right after attach can then pass its isAttach check.
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

    @Override
    public void registePermission() {
    }

    /**
     * Calls delayDone after mill milliseconds, or at once on the caller's thread when mill is zero
     * or negative. The value emitted by just() is ignored; only the delay argument sets the wait.
     * For example, delay(1500) fires delayDone about 1.5 s later, while delay(0) and delay(-5)
     * fire it immediately.
     */
    public void delay(long mill) {
        if (mill > 0) {
            // Registering the timer with addDisposable lets the presenter's disposal cancel a
            // pending wait, so delayDone does not arrive late.
            addDisposable(Observable.just(2000).delay(mill, TimeUnit.MILLISECONDS)
                    .compose(commonObserableScheduler())
                    .subscribe(new Consumer<Integer>() {
                        // onNext does nothing. The view is told only on completion or error, so it
                        // gets exactly one delayDone either way.
                        @Override
                        public void accept(Integer integer) throws Throwable {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // An error is treated like completion, so the splash screen can always
                            // move on.
                            if (isAttach()) {
                                getView().delayDone();
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Throwable {
                            if (isAttach()) {
                                getView().delayDone();
                            }
                        }
                    }));
        } else {
            // A non-positive delay skips Rx entirely and calls delayDone before this method
            // returns.
            if (isAttach()) {
                getView().delayDone();
            }
        }
    }

    @Override
    public void loginVisitor() {
        // These are the form fields for the visitor login request. The map is final because the
        // inner classes below read it again after the response arrives, to fill in missing
        // nickname or avatar values.
        final HashMap<String, String> mapParam = new HashMap<>();
        // A failure while reading preferences is swallowed, so the login still goes out with
        // whatever fields were already added.
        try {
            // This is the activation time written by reportActivitionApp. It is sent only if that
            // method has already stored it, so call it before this one to include appstart_time.
            String time = SPUtil.getInstance().getAppPreferences().getString("activitionAppTime", "");
            if (!TextUtils.isEmpty(time)) {
                mapParam.put("appstart_time", time);
            }
            mapParam.put("login_type", LoginType.Visitor.getType());
        } catch (RuntimeException e) {
        }

        // Emitting a single true and then concatMapping defers the api.login call until
        // subscription. That way the request is made on the io scheduler set below, not on the
        // calling thread.
        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                })
                .concatMap(new Function<Boolean, ObservableSource<? extends BaseResponse<UserBean>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<UserBean>> apply(Boolean aBoolean) throws Throwable {
                        return api.login(mapParam);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(new ObservableTransformer<BaseResponse<UserBean>, UserBean>() {
                    @Override
                    public ObservableSource<UserBean> apply(Observable<BaseResponse<UserBean>> upstream) {
                        return upstream.flatMap(new Function<BaseResponse<UserBean>, ObservableSource<UserBean>>() {
                            @Override
                            public ObservableSource<UserBean> apply(BaseResponse<UserBean> response) {
                                // Status "1" means success. "-3055" becomes a LoginDeviceException
                                // that carries the returned result. Any other status becomes a
                                // CodedException holding the server's status and message, and that
                                // error ends in loginVisitorSuc(null).
                                if (TextUtils.equals(response.getStatus(), "1")) {
                                    // The login type is recorded before the user data is saved, so
                                    // later code can tell which path logged in last.
                                    SPUtil.getInstance().getAppPreferences()
                                            .put("lastLoginType", LoginType.Visitor.getType());
                                    // Each of the three values falls back to an empty string when
                                    // its key is absent from the request map, so the setters below
                                    // never receive null from a missing key.
                                    String nickName = "";
                                    if (mapParam.containsKey("nickname")) {
                                        nickName = mapParam.get("nickname");
                                    }
                                    String iconUrl = "";
                                    if (mapParam.containsKey("headimgurl")) {
                                        iconUrl = mapParam.get("headimgurl");
                                    }
                                    String loginType = "";
                                    if (mapParam.containsKey("login_type")) {
                                        loginType = mapParam.get("login_type");
                                    }

                                    // 服务器没有返回昵称或头像时，使用请求参数中的值
                                    if (TextUtils.isEmpty(response.getResult().getNickname())) {
                                        response.getResult().setNickname(nickName);
                                    }
                                    if (TextUtils.isEmpty(response.getResult().getPhotourl())) {
                                        response.getResult().setPhotourl(iconUrl);
                                    }
                                    // The profile is saved before the isLogin check below, because
                                    // that check reads the state this call just wrote.
                                    LoginLogic.saveLoginData(response.getResult());

                                    // Success requires a result and LoginLogic.isLogin() to be
                                    // true after saveLoginData. Otherwise it becomes a
                                    // CodedException with code "-1".
                                    if (Objects.nonNull(response.getResult()) && LoginLogic.isLogin()) {
                                        return createObservable(response.getResult());
                                    } else {
                                        return Observable.error(new CodedException("-1", App.instance.getString(R.string.str_no_get_userinfo)));
                                    }
                                } else if (TextUtils.equals(response.getStatus(), "-3055")) {
                                    return Observable.error(
                                            new LoginDeviceException(
                                                    response.getStatus(),
                                                    response.getMsg(),
                                                    response.getResult()));
                                } else {
                                    return Observable
                                            .error(new CodedException(response.getStatus(), response.getMsg()));
                                }
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean result) {
                        // Fires with the logged-in user. The view tells success from failure by
                        // whether the argument is null.
                        if (isAttach()) {
                            getView().loginVisitorSuc(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isAttach()) {
                            // On any error, the loading state is cleared first. Then
                            // loginVisitorSuc(null) signals failure, so the view does not have to
                            // inspect the exception type.
                            getView().loadingComplete();
                            getView().loginVisitorSuc(null);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Completion only clears loading. The user was already delivered in
                        // onNext.
                        if (isAttach()) {
                            getView().loadingComplete();
                        }
                    }
                }));
    }

    // 根据sp中是否记录过激活来上报激活应用，并记录激活时间
    public void reportActivitionApp() {
        // Runs the first-launch work once per install, keyed by the isActivitionApp flag. Any
        // exception is only logged, so a startup never fails here.
        try {
            Boolean isActivitionApp = SPUtil.getInstance().getAppPreferences()
                    .getBoolean("isActivitionApp", false);
            if (!isActivitionApp) {
                // The stat is sent before the flag is set. If sending throws, the flag stays false
                // and the report is tried again on the next launch.
                StatUtil.onStat("AddDevice");

                SPUtil.getInstance().getAppPreferences().put("isActivitionApp", true);
                // This is epoch milliseconds as a decimal string. loginVisitor later sends it
                // unchanged as appstart_time.
                String millis = String.valueOf(System.currentTimeMillis());
                SPUtil.getInstance().getAppPreferences()
                        .put("activitionAppTime", millis);
                Logger.wtf("记录激活时间:%s", millis);
            } else {
                Logger.wtf("已经记录过激活时间了");
            }

        } catch (Exception e) {
            Logger.wtf("上报激活失败:%s", e.getMessage());
        }
    }

    /**
     * Loads the "AndroidFace" configuration and ends in exactly one view call:
     * fetchConfigDone(true) when the response is usable and has been stored,
     * fetchConfigDone(false) otherwise. The view therefore has no need to handle errors itself.
     */
    public void fetchConfig() {

        addDisposable(api.systemConfig("AndroidFace")
                .compose(commonObserableScheduler())
                .compose(new ObservableTransformer<BaseResponse<SystemConfig>, Boolean>() {
                    @Override
                    public ObservableSource<Boolean> apply(Observable<BaseResponse<SystemConfig>> upstream) {
                        return upstream.flatMap(new Function<BaseResponse<SystemConfig>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(BaseResponse<SystemConfig> systemConfigBaseResponse)
                                    throws Throwable {
                                // Success needs status "1" and a non-null result with config_info.
                                // Status "1" with an empty result is reported as a server error
                                // string instead, and both failure branches emit a CodedException
                                // with code 0.
                                if (systemConfigBaseResponse.getStatus().equals("1")) {
                                    if (systemConfigBaseResponse.getResult() != null && systemConfigBaseResponse
                                            .getResult().getConfig_info() != null) {
                                        // The whole SystemConfig is cached as JSON under
                                        // "static_system_config" before any field is applied. If a
                                        // later step throws, the cached copy stays newer than the
                                        // values already applied.
                                        ACache.get(App.instance).put("static_system_config",
                                                gson.toJson(systemConfigBaseResponse.getResult(),
                                                        new TypeToken<SystemConfig>() {
                                                        }.getType()));
                                        SystemConfig.ConfigInfoBean configInfo = systemConfigBaseResponse.getResult()
                                                .getConfig_info();
                                        SystemConfig.ConfigInfoBean.PaymentModuleBean paymentModuleBean = configInfo
                                                .getPaymentModuleBean();
                                        AdConstant.instance().setVideoTemplateFeedAdInterval(configInfo
                                                .getVideoTemp_feedAd_interval());
                                        // The flags below treat only the exact string "1" as true.
                                        // For example, a null, "0" or "true" value for
                                        // privacy_policy_tick sets policy_tick to false.
                                        Constant.policy_tick =
                                                configInfo.getPrivacy_policy_tick() != null && configInfo
                                                        .getPrivacy_policy_tick().equals("1");
                                        Constant.privacy_policy =
                                                configInfo.getPrivacy_policy() != null && configInfo.getPrivacy_policy()
                                                        .equals("1");
                                        //是否展示定制模板
                                        Constant.isShowCustom =
                                                configInfo.getCustom_template() != null && configInfo.getCustom_template()
                                                        .equals("1");
                                        // 客服qq
                                        Constant.CUSTOMER_SERVICE = configInfo.getKefu_qq();
                                        // 开屏广告 请求时间 间隔
                                        Constant.splash_ad_interval =
                                                NumberUtil.strToLong(configInfo.getSplash_ad_interval());

                                        // This is true for any non-null, non-empty value. The
                                        // content of the string is not checked here.
                                        Constant.firstFaceTemplate = configInfo.getFirst_face_template_new() != null &&
                                                !"".equals(configInfo.getFirst_face_template_new());

                                        // The face-count value is written only when
                                        // KtUtil.todayFirstHandle returns true for this key.
                                        // Otherwise the stored value from an earlier call is kept.
                                        if (KtUtil.INSTANCE.todayFirstHandle("CHANGE_FACE_NUM_CANCEL_PURCHASE_HANDLE")) {
                                            SPUtils.getInstance().put("CHANGE_FACE_NUM_CANCEL_PURCHASE", configInfo.getChange_face_nums());
                                        }

                                        // 取消保存挽留弹窗开关
                                        SPUtils.getInstance().put("UNLOCK_SAVE_ALERT", configInfo.getUnlock_save_alert_switch());
                                        // 当次次数不足，替换解锁挽留弹窗开关
                                        SPUtils.getInstance().put("LEFT_SAVE_NUM_ALERT",configInfo.getLeft_save_num_alert_switch());
                                        // AI视频人像漫画化广告会员开通次数
                                        SPUtils.getInstance().put("MAKE_AD_VIP_OPEN", configInfo.getAd_vip_open());
                                        SPUtils.getInstance().put("COMMENT_DIALOG_SWITCH", configInfo.getComment_open());

                                        // 是否改保存按钮为自定义按钮
                                        SPUtils.getInstance().put("SAVE_CUSTOM_SWITCH", configInfo.getSave_custom_on());
                                        SPUtils.getInstance().put("DE_WATER_MARK", configInfo.getQsy_vip_open());

                                        // 0急速牵手 1 先用后付
                                        SPUtils.getInstance().put("APP_INIT_DISCOUNT_TYPE", configInfo.getApp_init_discount_type());

                                        // 首页合辑页banner
                                        SPUtils.getInstance().put("PHOTO_COLLECTION_BANNER", configInfo.getPhoto_collection_banner());

                                        // The ad switches are applied inside the success branch,
                                        // after the cache write. A parse problem there is caught
                                        // inside adSwitchTask and does not fail the config chain.
                                        adSwitchTask(configInfo);

                                        shortcutTask(configInfo);

                                        // 盲盒支付，0 支付 ，1 看激励视频，2跳转支付
                                        SPUtil.getInstance().getAppPreferences().put("home_tryout_pay", configInfo.getHome_tryout_pay());

                                        SPUtil.getInstance().getAppPreferences().put("android_face_auth_switch", configInfo.getAndroid_face_auth_switch());

                                        SPUtil.getInstance().getAppPreferences().put("en_default_face_video", configInfo.getEn_default_face_video());
                                        SPUtil.getInstance().getAppPreferences().put("zh_default_face_video", configInfo.getZh_default_face_video());

                                        SPUtil.getInstance().getAppPreferences().put("member_face_video_path", configInfo.getUser_center_bg());
                                        SPUtil.getInstance().getAppPreferences().put("test_user_ids", configInfo.getPay_test_user_ids());

                                        //AI半身换脸视频风格套餐推荐 0-A 1-B
                                        SPUtils.getInstance().put("try_combo", configInfo.getTry_combo().equals("1"));
                                        //模板分享弹窗：0-默认模板分享弹窗（二合一） 1-模板收藏分享弹窗（强化收藏）
                                        SPUtils.getInstance().put("template_pop", configInfo.getTemplate_pop().equals("1"));

                                        // Only true is emitted on this path. The subscriber's
                                        // false branch is reached through onError, not through
                                        // onNext.
                                        return createObservable(true);

                                    } else {
                                        return Observable.error(new CodedException(Integer.valueOf("0"),
                                                App.instance.getString(R.string.str_error_php)));
                                    }
                                } else {
                                    return Observable
                                            .error(new CodedException(Integer.valueOf("0"), systemConfigBaseResponse
                                                    .getMsg()));
                                }
                            }
                        });
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (isAttach()) {
                            if (aBoolean) {
                                getView().fetchConfigDone(true);
                            } else {
                                getView().fetchConfigDone(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Every failure, whether a network error, a non-"1" status, a missing
                        // result or an exception thrown while applying fields, ends here and
                        // reports false.
                        throwable.printStackTrace();
                        if (isAttach()) {
                            getView().fetchConfigDone(false);
                        }
                    }
                }));
    }

    /**
     * Copies each payment entry point into its static Constant field. A null bean returns early
     * and leaves all of those fields at their earlier values.
     */
    private void paymentFrom(SystemConfig.ConfigInfoBean.PaymentModuleBean paymentModuleBean) {
        if (paymentModuleBean != null) {
            Constant.Lottery_Pay = paymentModuleBean.getDefineTemplate_Pay();
            Constant.DefineTemplate_Pay = paymentModuleBean.getDefineTemplate_Pay();
            Constant.HOMEPOP_Pay = paymentModuleBean.getHomePopPay();
            Constant.SearchTemplate_Pay = paymentModuleBean.getSearchTemplate_Pay();
            Constant.SingleFace_Pay = paymentModuleBean.getSingleFace_Pay();
            Constant.DoubleFace_pay = paymentModuleBean.getDoubleFace_pay();
            Constant.PictureFace_Pay = paymentModuleBean.getPictureFace_Pay();
            Constant.AndroidGooglePay = paymentModuleBean.getAndroidGooglePay();
            Constant.UserCentre_Pay = paymentModuleBean.getUserCentre_Pay();
            Constant.More_Pay = paymentModuleBean.getMore_Pay();
            Constant.TryOut_Pay = paymentModuleBean.getTryOut_Pay();
            Constant.MagicPlay_Pay = paymentModuleBean.getMagicPlay_Pay();
            Constant.Discount_Pay = paymentModuleBean.getDiscount_Pay();
            Constant.HomeBanner_Pay = paymentModuleBean.getHomeBanner_Pay();
            Constant.Different_Dimension_Pay = paymentModuleBean.getDifferent_Dimension_Pay();
            Constant.ChangeAge_Pay = paymentModuleBean.getChangeAge_Pay();
            Constant.Retain_Pay = paymentModuleBean.getRetain_Pay();
            Constant.FirstLaunch_Pay = paymentModuleBean.getFirstLaunch_Pay();
            Constant.MagicAvatar_Pay = paymentModuleBean.getMagicAvatar_Pay();
            Constant.Magic3DAvatar_Pay = paymentModuleBean.getMagic3DAvatar_Pay();
            Constant.AiAnimeCustom_Pay = paymentModuleBean.getAiAnimeCustom_Pay();
            Constant.BlindBox_Pay = paymentModuleBean.getBlindBox_Pay();
            Constant.SaveResult_Pay = paymentModuleBean.getSaveResult_Pay();
        }
    }

    /**
     * The raw ad JSON string is stored under "adSwitch" before parsing, so it is kept even when
     * parsing fails. Fields are set one by one inside the try. If, for example, getMine_banner()
     * returns null, the two splash switches are already updated, while banner_ad_switch and
     * native_ad_switch keep their old values.
     */
    private void adSwitchTask(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            String adSwitch = configInfoBean.getAllAd_config_android();
            SPUtils.getInstance().put("adSwitch", adSwitch);
            AdSwitchBean mAdSwitchBean = GsonUtils.fromJson(adSwitch, AdSwitchBean.class);
            //开屏广告开关
            Constant.splash_ad_switch = mAdSwitchBean.getSplash().getSwitch();
            //首次开屏广告开关
            Constant.splash_ad_first_switch = mAdSwitchBean.getFirstSplash().getSwitch();
            //banner广告开关
            Constant.banner_ad_switch = mAdSwitchBean.getMine_banner().getSwitch();
            //推荐 信息流广告
            Constant.native_ad_switch = mAdSwitchBean.getList_native().getSwitch();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adAudioTask(SystemConfig.ConfigInfoBean configInfoBean) {
    }

    private void dialogAdConfig(SystemConfig.ConfigInfoBean configInfoBean) {
    }

    private void shortcutTask(SystemConfig.ConfigInfoBean configInfoBean) {
    }

    /**
     * Clears every shortcut first and then decides whether to add back the single UNINSTALL_LEAVE
     * shortcut. An empty config, an unparsable one or one with a blank title therefore leaves no
     * shortcuts at all.
     */
    private void shortCutConfig(SystemConfig.ConfigInfoBean configInfoBean) {
        try {
            GlobalShortcutManager.getInstance().removeAllShortcut();

            String uninstallMsg = configInfoBean.getUninstall_program();
            if (TextUtils.isEmpty(uninstallMsg)) {
                GlobalShortcutManager.getInstance()
                        .removeShortcutByID(GlobalShortcutManager.ShortcutAction.UNINSTALL_LEAVE.name());
            } else {
                // A malformed JSON string throws here. The exception is caught by the outer
                // handler and only logged.
                ShortCutBean shortCutBean = gson.fromJson(uninstallMsg, ShortCutBean.class);
                // The early return happens after removeAllShortcut, so a bean without a title
                // still clears the existing shortcuts.
                if (shortCutBean == null || TextUtils.isEmpty(shortCutBean.getShortTitle())) {
                    return;
                }

                GlobalShortcutManager.getInstance()
                        .removeShortcutByID(GlobalShortcutManager.ShortcutAction.UNINSTALL_LEAVE.name());
                // The intent uses the action's own Intent action string and carries the enum name
                // under "shortcut_action", so the launched screen can identify which shortcut
                // started it.
                Intent intent = new Intent(GlobalShortcutManager.ShortcutAction.UNINSTALL_LEAVE.getAction());
                intent.putExtra("shortcut_action",
                        GlobalShortcutManager.ShortcutAction.UNINSTALL_LEAVE.name());
                GlobalShortcutManager.getInstance().addShortcut(intent, shortCutBean.getShortTitle(),
                        GlobalShortcutManager.ShortcutAction.UNINSTALL_LEAVE,
                        GlobalShortcutManager.ShortcutAction.UNINSTALL_LEAVE.getIcon());
            }
        } catch (Exception e) {
            Logger.wtf("配置shortcut失败:" + e.getMessage());
        }
    }

    /**
     * Fetches the first face template and always calls loadingComplete, then
     * showFirstAiFaceTemplate. A null template means the request failed or returned a non-OK
     * response.
     */
    public void getFirstAIFaceTemplate() {
        addDisposable(api.firstFaceTemplate()
                .flatMap(new Function<BaseResponse<FirstTemplateBean>, ObservableSource<FirstTemplateBean>>() {
                    @Override
                    public ObservableSource<FirstTemplateBean> apply(BaseResponse<FirstTemplateBean> response)
                            throws Throwable {
                        // A non-OK response is turned into a CodedException with the server's
                        // status and message. It then reaches the error consumer, which passes
                        // null to the view.
                        if (response.isOk()) {
                            return createObservable(response.getResult());
                        } else {
                            return Observable
                                    .error(new CodedException(response.getStatus(), response.getMsg()));
                        }
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(new Consumer<FirstTemplateBean>() {
                    @Override
                    public void accept(FirstTemplateBean firstTemplateBean) {
                        if (isAttach()) {
                            getView().loadingComplete();
                            getView().showFirstAiFaceTemplate(firstTemplateBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isAttach()) {
                            getView().loadingComplete();
                            getView().showFirstAiFaceTemplate(null);
                        }
                    }
                }, new Action() {
                    // Completion does nothing, since the view was already updated in onNext or
                    // onError.
                    @Override
                    public void run() {
                    }
                }));
    }

    /**
     * Parses a decimal count and returns 0 for null, empty or unparsable input. For example, "12"
     * gives 12, "abc" gives 0 and "3000000000" overflows int, throws, and gives 0.
     */
    private int readConfigAdsInfo(String value) {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                count = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    // 判断当前渠道是否处于审核模式中
    private void auditModeTask(SystemConfig.ConfigInfoBean response) {
        // The auditing_mode value is a JSON array of per-channel entries. A null config or a null
        // mode leaves Constant.SysAuditMode unchanged.
        if (response != null && response.getAuditing_mode() != null) {
            String mode = response.getAuditing_mode();
            List<SystemAuditModeBean> channelMode = gson.fromJson(mode,
                    new TypeToken<List<SystemAuditModeBean>>() {
                    }.getType());
            // 循环遍历去判断当前应用渠道处于何种审核模式
            for (int i = 0; channelMode != null && i < channelMode.size(); i++) {
                String umengChannel = ChannelUtils.getChannel("UMENG_CHANNEL");
                if (TextUtils.equals(channelMode.get(i).getChannel(), umengChannel)) {
                    Constant.SysAuditMode = channelMode.get(i).isAudit_on();
                    return;
                }
            }
        }
    }

    /**
     * Applies the server's default for the AI face watermark, but only while the user has not
     * changed the setting by hand. A null config or an empty switch value returns before anything
     * is read.
     */
    private void aiFaceWatermark(SystemConfig.ConfigInfoBean config) {

        if (config == null || TextUtils.isEmpty(config.getWatermark_switch())) {
            return;
        }
        Logger.e("AI换脸配置 ：%s", String.valueOf(config.getWatermark_switch()));
        try {

            String logo = config.getWatermark_switch();
            // 用户是否手动设置过水印
            boolean manualed = SPUtil.getInstance().getAppPreferences()
                    .getBoolean("ai_face_watermark_manualed", false);

            Logger.e("AI换脸配置 ：%s,是否已经手动设置过：%s", logo, manualed);

            // The manual flag wins over the server value. If it is unset, "1" stores true and any
            // other value, such as "0", stores false.
            if (!manualed) {
                SPUtil.getInstance().getAppPreferences()
                        .put("ai_face_watermark", "1".equals(logo));
            }
        } catch (Exception e) {
            // Errors are logged with the raw switch value and never propagate, so a preference
            // failure only leaves the setting as it was.
            Logger.e("AI换脸配置 ：%s,应用失败：%s", String.valueOf(config.getWatermark_switch()), e.getMessage());
        }
    }

}

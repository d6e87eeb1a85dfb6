/*
 * Runs the launch screen: it gives ExoplayerNotReplayProxy the bundled launch video and a callback
 * that either requests the system config for a logged-in user or does a visitor login first. When
 * the visitor login ends, either way, the config is requested. When the config request ends,
 * saveConfig stores its values if it succeeded, and jumpLogic then chooses between going straight
 * on and trying an app-open ad. The routes end in toMain, which cancels the 20000 ms timeout
 * started in initData and marks the first launch as done. It then lets jumpNext choose Home, the
 * member page, Welcome or Guide from saved flags and an A/B split before this screen finishes.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import cache2.CacheManager
import cn.nt.lib.analytics.NTAnalytics
import cn.thinkingdata.analytics.TDAnalytics
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.mobile.kadian.App
import com.mobile.kadian.EventViewModelProvider
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AdSwitchBean
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.teevent.FirstStartActionType
import com.mobile.kadian.bean.teevent.FirstStartType
import com.mobile.kadian.bean.teevent.abType
import com.mobile.kadian.bean.teevent.teFirstStartEvent
import com.mobile.kadian.databinding.ActivitySplashAdBinding
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.LaunchPresenter
import com.mobile.kadian.ui.viewmodel.EventLiveData
import com.mobile.kadian.util.exo.ExoplayerNotReplayProxy
import app.ai.contract.LoginView
import app.ai.contract.SplashView
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import app.storage.LocalDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mobile.kadian.util.cache.ACache
import logging.Logger
import prefs.PreferenceStore
import app.files.AppSession
import app.files.HashUtil
import app.files.NumberUtil
import app.files.TemplateHelper
import app.files.TimeoutScheduler

/**
 * Launch screen that is also its own LoginView, so the visitor login and system config results
 * arrive in the override methods below.
 */
class LaunchUI : BaseMvpActivity<ActivitySplashAdBinding, LoginView, SplashView>(),
    LoginView {
    /**
     * Set to true once the system config request ends, whether it succeeded or failed.
     */
    private val getSystemConfig = EventLiveData<Boolean?>()

    /**
     * Copies four ad switches from the allAd_config_android JSON into AppConstants. The raw JSON
     * is stored under adSwitch before parsing, so it is kept even when parsing fails. A parse
     * failure is printed and leaves the four flags as they were.
     */
    private fun adSwitchTask(bean: SystemConfig.ConfigInfoBean) {
        try {
            val adSwitchInfo = bean.allAd_config_android
            PreferenceStore.getInstance().put("adSwitch", adSwitchInfo)
            val it = GsonUtils.fromJson(adSwitchInfo, AdSwitchBean::class.java)
            // Positional destructuring through the component functions takes only components 4, 6,
            // 12 and 13 of AdSwitchBean, so reordering that class's properties changes which
            // switch lands in which flag.
            val (_, _, _, listNative, _, mineBanner, _, _, _, _, _, splash, firstSplash) = it

            AppConstants.launchAdShown = splash.switch
            AppConstants.memberPopShown = firstSplash.switch
            AppConstants.privacyAccepted = mineBanner.switch
            AppConstants.vipEnabled = listNative.switch
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the launch video to the activity lifecycle through ExoplayerNotReplayProxy; the lambda
     * given to it starts the network part of the launch.
     */
    private fun initPlayer() {
        val playFreeView = binding!!.playerView
        lifecycle.addObserver(
            ExoplayerNotReplayProxy(
                this,
                playFreeView,
                "asset:///launch.mp4",
            ) {
                // A logged-in user goes straight to the config request. Anyone else gets a visitor
                // login first, and both visitorLoginSuccess and visitorLoginFailed then request
                // the config.
                if (UserSession.isLoggedIn()) {
                    TDAnalytics.login(UserSession.getUserId())
                    mPresenter?.systemConfig()
                } else {
                    mPresenter?.visitorLogin()
                }
            },
        )
    }

    /**
     * FIRST_INTO_SPLASH defaults to true, so on a fresh install no splash ad is tried and toMain
     * runs at once. toMain writes false, so later launches take loadSplash.
     */
    fun jumpLogic() {
        val firstInstall = PreferenceStore.getInstance().getBoolean("FIRST_INTO_SPLASH", true)
        if (firstInstall) {
            Logger.log("首次安装")
            toMain()
        } else {
            Logger.log("非首次安装")
            loadSplash()
        }
    }

    /**
     * Starts HomeUI and MemberActivity as one back stack with the member page on top, so leaving
     * it lands on Home. The member page receives the launch pay tag and whether the user is new.
     */
    private fun jumpMember() {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.anim_next_activity_in,
            R.anim.no_animation,
        )
        val activities: MutableList<Intent> = ArrayList()
        val mainIntent = Intent(this, HomeUI::class.java)
        val membersIntent = Intent(this, MemberActivity::class.java)
        membersIntent.putExtra(
            "extra_payment_source_key",
            PaymentSource(fromType = AppConstants.launchAppPayTag, isNewUser = UserSession.isNewUser()),
        )
        activities.add(mainIntent)
        activities.add(membersIntent)
        startActivities(activities.toTypedArray<Intent>(), options.toBundle())
    }

    /**
     * Picks the next screen and then finishes this one. With start_entry_flag set, supported users
     * go to Home and others to Home plus the member page. Otherwise the guide A/B test chooses
     * between WelcomeUI and GuideUI and records the group in abType.
     */
    private fun jumpNext() {
        val isStart = PreferenceStore.getInstance().getBoolean("start_entry_flag", false)
        if (isStart) {
            if (UserSession.isSupported()) {
                UserSession.startActivityNoBundle(
                    this,
                    HomeUI::class.java,
                    false,
                )
            } else {
                jumpMember()
            }
        } else {

            // lastDigit comes from a hash of the NTAnalytics value and places this device in a
            // bucket for the A/B split below.
            val lastDigit = HashUtil.lastDigitOfHash(NTAnalytics.getZt())
            Logger.log("getLastDigitOfHash: $lastDigit")
            val localDataStore = LocalDataStore.instance
            val abTestPercentage = localDataStore.getGuideABTest()
            // 0 sends every device to WelcomeUI and 9 sends every device to GuideUI; other values
            // split on lastDigit. Example: with 3, a lastDigit of 2 is in 0..<3 and goes to
            // WelcomeUI, while 5 takes the Guide branch.
            when (abTestPercentage) {
                0 -> {
                    abType = FirstStartType.Original.id
                    UserSession.startActivityNoBundle(this, WelcomeUI::class.java, false)
                }

                9 -> {
                    abType = FirstStartType.New.id
                    UserSession.startActivityNoBundle(this, GuideUI::class.java, false)
                }

                else -> {
                    val goOriginal = lastDigit in 0..<abTestPercentage
                    if (goOriginal) {
                        abType = FirstStartType.Original.id
                        UserSession.startActivityNoBundle(this, WelcomeUI::class.java, false)
                    } else {
                        // GuideUI is used only when a group B video exists and its video field is
                        // non-empty; otherwise the device falls back to WelcomeUI and is counted
                        // as Original.
                        if (localDataStore.getGuideBVideo() != null) {
                            if (!localDataStore.getGuideBVideo()?.video.isNullOrEmpty()) {
                                abType = FirstStartType.New.id
                                UserSession.startActivityNoBundle(
                                    this,
                                    GuideUI::class.java,
                                    false,
                                )
                            } else {
                                abType = FirstStartType.Original.id
                                UserSession.startActivityNoBundle(
                                    this,
                                    WelcomeUI::class.java,
                                    false,
                                )
                            }
                        } else {
                            abType = FirstStartType.Original.id
                            UserSession.startActivityNoBundle(
                                this,
                                WelcomeUI::class.java,
                                false,
                            )
                        }
                    }
                }
            }
        }
        // Runs after every branch, including the jumpMember path, so the launch screen is removed
        // once the next screen starts.
        finish()
    }

    /**
     * Supported users skip the ad. Otherwise the maxInitEvent value decides. Any non-null value,
     * false included, tries the app-open ad now. Null means no result yet, so observeMaxInit waits
     * for one.
     */
    private fun loadSplash() {
        if (UserSession.isSupported()) {
            toMain()
        } else {
            val adLoadSuccess = EventViewModelProvider.getEventViewModel().maxInitEvent.value

            if (adLoadSuccess != null) {
                // MAX 初始化事件已有结果，直接尝试展示开屏广告
                App.instance.appOpenManager?.showAdIfReady {
                    // 默认跳转行为
                    toMain()
                } ?: toMain()
            } else {
                observeMaxInit()
            }
        }
    }

    /**
     * Waits for the MAX init result. Only a true value moves on, to the ad or to toMain. A false
     * value does nothing here, which leaves the 20000 ms timeout from initData to continue the
     * launch. An exception caught here goes straight to toMain.
     */
    private fun observeMaxInit() {
        try {
            // LiveData observation has to be registered on the main thread.
            runOnUiThread {
                EventViewModelProvider
                    .getEventViewModel()
                    .maxInitEvent.observeInActivity(this) { isInitialized ->
                        if (isInitialized) {
                            App
                                .instance
                                .appOpenManager
                                ?.showAdIfReady {
                                    // 默认跳转行为
                                    toMain()
                                } ?: toMain()
                        }
                    }
            }
            // 监听 MaxInitEvent 事件
        } catch (e: Exception) {
            toMain()
        }
    }

    /**
     * Caches the whole config and spreads its config_info fields across AppConstants, AppFlags,
     * PreferenceStore, CacheManager, ACache and LocalDataStore. It runs on Dispatchers.Default
     * from systemConfigSuccess. The LocalDataStore writes at the end must finish before jumpLogic,
     * because jumpNext reads the A/B percentage and guide video from there. Switch fields held as
     * strings count as on only when exactly "1", so null or "0" give false. splash_ad_interval
     * goes through parseLongOrZero.
     */
    fun saveConfig(systemConfig: SystemConfig) {
        // The whole SystemConfig is stored as JSON under static_system_config before any field is
        // read, so the raw config is cached even if a later step throws.
        ACache.get(App.instance).put(
            "static_system_config",
            GsonUtils.toJson(systemConfig, object : TypeToken<SystemConfig>() {}.type),
        )
        // 获取配置信息
        val configInfo = systemConfig.config_info
        // 视频模板信息流广告间隔
        AppFlags.getInstance().setHotStartInterval(configInfo.videoTemp_feedAd_interval)
        // 隐私政策勾选开关
        AppConstants.homeAlertShown =
            configInfo.privacy_policy_tick != null &&
                configInfo.privacy_policy_tick == "1"
        // 是否显示隐私政策弹窗
        AppConstants.popupShown =
            configInfo.privacy_policy != null &&
                configInfo.privacy_policy == "1"
        // 自定义模板开关
        AppConstants.adsEnabled =
            configInfo.custom_template != null &&
                configInfo.custom_template == "1"
        // 客服QQ
        AppConstants.notifyHomeValue = configInfo.kefu_qq
        // 开屏广告间隔
        AppConstants.hotStartMinMs = NumberUtil.parseLongOrZero(configInfo.splash_ad_interval)

        // 是否配置了新的首个换脸模板
        AppConstants.retainDialogShown =
            configInfo.first_face_template_new != null &&
                "" != configInfo.first_face_template_new
        // 每日首次时保存取消购买后的换脸次数
        val todayFirst = TemplateHelper.isFirstTimeToday("CHANGE_FACE_NUM_CANCEL_PURCHASE_HANDLE")
        // change_face_nums is saved only when isFirstTimeToday reports true; otherwise the stored
        // count stays as it was.
        if (todayFirst) {
            PreferenceStore.getInstance().put("CHANGE_FACE_NUM_CANCEL_PURCHASE", configInfo.change_face_nums)
        }
        // 解锁保存提醒开关
        PreferenceStore.getInstance().put("UNLOCK_SAVE_ALERT", configInfo.unlock_save_alert_switch)
        // 剩余保存次数提醒开关
        PreferenceStore.getInstance().put("LEFT_SAVE_NUM_ALERT", configInfo.left_save_num_alert_switch)
        // AD会员
        PreferenceStore.getInstance().put("MAKE_AD_VIP_OPEN", configInfo.ad_vip_open)
        // 评论弹框
        PreferenceStore.getInstance().put("COMMENT_DIALOG_SWITCH", configInfo.comment_open)
        // 保存自定义配置
        PreferenceStore.getInstance().put("SAVE_CUSTOM_SWITCH", configInfo.save_custom_on)
        // 去水印
        PreferenceStore.getInstance().put("DE_WATER_MARK", configInfo.qsy_vip_open)

        // 付费策略
        PreferenceStore.getInstance().put("APP_INIT_DISCOUNT_TYPE", configInfo.app_init_discount_type)
        // 相册合集横幅
        PreferenceStore.getInstance().put("PHOTO_COLLECTION_BANNER", configInfo.photo_collection_banner)

        // 首页试用付费配置
        CacheManager.getInstance().appCache.put("home_tryout_pay", configInfo.home_tryout_pay)
        // 人脸认证开关
        CacheManager.getInstance().appCache.put(
            "android_face_auth_switch",
            configInfo.android_face_auth_switch,
        )
        // 默认人脸视频
        CacheManager.getInstance().appCache.put(
            "en_default_face_video",
            configInfo.en_default_face_video,
        )
        // adSwitchTask catches its own exceptions. A throw from any other step here skips the
        // remaining writes, including the LocalDataStore A/B values. systemConfigSuccess catches
        // it and still calls jumpLogic.
        CacheManager.getInstance().appCache.put(
            "zh_default_face_video",
            configInfo.zh_default_face_video,
        )
        // 会员中心人脸视频
        CacheManager.getInstance().appCache.put(
            "member_face_video_path",
            configInfo.user_center_bg,
        )
        // 支付测试账号
        CacheManager.getInstance().appCache.put("test_user_ids", configInfo.pay_test_user_ids)

        // 组合策略
        PreferenceStore.getInstance().put("try_combo", configInfo.try_combo == "1")
        // 模板弹框
        PreferenceStore.getInstance().put("template_pop", configInfo.template_pop == "1")

        // 社区配置
        PreferenceStore.getInstance().put("community_config", configInfo.community_config)
        // ai动漫首页顶部图
        ACache.get(App.instance).put(
            "video_anime_top_image",
            configInfo.videoAnimeTopImage,
        )
        // 广告开关配置
        adSwitchTask(configInfo)
        // 作品分类
        LocalDataStore.instance.setWorkClassification(configInfo.work_classification)
        // AI舞蹈换脸
        LocalDataStore.instance.setAiDanceFace(configInfo.ai_dance_face)
        // AB测试
        LocalDataStore.instance.setGuideABTest(configInfo.home_video.ab_test)
        // B组导引视频
        LocalDataStore.instance.setGuideBVideo(configInfo.home_video)
        // diy视频时长
        LocalDataStore.instance.setDiyVideoDuration(configInfo.diy_videoduration)
    }

    /**
     * Exit of the launch flow, reached from jumpLogic, the ad callbacks and the timeout. It
     * cancels the LaunchUI_timerId task first, then clears both first-launch flags before jumpNext
     * navigates.
     */
    fun toMain() {
        TimeoutScheduler.getInstance().cancelTask("LaunchUI_timerId")
// 取消超时
        CacheManager.getInstance().appCache.put("firstIn", false)
        PreferenceStore.getInstance().put("FIRST_INTO_SPLASH", false)
        jumpNext()
    }

    /**
     * A launch that only brings an existing task to the front closes this screen and starts no
     * timer. Otherwise a 20000 ms task named LaunchUI_timerId calls toMain unless toMain has
     * cancelled it first.
     */
    override fun initData() {
        super.initData()
        // 已有任务被带到前台时直接关闭
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        TimeoutScheduler.getInstance().schedule(
            "LaunchUI_timerId",
            20000,
            { toMain() },
            false,
        )
    }

    /**
     * Logs the launch_show event, loads the snow image and starts the video. It also installs an
     * enabled back callback with an empty body, so the back key does nothing on this screen.
     */
    override fun initView() {
        super.initView()
        teFirstStartEvent(FirstStartActionType.launch_show)
        AppConstants.debugModeFlag = true
        val ivSnow = binding!!.ivSnow
        coil.Coil.imageLoader(ivSnow.context).enqueue(
            coil.request.ImageRequest.Builder(ivSnow.context).data(R.drawable.img_snow).target(ivSnow).build(),
        )
        initPlayer()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reports the app activity through the presenter and starts AppSession.
     */
    override fun start() {
        mPresenter?.reportActivityApp()
        AppSession.start()
    }

    /**
     * A failed config request still continues through jumpLogic, leaving whatever values an
     * earlier saveConfig stored.
     */
    override fun systemConfigFailed() {
        getSystemConfig.value = true
        jumpLogic()
    }

    override fun systemConfigSuccess(config: SystemConfig) {
        getSystemConfig.value = true
        lifecycleScope.launch {
            // saveConfig runs off the main thread, then jumpLogic runs back on the main thread. A
            // failure in saveConfig still continues the launch through jumpLogic.
            withContext(Dispatchers.Default) {
                try {
                    saveConfig(config)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            jumpLogic()
        }
    }

    /**
     * A failed visitor login does not stop the launch; the config is requested anyway.
     */
    override fun visitorLoginFailed() {
        mPresenter?.systemConfig()
    }

    /**
     * The session and analytics writes run on Dispatchers.IO and finish before the config request,
     * so the request goes out only after the visitor user is saved.
     */
    override fun visitorLoginSuccess(user: UserBean) {
        // 保存用户信息
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                CacheManager.getInstance().appCache.put("lastLoginType", LoginType.Visitor.type)
                UserSession.saveUser(user)
                NTAnalytics.setUserId(UserSession.getUserId())
                TDAnalytics.login(UserSession.getUserId())
                TDAnalytics.enableThirdPartySharing(4)
            }
            mPresenter?.systemConfig()
        }
    }

    override fun createPresenter(): SplashView = LaunchPresenter()
}

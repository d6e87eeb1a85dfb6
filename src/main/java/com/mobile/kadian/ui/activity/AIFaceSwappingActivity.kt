/*
 * Hosts the app's main screen: a three-page ViewPager2 switched by a RadioGroup, with a banner ad,
 * push-notification setup, invite-code binding, a review prompt and promotional dialogs around it.
 * The lifecycle callbacks start the work. onCreate records startup timing and loads the banner,
 * onViewCreated registers for EventBus and builds the pages, and initData asks the presenter for
 * user info. The presenter answers through the contract's View methods such as updateUserInfo,
 * getVipTemplate and showBannerDetail, which store results or open dialogs and screens. EventBus
 * registration in onViewCreated is paired with unregistration in onDestroy, and the three
 * @Subscribe handlers run on the main thread in between.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.hjq.window.EasyWindow
import com.luck.picture.lib.utils.SdkVersionUtils
import com.mobile.kadian.AdConstant
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.event.ReceiveTaskRewards
import com.mobile.kadian.bean.event.ShowCommentDialogEvent
import com.mobile.kadian.databinding.ActivityAiFaceSwappingBinding
import app.database2.FaceDatabase
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VersionBean
import com.mobile.kadian.mainSceneMQ.MainSceneMQ
import dialog.manager.UpdateQueue
import com.mobile.kadian.mvp.contract.AIFaceSwappingContract
import com.mobile.kadian.mvp.presenter.AIFaceSwappingPresenter
import com.mobile.kadian.service.AiAvatarTaskEvent
import com.mobile.kadian.service.AiAvatarTaskService
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogAdMQ
import com.mobile.kadian.ui.dialog.DialogComment
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogFeedbackList
import com.mobile.kadian.ui.dialog.DialogHomeLowerVipMQ
import com.mobile.kadian.ui.dialog.DialogUpdate
import com.mobile.kadian.ui.dialog.DialogVipTemplateMQ
import com.mobile.kadian.ui.fragment.DressFragment
import com.mobile.kadian.ui.fragment.FrMine
import com.mobile.kadian.ui.fragment.FunctionFragment
import app.files.TrackingEvent
import app.files.InstalledAppChecker
import com.mobile.kadian.util.KtUtil
import com.mobile.kadian.util.PermissionUtil
import app.files.SettingsNavigator
import com.mobile.kadian.util.SchemeHelper
import app.files.ScreenUtils
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil
import com.mobile.kadian.util.Utils
import com.mobile.kadian.util.ad.MaxAdConfig
import com.mobile.kadian.util.ad.MaxBannerManager
import com.mobile.kadian.util.ad.MaxRewardManager
import com.orhanobut.logger.Logger
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main activity that implements the presenter's View contract. The presenter field is filled in
 * inject() and may also be created lazily in uninstallRequest().
 */
class AIFaceSwappingActivity :
    BaseBindingActivity<ActivityAiFaceSwappingBinding, AIFaceSwappingPresenter>(),
    AIFaceSwappingContract.View {
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. onBackPressed
     * compares against it, so a second press must come within QUICK_CLICK_FINISH_INTERVAL.
     */
    var lastBack: Long = 0

    // The screen's own loading views (BaseBindingActivity) serve the contract's loading calls.
    override fun showLoadingAPNG(msg: String?) = super<BaseBindingActivity>.showLoadingAPNG(msg)

    override fun showLoadingAPNGHideBottom(msg: String?) = super<BaseBindingActivity>.showLoadingAPNGHideBottom(msg)

    override fun showLoadingLottie(msg: String?) = super<BaseBindingActivity>.showLoadingLottie(msg)

    override fun spinLoading() = super<BaseBindingActivity>.spinLoading()

    override fun getMBaseContext(): Context? = super<BaseBindingActivity>.getMBaseContext()

    /**
     * The three onStatis overloads forward analytics calls to the base class with no parameter,
     * one parameter, or a key/value pair.
     */
    override fun onStatis(event: String?) = super<BaseBindingActivity>.onStatis(event)

    override fun onStatis(event: String?, param: String?) = super<BaseBindingActivity>.onStatis(event, param)

    override fun onStatis(event: String?, paramKey: String?, paramValue: String?) =
        super<BaseBindingActivity>.onStatis(event, paramKey, paramValue)

    /**
     * Creates the presenter only when none is set, so a presenter already created elsewhere, for
     * example by uninstallRequest, is kept.
     */
    override fun inject() {
        if (this.presenter == null) {
            this.presenter = AIFaceSwappingPresenter()
        }
    }

    /**
     * Last search keyword pushed by the presenter through showHomeSearchKeyword; it is stored and
     * not read anywhere else in this class.
     */
    private var mKeyword: String? = null

    override fun getLayout(): Int {
        return 0
    }


    /**
     * Attaches a banner ad for the home placement to the main container. onCreate calls it only
     * when ads are enabled and the banner switch is on.
     */
    private fun loadBannerAd() {
            MaxBannerManager.newInstance(
                this,
                binding.mainBannerAdContainer,
                MaxAdConfig.BANNER_UNIT_HOME_PLACE
            )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The work runs on lifecycleScope, so it is cancelled with the activity. The timing check
        // runs on Dispatchers.Default, and the banner loads back on the main dispatcher after
        // withContext returns.
        lifecycleScope.launch {
            val bundle = intent.extras
            bundle?.let {
                withContext(Dispatchers.Default) {
                    // Only a launch flagged by the splash extra is timed; with no extras the whole
                    // timing block is skipped.
                    val isSplash2Start = bundle.getBoolean(SplashAdStartFlag, false)
                    if (isSplash2Start) {
                        Constant.ENTER_HOME_TIME = System.currentTimeMillis()
                        // Startup duration in milliseconds from Constant.START_TIME to arrival
                        // here. For example, START_TIME 10,000 and now 12,500 gives 2,500.
                        val time = Constant.ENTER_HOME_TIME - Constant.START_TIME
                        Logger.e("isSplash2Start:$isSplash2Start,$time")
                        // The event is sent only when a start time was recorded and the duration
                        // is under 60,000 ms; longer values are dropped. The same duration is sent
                        // both as a number and as text.
                        if (Constant.START_TIME != 0L && time < 60 * 1000) {
                            UMEventUtil.multiObject(
                                App.getInstance(),
                                AnalyticsEvent.startup_time,
                                mapOf(
                                    AnalyticsEvent.startup_time_timeCount.id to time,
                                    AnalyticsEvent.startup_time_timeDetail.id to time.toString()
                                )
                            )
                        }
                    }
                }
            }

            if (AdConstant.instance().baseNeedShowAd()) {
                if (Constant.banner_ad_switch) loadBannerAd()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // Fragments are removed and the face database closed before super.onDestroy. Afterwards
        // the shared dialog queues and the cached banner data are cleared, and the EventBus
        // subscription made in onViewCreated is dropped.
        FragmentUtils.removeAll(supportFragmentManager)
        FaceDatabase.getDatabase().close()
        super.onDestroy()
        MainSceneMQ.getInstance().clear()
        UpdateQueue.getInstance().clear()
        Constant.bannerInfoBeans = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun aiAvatarTaskEvent(event: AiAvatarTaskEvent?) {
        try {
            // Nothing is shown unless there is both an event and a current task in the avatar
            // service.
            if (event == null || AiAvatarTaskService.currentTask == null) return

            // The completion toast appears only when the task state is TASK_COMPLETED, the task
            // has a result list, and the service still reports running.
            if (TaskState.TASK_COMPLETED == AiAvatarTaskService.currentTask!!.state
                && null != AiAvatarTaskService.currentTask!!.aiArtTaskResults
                && AiAvatarTaskService.running
            ) {
                // Floating toast shown for 5 seconds at top center, 10 dp below the top edge. It
                // is 48 dp narrower than the screen, which leaves 24 dp on each side because it is
                // centered.
                val window = EasyWindow<EasyWindow<*>>(this)
                window.setContentView(R.layout.toast_avatar_complete)
                window.setDuration(5000)
                window.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
                window.setYOffset(ScreenUtils.dp2px(10f))
                window.setWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(48f))
                window.setAnimStyle(android.R.style.Animation_Toast)
                // Tapping the message view cancels the toast and opens the save screen with the
                // task results. If reading the results throws, the save screen opens without them.
                window.setOnClickListener(android.R.id.message, EasyWindow.OnClickListener<TextView> { toast, view ->
                    toast.cancel()
                    try {
                        toAvatarResultAct(AiAvatarTaskService.currentTask!!.aiArtTaskResults)
                    } catch (e: Exception) {
                        LoginLogic.jump(this, AiAvatarSaveActivity::class.java, true)
                    }
                })
                window.show()
            }
        } catch (e: Exception) {
            // Any Exception raised while reading the task or building the window is printed here
            // and does not leave the event handler.
            e.printStackTrace()
        }


    }

    /**
     * Passes the results as a Serializable under "avatar_result" to AiAvatarSaveActivity; a null
     * list is put as it is. If building the bundle or jumping throws, the jump is retried without
     * a bundle.
     */
    private fun toAvatarResultAct(aiArtTaskResults: ArrayList<AiArtTaskResult>?) {
        try {
            val bundle = Bundle()
            bundle.putSerializable("avatar_result", aiArtTaskResults)
            LoginLogic.jump(this, AiAvatarSaveActivity::class.java, bundle, true)
        } catch (e: Exception) {
            e.printStackTrace()
            LoginLogic.jump(this, AiAvatarSaveActivity::class.java, true)
        }

    }

    /**
     * Logs a single "sentFriendRequest" event through the Facebook AppEventsLogger each time
     * initData runs.
     */
    private fun logSentFriendRequestEvent() {
        val logger = AppEventsLogger.newLogger(App.getInstance())
        logger.logEvent("sentFriendRequest")
    }

    override fun onResume() {
        super.onResume()
        // On every resume, asks Google Play services to prompt the user when the services are
        // missing or need an update.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)


    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Registration happens once the view exists, so non-sticky events posted before this point
        // do not reach the handlers in this class.
        EventBus.getDefault().register(this)
        onStatis(TrackingEvent.homepage_success.id)
        UMEventUtil.single(App.getInstance(), AnalyticsEvent.homepage_success)


        // Swiping is disabled, so the RadioGroup is the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // Page 0 is FunctionFragment and page 2 is FrMine; index 1, and any other index, gives
            // DressFragment. FragmentStateAdapter creates each page on demand.
            override fun createFragment(position: Int): Fragment {
                return when(position){
                    0-> FunctionFragment()
                    2-> FrMine()
                    else -> DressFragment()
                }
            }

            override fun getItemCount(): Int {
               return 3
            }

        }
        // Each radio button is matched by the id of the child at the same position, so the button
        // order in the layout must follow the page order 0, 1, 2. Passing false to setCurrentItem
        // switches pages without the scroll animation.
        binding.rg.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, i ->
            when(i){
                binding.rg.getChildAt(0).id ->{
                    binding.viewPager.setCurrentItem(0,false)
                }
                binding.rg.getChildAt(1).id ->{
                    binding.viewPager.setCurrentItem(1,false)
                }
                binding.rg.getChildAt(2).id ->{
                    binding.viewPager.setCurrentItem(2,false)
                }
            }
        })
        // The screen opens on the middle page, DressFragment. Checking R.id.videoRbForImage also
        // fires the listener above, so that button must be the second child for the bar and the
        // page to agree.
        binding.viewPager.setCurrentItem(1, false)
        binding.rg.check(R.id.videoRbForImage)


        try {
            // Notification permission and token setup run first. A deep link that SchemeHelper
            // deferred is then handled and cleared, so a later view creation does not open it
            // again.
            notifyRelation()

            SchemeHelper.lazyOpenUri?.let {
                Logger.e("lazyOpenUri:$it")
                SchemeHelper.handleDeepLink(this, it)
                SchemeHelper.lazyOpenUri = null
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the fetched user through LoginLogic; a null result is ignored.
     */
    override fun updateUserInfo(result: UserBean?) {
        result?.let {
            LoginLogic.saveLoginData(it)
        }
    }



    /**
     * On Android 13 (TIRAMISU) and later, it requests POST_NOTIFICATIONS and creates the channel
     * and token only when the permission is granted. On older versions it queues a confirm dialog
     * that points to the notification settings when notifications are off, and calls createNotify
     * whether or not notifications are on.
     */
    private fun notifyRelation() {
        Logger.e("googlePlayServicesAvailable" + (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)))
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)

        if (SdkVersionUtils.isTIRAMISU()) {
            PermissionUtil.checkPermission({
                if (it) createNotify()
            }, *arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            if (!NotificationUtils.areNotificationsEnabled()) {
                // Cancel only dismisses the dialog; the red confirm button dismisses it and opens
                // the system notification settings. The dialog cannot be closed by the back key or
                // by touching outside it.
                val list = ArrayList<DialogConfirm.ButtonType>()
                list.add(DialogConfirm.ButtonType.itemcancel)
                list.add(DialogConfirm.ButtonType.itemsurered)
                val builder = DialogConfirm.Builder()
                    .setTitle(
                        App.getInstance().resources.getString(R.string.str_notification_open_hint),
                        App.getInstance().resources.getColor(R.color.text_black)
                    )
                    .setCanceledOnTouchOutside2(false)
                    .setCancelable2(false)
                    .setItems(list)
                    .setListener { confirm, item ->
                        if (item == DialogConfirm.ButtonType.itemcancel) {
                            confirm.dismissAllowingStateLoss()
                        } else if (item == DialogConfirm.ButtonType.itemsurered) {
                            confirm.dismissAllowingStateLoss()
                            SettingsNavigator.openNotificationSettings(this)

                        }
                    }
                val confirm = builder.build()
                // The dialog is queued through UpdateQueue instead of being shown directly.
                UpdateQueue.getInstance().tryUpdate(this@AIFaceSwappingActivity, confirm, builder)
            }
            createNotify()
        }
    }


    /**
     * On Android 8 (O) and later, creates a high-importance notification channel with a badge. It
     * then fetches the Firebase messaging token, keeps it in fcmToken and in SPUtils under
     * "firebasetokenstr", and subscribes to the topic from KtUtil.getTopic().
     */
    private fun createNotify() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelId: String =
                getString(R.string.default_notification_channel_id)
            val channelName: String =
                getString(R.string.default_notification_channel_name)
            val notificationManager =
                getSystemService(NotificationManager::class.java)


            if (notificationManager != null) {
                val channel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }
        }

        // The token callback runs asynchronously. On failure it logs and returns before anything
        // is stored or subscribed.
        Firebase.messaging.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger.w("Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            fcmToken = token
            SPUtils.getInstance().put("firebasetokenstr", token)

            Logger.e(getString(R.string.msg_token_fmt, token))
            val topic = KtUtil.getTopic()
            // After a successful topic subscription, the token, user id and topic go to the
            // presenter's saveToken, but only when the presenter exists and fcmToken is not empty.
            // A failed subscription only logs.
            Firebase.messaging.subscribeToTopic(topic)
                .addOnCompleteListener { task ->
                    val msg = if (!task.isSuccessful) {
                        "Subscribe failed"
                    } else {
                        SPUtils.getInstance().getString("firebasetokenstr", "")
                        if (presenter != null && !TextUtils.isEmpty(fcmToken)) {
                            presenter?.saveToken(LoginLogic.getUserID(), fcmToken, topic)
                        }
                        "Subscribed"

                    }
                    Logger.e(msg)

                }

        })

    }

    /**
     * Left empty, so nothing changes on screen when the presenter reports that the token was
     * saved.
     */
    override fun saveFirebaseTokenSuccess() {

    }


    /**
     * Each time the window gains focus, the clipboard is read. Trimmed text starting with "hf_" is
     * treated as an invite code: the user id is parsed from it, and bindInviter is called unless
     * that id equals the current user's own id.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            try {
                val clipText = ClipboardUtils.getText().trim()
                if (clipText.startsWith("hf_")) {
                    val userId = KtUtil.parseInviteCode(clipText.toString())
                    Logger.wtf("userId:$userId")
                    if (LoginLogic.getUserID() != userId) {
                        presenter?.bindInviter(clipText.toString())
                    }

                }

                Logger.wtf("clipText:$clipText")
            } catch (e: Exception) {
                // Clipboard access and parsing errors are printed and ignored, so a focus change
                // never fails because of them.
                e.printStackTrace()
            }

        }
    }

    override fun bindInviterFail() {



    }

    override fun bindInviterSuccess() {
        // Clearing the clipboard after a successful bind keeps the same code from being submitted
        // again on the next focus gain.
        ClipboardUtils.clear()
    }


    override fun onStart() {
        super.onStart()
        Logger.wtf("onStart")
    }



    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return the new intent. Only onCreate reads the
        // extras, so the startup timing is not run again for a new intent.
        setIntent(intent)
        Logger.e("onNewIntent---" + intent?.toString())
    }


    override fun obtainData(bundle: Bundle?): Boolean {
        return super.obtainData(bundle)
    }

    /**
     * After the base data setup, logs the app event and asks the presenter for user info, which
     * comes back through updateUserInfo.
     */
    override fun initData() {
        super.initData()
        logSentFriendRequestEvent()
        presenter?.fetchUserInfo()
    }


    protected fun clearFragmentsTag(): Boolean {
        return true
    }





    /**
     * 领取任务奖励后刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTaskRewards(receiveTaskRewards: ReceiveTaskRewards?) {
        // Runs only for a logged-in user with a presenter. Besides the user info, it also
        // refreshes the task data through templateTasksg(true).
        if (receiveTaskRewards != null && presenter != null && LoginLogic.isLogin()) {
            presenter?.fetchUserInfo()
            presenter?.templateTasksg(true)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowCommentDialog(showCommentDialog: ShowCommentDialogEvent?) {
        showCommentDialog?.let {
            // The dialog shows only when the stored "COMMENT_DIALOG_SWITCH" is the string "1"
            // (default "0") and "have_comment_app" is still false.
            val commentDialogSwitch = SPUtils.getInstance().getString("COMMENT_DIALOG_SWITCH", "0")
            val haveCommentApp = SPUtils.getInstance().getBoolean("have_comment_app", false)
            if ("1" == commentDialogSwitch && !haveCommentApp) {
                showCommentDialog()
            }
        }

    }

    /**
     * Confirm opens the store page, preferring the Play Store app by its package name. It falls
     * back to the web store page when that app is not installed or the first attempt throws.
     * Cancel opens the feedback list dialog and leaves the reviewed flag unset, so the prompt can
     * appear again.
     */
    private fun showCommentDialog() {
        val dialogComment = DialogComment.newInstance()
        dialogComment.setiCommentCallback(object : DialogComment.CommentCallback {
            override fun onConfirm() {
                // The flag is written before any launch attempt, so a store launch that fails
                // still suppresses future prompts.
                SPUtils.getInstance().put("have_comment_app", true)
                try {
                    if (InstalledAppChecker.isPlayStoreInstalled(this@AIFaceSwappingActivity)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse("market://details?id=" + this@AIFaceSwappingActivity.packageName))
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        safeStartActivity(this@AIFaceSwappingActivity, intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        safeStartActivity(this@AIFaceSwappingActivity, intent)
                    }
                } catch (jumpException: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    safeStartActivity(this@AIFaceSwappingActivity, intent)
                }
            }

            override fun onCancel() {
                val instance = DialogFeedbackList.newInstance()
                instance.show(this@AIFaceSwappingActivity.supportFragmentManager, "dialogFeedbackList")
            }
        })
        dialogComment.show(this.supportFragmentManager, "dialogComment")

    }



    /**
     * Exit needs a double press. The first press shows the str_click_back message and records the
     * time, and a second press within 1,000 ms leaves. For example, presses at 5,000 and 5,600
     * exit (600 < 1,000), while presses at 5,000 and 6,200 only show the hint again. On API 29 the
     * activity finishes with finishAfterTransition instead of the default back handling.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastBack < QUICK_CLICK_FINISH_INTERVAL) {
            if (Build.VERSION.SDK_INT == 29) {
                this.finishAfterTransition()
            } else {
                super.onBackPressed()
            }
        } else {
            showError(App.getInstance().getString(R.string.str_click_back))
            lastBack = currentTimeMillis
        }
    }



    override fun getViewContext(): FragmentActivity? {
        return this
    }

    override fun pageLoading() {
    }

    override fun pageError(msg: String) {

    }



    /**
     * Shows the update dialog with the version bean passed as a Parcelable under "update".
     */
    override fun showUpdateDialog(versionBean: VersionBean) {
        val bundle = Bundle()
        bundle.putParcelable("update", versionBean)
        DialogUpdate.instance(bundle).show(supportFragmentManager, "dialog_update")
    }

    override fun showHomeSearchKeyword(keyword: String) {
        mKeyword = keyword
    }


    fun jumpMarket() {
        try {
            val uri = Uri.parse("market://details?id=com.mobile.kadian")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safeStartActivity(this, intent)
        } catch (e: Exception) {
            showError(getString(R.string.str_please_install_app_market))
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }



    override fun onTemplatesTypeResult(types: List<AiFaceTemplateType>) {

    }

    /**
     * Queues the VIP template dialog through UpdateQueue with the template as "input". Its tryNow
     * action opens the template preview marked as a free VIP template. The fetch parameter takes
     * id as page, mid as endIndex and swap_type, and log_id as pageSize.
     */
    fun showVipTemplatePop(context: FragmentActivity, bean: AIFaceTemplateBean) {
        val dialogVipTemplateMQ = DialogVipTemplateMQ()

        val args = Bundle()
        args.putSerializable("input", bean)
        dialogVipTemplateMQ.arguments = args
        UpdateQueue.getInstance().tryUpdate(context, dialogVipTemplateMQ, null)
        dialogVipTemplateMQ.tryNow {
            val autoFetchParam = AIFaceCommonTemplatePreviewActivity.AutoFetchParam()
            autoFetchParam.page = it.id
            autoFetchParam.endIndex = it.mid
            autoFetchParam.pageSize = it.log_id

            val bundle = Bundle()
            bundle.putSerializable("auto_fetch", autoFetchParam)
            bundle.putInt("swap_type", it.mid)
            bundle.putBoolean("free_vip_template", true)
            LoginLogic.jump(
                this@AIFaceSwappingActivity,
                AIFaceCommonTemplatePreviewActivity::class.java,
                bundle,
                true
            )

        }
    }

    /**
     * jumpType "0" leads to the VIP template offer and "1" to ThreeDaysFreeUseActivity. Each type
     * is blocked by its own stored switch ("template_pop" or "try_combo", both true by default)
     * and by its own already-shown flag in Constant. Type "1" creates no dialog here. Type "0"
     * adds a DialogAdMQ to MainSceneMQ, and both of its reward callbacks call lookAd with the same
     * type.
     */
    private fun showAdPop(context: FragmentActivity,jumpType:String) {
        //非会员，且不是首次启动的新用户
        if (!LoginLogic.isVip() && !(LoginLogic.isNew() && Utils.isFirstLaunch(context))) {
            val tryCombo = SPUtils.getInstance().getBoolean("try_combo", true)
            val templatePop = SPUtils.getInstance().getBoolean("template_pop", true)

            if (jumpType == "1" && !tryCombo) return
            if (jumpType == "0" && !templatePop) return
            //没弹出过vip弹窗
            if (jumpType == "0" && Constant.show_vip_template_pop) return
            if (jumpType == "1" && Constant.show_free_vip_pop) return

            if (jumpType == "1") {
                SPUtils.getInstance().getInt("vip_pop_num", 0)
            } else {
                val dialogAdMQ = DialogAdMQ()

                val args = Bundle()
                args.putSerializable("input", jumpType)
                dialogAdMQ.arguments = args
                MainSceneMQ.getInstance().addObserver(context, dialogAdMQ, null)
                dialogAdMQ.lookAd2FreeVip{
                    lookAd(jumpType)
                }
                dialogAdMQ.lookAd2VipTemplate {
                    lookAd(jumpType)
                }
            }
        }
    }

    private fun showHomeLowerVipDialog(bean: ComboBeans.ComboBean) {
        // Passes the combo as "input", shows the dialog directly and also hands it to UpdateQueue.
        val dialog = DialogHomeLowerVipMQ()
        val bundle = Bundle()
        bundle.putSerializable("input", bean)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "DialogHomeLowerVipMQ")
        UpdateQueue.getInstance().tryUpdate(this, dialog, null)
    }

    /**
     * Shows a rewarded ad for the save placement with a loading state, and the completion block
     * gives the reward. Type "0" reopens the VIP template dialog when a template is held, and type
     * "1" opens ThreeDaysFreeUseActivity with "Comb_Id" set to "46".
     */
    private fun lookAd(from: String) {
        MaxRewardManager(this).showAdLoading(MaxAdConfig.RV_UNIT_SAVE_PLACE) {
            if (from == "0" && vipTemplateBean != null) {
                showVipTemplatePop(this, vipTemplateBean!!)
            } else if (from == "1") {
                val bundle = Bundle()
                bundle.putString("Comb_Id", "46")
                LoginLogic.jump(this, ThreeDaysFreeUseActivity::class.java, bundle, true)
            }
        }

    }


    /**
     * Template last received from the presenter. lookAd reads it for the type "0" reward, so when
     * it is null that reward does nothing.
     */
    private var vipTemplateBean: AIFaceTemplateBean?=null
    /**
     * Stores the template, even when it is null. For a non-null template, it preloads the
     * thumbnail bitmap into Glide's memory and disk caches so the dialog image is ready, then
     * tries the type "0" ad pop.
     */
    override fun getVipTemplate(templateBean: AIFaceTemplateBean?) {
        this.vipTemplateBean = templateBean
        templateBean?.let {
            Glide.with(this)
                .asBitmap()
                .load(it.thumbimage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
            showAdPop(this, "0")
        }
    }


    // 延迟1秒后，只在首次调用时请求弹窗
    val atomicInteger = AtomicInteger(0)
    /**
     * The counter is checked after the delay and incremented afterwards, so activityPopup("3") is
     * requested only by the first call to finish its delay. The presenter is created here if
     * inject has not set it yet.
     */
    fun uninstallRequest() {
        lifecycleScope.launch {
            delay(1000)
            if (presenter == null) presenter = AIFaceSwappingPresenter()
            if (atomicInteger.get() == 0) (presenter as AIFaceSwappingPresenter?)?.activityPopup("3")
            atomicInteger.incrementAndGet()
        }
    }

    /**
     * Opens BannerListActivity with the banner's id, image and name as extras; a null banner is
     * ignored.
     */
    override fun showBannerDetail(bannerInfoBean: BannerInfoBean?) {
        if (null != bannerInfoBean) {
            val intent = Intent(this, BannerListActivity::class.java)
            intent.putExtra("banner_cat_id", bannerInfoBean.id)
            intent.putExtra("banner_cover", bannerInfoBean.image)
            intent.putExtra("banner_name", bannerInfoBean.name)
            safeStartActivity(this, intent)
        }
    }

    /**
     * Asks the presenter for banner details by URL; the answer comes back through
     * showBannerDetail.
     */
    fun getBannerDetail(expandUrl: String) {
        if (presenter != null) {
            (presenter as AIFaceSwappingPresenter?)!!.getBannerDetail(expandUrl)
        }
    }

    companion object {

        const val ShortCutFlag = "ShortCutFlag"
        const val JumpCompilationFlag = "ShortCutFlag"
        const val SplashAdStartFlag = "SplashAdStartFlag"
        const val SelectImageCode = 0x64
        const val OPEN_CUSTOMSWAP_REQUEST = 0x100
        private const val BUNDLE_FRAGMENTS_KEY = "android:support:fragments"
        /**
         * Window for the second back press, 1,000 ms.
         */
        private const val QUICK_CLICK_FINISH_INTERVAL = 1000L

        /**
         * Most recent messaging token. It lives in the companion, so it is shared across instances
         * of this activity, and it stays empty until a token fetch succeeds.
         */
        var fcmToken = ""
        /**
         * 记录调用，intent 不为空时启动页面
         */
        @JvmStatic
        fun safeStartActivity(activity: AIFaceSwappingActivity, intent: Intent?) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Lcom/mobile/kadian/ui/activity/AIFaceSwappingActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}

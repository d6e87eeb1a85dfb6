/*
 * Runs the home screen: a three-page pager switched by a radio group, a banner ad, notification
 * setup and a startup sequence that asks the presenter for data. initView sets up the banner, the
 * notification permission or dialog and the double-press back handling, then requests the
 * recommended region. initData builds the pages, and start asks for user info, swap quota and
 * running task lists, replays any pending deep link, then copies cached photo folders on the IO
 * dispatcher. Presenter callbacks store their results in UserSession, DailyLimitManager,
 * LocalDataStore and the view model, or start task services. EventBus subscribers react to VIP
 * changes, comment-dialog requests and avatar task completion.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.UiExtensionsKt
import com.android.installreferrer.api.InstallReferrerClientgma
import com.blankj.utilcode.util.NotificationUtils
import com.google.android.excon.c_2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.luck.picture.lib.utils.SdkVersionUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.bean.event.ShowCommentDialogEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.FirstStartActionType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.bean.teevent.teFirstStartEvent
import com.mobile.kadian.databinding.ActivityHomeUiBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.RecommendRegion
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.HomePresenter
import com.mobile.kadian.service.AiAvatarTaskService
import com.mobile.kadian.service.AiDanceTaskService
import com.mobile.kadian.service.AiPaintPsTaskService
import com.mobile.kadian.ui.dialog.DialogComment
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogFeedbackList
import com.mobile.kadian.ui.fragment.FrAIPhotos
import com.mobile.kadian.ui.fragment.FrSwap
import com.mobile.kadian.ui.fragment.FrTrick
import com.mobile.kadian.ui.viewmodel.HomeViewModel
import com.mobile.kadian.util.ad.MaxBannerManager
import com.blankj.utilcode.util.FragmentUtils
import common.InviterBinder
import prefs.PreferenceStore
import app.ai.contract.MainPresenter
import app.ai.contract.ProfileView
import dialog.manager.UpdateQueue
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.DailyLimitManager
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.UserSession
import app.storage.LocalDataStore
import com.mobile.kadian.service.AiAvatarTaskEvent
import com.mobile.kadian.service.TaskState
import com.hjq.window.EasyWindow
import app.files.DeepLinkHandler
import app.files.DirectoryOps
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.PermissionHelper
import app.files.ScreenUtils
import app.files.ServiceRunningChecker
import app.files.SettingsNavigator
import app.files.TemplateHelper
import app.files.TrackingEvent

class HomeUI : BaseMvpActivity<ActivityHomeUiBinding, ProfileView, MainPresenter>(), ProfileView {
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * while it is true finishes the activity.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Written only by bindInviter, when the presenter reports the inviter as bound.
     */
    private var hasBind: Boolean = false
    /**
     * Null until a banner is created; receiveVipStateChange calls onDestroy on it when the user
     * gains VIP status.
     */
    private var maxBannerManager: MaxBannerManager? = null
    private val mViewModel: HomeViewModel by viewModels()

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Call back for ui initial,initial view and listener.
     */
    override fun initView() {
        super.initView()

        // New users get the banner at once; everyone else waits for diyGuideLoad to emit, and each
        // emission creates a new manager and replaces this reference.
        if (UserSession.isNewUser()) {
            maxBannerManager = UiExtensionsKt.createBannerAd(this, binding.mainBannerAdContainer)
        } else {
            mViewModel.diyGuideLoad.observeInActivity(this, Observer {
                maxBannerManager = UiExtensionsKt.createBannerAd(this, binding.mainBannerAdContainer)
            })
        }

        notifyRelation()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at 0 s shows the hint and sets the flag, and a press at 1.5 s
                // finishes; a press at 2.5 s finds the flag cleared and is treated as a first
                // press again.
                if (doubleBackToExitPressedOnce) {
                    finish()
                } else {
                    doubleBackToExitPressedOnce = true
                    showError(App.instance.getString(R.string.str_click_back))
                    Handler(Looper.getMainLooper()).postDelayed({
                        doubleBackToExitPressedOnce = false
                    }, 2000)
                }
            }
        })

        // The answer comes back through recommendRegion(region) below.
        mPresenter?.recommendRegion()
    }

    /**
     * Logs the Play services status code and asks the user to make the services available. It then
     * branches on the OS version: on Android 13 and later it requests POST_NOTIFICATIONS and
     * continues only if the permission is granted; earlier versions need no runtime permission.
     */
    private fun notifyRelation() {
        Logger.debug("googlePlayServicesAvailable" + GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this))
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
        if (SdkVersionUtils.isTIRAMISU()) {
            PermissionHelper.requestPermissionsInternal(this,
                { granted ->
                    if (granted) {
                        createNotify()
                    }
                },
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            // Without a runtime permission the user can still have turned notifications off, so a
            // confirm dialog offers to open the settings.
            if (!NotificationUtils.areNotificationsEnabled()) {
                val list = arrayListOf<DialogConfirm.ButtonType>().apply {
                    add(DialogConfirm.ButtonType.itemcancel)
                    add(DialogConfirm.ButtonType.itemsurered)
                }
                // The dialog can't be cancelled by touching outside or by back, so only its two
                // buttons close it; the confirm button also opens the system notification
                // settings.
                val builder =
                    DialogConfirm.Builder().setTitle(App.instance.getString(R.string.hint),
                        App.instance.getResources().getColor(R.color.colorPrimary))
                        .setCanceledOnTouchOutside2(false)
                        .setCancelable2(false)
                        .setItems(list)
                        .setListener() { dialog, item ->
                            if (item == DialogConfirm.ButtonType.itemcancel) {
                                dialog.dismissAllowingStateLoss()
                            } else if (item == DialogConfirm.ButtonType.itemsurered) {
                                dialog.dismissAllowingStateLoss()
                                SettingsNavigator.openNotificationSettings(this@HomeUI)
                            }
                        }
                val updateDialog = builder.build()
                // The dialog is shown through UpdateQueue instead of directly; onDestroy clears
                // that queue.
                UpdateQueue.getInstance().tryUpdate(this, updateDialog, builder)
            }
            // Runs whether or not notifications are enabled, so token registration still happens
            // on these versions.
            createNotify()
        }
    }

    /**
     * Creates the default channel on Android O and later, then starts FCM registration on every
     * version. The channel uses high importance and shows badges.
     */
    private fun createNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = getString(R.string.default_notification_channel_id)
            val name = getString(R.string.default_notification_channel_name)

            val notificationManager: NotificationManager? =
                getSystemService(NotificationManager::class.java)

            if (notificationManager != null) {
                val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

                channel.setShowBadge(true)

                notificationManager.createNotificationChannel(channel)
            }

        }
        // Registration is chained here, so on Android 13 and later it only runs after the
        // notification permission is granted.
        regFbTokenTopic()
    }

    /**
     * Replays a URI that DeepLinkHandler stored earlier, then clears it so a later start() doesn't
     * open it again. Any exception is printed and swallowed; if handleUri throws, lastUri is left
     * set.
     */
    private fun handleDeeplink() {
        try {
            with(DeepLinkHandler.instance) {
                val lazyOpenUri = lastUri
                if (lazyOpenUri != null) {
                    Logger.debug("lazyOpenUri:"+lazyOpenUri)
                    handleUri(this@HomeUI, lazyOpenUri)
                    lastUri = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun copySwapFaceFile() {
        withContext(Dispatchers.IO) {
            // Falls back to a fixed path under the package name when the external cache dir is
            // null. Example: a logged-in user with id 42 gives ".../cache/aifacecamera42/"; a
            // logged-out user gives ".../cache/aifacecamera/".
            val sourceDir: String =
                (App.instance.externalCacheDir?.let { it.absolutePath } ?: "/storage/emulated/0/Android/data/${App.instance.packageName}/cache") +
                        "/" + "aifacecamera" + (if (UserSession.isLoggedIn()) UserSession.getUserId() else "") + "/"
            val destinationDir: String = FileUtils2.getAiFacePath()
            copyPhotoFile(sourceDir, destinationDir) {}
        }
    }

    /**
     * Copies the content of the source folder into the destination folder if the source folder exists.
     */
    fun copyPhotoFile(sourceDir: String, destinationDir: String, onComplete: () -> Unit) {
        val sourceFolder = File(sourceDir)
        val destinationFolder = File(destinationDir)
        if (sourceFolder.exists() && sourceFolder.isDirectory) {
            DirectoryOps.copyDirectoryAsync(sourceFolder, destinationFolder) { onComplete() }
        } else {
            Logger.warn("Source folder does not exist or is not a valid directory.")
        }
    }

    /**
     * Fetches the FCM token, stores it in the companion field and in preferences, then subscribes
     * to a topic named after the current language code. Only when the subscription succeeds and
     * the token is non-empty is it sent to the presenter with the user id and language. A failed
     * token fetch is logged and stops the chain.
     */
    private fun regFbTokenTopic() {
        com.google.firebase.ktx.Firebase.messaging.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger.error("Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            // Get new FCM registration token
            fcmToken = task.result
            PreferenceStore.getInstance().putString("firebasetokenstr", fcmToken)
            var msg = getString(R.string.msg_token_fmt, fcmToken)
            Logger.debug(msg)
            val language = TemplateHelper.getLanguageCode()
            com.google.firebase.ktx.Firebase.messaging.subscribeToTopic(language)
                .addOnCompleteListener { task ->
                    var msg = "Subscribed"
                    if (!task.isSuccessful) {
                        msg = "Subscribe failed"
                    } else {
                        PreferenceStore.getInstance().getString("firebasetokenstr", "")
                        // The token is saved only after the topic subscription succeeds; a failed
                        // subscription is only logged.
                        if (mPresenter != null && !TextUtils.isEmpty(fcmToken)) {
                            mPresenter?.saveToken(UserSession.getUserId(), fcmToken, language)
                        }
                    }
                    Logger.debug(msg)
                }
        })
    }

    /**
     * Presenter callback that opens BannerListActivity and passes five banner fields as extras
     * under the keys below.
     */
    override fun getBannerDetail(banner: BannerInfoBean) {
        val intent = Intent(this, BannerListActivity::class.java)
        intent.putExtra("banner_cat_id", banner.id)
        intent.putExtra("banner_cover", banner.image)
        intent.putExtra("banner_name", banner.name)
        intent.putExtra("banner_list_type", banner.list_type)
        intent.putExtra("banner_func_type", banner.type)
        startActivity(intent)
    }

    override fun saveToken() {

    }

    /**
     * Records the binding locally, then notifies InviterBinder.
     */
    override fun bindInviter() {
        hasBind = true
        InviterBinder.onBound()
    }

    /**
     * Call back when needed data initial .
     */
    override fun initData() {
        super.initData()
        onStatis(TrackingEvent.homepage_success.eventId)
        teFirstStartEvent(FirstStartActionType.homepage_success)
        // Page order is index 0 FrTrick, 1 FrSwap, 2 FrAIPhotos; the radio group's children must
        // appear in the same order, because the listener maps them by child index.
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(FrTrick())
        fragmentList.add(FrSwap())
        fragmentList.add(FrAIPhotos())
        binding.viewPager.setAdapter(
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int = fragmentList.size

                override fun getItem(position: Int): Fragment = fragmentList[position]
            }
        )
        // With three pages, a limit of 2 keeps every page attached, because each page is at most
        // two positions from any other.
        binding.viewPager.setOffscreenPageLimit(2)
        // Compares the checked id with each child's id by position; only the third page also sends
        // the aiphoto_show event.
        binding.rg.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rg.getChildAt(0).getId()) {
                binding.viewPager.setCurrentItem(0, false)
            } else if (checkedId == binding.rg.getChildAt(1).getId()) {
                binding.viewPager.setCurrentItem(1, false)
            } else if (checkedId == binding.rg.getChildAt(2).getId()) {
                teAIPhotoEvent(AIPhotoActionType.aiphoto_show)
                binding.viewPager.setCurrentItem(2, false)
            }
        })
        // Opens on the middle page; checking rbSwap then fires the listener above, which moves the
        // pager to whatever index rbSwap has in the group.
        binding.viewPager.setCurrentItem(1, false)
        binding.rg.check(R.id.rbSwap)
    }

    /**
     * Initial data when presenter layer call back.
     */
    override fun start() {
        mPresenter?.getUserInfo()
        mPresenter?.checkVipCustomSwapNum()
        mPresenter?.getDanceTaskList()
        mPresenter?.getPaintPs2TaskList()
        handleDeeplink()
        // Runs in lifecycleScope, so the steps run one after another and stop when the activity is
        // destroyed; each copy step switches to Dispatchers.IO itself.
        lifecycleScope.launch {
            copySwapFaceFile()
            copyDancePhotoFile()
            clearGlideCache()
        }
    }

    private suspend fun clearGlideCache() {
    }

    /**
     * Same path rule as copySwapFaceFile, but with the "dance" folder and File.separator. Example:
     * user id 42 gives ".../cache/dance42/".
     */
    private suspend fun copyDancePhotoFile() {
        withContext(Dispatchers.IO) {
            val sourceDir: String =
                (App.instance.externalCacheDir?.let { it.absolutePath } ?: "/storage/emulated/0/Android/data/${App.instance.packageName}/cache") +
                        File.separator + "dance" + (if (UserSession.isLoggedIn()) UserSession.getUserId() else "") + File.separator
            val destinationDir: String = FileUtils2.getPhotoDanceFacePath()
            copyPhotoFile(sourceDir, destinationDir) {}
        }
    }

    /**
     * Confirming sets have_comment_app before opening the store, so receiveShowCommentDialog won't
     * show the dialog again. The store app is opened if it is installed, and the web page
     * otherwise or on any exception. Cancelling opens the feedback list instead.
     */
    private fun showCommentDialog() {
        val dialogComment = DialogComment.newInstance()
        dialogComment.setiCommentCallback(object : DialogComment.CommentCallback {
            override fun onConfirm() {
                PreferenceStore.getInstance().putBoolean("have_comment_app", true)
                try {
                    if(InstalledAppChecker.isPlayStoreInstalled(this@HomeUI)){
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://details?id=" + packageName)
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (e: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            override fun onCancel() {
                DialogFeedbackList.newInstance()
                    .show(supportFragmentManager, "dialogFeedbackList")
            }
        })
        dialogComment.show(supportFragmentManager, "dialogComment")
    }

    /**
     * Takes a URL, unlike the override above; it only asks the presenter, whose result comes back
     * through getBannerDetail(banner).
     */
    fun getBannerDetail(expandUrl: String) {
        mPresenter?.getBannerDetail(expandUrl)
    }

    /**
     * Caches the fetched user so that UserSession queries elsewhere in this class see it.
     */
    override fun getUserInfo(userBean: UserBean) {
        UserSession.saveUser(userBean)
    }

    /**
     * Starts the service only when the server reports a running dance task and the service isn't
     * already running, so an active service is not started a second time.
     */
    override fun hasDanceRun(hasRuning: Boolean) {
        if (hasRuning && !ServiceRunningChecker.isServiceRunning(
                this,
                AiDanceTaskService::class.java
            )
        ) {
            createDanceTaskService()
        }
    }

    /**
     * create dance task if necessary
     */
    private fun createDanceTaskService() {
        // The action string tells AiDanceTaskService to create a dance task.
        val startIntent = Intent(this, AiDanceTaskService::class.java)
        startIntent.setAction("com.mobile.kadian.service.createDanceTask")
        startService(startIntent)
    }

    /**
     * create paint ps2 task if necessary
     */
    private fun createPaintPs2TaskService() {
        val startIntent = Intent(this, AiPaintPsTaskService::class.java)
        startIntent.setAction("com.mobile.kadian.service.createPs2PaintTask")
        startService(startIntent)
    }

    /**
     * Same rule as hasDanceRun, applied to AiPaintPsTaskService.
     */
    override fun hasPaintPs2Run(hasRuning: Boolean) {
        if (hasRuning && !ServiceRunningChecker.isServiceRunning(
                this,
                AiPaintPsTaskService::class.java
            )
        ) {
            createPaintPs2TaskService()
        }
    }

    override fun checkVipCustomSwapNum(bean: CheckWatchAdBean) {
        // The server's total becomes the daily limit on custom swaps.
        DailyLimitManager.getInstance().dailyCustomSwapLimit = bean.total
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onResume() {
        InstallReferrerClientgma.show(this)
        c_2.b(this@HomeUI)
        super.onResume()
        // Repeats the Play services check on every resume, so the prompt can come back after the
        // user returns from another screen.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
    }

    override fun createPresenter(): MainPresenter {
        return HomePresenter()
    }

    /**
     * When UserSession.isSupported() is true after a VIP change, the banner container is hidden
     * and the banner manager is destroyed. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        if (event == null) {
            return
        }
        lifecycleScope.launch {
            if (UserSession.isSupported()) {
                binding.mainBannerAdContainer.visibility = View.GONE
                maxBannerManager?.onDestroy(this@HomeUI)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowCommentDialog(event: ShowCommentDialogEvent?) {
        if (event == null) {
            return
        }

        // Shows the dialog only when the stored switch is "1" and the user hasn't confirmed
        // before. Example: a switch of "0" never shows it; a switch of "1" with have_comment_app
        // true doesn't either.
        val commentSwitchValue = PreferenceStore.getInstance().getString("COMMENT_DIALOG_SWITCH", "0");
        val commentStatus = PreferenceStore.getInstance().getBoolean("have_comment_app", false)
        if(commentSwitchValue == "1" && !commentStatus) {
            showCommentDialog()
        }
    }



    /**
     * Always hands the full region list to the view model, but sets a filter only when no default
     * filter has been saved yet. Filter and default are set together, so after the first call this
     * branch is skipped.
     */
    override fun recommendRegion(region: RecommendRegion) {
        mViewModel.setRecommendRegion(region.list.toMutableList())
        if (LocalDataStore.instance.getSelectTemplateFilterDefault() == null) {
            // reversed().firstOrNull picks the last selected entry. Example: selected flags [1, 0,
            // 1] choose the third region.
            val defaultRegion = region.list.reversed().firstOrNull() {
                it.selected == 1
            }
            if (defaultRegion != null) {
                // With pid > 0 the filter gets the country, pid as the second and fourth
                // arguments, and id. Otherwise the country is null and id takes the second
                // argument. The third argument keeps TemplateFilter's default value.
                val templateFilter =
                    if (defaultRegion.pid > 0) TemplateFilter().let { it.copy(defaultRegion.country, defaultRegion.pid, it.component3(), defaultRegion.pid, defaultRegion.id) } else TemplateFilter().let { it.copy(null, defaultRegion.id, it.component3(), defaultRegion.pid, defaultRegion.id) }
                LocalDataStore.instance.setSelectTemplateFilter(templateFilter)
                LocalDataStore.instance.setSelectTemplateFilterDefault(templateFilter)
            } else {
                val templateFilter =
                    TemplateFilter().let { it.copy(null, region.region, it.component3(), 0, -1) }
                LocalDataStore.instance.setSelectTemplateFilterDefault(templateFilter)
                LocalDataStore.instance.setSelectTemplateFilter(templateFilter)
            }
        }
    }

    override fun onDestroy() {
        // Fragments and queued dialogs are cleared before super.onDestroy.
        FragmentUtils.removeAll(supportFragmentManager)
        UpdateQueue.getInstance().clear();
        super.onDestroy()
    }

    /**
     * Acts only when the current avatar task is completed, has results and the service is still
     * running. In that case it shows a top-centred window for 5000 ms, as wide as the screen minus
     * 48 dp. Tapping its message view closes it and opens the result screen. Any exception is
     * printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun aiAvatarTaskEvent(event: AiAvatarTaskEvent?) {
        try {
            if (event == null || AiAvatarTaskService.currentTask == null) {
                return
            }
            if (TaskState.TASK_COMPLETED == AiAvatarTaskService.currentTask!!.state && AiAvatarTaskService.currentTask!!.aiArtTaskResults != null) {
                if (AiAvatarTaskService.running) {
                    val saveToast = EasyWindow<EasyWindow<*>>(this)
                    saveToast.setContentView(R.layout.layout_toast_avatar_save)
                    saveToast.setDuration(5000)
                    saveToast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    saveToast.setYOffset(ScreenUtils.dp2px(10f))
                    saveToast.setWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(48f))
                    saveToast.setAnimStyle(android.R.style.Animation_Toast)
                    saveToast.setOnClickListener<View>(android.R.id.message) { toast, view ->
                        toast.cancel()
                        try {
                            // If opening with the results throws, the save screen is opened with
                            // no bundle.
                            toAvatarResultAct(AiAvatarTaskService.currentTask!!.aiArtTaskResults)
                        } catch (ex: Exception) {
                            UserSession.startActivityNoBundle(
                                this@HomeUI,
                                AiAvatarSaveActivity::class.java,
                                true
                            )
                        }
                    }
                    saveToast.show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Passes the results as a Serializable under "avatar_result"; if that fails, the same activity
     * is opened with no bundle.
     */
    private fun toAvatarResultAct(stringList: ArrayList<AiArtTaskResult?>?) {
        try {
            val bundle = Bundle()
            bundle.putSerializable("avatar_result", stringList)
            UserSession.startActivityWithBundle(
                this@HomeUI,
                AiAvatarSaveActivity::class.java,
                bundle,
                true
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            UserSession.startActivityNoBundle(
                this@HomeUI,
                AiAvatarSaveActivity::class.java,
                true
            )
        }
    }

    companion object {
        const val SelectImageCode: Int = 100
        /**
         * Shared by all instances; regFbTokenTopic fills it in and it starts empty.
         */
        var fcmToken: String = ""
        const val ShortCutFlag: String = "ShortCutFlag"
        const val IS_FIRST_LAUNCH: String = "is_first_launch"
    }
}

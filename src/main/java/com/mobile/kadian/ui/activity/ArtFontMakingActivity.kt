/*
 * Shows the progress of an art-font generation task run by ArtFontTaskService and moves on to a
 * result screen when it finishes. Task state arrives two ways: onViewCreated reads the service's
 * static currentTask once, and after that ArtFontTaskEvent posts arrive over EventBus on the main
 * thread. Cancel, retry and finish all reach the service through intents carrying action strings,
 * and cancelTask also finishes this activity. A speed-up button, chosen by a stored
 * "MAKE_AD_VIP_OPEN" value, opens either a rewarded ad or a membership dialog. While either is
 * open, isClickSpeed blocks navigation, and speed2Result checks the task again when it closes.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ai.contract.PlainView2
import app.ui.setDelayClickListener
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.ImageLoader
import app.files.TrackingEvent
import app.files.UmEventTracker
import app.files.ScreenUtils
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import aiface.SettingsPresenter
import com.mobile.kadian.service.ArtFontTaskEvent
import com.mobile.kadian.service.TaskState
import widget.CenterCropDrawable
import ads.AdPlacementConfig
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.databinding.ActivityAiFaceMakingBinding
import com.mobile.kadian.service.ArtFontTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogPro
import com.mobile.kadian.util.ad.MaxNativeTemplateManager
import com.mobile.kadian.util.ad.MaxRewardManager
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.FitCenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.request.RequestOptions
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SPUtils
import org.greenrobot.eventbus.EventBus

class ArtFontMakingActivity : BaseBindingActivity<ActivityAiFaceMakingBinding, SettingsPresenter>(), PlainView2 {

    companion object {
        const val THUMB_URL = "thumb_url"
    }

    private var dialogPro: DialogPro? = null
    private var hasShowErrorDialog = false
    /**
     * When true, toSwappingResultAct returns without navigating. The speed-button clicks set it,
     * and the ad and dialog callbacks clear it before calling speed2Result.
     */
    var isClickSpeed = false

    /**
     * Set in onViewCreated only when ads are allowed. While it is null, the rewarded-ad path does
     * nothing.
     */
    private var maxRewardManager: MaxRewardManager? = null

    override fun getViewContext(): FragmentActivity = this

    override fun getLayout(): Int {
        return 0
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .navigationBarColor(R.color.statusBar)
            .init()
    }

    override fun inject() {
        presenter = SettingsPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call near the end of onViewCreated, which is skipped when the
        // task was already complete on open.
        EventBus.getDefault().unregister(this)
    }

    private fun cancelTask() {
        // The cancel request goes to the service as an intent action, and the activity finishes
        // whatever the service does with it.
        val intent = Intent(this, ArtFontTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelArtFontTask"
        startService(intent)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ArtFontTaskEvent?) {
        if (event != null) {
            try {
                // Running and download states only move the seek bar; toInt drops any fraction, so
                // a progress of 42.7 shows as 42.
                if (TaskState.TASK_RUNNING == event.state && binding.mSeekBar != null) {
                    binding.mSeekBar.progress = event.progress.toInt()
                    return
                }
                if (TaskState.TASK_DOWNLOAD == event.state && binding.mSeekBar != null) {
                    binding.mSeekBar.progress = event.progress.toInt()
                    return
                }

                // If the service has no current task, the !! throws, the catch below swallows it,
                // and the completion event is dropped.
                if (TaskState.TASK_COMPLETED == event.state && ArtFontTaskService.currentTask!!.templateBean != null) {
                    // event.data becomes the result payload that toSwappingResultAct posts as an
                    // AIFaceImageBase64Event.
                    toSwappingResultAct(event.data, "")
                    return
                }
                if (TaskState.TASK_ERROR == event.state) {
                    // For error events, event.data is shown as the dialog message and the code is
                    // not used.
                    onTaskError(event.code, event.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun loadBannerAd() {
        // Fills the banner container with a native ad; it is called only when ads are allowed and
        // privacy has been accepted.
        MaxNativeTemplateManager.create(
            this,
            binding.makingBannerAdContainer,
            AdPlacementConfig.nativeAdUnitId(),
            AdPlacementConfig.nativeAdPlacement()
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Without ad allowance the manager stays null, so a "1"-mode click shows no ad and leaves
        // the flag clear.
        if (AppFlags.getInstance().isAdAllowed) {
            maxRewardManager = MaxRewardManager(this)
        }
        UmEventTracker.onEventNoMap(App.getContext(), AnalyticsEvent.make_show)
        // Handles any state the task reached before this screen opened, because events posted
        // earlier are not delivered here.
        val currentTask = ArtFontTaskService.currentTask
        if (currentTask != null) {
            // 初始化加速按钮状态
            initSpeedBtn()
            // initSpeedBtn runs only when a task exists; otherwise the speed button keeps its
            // layout default.
            binding.mSeekBar.progress = currentTask.progress.toInt()
            if (currentTask.state == TaskState.TASK_COMPLETED && currentTask.templateBean != null) {
                // A task already complete on open navigates straight away and returns, so EventBus
                // registration and the click listeners are never set up.
                toSwappingResultAct(currentTask.resultUrl, "")
                return
            } else if (currentTask.state == TaskState.TASK_ERROR) {
                // An error on open shows the dialog but setup continues, so the screen still
                // registers for later events.
                onTaskError(currentTask.errorCode, currentTask.stateMsg)
            }

            if (currentTask.templateBean != null) {
                val mask = FitCenter()
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        mask,
                        RoundedCorners(ScreenUtils.dpToPx(8f))
                    )
                )
                    .optionalTransform(mask)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(mask))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(CenterCropDrawable(resources, R.drawable.qz_image_placeholder))
                    .error(CenterCropDrawable(resources, R.drawable.qz_image_placeholder))
                // The template thumbnail goes through TemplateHelper.passThrough and is loaded
                // into the thumbnail view with a corner value of 8.
                val thumb = TemplateHelper.passThrough(currentTask.templateBean.thumbimage)
                ImageLoader.loadRoundedImage(this, thumb, binding.mIvThumb, 8f)

            }
        }
        // Task events are delivered to this screen only from here on.
        EventBus.getDefault().register(this)

        binding.mIvCancel.setOnClickListener { this.onCancelTask() }
        binding.mIvHome.setOnClickListener {
            val intent = Intent(this, HomeUI::class.java)
            // CLEAR_TOP brings an existing HomeUI back and closes the activities above it. The
            // home button sends no cancel intent to the service.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        if (AppFlags.getInstance().isAdAllowed && AppConstants.privacyAccepted) {
            loadBannerAd()
        }
    }

    private fun onCancelTask() {
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.confirm_exit), android.graphics.Color.BLACK)
            .setItems(listOf(DialogConfirm.ButtonType.itemNo, DialogConfirm.ButtonType.itemYes))
            .setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                // Only Yes cancels the task; No just closes the dialog.
                if (item == DialogConfirm.ButtonType.itemYes) {
                    cancelTask()
                }
                dialogFragment.dismissAllowingStateLoss()

            }.build().show(supportFragmentManager, "dialog_cancel_task")
    }

    private fun onTaskError(code: String?, message: String) {
        // The error code is ignored and only the message is shown.
        showErrorDialog(message)
    }

    private fun refreshTask() {
        // The bar goes back to 0 because the same template and words are submitted again as a new
        // task.
        binding.mSeekBar.progress = 0
        try {
            // A missing current task throws here, and the catch reports the failure and cancels.
            val task = ArtFontTaskService.currentTask!!
            val bean: AIFaceTemplateBean = task.templateBean
            val intent = Intent(this, ArtFontTaskService::class.java)
            intent.action = "com.mobile.kadian.service.createArtFontTask"
            intent.putExtra("extra_param_template_key", bean)
            // The input words are read from the same service task as the template.
            intent.putExtra("extra_param_input_word_key", ArtFontTaskService.currentTask?.words)
            startService(intent)
        } catch (e: Exception) {
            showError(getString(R.string.basefailed))
            cancelTask()
        }
    }

    private fun showNoDetectFace(message: String) {
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.noFoundFace), android.graphics.Color.BLACK)
            .setContent(message, -0xdec4ae)
            .setItems(listOf(DialogConfirm.ButtonType.itemcancel, DialogConfirm.ButtonType.itemYes))
            .setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                if (item == DialogConfirm.ButtonType.itemYes) {
                    cancelTask()
                    finish()
                } else if (item == DialogConfirm.ButtonType.itemcancel) {
                    cancelTask()
                    finish()
                }
            }.build().show(supportFragmentManager, "dialog_make_eror")
    }

    private fun showErrorDialog(message: String) {
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.system_error), android.graphics.Color.BLACK)
            .setContent(message, -0xdec4ae)
            .setItems(listOf(DialogConfirm.ButtonType.itemcancel, DialogConfirm.ButtonType.itemReMake))
            .setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                // Remake submits the task again and keeps this screen open; cancel stops the task
                // and finishes.
                if (item == DialogConfirm.ButtonType.itemReMake) {
                    refreshTask()
                } else if (item == DialogConfirm.ButtonType.itemcancel) {
                    cancelTask()
                }
            }.build().show(supportFragmentManager, "dialog_make_eror")
    }

    private fun initSpeedBtn() {
        // Members never see the speed button.
        if (UserSession.isSupported()) {
            binding.mTvSpeed.visibility = View.GONE
            return
        }
        // The stored mode defaults to "0". "0" and any unknown value hide the button, "1" offers a
        // rewarded ad and "2" offers the membership dialog.
        when (SPUtils.getInstance().getString("MAKE_AD_VIP_OPEN", "0")) {
            "0" -> {
                isClickSpeed = false
                binding.mTvSpeed.visibility = View.GONE
                return
            }
            "1" -> {
                binding.mTvSpeed.visibility = View.VISIBLE
                binding.mTvSpeed.text = getString(R.string.speed_up_load)
                binding.mTvSpeed.setDelayClickListener {
                    // When an ad manager exists, the flag is set before the ad is shown, so task events
                    // that arrive while it plays do not leave the screen. The ad callback clears it
                    // before speed2Result so that the re-check can navigate.
                    isClickSpeed = maxRewardManager != null
                    onStatis(TrackingEvent.accelerate_ad_click.eventId)
                    maxRewardManager?.showAdLoading(AdPlacementConfig.rewardAdUnitId()) {
                        isClickSpeed = false
                        speed2Result()
                    }
                }
            }
            "2" -> {
                binding.mTvSpeed.visibility = View.VISIBLE
                binding.mTvSpeed.text = getString(R.string.title_speed_now)
                binding.mTvSpeed.setDelayClickListener {
                    onStatis(TrackingEvent.accelerate_vip_click.eventId)
                    // The flag is set before the dialog opens, so a completion event that arrives
                    // while it is showing cannot leave the screen. The dismiss callback clears the
                    // flag.
                    isClickSpeed = true
                    showVipDialog()
                }
            }
            else -> binding.mTvSpeed.visibility = View.GONE
        }
    }

    /**
     * 展示会员弹窗
     */
    private fun showVipDialog() {
        // Removes every fragment from the activity's manager, so the membership dialog is added as
        // the only fragment.
        FragmentUtils.removeAll(supportFragmentManager)
        this.dialogPro = DialogPro.newInstance(false)
        this.dialogPro?.setTotalAdNum(0)
        this.dialogPro!!.setSwapType(8, StepIntoMemberType.SwapChangeSpeed.key)
        this.dialogPro!!.setWereInto("speed")
        // On dismiss, the flag is cleared and the task is checked again, so a task that finished
        // while the dialog was up still navigates.
        this.dialogPro?.setDismissCallback {
            isClickSpeed = false
            speed2Result()
            Logger.g("弹窗关闭了")
        }
        this.dialogPro!!.setTotalAdNum(0)
        FragmentUtils.add(supportFragmentManager, this.dialogPro!!, 0, R.anim.slide_in_up, R.anim.slide_out_down)
        FragmentUtils.show(this.dialogPro!!)
    }

    /**
     * Re-reads the task after an ad or dialog. A missing task or any exception is reported as a
     * server error with code "-1".
     */
    fun speed2Result() {
        try {
            val task = ArtFontTaskService.currentTask
            if (task != null) {
                binding.mSeekBar.progress = task.progress.toInt()
                // Completed tasks navigate. Running ones only update the bar and wait for further
                // events.
                if (task.state == TaskState.TASK_COMPLETED && task.templateBean != null) {
                    toSwappingResultAct(task.resultUrl, "")
                    return
                } else if (task.state == TaskState.TASK_ERROR) {
                    onTaskError(task.errorCode, task.stateMsg)
                }
            } else onTaskError("-1", App.getContext().getString(R.string.error_server))
        } catch (e: Exception) {
            e.printStackTrace()
            onTaskError("-1", App.getContext().getString(R.string.error_server))
        }
    }

    fun toSwappingResultAct(imageBase64: String?, suffix: String?) {
        try {
            // While a speed-up ad or dialog is open, navigation is suppressed; speed2Result
            // retries it once the flag is cleared.
            if (isClickSpeed) return
            val bundle = Bundle()
            // The post is sticky so the result screen still receives the image even though it
            // subscribes after this post.
            EventBus.getDefault().postSticky(AIFaceImageBase64Event(imageBase64))
            bundle.putSerializable("suffix_tag", suffix)
            // The template comes from the service task; if that task is missing, !! throws and the
            // catch skips navigation.
            bundle.putSerializable("template", ArtFontTaskService.currentTask!!.templateBean)
            bundle.putSerializable("swap_type", 1)
            UserSession.startActivityWithBundle(viewContext, AiFaceResultActivity::class.java, bundle, true)
            // After the result screen starts, a cancel intent goes to the service and this screen
            // finishes.
            cancelTask()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 会员状态变化后刷新加速按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // The button is only ever hidden here; losing membership does not show it again.
        lifecycleScope.launch(Dispatchers.Main) {
            if (UserSession.isSupported()) {
                binding.mTvSpeed.visibility = View.GONE
            }
        }
    }

}

/*
 * Shows the progress of a face-swap task that WorkTaskService runs, and moves the user on when the
 * task ends. On start it reads WorkTaskService.currentTask, then follows TaskEvent2 posts from
 * EventBus. Completion leads to toSwappingResultAct, which opens AiFaceResultActivity; errors lead
 * to a dialog that can resubmit the task (refreshTask) or cancel it (cancelTask). A speed-up
 * button, set by a stored preference, shows a rewarded ad or a membership dialog. While that flow
 * is open, isClickSpeed holds back navigation, and speed2Result checks the task again once the ad
 * or dialog closes.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import billing.BillingService
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AdSwitchBean
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.databinding.ActivityAiFaceMakingBinding
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.ad.MaxNativeTemplateManager
import com.mobile.kadian.util.ad.MaxRewardManager
import app.ai.contract.PlainView2
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import ads.AdPlacementConfig
import app.ui.setDelayClickListener
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferenceStore
import aiface.SettingsPresenter
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import com.mobile.kadian.service.TaskEvent2
import com.mobile.kadian.service.TaskState

class AiFaceMakingActivity:
    BaseBindingActivity<ActivityAiFaceMakingBinding, SettingsPresenter>(), PlainView2,
    DialogMember.DismissListener {

    companion object {
        const val THUMB_URL = "thumb_url"
    }

    /**
     * Stays null when ads are not allowed. The speed button then shows nothing and leaves
     * isClickSpeed false.
     */
    private var maxRewardManager : MaxRewardManager? = null
    /**
     * True while a speed-up ad or membership dialog is in front. While it is set,
     * toSwappingResultAct returns without navigating, so a completion that arrives meanwhile waits
     * for speed2Result.
     */
    var isClickSpeed = false;

    /**
     * Created on first use in showVipDialog and reused for later clicks.
     */
    private var dialogMember : DialogMember? = null


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.toolbar)
            .navigationBarColor(R.color.white)
            .init();
    }

    override fun inject() {
        presenter = SettingsPresenter()
    }

    override fun getViewContext(): FragmentActivity = this

    override fun getLayout() = 0

    override fun onDestroy() {
        super.onDestroy()
        // Ends the billing connection opened in onViewCreated.
        BillingService.endConnection()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears the flag first so speed2Result can navigate to the result if the task finished while
     * the dialog was open.
     */
    override fun onDialogDismissed() {
        isClickSpeed = false;
        speed2Result()
        Logger.debug("弹窗关闭了")
    }

    /**
     * Tells the service by action string to cancel, then closes this screen. toSwappingResultAct
     * also calls this after opening the result screen.
     */
    private fun cancelTask() {
        val intent = Intent(this, WorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelTask"
        startService(intent)
        finish()
    }

    /**
     * The button is hidden when UserSession.isSupported() is true, the same check
     * receiveVipStateChange uses. Otherwise the stored mode picks its behaviour: "1" shows an ad,
     * "2" opens the membership dialog, and "0" or any other value hides it.
     */
    private fun initSpeedBtn() {
        if (UserSession.isSupported()) {
            binding.mTvSpeed.visibility = View.GONE
            return
        }
        when(PreferenceStore.getInstance().getString("MAKE_AD_VIP_OPEN", "0")) {
            "0" -> {
                //0 全关
                isClickSpeed = false
                binding.mTvSpeed.visibility = View.GONE

            }

            "1" -> {
                //1 看广告加速
                binding.mTvSpeed.visibility = View.VISIBLE
                binding.mTvSpeed.text = getString(R.string.fast)
                binding.mTvSpeed.setDelayClickListener {
                    // Set to true only when a reward manager exists. Without one, the safe call
                    // skips the ad and completion is never blocked.
                    isClickSpeed = maxRewardManager != null;
                    UmEventTracker.onEventNoMap(this, AnalyticsEvent.accelerate_ad_click)
                    onStatis(TrackingEvent.accelerate_ad_click.eventId)
                    // This callback runs when the ad flow ends. It releases the flag and polls the
                    // task state again.
                    maxRewardManager?.showAdLoading(AdPlacementConfig.speedRewardAdUnitId()) {
                        isClickSpeed = false;
                        speed2Result()
                    }
                }
            }

            "2"-> {
                //2 开通会员加速
                binding.mTvSpeed.visibility = View.VISIBLE
                binding.mTvSpeed.text = getString(R.string.vip)
                binding.mTvSpeed.setDelayClickListener {
                    onStatis(TrackingEvent.accelerate_vip_click.eventId)
                    // Set before the dialog opens; onDialogDismissed clears it.
                    isClickSpeed = true;
                    showVipDialog()
                }
            }
            else -> {
                binding.mTvSpeed.visibility = View.GONE
            }
        }
    }

    /**
     * Billing and the reward manager are set up before the task state is read, so the speed button
     * can use them. If the task already finished with a template, the screen goes straight to the
     * result and returns early, skipping EventBus registration and the click listeners. An error
     * state shows its dialog but setup continues.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        BillingService.startConnection(this)
        if (AppFlags.getInstance().isAdAllowed()) {
            maxRewardManager = MaxRewardManager(this)
        }
        UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.make_show)
        val task = WorkTaskService.currentTask
        if (task != null) {
            initSpeedBtn()
            // For a fractional progress such as 42.7, toInt drops the fraction and gives 42.
            binding.mSeekBar.progress = task.progress.toInt()
            if (task.state == TaskState.TASK_COMPLETED && task.templateBean != null) {
                toSwappingResultAct(task.resultPath, "")
                return
            } else if (task.state == TaskState.TASK_ERROR) {
                onTaskError(task.errorCode, task.stateMsg)
            }
            if (task.templateBean != null) {
                // The thumbnail URL goes through TemplateHelper.passThrough before it is loaded
                // with a loading placeholder.
                val passThroughUrl = TemplateHelper.passThrough(task.templateBean.thumbimage)
                ImageLoader.loadImageWithLoadingPlaceholder(this, passThroughUrl, binding.mIvThumb)
            }

        }
        // Registration comes after the early return, so task events reach only a fully set-up
        // screen.
        EventBus.getDefault().register( this)
        binding.mIvCancel.setOnClickListener {
            onCancelTask()
        }
        binding.mIvHome.setOnClickListener {
            // CLEAR_TOP goes back to a HomeUI already in the stack and drops the activities above
            // it. The running task is not cancelled here.
            val intent = Intent(this, HomeUI::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        //banner广告展示
        if (AppFlags.getInstance().isAdAllowed() && AppConstants.privacyAccepted) {
            loadBannerAd()
        }
    }

    private fun loadAd() {
        try {
            // Reads the "adSwitch" JSON preference. component6() is the sixth constructor property
            // of AdSwitchBean. Any parse or null failure is caught and only printed.
            val bean = GsonUtils.fromJson(PreferenceStore.getInstance().getString("adSwitch", ""), AdSwitchBean::class.java)
            if (bean.component6().switch) {
                //原生广告展示
                loadBannerAd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadBannerAd() {
        MaxNativeTemplateManager.create(this, binding.makingBannerAdContainer, AdPlacementConfig.makingNativeAdUnitId(), AdPlacementConfig.makingNativePlacement())
    }

    /**
     * Running and download states only move the progress bar. Completion navigates only when the
     * current task has a template; if currentTask is null, the !! throws and the catch swallows
     * it. Errors open the error dialog with event.data as the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEvent2?) {
        event?.let {
            try {
                if (TaskState.TASK_RUNNING == event.state) {
                    if (binding.mSeekBar != null) {
                        binding.mSeekBar.progress = event.progress.toInt()
                        return
                    }
                }
                if (TaskState.TASK_DOWNLOAD == event.state) {
                    if (binding.mSeekBar != null) {
                        binding.mSeekBar.progress = event.progress.toInt()
                        return
                    }
                }
                if (TaskState.TASK_COMPLETED == event.state) {
                    val task = WorkTaskService.currentTask
                    if (task!!.templateBean != null) {
                        toSwappingResultAct(event.data, "")
                        return
                    }
                } else if (TaskState.TASK_ERROR == event.state) {
                    onTaskError(event.code, event.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // Only hides the button; nothing here shows it again.
        lifecycleScope.launch(Dispatchers.Main) {
            if (UserSession.isSupported()) {
                binding.mTvSpeed.visibility = View.GONE
            }
        }
    }

    /**
     * Only Yes cancels the task; No just closes the dialog and the task keeps running.
     */
    private fun onCancelTask() {
        val items: ArrayList<DialogConfirm.ButtonType> = ArrayList()
        items.add(DialogConfirm.ButtonType.itemNo)
        items.add(DialogConfirm.ButtonType.itemYes)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.do_you_stop_swapping), Color.BLACK)
            .setItems(items).setListener { dialog: DialogConfirm, buttonType: DialogConfirm.ButtonType ->
                dialog.dismissAllowingStateLoss()
                if (buttonType == DialogConfirm.ButtonType.itemYes) {
                    cancelTask()
                }
                dialog.dismissAllowingStateLoss()
            }
            .build().show(supportFragmentManager, "dialog_cancel_task")
    }

    /**
     * Polls the task instead of waiting for an event. A missing task, or any exception, shows the
     * generic make_failed error with code "-1". For example, currentTask null leads to
     * onTaskError("-1", make_failed text).
     */
    fun speed2Result() {
        try {
            val task = WorkTaskService.currentTask
            if (task != null) {
                binding.mSeekBar.progress = task.progress.toInt()
                if (task.state == TaskState.TASK_COMPLETED && task.templateBean != null) {
                    toSwappingResultAct(task.resultPath, "")
                } else if (task.state == TaskState.TASK_ERROR) {
                    onTaskError(task.errorCode, task.stateMsg)
                }
            } else {
                onTaskError("-1", App.instance.getString(R.string.make_failed))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onTaskError("-1",  App.instance.getString(R.string.make_failed))
        }
    }

    private fun onTaskError(code: String?, errorMsg: String?, ) {
        // A null message becomes empty dialog content.
        showErrorDialog(errorMsg ?: "")
    }

    private fun showNoDetectFace(mBottomDialogShowMsg : String)  {
        val items: ArrayList<DialogConfirm.ButtonType> = ArrayList()
        items.add(DialogConfirm.ButtonType.itemcancel)
        items.add(DialogConfirm.ButtonType.itemYes)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.face_not_detected), Color.BLACK)
            .setContent(mBottomDialogShowMsg, 0xFF213B52.toInt())
            .setItems(items).setListener { dialog: DialogConfirm, buttonType: DialogConfirm.ButtonType ->
                dialog.dismissAllowingStateLoss()
                // Both buttons lead to the same outcome: cancel the task and finish.
                if (buttonType == DialogConfirm.ButtonType.itemYes) {
                    cancelTask()
                    finish()
                } else if (buttonType == DialogConfirm.ButtonType.itemcancel) {
                    cancelTask()
                    finish()
                }
            }
            .build().show(supportFragmentManager, "dialog_make_eror")

    }

    /**
     * Remake resubmits the same inputs through refreshTask. Cancel stops the task and closes the
     * screen.
     */
    private fun showErrorDialog(mBottomDialogShowMsg : String) {

        val items: ArrayList<DialogConfirm.ButtonType> = ArrayList()
        items.add(DialogConfirm.ButtonType.itemcancel)
        items.add(DialogConfirm.ButtonType.itemReMake)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.app_make_error), Color.BLACK)
            .setContent(mBottomDialogShowMsg, 0xFF213B52.toInt())
            .setItems(items).setListener { dialog: DialogConfirm, buttonType: DialogConfirm.ButtonType ->
                dialog.dismissAllowingStateLoss()
                if (buttonType == DialogConfirm.ButtonType.itemReMake) {
                    refreshTask()
                } else if (buttonType == DialogConfirm.ButtonType.itemcancel) {
                    cancelTask()
                }
            }
            .build().show(supportFragmentManager, "dialog_make_eror")
    }

    private fun showVipDialog() {
        if (dialogMember == null) {
            // Built once and tagged with swapChangeSpeedKey and "diy_speed_swap" for purchase
            // tracking.
            val point = PurchaseEventPoint(0, 0, 8, null, null, null, null, AppConstants.swapChangeSpeedKey, "diy_speed_swap")
            dialogMember = DialogMember.newInstance(purchaseEventPoint =  point)
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * Resets the bar to 0, then sends a createTask intent built from the current task's template,
     * images, optional extra images and swapType. If currentTask is null, the !! throws, and the
     * catch shows remake_failed and cancels.
     */
    private fun refreshTask() {
        binding.mSeekBar.progress = 0;
        try {
            val template: AIFaceTemplateBean = WorkTaskService.currentTask!!.templateBean
            val intent = Intent(this, WorkTaskService::class.java)
            intent.action = "com.mobile.kadian.service.createTask"
            intent.putExtra("extra_param_template_key", template)
            intent.putExtra("extra_param_images_key", WorkTaskService.currentTask?.images)
            if (WorkTaskService.currentTask?.moreImages != null) {
                // The extra images list is cast to Serializable so it fits putExtra.
                intent.putExtra("extra_param_more_images_key", WorkTaskService.currentTask?.moreImages as Serializable)
            }
            intent.putExtra("extra_param_swap_type", WorkTaskService.swapType)
            startService(intent)
        } catch (e: Exception) {
            val msg =  getString(R.string.remake_failed);
            showError(msg)
            cancelTask()
        }
    }

    fun toSwappingResultAct(path: String?,suffixTag : String?) {
        try {
            // While a speed-up flow is open, this returns without navigating; speed2Result repeats
            // the call later.
            if (isClickSpeed) {
                return
            }
            val bundle = Bundle()
            // For swap type 1 the result path goes out as a sticky AIFaceImageBase64Event instead
            // of the bundle, for the result screen to take once it starts. Other types pass it as
            // "video_path".
            if (WorkTaskService.swapType == 1) {
                EventBus.getDefault().postSticky(AIFaceImageBase64Event(path))
            } else {
                bundle.putString("video_path", path)
            }
            // is_custom is true when the template has no projectId.
            bundle.putSerializable("is_custom", WorkTaskService.currentTask!!.templateBean.projectId == null)
            bundle.putSerializable("suffix_tag", suffixTag)
            bundle.putSerializable("template", WorkTaskService.currentTask!!.templateBean)
            bundle.putSerializable("is_ad", WorkTaskService.currentTask!!.isAd)
            bundle.putSerializable("swap_type", WorkTaskService.swapType)
            bundle.putBoolean("need_crop", false)
            UserSession.startActivityWithBundle(viewContext, AiFaceResultActivity::class.java, bundle, true)
            // Called after the result screen starts, so this screen closes and the service gets
            // the cancel action.
            cancelTask()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

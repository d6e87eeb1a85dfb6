/*
 * Shows the progress of a custom face-swap job held in CustomWorkTaskService's static task, first
 * from that task when the screen is created and then from TaskCompletedEvent posts on EventBus.
 * When the job completes it hands the template, ad flag and swap type to AiFaceResultActivity,
 * then sends the service a cancel action and finishes. When the job fails it logs an analytics
 * event and offers a dialog to remake or cancel. A speed button, chosen by a stored preference,
 * starts a reward ad or the member dialog; isClickSpeed holds back navigation during that flow,
 * and speed2Result re-reads the task once the flow ends.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.mobile.kadian.service.TaskCompletedEvent
import com.mobile.kadian.service.TaskState

import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.databinding.ActivityAiFaceMakingBinding
import com.mobile.kadian.service.CustomWorkTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogConfirm.ButtonType
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.ad.MaxNativeTemplateManager
import com.mobile.kadian.util.ad.MaxRewardManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ai.contract.PlainView2
import app.analytics.DailyLimitManager
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import app.ui.setDelayClickListener

import aiface.SettingsPresenter

import billing.BillingService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ads.AdPlacementConfig

import logging.Logger

import utils.DeviceInfo
import prefs.PreferenceStore

import java.io.Serializable

class AiCustomFaceMakingActivity : BaseBindingActivity<ActivityAiFaceMakingBinding, SettingsPresenter>(),
    PlainView2, DialogMember.DismissListener {
    override fun getViewContext(): FragmentActivity = this
    /**
     * Called both when the user gives up and after handing off to the result screen, so in both
     * cases the service receives the cancel action and this screen closes.
     */
    private fun cancelTask() {
        val intent = Intent(viewContext, CustomWorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelCustomTask"
        startService(intent)
        finish()
    }

    /**
     * Reads the "MAKE_AD_VIP_OPEN" preference, defaulting to "0"; supported users never see the
     * button, whatever the preference holds.
     */
    private fun initSpeedBtn() {
        /**
         *  0：不加速
         1：看激励广告后加速
         2：引导用户点击会员按钮进入会员界面进行订阅 在订阅后加速
         */
        if (UserSession.isSupported()) {
            binding.mTvSpeed.visibility = View.GONE
            return
        }
        val speedType = PreferenceStore.getInstance()
            .getString("MAKE_AD_VIP_OPEN", "0")
        // A null value, like any value other than "0", "1" or "2", hides the button.
        if (speedType != null) {
            when (speedType) {
                "0" -> {
                    isClickSpeed = false
                    binding.mTvSpeed.visibility = View.GONE
                }

                "1" -> {
                    binding.mTvSpeed.visibility = View.VISIBLE
                    binding.mTvSpeed.text = getString(R.string.swapping_speed)
                    binding.mTvSpeed.setDelayClickListener {
                        // True only when a reward manager exists, so toSwappingResultAct will not
                        // navigate while the ad is loading or showing.
                        isClickSpeed = maxRewardManager != null
                        onStatis(TrackingEvent.accelerate_ad_click.eventId)
                        // With ads not allowed, maxRewardManager stays null, isClickSpeed stays
                        // false and this click only logs the event.
                        maxRewardManager?.showAdLoading (AdPlacementConfig.rewardAdUnitId()){
                            // The flag is cleared before speed2Result runs; otherwise
                            // toSwappingResultAct would return early and a finished task would
                            // never open its result.
                            isClickSpeed = false
                            speed2Result()
                        }
                    }
                }
                "2" -> {
                    binding.mTvSpeed.visibility = View.VISIBLE
                    binding.mTvSpeed.text = getString(R.string.go_premium)
                    binding.mTvSpeed.setDelayClickListener {
                        onStatis(TrackingEvent.accelerate_vip_click.eventId)
                        // Set before the member dialog opens; onDialogDismissed clears it and
                        // calls speed2Result, so completion events that arrive while the dialog is
                        // up are picked up again after it closes.
                        isClickSpeed = true
                        showVipDialog()
                    }
                }

                else -> {
                    binding.mTvSpeed.visibility = View.GONE
                }
            }
        } else {
            binding.mTvSpeed.visibility = View.GONE
        }
    }

    /**
     * Only called from onViewCreated, and only when ads are allowed and
     * AppConstants.privacyAccepted is true.
     */
    private fun loadBannerAd(){
        MaxNativeTemplateManager.create(
            this,
            binding.makingBannerAdContainer,
            AdPlacementConfig.bannerAdUnitId(),
            AdPlacementConfig.bannerAdPlacement()
        )
    }

    /**
     * While true, toSwappingResultAct returns without navigating; it is set by the speed button
     * and cleared by the ad callback or onDialogDismissed.
     */
    private var isClickSpeed = false
    /**
     * Only itemYes cancels the job; itemNo just closes the dialog and the job keeps running.
     */
    private fun onCancelTask() {
        val items: MutableList<ButtonType> = ArrayList()
        items.add(ButtonType.itemNo)
        items.add(ButtonType.itemYes)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.tv_cancel_swap), Color.BLACK)
            .setItems(items)
            .setListener { dialog, item ->
                dialog.dismissAllowingStateLoss()
                if (item == ButtonType.itemYes) {
                    cancelTask()
                }
                dialog.dismissAllowingStateLoss()
            }
            .build().show(supportFragmentManager, "dialog_cancel_task")
    }

    private var hasShowErrorDialog = false
    /**
     * Tracking and the dialog share one try block, so an exception in either is printed and
     * swallowed.
     */
    private fun onTaskError(code: String?, error: String?) {
        try {
            val eventParas = HashMap<String, String>()
            val userId: String = UserSession.getUserId()
            eventParas["user_id"] = userId
            // Joins the four device values with dashes, e.g. brand "B", model "M", OS "13",
            // display "D" gives "B-M-13-D".
            eventParas["user_phone_info"] = (DeviceInfo.getBrand() + "-" + DeviceInfo.getModel() + "-"
                    + DeviceInfo.getOsVersion() + "-" + DeviceInfo.gethDisplay())
            // For a null error, toString yields the text "null" instead of throwing.
            eventParas["user_swap_error"] = error.toString()
            UmEventTracker.onEvent(
                this,
                AnalyticsEvent.custom_swap_failed,
                eventParas
            )
            showErrorDialog(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var dialogMember: DialogMember? = null

    /**
     * Re-runs the same job by sending the service a create action with the current task's
     * template, swap source, ad flag, images and the service's swapType. The seek bar goes back to
     * 0 first. A null task makes the !! throw, and the catch then shows Switchingfailed and
     * cancels.
     */
    private fun refreshTask() {
        binding.mSeekBar.progress=0
        try {
            //换脸模板类
            val templateBean: AIFaceTemplateBean = CustomWorkTaskService.task!!.templateBean
            val intent = Intent(viewContext, CustomWorkTaskService::class.java)
            intent.action = "com.mobile.kadian.service.createCustomTask"
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("extra_param_template_key", templateBean as Serializable)
            intent.putExtra(
                "extra_param_swap_source",
                CustomWorkTaskService.task!!.swapSource
            )
            intent.putExtra(
                PARAM_SWAP_IS_AD_KEY,
                CustomWorkTaskService.task!!.isAd
            )

            intent.putExtra(
                "extra_param_images_key",
                CustomWorkTaskService.task?.images
            )
            intent.putExtra("extra_param_swap_type", CustomWorkTaskService.swapType)
            startService(intent)
        } catch (e: Exception) {
            showError(getString(R.string.Switchingfailed))
            cancelTask()
        }
    }


    /**
     * itemReMake restarts the job through refreshTask and stays on this screen; itemcancel cancels
     * and leaves.
     */
    private fun showErrorDialog(error: String?) {
        val items: MutableList<ButtonType> = ArrayList()
        items.add(ButtonType.itemcancel)
        items.add(ButtonType.itemReMake)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.tv_failure), Color.BLACK)
            .setContent(error, -0xdec4ae)
            .setItems(items)
            .setListener { dialog, item ->
                dialog.dismissAllowingStateLoss()
                if (item == ButtonType.itemReMake) {
                    refreshTask()
                } else if (item == ButtonType.itemcancel) {
                    cancelTask()
                }
            }
            .build().show(supportFragmentManager, "dialog_make_eror")
    }

    /**
     * Both buttons lead to the same result: the job is cancelled and the screen closes.
     */
    private fun showNoDetectFace(error: String?) {
        val items: MutableList<ButtonType> = ArrayList()
        items.add(ButtonType.itemcancel)
        items.add(ButtonType.itemYes)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.no_face_detected), Color.BLACK)
            .setContent(error, -0xdec4ae)
            .setItems(items)
            .setListener { dialog, item ->
                dialog.dismissAllowingStateLoss()
                if (item == ButtonType.itemYes) {
                    cancelTask()
                    finish()
                } else if (item == ButtonType.itemcancel) {
                    cancelTask()
                    finish()
                }
            }
            .build().show(supportFragmentManager, "dialog_make_eror")
    }

    companion object {
        /**
         * Extra key for the ad flag, shared with the service intent that refreshTask builds.
         */
        const val PARAM_SWAP_IS_AD_KEY = "extra_param_swap_is_ad"
        const val THUMB_URL = "thumb_url"
    }

    /**
     * The member dialog is created on the first click and reused on later ones; its
     * PurchaseEventPoint carries AppConstants.swapChangeSpeedKey and the "diy_speed_swap" tag.
     */
    private fun showVipDialog() {
        if (dialogMember == null) {
            dialogMember = DialogMember.newInstance(
                PurchaseEventPoint(
                    0, 0, 8, null, null, null, null,
                    AppConstants.swapChangeSpeedKey, "diy_speed_swap"
                )
            )
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * Ends the billing connection opened in onViewCreated and undoes the EventBus registration
     * made there.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingService.endConnection()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the speed button once the user becomes supported; isClickSpeed is left for
     * onDialogDismissed to reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (UserSession.isSupported()) {
                binding.mTvSpeed.visibility = View.GONE
            }
        }
    }

    /**
     * Created in onViewCreated only when AppFlags allows ads; otherwise it stays null.
     */
    private var maxRewardManager: MaxRewardManager?=null

    override fun getLayout(): Int = 0

    /**
     * The service task is read once here, to restore progress and to catch a job that already
     * finished or failed before this screen opened. Later changes arrive as events after the
     * registration below. When there is no task, no progress is shown and the speed button is not
     * set up.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        if(AppFlags.getInstance().isAdAllowed){
            maxRewardManager= MaxRewardManager(this)
        }
        BillingService.startConnection(this)
        UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.make_show)
        val task = CustomWorkTaskService.task
        if (task != null) {
            initSpeedBtn()
            binding.mSeekBar.progress=task.progress.toInt()
            if (task.status === TaskState.TASK_COMPLETED
                && task.templateBean != null
            ) {
                // Returns before EventBus registration and listener setup, because
                // toSwappingResultAct opens the result screen and cancelTask closes this one.
                toSwappingResultAct(task.resultPath, "")
                return
            }
            // An error shows the retry dialog, but setup goes on, so the thumbnail and listeners
            // are still wired.
            if (task.status === TaskState.TASK_ERROR) {
                onTaskError(task.errorCode, task.stateMsg)
            }
            if (task.templateBean != null) {
                val template = TemplateHelper.passThrough(
                    task.templateBean.thumbimage
                )
                ImageLoader.loadImageWithLoadingPlaceholder(
                    this,
                    template,
                    binding.mIvThumb
                )
            }
        }
        // Registered only after the stored state is restored, so live events update a screen that
        // is already current.
        EventBus.getDefault().register(this)

        binding.mIvCancel.setOnClickListener { onCancelTask() }
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above HomeUI; the running job in the
        // service is not cancelled here.
        binding.mIvHome.setOnClickListener {
            val intent = Intent(viewContext, HomeUI::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
        if (AppFlags.getInstance().isAdAllowed) {
            if (AppConstants.privacyAccepted) {
                loadBannerAd()
            }
        }
    }

    /**
     * RUNNING and DOWNLOAD only move the seek bar. COMPLETED navigates only while the service task
     * still has a template. ERROR passes event.code and event.result, which holds the message, to
     * onTaskError. Any exception, including one from a null service task, is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskCompletedEvent?) {
        if (event == null) {
            return
        }
        try {
            if (TaskState.TASK_RUNNING === event.status) {
                if (binding.mSeekBar != null) {
                    binding.mSeekBar.progress=event.progress.toInt()
                }
            } else if (TaskState.TASK_DOWNLOAD === event.status) {
                if (binding.mSeekBar != null) {
                    binding.mSeekBar.progress=event.progress.toInt()
                }
            } else if (TaskState.TASK_COMPLETED === event.status) {
                if (CustomWorkTaskService.task!!.templateBean != null) {
                    toSwappingResultAct(event.result, "")
                }
            } else if (TaskState.TASK_ERROR === event.status) {
                onTaskError(event.code, event.result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offsets the toolbar below the status bar and sets a white status bar color.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .statusBarColor(R.color.white)
            .init()
    }

    /**
     * The member dialog's callback: it clears the flag and re-checks the task, so a job that
     * completed while the dialog was open gets its result screen now.
     */
    override fun onDialogDismissed() {
        isClickSpeed = false
        speed2Result()
        Logger.log("弹窗关闭了")
    }

    /**
     * Checks the task the same way onViewCreated does. A job that is still running only updates
     * the bar and waits for events. A missing task, or any exception, is reported as a failure
     * with code "-1" and the task_failed text.
     */
    fun speed2Result() {
        try {
            val task = CustomWorkTaskService.task
            if (task != null){
                binding.mSeekBar.progress=task.progress.toInt()
                if (task.status === TaskState.TASK_COMPLETED
                    && task.templateBean != null
                ) {
                    toSwappingResultAct(task.resultPath, "")
                    return
                }
                if (task.status === TaskState.TASK_ERROR) {
                    onTaskError(task.errorCode, task.stateMsg)
                }
            }else{
                onTaskError("-1","${App.instance.getString(R.string.task_failed)}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onTaskError("-1","${App.instance.getString(R.string.task_failed)}")
        }
    }

    override fun inject() {
        presenter = SettingsPresenter()
    }

    /**
     * Records a custom swap in DailyLimitManager for supported users, bundles the task data, opens
     * AiFaceResultActivity and then calls cancelTask. Any exception, such as a null service task,
     * is printed and the screen stays open.
     */
    fun toSwappingResultAct(outputPath: String?, suffixTag: String?) {
        try {
            // The result is dropped here, not queued; speed2Result later reads it again from the
            // service task when the speed flow ends.
            if(isClickSpeed){
                return
            }
            if(UserSession.isSupported()){
                DailyLimitManager.getInstance().recordCustomSwap()
            }
            val param = Bundle()
            // For swapType 1 the output path is posted as an AIFaceImageBase64Event instead of
            // being put in the bundle; other types pass it as "video_path".
            if (CustomWorkTaskService.swapType == 1) {
                val biImage = AIFaceImageBase64Event(outputPath)
                EventBus.getDefault().post(biImage)
            } else {
                param.putString("video_path", outputPath)
            }
            // "is_custom" is true when the template has no projectId.
            param.putSerializable(
                "is_custom",
                CustomWorkTaskService.task!!.templateBean.projectId == null
            )
            param.putSerializable("suffix_tag", suffixTag)
            param.putSerializable(
                "template",
                CustomWorkTaskService.task!!.templateBean
            )
            param.putSerializable("is_ad", CustomWorkTaskService.task!!.isAd)
            param.putSerializable("swap_type", CustomWorkTaskService.swapType)
            param.putBoolean("need_crop", false)
            UserSession.startActivityWithBundle(viewContext, AiFaceResultActivity::class.java, param, true)
            //跳转到换脸结果页
            cancelTask()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows the progress of an avatar task run by AiAvatarTaskService and routes the user to the
 * results or to an error dialog. On creation it restores state from the service's static
 * currentTask: it jumps to the results if the task is complete, or shows the error dialog if it
 * failed. It then registers on EventBus to receive AiAvatarTaskEvent on the main thread and
 * unregisters in onDestroy. The back key is swallowed. The user leaves through the leave button,
 * the dialog's cancel, or completion. Retry and cancel reach the service as intents carrying
 * action strings.
 */
package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import aiface.AiFacePresenter3
import app.ai.contract.AiResultView
import app.core.UserSession
import com.mobile.kadian.service.AiAvatarTaskEvent
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiAvatarMakingBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.service.AiAvatarTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class AiAvatarMakingActivity : BaseBindingActivity<ActivityAiAvatarMakingBinding,AiFacePresenter3>(), AiResultView {

    /**
     * 拦截返回键事件
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // This consumes both the down and the up back event, so the system back action never
        // reaches the activity.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }
    /**
     * 取消任务
     */
    private fun cancelTask() {
        val cancelIntent = Intent(this, AiAvatarTaskService::class.java)
        cancelIntent.action = "com.mobile.kadian.service.cancelAvatarTask"
        startService(cancelIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理后台任务事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiAvatarTaskEvent?) {
        event?.let {event->
            try {
                // Running events only update the ring and the percent label, and return early so
                // the completion and error checks are skipped.
                if (TaskState.TASK_RUNNING == event.state() && binding.mCircleProgress != null) {
                    binding.mCircleProgress.progress = event.progress().toFloat()
                    binding.mTvProgress.text= "${event.progress()}%"
                    return
                }
                if(TaskState.TASK_COMPLETED == event.state()){
                    // The results are read from the service's static task, not from the event. If
                    // currentTask is null, !! throws, and the catch below only prints the error.
                    val currentTask = AiAvatarTaskService.currentTask!!
                    // A completed task with no results is ignored, and the screen stays open.
                    val results = currentTask.aiArtTaskResults?: return
                    toAvatarResultAct(results)

                } else if (TaskState.TASK_ERROR == event.state()) {
                    onTaskError(event.message())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 任务报错
     */
    private fun onTaskError(message: String) {
        val tagBut = java.util.ArrayList<DialogConfirm.ButtonType>()
        tagBut.add(DialogConfirm.ButtonType.itemcancel)
        tagBut.add(DialogConfirm.ButtonType.itemReMake)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(
                getString(R.string.make_time_out),
                -0x1000000
            )
            .setContent(
                message,
                -0xdec4ae
            )
            .setItems(tagBut)
            .setListener { dialog, which ->
                dialog.dismissAllowingStateLoss()
                // Both buttons dismiss the dialog first. Re-make restarts the task in place, and
                // cancel stops it and closes the screen.
                if (which == DialogConfirm.ButtonType.itemReMake) {
                    refreshTask()
                } else if (which == DialogConfirm.ButtonType.itemcancel) {
                    cancelTask()
                }
            }
            .build()
            .show(supportFragmentManager, "dialog_make_eror")
    }

    /**
     * 刷新任务
     */
    private fun refreshTask() {
        // 重置进度显示
        binding.mCircleProgress.progress = 0f
        // The display is reset before the restart so the old percentage does not linger until the
        // first new event.
        binding.mTvProgress.text = "0%"

        try {
            // 获取当前时间戳
            val currentTime = System.currentTimeMillis() / 1000

            // 重新启动后台服务
            val intent  = Intent(this, AiAvatarTaskService::class.java)
            intent.action = "com.mobile.kadian.service.createAvatarTask"
            // This reuses the avatars the service kept from the original request, so no new input
            // is needed.
            intent.putExtra("extra_param_avatars_key", AiAvatarTaskService.avatars)
            intent.putExtra("extra_param_make_time_key", currentTime)
            startService(intent)

        } catch (e: Exception) {
            // If building or starting the intent throws, an error is shown and the task is
            // cancelled, which also finishes this activity.
            showError(getString(R.string.make_failed))
            cancelTask()
        }
    }

    private fun toAvatarResultAct(results: ArrayList<AiArtTaskResult>?) {
        val resultAct = Bundle()
        // The result list is passed as a serializable extra under "avatar_result".
        resultAct.putSerializable("avatar_result", results)
        UserSession.startActivityWithBundle(
            this@AiAvatarMakingActivity,
            AiAvatarSaveActivity::class.java,
            resultAct,
            true
        )
        // Finishing here removes the progress screen, so it cannot be returned to.
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated() {
        super.onViewCreated()
        binding.apply {
            val currentTask = AiAvatarTaskService.currentTask
            if(currentTask != null){
                // The progress is restored from the service so that a reopened screen does not
                // start at zero.
                mCircleProgress.progress = currentTask.progress.toFloat()
                mTvProgress.text= "${currentTask.progress}%"
                val results = currentTask.aiArtTaskResults
                if(currentTask.state == TaskState.TASK_COMPLETED && results != null){
                    toAvatarResultAct(results)
                    // This return skips the EventBus registration and the click setup, because the
                    // activity is already leaving.
                    return
                }
                if(currentTask.state == TaskState.TASK_ERROR){
                    // An error shows the dialog, but execution continues to register for events
                    // and wire the leave button.
                    onTaskError(currentTask.stateMsg)
                }
            }

            EventBus.getDefault().register(this@AiAvatarMakingActivity)
            mTvLeave.setOnClickListener {
                // Leaving sends no cancel intent. It only sets the service's static running flag
                // and navigates home, so the task keeps going.
                AiAvatarTaskService.running =true
                val intent = Intent(this@AiAvatarMakingActivity, HomeUI::class.java)
                // CLEAR_TOP removes any activities above an existing HomeUI in the task instead of
                // stacking a new one on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

}

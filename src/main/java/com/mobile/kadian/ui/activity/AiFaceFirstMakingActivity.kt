/*
 * Shows the progress of WorkTaskService's current task, blocks the back key, and leaves this
 * screen once the task completes or fails. onViewCreated first checks the task's current state,
 * then registers for TaskEvent2 on the main thread and asks the presenter for two popup lists.
 * Those lists are kept in comboBeans and currentPopCombo. Most exits go through
 * toSwappingResultAct, which cancels the service task and then opens EntryActivity with the loaded
 * combos, or HomeUI if none were loaded. An error with code "-2" first asks the user through a
 * confirm dialog.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ai.contract.HomeView2
import app.core.UserSession
import app.files.TrackingEvent
import aiface.PaymentPresenter
import com.mobile.kadian.service.TaskEvent2
import com.mobile.kadian.service.TaskState
import com.blankj.utilcode.util.ActivityUtils
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityFirstAiMakingBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiFaceFirstMakingActivity : BaseBindingActivity<ActivityFirstAiMakingBinding, PaymentPresenter>(),
    HomeView2 {
    /**
     * Set by getPopupInfo and null until then, so a task that ends before it arrives is routed to
     * HomeUI instead of EntryActivity.
     */
    private var comboBeans: List<ComboBeans.ComboBean>? = null
    /**
     * Passed on as "key_wanliu_comb" and may still be null when sent.
     */
    private var currentPopCombo: ComboBeans.ComboBean? = null

    override fun getLayout(): Int {
        return 0
    }

    override fun inject() {
        presenter = PaymentPresenter()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // 屏蔽返回键
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            // The enabled callback has an empty body, so it takes every back press; the user can
            // leave only through the task outcome or the dialog.
            override fun handleOnBackPressed() {
            }
        })
        // Reading the state first covers a task that finished or failed before this screen
        // registered for events.
        var curT = WorkTaskService.currentTask
        if (curT != null) {
            (binding as ActivityFirstAiMakingBinding).mTvProgress.setText(curT.progress.toInt().toString())
            if (curT.status === TaskState.TASK_COMPLETED && curT.templateBean != null) {
                // This returns before registration and the popup loads, so comboBeans is still
                // null here and toSwappingResultAct falls through to jumpMain.
                toSwappingResultAct(curT.resultPath)
                return
            } else if (curT.status === TaskState.TASK_ERROR) {
                // Unlike the completed case, this path goes on to register and load the popups.
                onTaskError(curT.errorCode, curT.stateMsg)
            }
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Runs once the lifecycle reaches STARTED.
        lifecycleScope.launchWhenStarted {
            (presenter as? PaymentPresenter)?.loadPopupInfo("4", "",false)
            (presenter as? PaymentPresenter)?.loadPopupInfo("5", "",false)
            }
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * RUNNING and DOWNLOAD both show the progress truncated to an integer, so 42.7 shows as "42".
     * COMPLETED routes with event.data() as the result path, and ERROR passes code() and data().
     * Any exception is printed and swallowed, so the screen stays as it is.
     */
    fun onEvent(event: TaskEvent2?) {
        if (event == null) return
        try {
            if (event.status() === TaskState.TASK_RUNNING) {
                (binding as ActivityFirstAiMakingBinding).mTvProgress.setText(event.progress().toInt().toString())
            } else if (event.status() === TaskState.TASK_DOWNLOAD) {
                (binding as ActivityFirstAiMakingBinding).mTvProgress.setText(event.progress().toInt().toString())
            } else if (event.status() === TaskState.TASK_COMPLETED && WorkTaskService.currentTask!!.templateBean != null) {
                toSwappingResultAct(event.data())
            } else if (event.status() === TaskState.TASK_ERROR) {
                onTaskError(event.code(), event.data())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPopupInfo(it: List<PopuBean>?) {
        // A null or empty list leaves comboBeans unchanged; only the first popup's combos are
        // used.
        if ( !it.isNullOrEmpty()) {
           this.comboBeans = it[0].combos

        }
    }

    override fun getPopupInfoFailed() {

    }

    override fun getWanliuPop(list: List<PopuBean>?) {
        if ( !list.isNullOrEmpty()) {
            val combs: List<ComboBeans.ComboBean>? = list[0].combos
            // Only the first combo is kept; an empty combos list leaves it null.
            currentPopCombo = combs?.firstOrNull();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 任务执行发生错误
     */
    private fun onTaskError(code: String?, msg: String?) {
        // Only code "-2" asks the user first; every other code goes straight to the result route
        // with a null path.
        if (code == "-2") {
            showNoDetectFace(msg)
        } else {
            jumpResult()
        }
    }

    private fun jumpResult() {
        toSwappingResultAct(null)
    }

    private fun toSwappingResultAct(path: String?) {
        // A non-null path marks success: it is tracked and stored under "default_face_video_path".
        // The error routes pass null and skip both steps.
        if (path != null) {
            onStatis(TrackingEvent.first_photo_make_success.getEventId())
            PreferenceStore.getInstance().put("default_face_video_path", path)
        }
        // Every route through here cancels the service task first.
        cancelTask()
        if (comboBeans != null && comboBeans!!.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putSerializable(
                "key_combs_list",
                comboBeans as ArrayList<ComboBeans.ComboBean>
            )
            bundle.putSerializable(
                "key_wanliu_comb",
                currentPopCombo
            )
            // On the error routes this puts a null path under "key_first_swap_result".
            bundle.putSerializable(
                "key_first_swap_result",
                path
            )
            UserSession.startActivityForCode(
                this@AiFaceFirstMakingActivity,
                EntryActivity::class.java,
                bundle,
                true,
                10000
            )
            setResult(RESULT_OK)
            // Finishes every open instance of this activity, not just this one.
            ActivityUtils.finishActivity(AiFaceFirstMakingActivity::class.java)
            finish()
        } else {
            jumpMain()
        }
    }

    /**
     * 通知服务取消任务
     */
    private fun cancelTask() {
        val intentService = Intent(this, WorkTaskService::class.java)
        intentService.action = "com.mobile.kadian.service.cancelTask"
        startService(intentService)
    }

    private fun jumpMain() {
        UserSession.startActivityForCode(
            this@AiFaceFirstMakingActivity,
            HomeUI::class.java,
            null,
            false,
            10000
        )
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The dialog can be dismissed with back but not by touching outside it.
     */
    private fun showNoDetectFace(msg: String?) {
        val items = ArrayList<DialogConfirm.ButtonType>()
        items.add(DialogConfirm.ButtonType.itemcancel)
        items.add(DialogConfirm.ButtonType.itemYes)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.server_extra_msg), Color.BLACK)
            .setItems(items)
            .setListener { dialog, button ->
                dialog.dismissAllowingStateLoss()
                // Yes cancels the task and closes this screen without opening another. Cancel
                // instead calls toSwappingResultAct(null), which also cancels the task and then
                // routes on.
                if (button === DialogConfirm.ButtonType.itemYes) {
                    cancelTask()
                    finish()
                } else if (button === DialogConfirm.ButtonType.itemcancel) {
                    toSwappingResultAct(null)
                }
            }
            .build()
            .show(supportFragmentManager, "dialog_make_eror")
    }
}

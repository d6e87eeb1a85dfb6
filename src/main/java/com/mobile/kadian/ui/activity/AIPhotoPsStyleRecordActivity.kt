/*
 * Shows the record list for paint style tasks. It reloads results ten at a time, both on normal
 * loads and when a sticky UpdatePaintPs2Event arrives. When the base class reports a task still to
 * query, it starts AiPaintPsTaskService unless it is already running.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import aiface.MergedGoldData
import app.files.ServiceRunningChecker
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.event.UpdatePaintPs2Event
import com.mobile.kadian.service.AiPaintPsTaskService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIPhotoPsStyleRecordActivity : AIRecordBaseActivity() {

    /**
     * Sticky delivery means an event posted before this screen subscribed still triggers a
     * refresh, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatePaintPs2Event) {
        mPresenter?.queryAiPaintResult(10, false, true)
    }

    private fun createTaskService() {
        val intent = Intent(this, AiPaintPsTaskService::class.java)
        intent.action = "com.mobile.kadian.service.createPs2PaintTask"
        startService(intent)
    }

    /**
     * Gold data is ignored on this screen.
     */
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isGpuPreview: Boolean) {
    }

    override fun loadData(isFirst: Boolean, needDialog: Boolean) {
        super.loadData(isFirst, needDialog)
        mPresenter?.queryAiPaintResult(10, isFirst, needDialog)
    }

    override fun needQueryTask(aiTaskInfo: AiTaskInfo) {
        super.needQueryTask(aiTaskInfo)
        // Only sends the create action when the service is not already running, so an active
        // service is not sent the same task again.
        if (!ServiceRunningChecker.isRunning(this, AiPaintPsTaskService::class.java)) {
            createTaskService()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

}

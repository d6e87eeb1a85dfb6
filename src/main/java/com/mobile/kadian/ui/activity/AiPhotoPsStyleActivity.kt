/*
 * Configures the shared AI photo screen for the paint style flow. It sets the swap and
 * member-entry types and wires the make button to ask the presenter about paint making. It also
 * sends a chosen image on to the confirm screen. The record-list, result-list and single-task
 * callbacks are left empty, so those results are dropped here.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import app.ai.contract.AiPaintView
import app.core.startActivityNoBundle
import app.core.startActivityWithBundle
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import com.mobile.kadian.databinding.ActivityAiPhotoCommonBinding
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.base.bean.AiPhotoListState

class AiPhotoPsStyleActivity : AiPhotoBaseActivity() {

    override fun getGoldNum(bean: CurrentGoldBean, flag: Boolean) {
        super.getGoldNum(bean, flag)
    }

    override fun getAiRecordList(result: AiPhotoListState<*>) {

    }

    override fun getAiPaintResultList(result: AiPhotoListState<*>) {

    }

    override fun getSingleBean(bean: AiTaskInfo) {

    }

    override fun createPresenter(): AiPaintView {
        return super.createPresenter()
    }

    override fun start() {
        super.start()
    }

    override fun initData() {
        super.initData()
        (binding as ActivityAiPhotoCommonBinding).llMakeNow.setOnClickListener {
            // Logs the make click with the template id, or 0 when no template is loaded, before
            // asking the presenter about paint making.
            teAIPaintEvent(AIPaintActionType.click_make, source, templateBean?.id ?: 0)
            mPresenter?.queryAiPaintMaking(1)

        }

    }

    override fun initView() {
        super.initView()
        // These values are assigned after super.initView, so they replace anything the base class
        // set there.
        swapType = 18
        fromType = StepIntoMemberType.AiPaint_Pay.key

    }

    override fun makeNow() {
        super.makeNow()
        showChooseFaceDialog()
    }

    override fun makeLogic() {
        super.makeLogic()
        // Without an image the user is first asked to choose a face. Otherwise the local path,
        // template JSON and from value go to the confirm screen.
        if (mImagePath.isNullOrEmpty()) {
            showChooseFaceDialog()
        } else {
            val bundle = Bundle()
            bundle.putString(AiPaintConfirmPhotoActivity.getKeyLocalPath(), mImagePath)
            bundle.putString(AiPaintConfirmPhotoActivity.getKeyTemplate(), templateBeanJson)
            bundle.putInt(AiPaintConfirmPhotoActivity.getKeyTemplateFrom(), from)
            startActivityWithBundle(this, AiPaintConfirmPhotoActivity::class.java, bundle, true)
        }
    }

    override fun jumpRecordActivity() {
        super.jumpRecordActivity()
        // Opens the record screen and then closes this one, so going back from the record screen
        // does not return here.
        startActivityNoBundle(this, AIPhotoPsStyleRecordActivity::class.java, true)
        finish()
    }

}

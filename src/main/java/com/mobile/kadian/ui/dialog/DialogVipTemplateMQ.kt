/*
 * Shows a centered dialog promoting one AIFaceTemplateBean, read from "input" in saved state after
 * recreation or from the arguments otherwise. On view creation it records in the app cache that
 * the main marketing dialog opened and when. With a bean present, it also logs a pop_show event
 * and loads the template's thumbnail into the cover image. Tapping the cover or the go button
 * closes the dialog, logs try_now and hands the bean to the caller's tryNow listener; the close
 * button only dismisses. As an Updatable it is shown by update(), and each dismissal asks
 * UpdateQueue to move on.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import aiface.OrderPresenter
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.ImageLoader
import app.files.ScreenUtils
import app.files.UmEventTracker
import butterknife.BindView
import butterknife.OnClick
import cache2.CacheManager
import com.makeramen.roundedimageview.RoundedImageView
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.ui.BaseDialogFragment
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import app.ai.contract.TaskView2
import java.util.HashMap

/**
 * 会员模板弹窗
 */
class DialogVipTemplateMQ : BaseDialogFragment<OrderPresenter>(), TaskView2,
    Updatable {

    //立即使用
    @BindView(R.id.btnGo)
    @JvmField
    var btnGo: AppCompatTextView? = null

    //封面
    @BindView(R.id.content)
    @JvmField
    var content: RoundedImageView? = null

    /**
     * Template being promoted; while it is null, no analytics are sent, no image is loaded and the
     * listener is never called.
     */
    private var popuBean: AIFaceTemplateBean? = null

    /**
     * The default does nothing until tryNow(listener) replaces it. It is not saved in
     * onSaveInstanceState, so a recreated dialog has it unset.
     */
    private var tryNow: (AIFaceTemplateBean) -> Unit = {}

    @OnClick(R.id.btnGo, R.id.content, R.id.btnClose)
    fun onclick(view: View) {
        when (view.id) {
            R.id.btnGo, R.id.content -> {
                // The dialog closes even when popuBean is null. Analytics and tryNow run only when
                // a template is loaded, and tryNow only once set through tryNow(listener).
                dismissAllowingStateLoss()
                if (popuBean != null) {
                    val m = HashMap<String, Any>()
                    val log: AnalyticsEvent = AnalyticsEvent.try_now_vip_template
                    m[log.id] = log.period
                    UmEventTracker.onEvent(App.getContext(), AnalyticsEvent.try_now, m)
                    tryNow.invoke(popuBean!!)
                }
            }
            R.id.btnClose ->
                dismissAllowingStateLoss()
        }
    }

    /**
     * The pop_show event fires on every view creation that has a bean, including after recreation.
     */
    private fun initUi() {
        if (popuBean != null) {
            val m = HashMap<String, Any>()
            val log: AnalyticsEvent = AnalyticsEvent.pop_show_unlock_template
            m[log.id] = log.period
            UmEventTracker.onEvent(App.getContext(), AnalyticsEvent.pop_show, m)

            // The thumbnail path goes through TemplateHelper.passThrough before ImageLoader loads
            // it into the cover view.
            val s = TemplateHelper.passThrough(popuBean!!.thumbimage)
            ImageLoader.loadImageSimple(s, content!!)
        }
    }


    /**
     * Only the latest listener is kept; call this before the dialog is tapped.
     */
    fun tryNow(listener: (AIFaceTemplateBean) -> Unit) {
        this.tryNow = listener
    }

    override fun getLayout(): Int {
        return R.layout.dialog_vip_template_mq
    }

    override fun inject() {
        if (null == presenter) {
            presenter = OrderPresenter()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreen_Transparent)
    }

    /**
     * Every dismissal, whether by tap, back key or outside touch, asks UpdateQueue for its next
     * entry with the current activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", popuBean)
        super.onSaveInstanceState(outState)
    }

    /**
     * Centers the window and sets the scale animation before sizing it.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            var window = dialog!!.window
            //设置窗口大小
            window!!.setGravity(Gravity.CENTER)
            val dm = dialog!!.window!!
            dm.setWindowAnimations(R.style.AnimCenterScale)
            val width = ScreenUtils.getScreenWidth()
            window = dialog!!.window
            val params = window!!.attributes
            // The width is 74.6% of the screen width: 1080 px gives (1080 * 0.746f).toInt() = 805.
            params.width = (width * 0.746f).toInt()
            window = dialog!!.window
            window!!.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        /*** 获取参数赋值  */
        if (null != savedInstanceState) { //内存重启时
            // Saved state is preferred over arguments; with neither, popuBean stays null and only
            // the cache writes below take effect.
            popuBean = savedInstanceState.getSerializable("input") as AIFaceTemplateBean?
        } else if (arguments != null) {
            popuBean = requireArguments().getSerializable("input") as AIFaceTemplateBean?
        }

        // Written on every view creation, even when popuBean is null or after recreation, so the
        // flag and timestamp reflect the latest creation.
        CacheManager.getInstance().appCache.putBoolean("mainMarketingDialogOpened", true)
        CacheManager.getInstance().appCache.putLong(
            "mainMarketingDialogOpenedMills",
            System.currentTimeMillis()
        )

        initUi()
    }

    /**
     * Does nothing while the activity is finishing; otherwise shows under the tag
     * "dialog_vip_template".
     */
    override fun update(acvity: FragmentActivity) {
        if (acvity.isFinishing) {
            return
        }
        show(acvity.supportFragmentManager, "dialog_vip_template")
    }

    companion object {
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2

        const val TYPE_DCWJ = 3
    }

}

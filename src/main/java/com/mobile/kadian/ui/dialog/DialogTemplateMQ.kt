/*
 * Shows a centered promotional popup for one PopuBean and reports show and tap events to the
 * analytics tracker. The bean is read from the "input" argument on first creation, or from saved
 * state after recreation. Tapping the image or the button opens a target chosen by the bean's jump
 * type through PopupJumper and then dismisses. The close icon only dismisses. UpdateQueue shows
 * the dialog by calling update, and every dismissal asks the queue for its next entry, so queued
 * popups appear one after another.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import aiface.OrderPresenter
import app.analytics.PopupJumper
import app.ai.contract.TaskView2
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.files.UmEventTracker
import butterknife.BindView
import butterknife.OnClick
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.JumpType
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseDialogFragment
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import kotlin.jvm.JvmField

class DialogTemplateMQ : BaseDialogFragment<OrderPresenter>(), TaskView2, Updatable {

    @JvmField
    @BindView(R.id.ivContent)
    var content : AppCompatImageView? = null

    @JvmField
    @BindView(R.id.ivClose)
    var close : AppCompatImageView? = null

    @JvmField
    @BindView(R.id.btnGo)
    var btnGo : AppCompatTextView? = null

    @JvmField
    @BindView(R.id.mTvDes)
    var mTvDes : AppCompatTextView? = null

    @JvmField
    @BindView(R.id.mTvType)
    var mTvType : AppCompatTextView? = null

    /**
     * Holds the popup's content. It stays null when neither saved state nor arguments carry an
     * "input" entry, and then initUi and the tap handler do nothing.
     */
    private var popuBean = null as PopuBean?


    companion object {
        const val TYPE_URL: Int = 0
        const val TYPE_WX: Int = 1
        const val TYPE_MEMBER: Int = 2
        const val TYPE_DCWJ: Int = 3
    }

    override fun getLayout(): Int = R.layout.dialog_item_template_mq

    /**
     * Creates the presenter only when none exists, so repeated calls keep the same instance.
     */
    override fun inject() {

        if (presenter == null) {
            presenter = OrderPresenter()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(
            STYLE_NO_TITLE,
            R.style.MaterialDialogSheet
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: close icon, a handled jump, an outside touch or back. It
        // hands control to the queue so the next pending popup can show.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same "input" key as the arguments, so onViewCreated reads both sources the same
        // way.
        outState.putSerializable("input", popuBean)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val dm = dialog
        // Window setup is skipped when there is no dialog or the host activity is missing or
        // finishing.
        if (dm == null || activity == null || activity!!.isFinishing) return
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setWindowAnimations(R.style.DialogScale)
        val width = ScreenUtils.getScreenWidth()
        val params = dialog!!.window!!.attributes
        // The width is 72.5% of the screen, truncated. A 1080-pixel screen gives 783 pixels.
        params.width = (width * 0.725f).toInt()
        dialog!!.window!!.attributes = params
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Saved state is checked first. Arguments are read only when there is no saved state.
        if (savedInstanceState != null) {
            popuBean = savedInstanceState.getSerializable("input") as PopuBean?
        } else if (arguments != null) {
            popuBean = requireArguments().getSerializable("input") as PopuBean?
        }
        initUi()
    }


    private fun initUi() {
        if (popuBean != null) {

            val properties: MutableMap<String, String> = HashMap()
            properties[AnalyticsEvent.pop_show_activity.id] =
                AnalyticsEvent.pop_show_activity.period
            UmEventTracker.onEvent(App.getAppContext(), AnalyticsEvent.pop_show, properties)
            // The content view is force-unwrapped, so the layout must provide ivContent. The image
            // path is passed through TemplateHelper.passThrough before it is loaded.
            ImageLoader.loadImageSimple(
                TemplateHelper.passThrough(popuBean!!.headfile), content!!
            )
            if (mTvDes!= null) mTvDes!!.text = popuBean?.title
            // The type label is visible only for compilation jumps and is hidden for every other
            // jump type.
            if (mTvType!=null) mTvType!!.visibility = if (popuBean!!.jumpType() == JumpType.JumpCompilation) View.VISIBLE else View.GONE

        }
    }


    @OnClick(value = [R.id.ivClose, R.id.btnGo, R.id.ivContent])
    fun onclick(view: View) {
        when (view.id) {
            // The image and the button share one action, so either counts as a try-now tap and
            // sends the same event.
            R.id.btnGo, R.id.ivContent -> {
                if (popuBean != null) {
                    val properties: MutableMap<String, String> = HashMap()
                    properties[AnalyticsEvent.try_now_activity.id] =
                        AnalyticsEvent.try_now_activity.period
                    UmEventTracker.onEvent(App.getAppContext(), AnalyticsEvent.try_now, properties)
                    // Each handled jump type opens its page with the context cast to
                    // FragmentActivity, then dismisses while allowing state loss. Any other jump
                    // type leaves the dialog open after the event is sent.
                    when (popuBean!!.jumpType()) {
                        JumpType.JumpWeb -> {
                            PopupJumper.INSTANCE.openWebPage(
                                context as FragmentActivity, popuBean!!
                            )
                            dismissAllowingStateLoss()
                        }

                        JumpType.JumpMember -> {
                            PopupJumper.INSTANCE.openMemberPage(context as FragmentActivity, popuBean!!)
                            dismissAllowingStateLoss()
                        }

                        JumpType.JumpCompilation -> {
                            PopupJumper.INSTANCE.openBannerDetail(context as FragmentActivity, popuBean!!)
                            dismissAllowingStateLoss()
                        }

                        JumpType.JumpTemplate -> {
                            PopupJumper.INSTANCE.openTemplatePreview(context as FragmentActivity, popuBean!!)
                            dismissAllowingStateLoss()
                        }

                        else -> {}
                    }
                }
            }
            R.id.ivClose -> dismissAllowingStateLoss()
        }
    }

    /**
     * Called by the queue. It shows the dialog under the "dialog_template" tag unless the activity
     * is finishing.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) show(acvity.supportFragmentManager, "dialog_template")
    }

}

/*
 * Marketing popup that shows a PopuBean's image. When the image or button is tapped, it opens a
 * web page, member page, compilation detail or template preview according to the bean's jump type,
 * then dismisses. The bean is read from the "input" argument, or from saved state under the same
 * key after recreation. Each time the view is created, the app cache records that the main
 * marketing dialog was opened and when. As an Updatable it is shown when UpdateQueue calls update,
 * and each dismissal asks the queue for its next item, so queued dialogs appear one after another.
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
import butterknife.BindView
import butterknife.OnClick
import cache2.CacheManager
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.JumpType
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseDialogFragment
import loading.LoadingCallback
import app.analytics.PopupJumper
import kotlin.jvm.JvmField
import aiface.DefaultPresenter
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import app.files.ImageLoader
import app.files.ScreenUtils
import app.files.TemplateHelper

class DialogActivityMQ : BaseDialogFragment<DefaultPresenter>(), LoadingCallback, Updatable {

    @BindView(R.id.close)
    @JvmField
    var close: AppCompatTextView? = null

    @BindView(R.id.content)
    @JvmField
    var content: AppCompatImageView? = null

    @BindView(R.id.btnGo)
    @JvmField
    var btnGo: AppCompatTextView? = null

    /**
     * Serializable payload, saved in onSaveInstanceState so it survives recreation.
     */
    private var popuBean: PopuBean? = null

    override fun getLayout(): Int {
        return R.layout.dialog_activity_mq
    }

    override fun inject() {
        if (presenter == null) {
            presenter = DefaultPresenter()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.dialog
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hands control back to the queue on every dismissal, whether by the close button, a jump
        // or a tap outside the dialog.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", popuBean)
        super.onSaveInstanceState(outState)
    }

    /**
     * Centres the window and sets its width to 80% of the screen width; for example, 1080 px
     * becomes 864 px. Nothing is set when there is no dialog.
     */
    override fun onStart() {
        super.onStart()
        if (null != dialog) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            getDialog()!!.window!!.setWindowAnimations(R.style.ChatActionStyle)
            val width = ScreenUtils.getScreenWidth()
            val params = getDialog()!!.window!!
                .attributes
            params.width = (width * 0.8f).toInt()
            getDialog()!!.window!!.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getDialog()!!.setCancelable(true)
        getDialog()!!.setCanceledOnTouchOutside(true)
        // Saved state takes priority over arguments. With neither, popuBean stays null and no
        // image is loaded.
        if (null != savedInstanceState) {
            popuBean =
                savedInstanceState.getSerializable("input") as PopuBean?
        } else if (null != arguments) {
            popuBean = requireArguments().getSerializable("input") as PopuBean?
        }

        // The flag and the timestamp are both written each time the view is created, even when the
        // bean is null.
        CacheManager.getInstance().getAppCache().put("mainMarketingDialogOpened", true)
        CacheManager.getInstance().getAppCache().put("mainMarketingDialogOpenedMills", System.currentTimeMillis())

        initUi()
    }

    private fun initUi() {
        popuBean?.let {
            // content is force-unwrapped, so this depends on ButterKnife having already bound the
            // view.
            ImageLoader.loadImageSimple(TemplateHelper.passThrough(it.headfile), content!!)
        }
    }

    @OnClick(R.id.close, R.id.btnGo, R.id.content)
    fun onclick(view: View) {
        when (view.id) {
            R.id.close -> dismissAllowingStateLoss()
            R.id.content, R.id.btnGo -> {
                popuBean?.let {
                    // Jump types other than these four do nothing and leave the dialog open.
                    when (it.jumpType()) {
                        JumpType.JumpWeb -> {
                            // context is cast to FragmentActivity, so a context that is not a
                            // FragmentActivity throws here.
                            PopupJumper.INSTANCE.openWebPage(context as FragmentActivity, it)
                            dismissAllowingStateLoss()
                        }
                        JumpType.JumpMember -> {
                            PopupJumper.INSTANCE.openMemberPage(context as FragmentActivity, it)
                            dismissAllowingStateLoss()
                        }
                        JumpType.JumpCompilation -> {
                            PopupJumper.INSTANCE.openBannerDetail(context as FragmentActivity, it)
                            dismissAllowingStateLoss()
                        }
                        JumpType.JumpTemplate -> {
                            PopupJumper.INSTANCE.openTemplatePreview(context as FragmentActivity, it)
                            dismissAllowingStateLoss()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2
        const val TYPE_DCWJ = 3
    }

    override fun update(acvity: FragmentActivity) {
        // An activity that is already finishing is skipped, and the dialog is not shown.
        if (!acvity.isFinishing) {
            show(acvity.supportFragmentManager, "dialog_activity")
        }
    }
}

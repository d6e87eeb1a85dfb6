/*
 * Shows a confirm dialog whose title, content, button labels, cancel visibility, content alignment
 * and confirm callback are set by chained setters before it is displayed. The setters only store
 * values in fields, and initView copies them onto the bound views once. onStart sizes the window
 * to a fraction of the screen width, centres it and blocks cancelling. Each button dismisses the
 * dialog, and confirm also calls the listener.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogConfirmBinding
import app.ui.setDelayClickListener
import app.files.ScreenUtils

class DialogConfirmCommon : BaseDialogFragment<DialogConfirmBinding>() {
    /**
     * These defaults are used when setData is never called, because setData overwrites all four
     * strings together.
     */
    private var titleStr = "温馨提示"
    private var contentStr = ""
    private var cancelStr = "取消"
    private var confirmStr = "确定"
    private var hideCancel = false
    /**
     * This applies only to the content text alignment; onStart always centres the window itself.
     */
    private var gravity = Gravity.CENTER
    private var listener: ConfirmListener? = null

    fun setContentGravity(gravity: Int): DialogConfirmCommon {
        this.gravity = gravity
        return this
    }

    fun setListener(listener: ConfirmListener): DialogConfirmCommon {
        this.listener = listener
        return this
    }

    fun hideCancel(hideCancel: Boolean): DialogConfirmCommon {
        this.hideCancel = hideCancel
        return this
    }

    /**
     * Call this and the other setters before the view is built, because initView reads the fields
     * only once and later calls do not change what is shown.
     */
    fun setData(
        title: String,
        content: String,
        cancelStr: String,
        confirmStr: String
    ): DialogConfirmCommon {
        titleStr = title
        contentStr = content
        this.cancelStr = cancelStr
        this.confirmStr = confirmStr
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的样式为DialogFragment.STYLE_NO_TITLE，即无标题栏
        setStyle(STYLE_NO_TITLE, R.style.dialog_common)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setGravity(Gravity.CENTER)
            val params = dialog.window?.attributes
            // The width is 80% of the screen width, so a 1080 px screen gives a dialog 864 px
            // wide; the height is left as it was.
            params?.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            dialog.window?.setWindowAnimations(R.style.dialog_common_set)
            dialog.window?.attributes = params
            // Back presses and outside touches do not close the dialog, so only the two buttons
            // do.
            setCancelable(false)
        }
    }

    override fun initView(view: View) {
        binding.tvContent.gravity = gravity
        binding.tvCancel.visibility = if (hideCancel) View.GONE else View.VISIBLE
        binding.tvTitle.text = titleStr
        binding.tvContent.text = contentStr
        binding.tvCancel.text = cancelStr
        binding.tvConfirm.text = confirmStr
        binding.tvCancel.setDelayClickListener(method = {
            dismiss()
        })
        // The dialog is dismissed before the listener runs; with no listener set, confirm acts the
        // same as cancel.
        binding.tvConfirm.setDelayClickListener(method = {
            dismiss()
            listener?.onConfirm()
        })
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun lazyLoad() = Unit
}

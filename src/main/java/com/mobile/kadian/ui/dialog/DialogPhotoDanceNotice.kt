/*
 * Shows the photo dance notice as a dialog anchored to the bottom and stretched to the screen
 * width. Its confirm button closes it and then runs an optional upload callback. That callback is
 * set only through newInstance and kept in a field, not in the arguments Bundle. If the system
 * recreates the fragment, the field is null, so confirm then only dismisses.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogPhotoDanceNoticeBinding
import app.files.ScreenUtils

/**
 * 照片跳舞流程页
 */
class DialogPhotoDanceNotice : BaseDialogFragment<DialogPhotoDanceNoticeBinding>() {
    private var uploadAction: (() -> Unit)? = null

    override fun initView(view: View) {
        binding.tvConfirm.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception if the host has already saved
            // state. The callback runs only after dismissal has been requested.
            dismissAllowingStateLoss()
            uploadAction?.invoke()
        }
    }

    override fun lazyLoad() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the theme applies to its
        // window.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Layout is applied on every start: bottom gravity, slide animation and a width equal to
        // the screen width. It is skipped when the fragment has no dialog.
        if (dialog != null) {
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setWindowAnimations(R.style.AnimBottomDialog)
            val width = ScreenUtils.getScreenWidth()
            val wlp = dialog!!.getWindow()!!.attributes
            wlp.width = width
            dialog!!.getWindow()!!.setAttributes(wlp)
        }
    }

    companion object {
        fun newInstance(uploadAction: (() -> Unit)? = null): DialogPhotoDanceNotice {
            val args = Bundle()
            val fragment = DialogPhotoDanceNotice().apply {
                this.uploadAction = uploadAction
            }
            fragment.arguments = args
            return fragment
        }
    }

}

/*
 * Shows the photo sing notice as a bottom dialog with no title and a full-screen theme. Its width
 * is stretched to the screen width each time it starts. The confirm button dismisses it and then
 * invokes the stored upload callback if one is present.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogPhotoSingNoticeBinding
import app.files.ScreenUtils

/**
 * 照片唱歌流程页
 */
class DialogPhotoSingNotice : BaseDialogFragment<DialogPhotoSingNoticeBinding>() {
    private var uploadAction: (() -> Unit)? = null

    override fun initView(view: View) {
        binding.tvConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            uploadAction?.invoke()
        }
    }

    override fun lazyLoad() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate rather than
        // onStart.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Gravity, animation and width are set in onStart because the dialog window exists by
        // then. Nothing happens without a dialog.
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
    }

}

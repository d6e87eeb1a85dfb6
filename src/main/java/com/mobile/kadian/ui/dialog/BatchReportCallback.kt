/*
 * Builds a modal spinner dialog whose content, cancel rules and window background are all set once
 * in init.
 */
package com.mobile.kadian.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * The loading dialog the picture selector shows while it works (OnCustomLoadingListener):
 * a spinner on a clear window that the user cannot dismiss.
 */
class BatchReportCallback(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Without a clear background, the window's default frame would show around the spinner.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

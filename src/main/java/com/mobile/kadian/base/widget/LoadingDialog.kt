/*
 * Creates and shows a centred, lightly dimmed loading dialog with an optional message through the
 * showDialog factories, returning it already showing. The content view is set first, since the
 * message lookups and the spinner lookup in onWindowFocusChanged search that layout.
 */
package com.mobile.kadian.base.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.Wave
import com.mobile.kadian.R

class LoadingDialog : Dialog {
    companion object {

        fun showDialog(context: Context, cancelable: Boolean): LoadingDialog {
            return showDialog(context, null, cancelable)
        }

        fun showDialog(
            context: Context,
            message: CharSequence?,
            cancelable: Boolean
        ): LoadingDialog {
            val loadingDialog =
                LoadingDialog(context, R.style.LoadingDialog)
            loadingDialog.setContentView(R.layout.layout_loading_dialog)
            // Null, empty or blank text such as " " hides the label rather than showing an empty
            // line.
            if (message.isNullOrBlank()) {
                loadingDialog.findViewById<TextView>(R.id.tv_load_msg)?.visibility = View.GONE
            } else {
                loadingDialog.findViewById<TextView>(R.id.tv_load_msg).visibility = View.VISIBLE
                loadingDialog.findViewById<TextView>(R.id.tv_load_msg).text = message
            }
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setCancelable(cancelable)
            loadingDialog.window?.attributes?.gravity = Gravity.CENTER
            // Reads the window attributes, sets the dim behind the dialog to 0.2 and writes them
            // back so the window applies it.
            val lp = loadingDialog.window?.attributes
            lp?.dimAmount = 0.2f
            loadingDialog.window?.attributes = lp
            loadingDialog.show()
            return loadingDialog
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Replaces the spinner drawable with a new Wave on every focus change, before the default
     * handling.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val loadingBar = findViewById<SpinKitView>(R.id.loadingBar)
        val wave: Sprite = Wave()
        loadingBar.indeterminateDrawable = wave
        super.onWindowFocusChanged(hasFocus)
    }
}

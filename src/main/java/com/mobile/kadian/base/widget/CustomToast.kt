/*
 * Shows a message in a centred toast built from a custom layout; the constructor does all setup,
 * so callers just call show.
 */
package com.mobile.kadian.base.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.mobile.kadian.R

class CustomToast @JvmOverloads constructor(
    context: Context?,
    message: String,
    duration: Int = Toast.LENGTH_SHORT
) {

    private var toast: Toast = Toast(context).also {
        it.duration = duration
    }

    /**
     * Must contain a TextView with id tv_prompt, or construction fails at the lookup below.
     */
    private var view: View = View.inflate(context, R.layout.toast_custom, null)

    private var textView: TextView = view.findViewById(R.id.tv_prompt)

    init {
        textView.text = message
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    fun show() {
        toast.show()
    }

}

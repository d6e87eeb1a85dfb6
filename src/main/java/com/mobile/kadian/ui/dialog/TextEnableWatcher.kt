/*
 * Keeps a TextView's opacity and enabled state in step with a text field: fully opaque and enabled
 * while CollectionUtils.isNotEmpty accepts the text, otherwise 0.3 and disabled.
 */
package com.mobile.kadian.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.files.CollectionUtils

class TextEnableWatcher(private val view: TextView) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        view.alpha = if (CollectionUtils.isNotEmpty(s)) 1.0f else 0.3f
        view.isEnabled = CollectionUtils.isNotEmpty(s)
    }
}

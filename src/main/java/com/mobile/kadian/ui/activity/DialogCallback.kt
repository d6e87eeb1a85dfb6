/*
 * Try-again dialog callback whose confirm and cancel handlers both do nothing.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.ui.dialog.DialogTryAgain

internal object DialogCallback : DialogTryAgain.TryAgainCallback {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }
}

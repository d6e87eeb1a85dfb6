/*
 * Callback that finishes the given activity when invoked.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.fragment.app.FragmentActivity

class FinishActivityAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

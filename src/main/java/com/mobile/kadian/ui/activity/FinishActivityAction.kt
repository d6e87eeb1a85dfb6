/*
 * A Function0 callback that, when invoked, finishes the AIFaceCommonTemplatePreviewActivity
 * instance passed to its constructor.
 */
package com.mobile.kadian.ui.activity

import kotlin.jvm.functions.Function0

internal class FinishActivityAction(private val activity: AIFaceCommonTemplatePreviewActivity) : Function0<Unit> {
    override fun invoke() {
        finishActivity()
    }

    private fun finishActivity() {
        activity.finish()
    }
}

/*
 * A suspending extension that only calls the activity's getGap.
 */
package com.mobile.kadian.ui.activity

internal suspend fun AIFaceCommonTemplatePreviewActivity.loadGap() {
    getGap()
}

/*
 * Copies the event's ad-dialog flag onto the activity, then shows the retention VIP offer only
 * when the event carries a retention combination.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.bean.event.RetentionStrategyEvent

internal suspend fun AIFaceCommonTemplatePreviewActivity.showRetention(event: RetentionStrategyEvent) {
    isCanShowAdDialog = event.isCanShowAdDialog()
    val retentionComb = event.getRetentionComb()
    if (retentionComb != null) {
        showRetentionVip(retentionComb)
    }
}

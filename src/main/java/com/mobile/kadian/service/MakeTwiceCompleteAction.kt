/*
 * Action that TemplateHelper.runIfDailyLimitAllows may invoke. It logs, sends the
 * second-completion events to AppsFlyer and Firebase, and stores the current time under
 * complete_twice_make_last.
 */
package com.mobile.kadian.service

import app.analytics.AppsFlyerTracker
import app.analytics.FirebaseTracker
import app.files.AfEvent
import app.files.TrackingEvent
import logging.Logger
import prefs.PreferenceStore

internal object MakeTwiceCompleteAction : () -> Unit {
    override fun invoke() {
        Logger.debug("完成两次制作")
        AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_complete_2.getEventName())
        FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fi_compelte_2.getEventId())
        PreferenceStore.getInstance().putLong("complete_twice_make_last", System.currentTimeMillis())
    }
}

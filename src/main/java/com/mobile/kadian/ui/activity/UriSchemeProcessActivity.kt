package com.mobile.kadian.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.files.Analytics
import app.files.DeepLinkHandler
import app.files.TrackingEvent
import logging.Logger

/**
 * A minimal activity to process URI schemes and delegate handling to [DeepLinkHandler].
 *
 * Behavior:
 * - If [DeepLinkHandler.countAliveActivities] returns 1:
 *   1) Store the incoming URI in DeepLinkHandler.
 *   2) Start LaunchUI.
 *   3) finish() immediately.
 * - Otherwise:
 *   1) Delegate to [DeepLinkHandler.handleUri] to handle the URI.
 *   2) finish() immediately.
 */
class UriSchemeProcessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Avoid processing the same intent when the activity is restored
        if (savedInstanceState == null) {
            // If not restored, Process the deep link from this launch Intent
            dispatchIntent(intent)
        }

        // Always finish to keep this activity transient
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handle the intent delivered to a reused instance
        this.dispatchIntent(intent)
        // A reused instance is finished again after handling so it does not remain on the stack.
        finish()
    }

    // ----------------------------
    // Intent / URI dispatching
    // ----------------------------

    private fun dispatchIntent(intent: Intent?) {
        if (intent == null) return
        // Get Intent URI
        val uri: Uri = intent.data ?: return
        Logger.debug("UriSchemeProcessActivity:$uri")
        // Only the app scheme ("1") and https ("2") log the success event. Other schemes are still
        // handled, just without the event.
        uri.scheme?.let { scheme ->
            if (scheme == "helloface") { // App Scheme
                Analytics.logEventParam(TrackingEvent.deeplink_success.getEventId(), "1")
            } else if (scheme == "https") { // Web Scheme
                Analytics.logEventParam(TrackingEvent.deeplink_success.getEventId(), "2")
            }
        }

        val handler = DeepLinkHandler.instance
        // If this is the first alive activity, defer handling and launch the main UI first.
        val isFirstActivity = handler.countAliveActivities() == 1
        // With a single alive activity, the URI is stored and LaunchUI is started instead of
        // handling it now. Otherwise it is handled right away with this activity as context.
        if (isFirstActivity) {
            Logger.debug("UriSchemeProcessActivity1:$uri")
            handler.storeLastUri(uri)
            startActivity(Intent(this, LaunchUI::class.java))
        } else {
            Logger.debug("UriSchemeProcessActivity2:$uri")
            handler.handleUri(this, uri)
        }
    }
}

/*
 * Shows an offer wall page in a full-screen activity by taking over a WebView that an ad session
 * already holds. onCreate finds the session for the placementId extra, sets the requested
 * orientation and calls setupWebView. setupWebView moves the WebView into this activity's
 * container, marks the session as showing, reports the show and adds a close button that is
 * revealed after a delay. The page drives the activity through onMessage, and the close paths meet
 * in closeOfferWall, which the closed flag limits to one run per activity instance.
 */
package com.mibera.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mibera.sdk.core.AdManager;
import com.mibera.sdk.core.AdSession;
import com.mibera.sdk.core.CloseButtonView;
import com.mibera.sdk.core.DebugLog;
import com.mibera.sdk.core.ErrorReporter;
import com.mibera.sdk.core.JsBridge;
import com.mibera.sdk.core.LogUtil;
import com.mibera.sdk.core.OfferWallCloseListener;
import com.mibera.sdk.core.OfferWallListenerWrapper;
import com.mibera.sdk.core.OrientationConfig;
import com.mibera.sdk.core.PlacementInfo;
import com.mibera.sdk.core.ReportCloseTask;
import com.mibera.sdk.core.ReportShowTask;
import com.mibera.sdk.core.ScriptEvaluator;
import com.mibera.sdk.core.TaskExecutor;
import com.mibera.sdk.bean.OfferWallLoadStatus;
import com.mibera.sdk.utils.error.AdTimingError;
import com.mibera.sdk.utils.error.ErrorBuilder;

public class OfferWallActivity extends Activity implements JsBridge.Callback {
    public String placementId;
    public AdSession session;
    public WebView webView;
    public boolean closed = false;

    public RelativeLayout container;

    /**
     * Whether the close button may be shown. The delayed runnable reads it when it runs, and
     * onBackPressed uses it to choose between closing and forwarding the key to the page.
     */
    public boolean closeVisible = true;

    public CloseButtonView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final Intent intent = getIntent();
            closed = false;
            placementId = intent.getStringExtra("placementId");
            session = AdManager.Holder.INSTANCE.getSession(placementId);
            boolean error;
            // All four must be present. If any is missing, for example an empty placementId, the
            // activity ends with error 306 before any view is set up, so container stays null.
            if (!TextUtils.isEmpty(placementId) && session != null && session.jsBridge != null && session.jsBridge.webView != null) {
                error = false;
            } else {
                error = true;
            }
            if (error) {
                finishWithError(ErrorBuilder.build(306));
                return;
            }
            OrientationConfig orientationConfig = session.jsBridge.orientationConfig;
            // A missing orientation config falls back to 0, which setOrientation treats as free
            // sensor rotation.
            setOrientation(orientationConfig != null ? orientationConfig.getOrientation() : 0);
            container = new RelativeLayout(this);
            setContentView(container);
            setupWebView();
        } catch (Throwable e) {
            LogUtil.install("OfferWallActivity", e);
            ErrorReporter.getInstance().report(e);
            finishWithError(ErrorBuilder.build(307));
        }
    }

    /**
     * Reports show failure only when a session was found; without a session, closeOfferWall does
     * nothing and the activity just finishes.
     */
    public final void finishWithError(AdTimingError error) {
        if (session != null) {
            session.onShowFailed(placementId, error);
        }
        closeOfferWall();
        finish();
    }

    public final void setupWebView() {
        webView = session.jsBridge != null ? session.jsBridge.webView : null;
        if (webView == null) {
            finishWithError(ErrorBuilder.build(307));
            return;
        }
        // Registering as the bridge callback routes page messages to onMessage until onDestroy
        // clears it.
        session.jsBridge.callback = this;
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the shared WebView is first detached from wherever it was last shown.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        container.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // mark the session as showing, report the impression and notify the listener
        if (session != null) {
            session.showing.set(true);
            PlacementInfo placementInfo = session.placementInfo;
            if (placementInfo != null) {
                String sessionPlacementId = session.placementId;
                // The show is reported on a background task only when the placement's tracking
                // config allows it; the listener is notified either way.
                if (placementInfo.shouldTrack(placementInfo.trackingConfig)) {
                    TaskExecutor.execute(new ReportShowTask(placementInfo, sessionPlacementId));
                }
            }
            OfferWallListenerWrapper listener = session.listener;
            if (listener != null) {
                TaskExecutor.dispatchShowed(listener, false);
            }
        }
        closeButton = new CloseButtonView(this, Color.GRAY);
        container.addView(closeButton);
        closeButton.setOnClickListener(new OfferWallCloseListener(this));
        // Starts hidden, so the button cannot appear before the delayed check in
        // updateCloseButtonVisibility runs at least 3 seconds later.
        closeButton.setVisibility(View.GONE);
        updateCloseButtonVisibility();
        // 20 dp converted to whole pixels for the current screen, for example 60 px at density
        // 3.0. The 30-pixel margins below are raw pixels, not dp.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(30, 30, 30, 30);
        closeButton.setLayoutParams(params);
    }

    public final void updateCloseButtonVisibility() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (closeVisible && closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(closeButton, "alpha", 0.0F, 1.0F);
                    alphaAnim.setDuration(500L);
                    alphaAnim.start();
                } else if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                }
            }
        };
        if (container != null) {
            // closeVisible is read when the runnable runs, not now, and each call posts its own
            // runnable. A show_close followed by hide_close within 3 seconds therefore leaves the
            // button hidden. With no container, nothing is scheduled.
            container.postDelayed(runnable, 3000);
        }
    }

    /**
     * 1 requests portrait and 2 landscape, each still following the sensor within that
     * orientation; any other value lets the sensor choose freely.
     */
    public final void setOrientation(int orientation) {
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.loadUrl("javascript:webview_pause();");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:webview_resume()");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Closing here covers exits that did not go through a close path; if the wall was already
        // closed, the closed flag keeps this from reporting or notifying a second time.
        closeOfferWall();
        if (container != null) {
            // Removing all views detaches the shared WebView, so a later setupWebView can attach
            // it elsewhere.
            container.removeAllViews();
        }
        if (session != null && session.jsBridge != null) {
            // Drops the bridge's reference to this activity so messages that arrive after
            // destruction do not reach it.
            session.jsBridge.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMessage(String method, Object... params) {
        if (TextUtils.equals(method, "close")) {
            closeOfferWall();
            finish();
        } else if (TextUtils.equals(method, "show_close")) {
            closeVisible = true;
            updateCloseButtonVisibility();
        } else if (TextUtils.equals(method, "hide_close")) {
            closeVisible = false;
            updateCloseButtonVisibility();
        } else if (TextUtils.equals(method, "set_orientation")) {
            // Expects params[0] to be an Integer; the cast unboxes it and throws if params is
            // empty or params[0] is null or of another type.
            int orientation = (int) params[0];
            setOrientation(orientation);
        }
    }

    // runs only once per activity: reports the close and notifies the listener
    public final void closeOfferWall() {
        // closed is set before any other work, so repeated calls from the back key, a close
        // message, an error or onDestroy are skipped.
        if (session != null && !closed) {
            closed = true;
            DebugLog.appendAndLog(new StringBuilder(), session.tag, "onOfferWallClosed()");
            session.showing.set(false);
            PlacementInfo placementInfo = session.placementInfo;
            if (placementInfo != null) {
                String sessionPlacementId = session.placementId;
                if (placementInfo.shouldTrack(placementInfo.trackingConfig)) {
                    TaskExecutor.execute(new ReportCloseTask(placementInfo, sessionPlacementId));
                }
            }
            session.unregisterListener(session.listener);
            OfferWallListenerWrapper listener = session.listener;
            if (listener != null) {
                TaskExecutor.dispatchClosed(listener, false);
            }
            OfferWallLoadStatus loadStatus = session.loadStatus;
            // If the session's content had not finished loading when the wall closed, a load
            // failure with code 705 is dispatched as well.
            if (loadStatus != null && !loadStatus.isLoaded()) {
                TaskExecutor.dispatchLoadFailed(705, session.placementId, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the close button is allowed, back closes the wall and the default handling finishes
        // the activity. Otherwise the key goes to the page as a wv.backpress message and the
        // activity stays open.
        if (closeVisible) {
            closeOfferWall();
        } else {
            ScriptEvaluator.Holder.INSTANCE.evaluate(webView, "sdk.onMessage({type: 'wv.backpress'})");
            return;
        }
        super.onBackPressed();
    }
}

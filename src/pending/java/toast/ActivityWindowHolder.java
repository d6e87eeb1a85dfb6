/*
 * Supplies a WindowManager from either an Activity or an Application, and in the activity case
 * tells a LoadViewExt listener when that activity pauses or is destroyed. attach stores the
 * listener and registers this object for lifecycle callbacks. When the tracked activity is
 * destroyed, the holder notifies the listener, unregisters and drops the activity, after which
 * getWindowManager returns null. A holder built from an Application never registers and hands out
 * the application's window service.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The type Activity window holder.
 */
final class ActivityWindowHolder implements Application.ActivityLifecycleCallbacks {

    private Activity activity;
    private Application application;
    private LoadViewExt listener;

    /**
     * Instantiates a new Activity window holder.
     *
     * @param activity the activity
     */
    ActivityWindowHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Instantiates a new Activity window holder.
     *
     * @param application the application
     */
    ActivityWindowHolder(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * 获取 Activity 的 WindowManager，Activity 已销毁时返回 null
     *
     * @return WindowManager or null
     */
    public WindowManager getWindowManager() {
        // A destroyed activity yields null, so callers do not add windows to it.
        if (activity != null) {
            if (activity.isDestroyed()) {
                return null;
            } else {
                return activity.getWindowManager();
            }
        }
        if (application != null) {
            // 从 AppContext 获取 WindowManager
            return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        }
        return null;
    }

    /**
     * Attach.
     *
     * @param view listener
     */
    void attach(LoadViewExt view) {
        this.listener = view;
        if (activity == null) {
            return;
        }
        // Activity.registerActivityLifecycleCallbacks exists from Android 10 (Q); older versions
        // register on the Application, which reports events for every activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Detach.
     */
    void detach() {
        this.listener = null;
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check filters out other activities' events when this holder is registered
        // on the Application.
        if (this.activity != activity) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onDetach();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity != activity) {
            return;
        }
        if (listener != null) {
            // 当前 View 和 Activity 分离
            listener.onDetach();
        }
        // detach runs before the reference is cleared because it returns early once activity is
        // null and would then never unregister.
        detach();
        this.activity = null;
    }
}

// Stand-in for EasyWindow (com.github.getActivity:EasyWindow), which no registry here serves: a
// small window over an activity, added through its WindowManager, that closes itself after the
// duration set.
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class EasyWindow<X extends EasyWindow<?>> {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Runnable cancelRunnable = this::cancel;
    private View contentView;
    private int duration;
    private boolean showing;

    public EasyWindow(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        return self();
    }

    public X setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return self();
    }

    public X setYOffset(int y) {
        params.y = y;
        return self();
    }

    public X setWidth(int width) {
        params.width = width;
        return self();
    }

    public X setAnimStyle(int id) {
        params.windowAnimations = id;
        return self();
    }

    public <V extends View> X setOnClickListener(int id, OnClickListener<V> listener) {
        V view = contentView.findViewById(id);
        view.setOnClickListener(v -> listener.onClick(this, view));
        return self();
    }

    public void show() {
        if (contentView == null) throw new IllegalArgumentException("WindowParams and view cannot be empty");
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (showing) {
            windowManager.updateViewLayout(contentView, params);
        } else {
            windowManager.addView(contentView, params);
            showing = true;
        }
        HANDLER.removeCallbacks(cancelRunnable);
        if (duration > 0) HANDLER.postDelayed(cancelRunnable, duration);
    }

    public void cancel() {
        HANDLER.removeCallbacks(cancelRunnable);
        if (!showing) return;
        showing = false;
        windowManager.removeViewImmediate(contentView);
    }

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> window, V view);
    }
}

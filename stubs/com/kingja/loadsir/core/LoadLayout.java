// Stand-in for LoadSir (com.kingja.loadsir:loadsir), which no registry here serves: the frame that
// holds the page content and shows one state view on top of it at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> preCallback;
    private Class<? extends Callback> curCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(View content) {
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callbacks.put(SuccessCallback.class, new SuccessCallback(content, context, onReloadListener));
        preCallback = SuccessCallback.class;
        curCallback = SuccessCallback.class;
    }

    /**
     * Creates a state on first request from its no-argument constructor and keeps it; LoadSir
     * instead throws for a callback that was not registered on its builder.
     */
    Callback callback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            try {
                callback = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("The Callback (" + type.getSimpleName() + ") is nonexistent.", e);
            }
            callback.setCallback(null, context, onReloadListener);
            callbacks.put(type, callback);
        }
        return callback;
    }

    public void showCallback(Class<? extends Callback> type) {
        callback(type);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(type);
        } else {
            post(() -> showCallbackView(type));
        }
    }

    private void showCallbackView(Class<? extends Callback> type) {
        if (preCallback != null) {
            if (preCallback == type) return;
            callbacks.get(preCallback).onDetach();
        }
        if (getChildCount() > 1) removeViewAt(1);
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (type == SuccessCallback.class) {
            success.show();
        } else {
            Callback callback = callbacks.get(type);
            success.showWithCallback(callback.getSuccessVisible());
            View view = callback.getRootView();
            addView(view);
            callback.onAttach(context, view);
        }
        preCallback = type;
        curCallback = type;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    void setCallBack(Class<? extends Callback> type, Transport transport) {
        View view = callback(type).obtainRootView();
        // A null transport is skipped here, while LoadSir calls it without a check.
        if (transport != null) transport.order(context, view);
    }
}

// Stand-in for Toaster (com.github.getActivity:Toaster), which no registry here serves. show() makes
// an Android Toast on the main thread with the style's view, text, place and duration. Like the
// library it needs init(Application) first: show() before it throws IllegalStateException.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.IToastStyle;

public final class Toaster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(ToastParams params) {
        if (application == null) throw new IllegalStateException("Toaster has not been initialized");
        if (params.text == null || params.text.length() == 0) return;
        HANDLER.post(() -> showNow(params));
    }

    private static void showNow(ToastParams params) {
        IToastStyle<?> style = params.style != null ? params.style : new BlackToastStyle();
        View view = style.createView(application);
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        if (message != null) message.setText(params.text);
        int duration = params.duration >= 0 ? params.duration
                : params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (current != null) current.cancel();
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        toast.show();
        current = toast;
    }
}

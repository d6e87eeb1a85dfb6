/*
 * Shows toasts through the Toaster library, each built from a ToastParams that holds text and a
 * style. The plain helpers wrap a black style in a location style and swallow any exception, so a
 * failed toast is silently dropped. The avatar-finish toast instead uses a custom layout placed at
 * the top of the screen with a long duration.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.files.ScreenUtils;
import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.CustomToastStyle;
import com.hjq.toast.style.LocationToastStyle;
import com.mobile.kadian.R;

public class ToastUtil {

    public static void showToast(String message, int locationMode) {
        try {
            ToastParams params = new ToastParams();
            // locationMode is a Gravity value such as Gravity.BOTTOM, passed to the location style
            // wrapping the black style.
            params.style = new LocationToastStyle(new BlackToastStyle(), locationMode);
            params.text = message;
            Toaster.show(params);
        } catch (Exception e) {
        }
    }

    public static void showText(String msg){
        try {
            ToastParams params = new ToastParams();
            params.style = new LocationToastStyle(new BlackToastStyle(), Gravity.CENTER);
            params.text = msg;
            Toaster.show(params);
        } catch (Exception e) {
        }
    }

    /**
     * Behaves exactly as showText; context is not used.
     */
    public static void showTextCenter(Context context, String msg) {
        try {
        ToastParams params = new ToastParams();
        params.style = new LocationToastStyle(new BlackToastStyle(), Gravity.CENTER);
        params.text = msg;
        Toaster.show(params);
        } catch (Exception e) {
        }
    }

    public static void showAiAvatarFinishToast(Context context, String msg, final SimpleCallback callback) {
        // Unlike the other helpers, nothing here is wrapped in try/catch, so a failure propagates
        // to the caller.
        ToastParams params = new ToastParams();
        params.text = msg;
        params.style = new CustomToastStyle(R.layout.toast_avatar_complete, Gravity.TOP, 0,
                ScreenUtils.dp2px(54.0f), ScreenUtils.dp2px(24.0f), 0);
        params.duration = Toast.LENGTH_LONG;

        View view = LayoutInflater.from(context).inflate(R.layout.toast_avatar_complete, null);
        LinearLayout mLLContent = view.findViewById(R.id.mLLContent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCallback(msg);
                }
            }
        });
        Toaster.show(params);
    }
}

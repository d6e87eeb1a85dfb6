/*
 * Adjusts the current activity's status bar through a single shared instance. setStatusBarColor2
 * paints the bar with a color darkened by an alpha amount. setLightStatusBar and setDarkStatusBar
 * switch the icon style: each first tries two reflection-based vendor hooks, which swallow any
 * failure so unsupported devices carry on, and then applies the platform
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag.
 */
package ui.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.kadian.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    private static final int darkIconFlag = 112;
    private static final int statusBarViewId = R.id.status_bar_reverse_view;
    private static final int navBarViewId = R.id.nav_bar_reverse_view;
    private static final int noColorFlag = -123;
    /**
     * The private constructor means this is the only instance.
     */
    public static final StatusBarHelper instance = new StatusBarHelper();

    private StatusBarHelper() {
    }

    // Darkens the RGB channels of the color by the given alpha (0-255) and makes it opaque.
    private final int blendColor(int argb, int alpha) {
        // Alpha 0 returns the color unchanged, including its own alpha channel. Otherwise each
        // channel is scaled by 1 - alpha/255 and rounded with +0.5. For example, 0xFFC86432 with
        // alpha 51 scales by 0.8 to 0xFFA05028, and alpha 255 gives opaque black.
        if (alpha == 0) {
            return argb;
        } else {
            float low = 1.0f - (alpha / 255.0f);
            float r = (float)((argb >> 16) & 0xFF);
            float g = (float)((argb >> 8) & 0xFF);
            float b = (float)(argb & 0xFF);

            r = r * low;
            g = g * low;
            b = b * low;

            return 0xff000000 |
                    ((int)(r + 0.5)) << 16 |
                    ((int)(g + 0.5)) << 8 |
                    ((int)(b + 0.5));
        }
    }

    // MIUI: toggles dark status bar icons through the vendor's extra window flags.
    private final void setMiuiDarkMode(Activity activity, boolean cayons) {
        // setExtraFlags is called with the flag as the mask and either the flag or 0 as the value,
        // so only that bit is set or cleared. getInt ignores its argument for a static field. If
        // the class, field or method is missing, the exception is printed and the window stays as
        // it was.
        Class windowToClass = activity.getWindow().getClass();
        try {
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field darkModeFlagField = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlagValue = darkModeFlagField.getInt(layoutParamsClass);

            Method setExtrFlagMethod = windowToClass.getMethod("setExtraFlags", int.class, int.class);
            setExtrFlagMethod.invoke(activity.getWindow(),cayons ? darkModeFlagValue : 0,darkModeFlagValue);
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    // Flyme: toggles dark status bar icons through the vendor's hidden layout params field.
    private final void setMeizuDarkMode(Activity activity, boolean cayons) {
        // The bit comes from a static hidden field and is ORed into or masked out of meizuFlags.
        // setAttributes must run afterwards for the change to reach the window. setAccessible
        // allows reading non-public fields, and any failure is silently ignored.
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlag.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlag.getInt(layoutParams);
            if (cayons) {
                value |= bit;
            } else {
                value &= ~bit;
            }

            meizuFlag.setInt(layoutParams,value);
            activity.getWindow().setAttributes(layoutParams);
        }catch (Exception e){

        }

    }

    public final void setStatusBarColor2(Activity activity, int color, int alpha) {
        // A null activity throws NullPointerException here.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds and must not use a translucent status bar,
        // or setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(blendColor(color,alpha));
    }

    public final void setLightStatusBar(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        setMiuiDarkMode(activity,false);
        setMeizuDarkMode(activity,false);
        View decorView = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is cleared and the other visibility flags are kept, which
        // gives light icons.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void setDarkStatusBar(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        setMiuiDarkMode(activity,true);
        setMeizuDarkMode(activity,true);
        // Setting the light-status-bar flag asks the platform for dark icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

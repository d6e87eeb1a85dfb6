package app.files;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.mobile.kadian.App;

/**
 * Screen size and dp/px conversion. The one-argument forms use the app's resources; the forms
 * with a Context use that context's. Conversions round to the nearest pixel.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return App.getAppContext().getResources().getDisplayMetrics();
    }

    private static int toPx(DisplayMetrics dm, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    public static int dp2px(float dp) { return toPx(metrics(), dp); }

    public static int dp2px(Context context, float dp) { return toPx(context.getResources().getDisplayMetrics(), dp); }

    public static int dpToPx(float dp) { return dp2px(dp); }

    public static int dp(float dp) { return dp2px(dp); }

    public static int dip2px(float dp) { return dp2px(dp); }

    public static int dip2px(Context context, float dp) { return dp2px(context, dp); }

    public static int px2dp(float px) { return (int) (px / metrics().density + 0.5f); }

    public static int getScreenWidth() { return metrics().widthPixels; }

    public static int screenWidth() { return getScreenWidth(); }

    public static int getScreenHeight() { return metrics().heightPixels; }

    /** Width and height in pixels. */
    public static Point getScreenSize() { return new Point(getScreenWidth(), getScreenHeight()); }

    /** The current display metrics, for sizing a window to the screen. */
    public static DisplayMetrics fitToScreen() { return metrics(); }

    /** 0 when the system declares no status bar height. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

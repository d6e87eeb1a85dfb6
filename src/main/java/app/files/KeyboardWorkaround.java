/*
 * Resizes the activity's root content view as the visible window frame changes, shrinking it when
 * the soft keyboard takes space and growing it back when the keyboard leaves. attachListener
 * captures the content child's layout params and the status bar height. A global layout listener
 * then compares each visible-frame height with the last one and rewrites those params.
 */
package app.files;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class  KeyboardWorkaround {
    private final String TAG = "KeyBoardWorkaround";
    private boolean initialized = false;

    private boolean keyboardHidden = false;

    private int screenHeight;
    private int screenWidth;
    private View decorView;
    private int lastHeight;
    private int statusBarHeight;
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Must run after the content view is set. The content FrameLayout needs a child at index 0
     * whose params are FrameLayout.LayoutParams, or the call or the cast fails.
     */
    public void attachListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        FrameLayout contentLayout = activity.findViewById(android.R.id.content);
        View child = contentLayout.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                Log.e(TAG, "visibleHeight =  " + visibleHeight);
                Log.e(TAG, "visibleWidth =  " + rect.width());
                // The first callback's visible frame is taken as the full size, and every later
                // frame is measured against it.
                if (!initialized){
                    screenHeight = rect.height();
                    screenWidth = rect.width();
                    initialized = !initialized;
                }
                if (lastHeight == 0){
                    lastHeight = visibleHeight;
                    return;
                }
                if (lastHeight == visibleHeight){
                    return;
                }
                // A visible height equal to the stored width is treated as a rotation, so width
                // and height are swapped.
                if (visibleHeight == screenWidth){
                    lastHeight = visibleHeight;
                    layoutParams.height = screenWidth;
                    layoutParams.width = screenHeight;
                    child.requestLayout();
                    keyboardHidden = true;
                }else if (keyboardHidden){
                    lastHeight = visibleHeight;
                    layoutParams.height = screenHeight;
                    layoutParams.width = screenWidth;
                    keyboardHidden = false;
                }else {
                    // Only changes over 200 px count. A drop from 2200 to 1400 (800) sets the
                    // height to 1400 plus the status bar, while 2200 to 2100 changes nothing and
                    // leaves lastHeight at 2200.
                    if (lastHeight - visibleHeight > 200){
                        layoutParams.height = visibleHeight + statusBarHeight;
                        child.requestLayout();
                        lastHeight = visibleHeight;
                    }else if (visibleHeight - lastHeight > 200){
                        layoutParams.height = screenHeight + statusBarHeight;
                        child.requestLayout();
                        lastHeight = visibleHeight;
                    }
                }
            }
        });
    }
}

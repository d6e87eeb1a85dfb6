/*
 * Registers a global layout listener while attached. On each layout pass it measures how much of
 * the root view lies below the visible window frame and treats more than a quarter as an open
 * keyboard. Listeners hear only of a change: opening, closing, or a new height while open.
 * Detaching unregisters and clears all listeners, so they must be added again after re-attaching.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that watches the visible window height and tells its listeners when the soft keyboard
 * opens (with its height) or closes.
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    public interface OnResizeListener {
        void onSoftPop(int height);

        void onSoftClose();
    }

    private final List<OnResizeListener> listeners = new ArrayList<>();
    private final Rect visible = new Rect();
    private boolean softKeyboardPop;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        int height = screenHeight - visible.bottom;
        // A root of 2000 px with visible bottom 1200 gives 800 > 500, open with height 800; a 100
        // px gap, such as a navigation bar, counts as closed.
        boolean pop = height > screenHeight / 4;
        if (pop != softKeyboardPop || (pop && height != keyboardHeight)) {
            softKeyboardPop = pop;
            keyboardHeight = pop ? height : 0;
            // Iterates a copy so a listener may add listeners during its callback.
            for (OnResizeListener l : new ArrayList<>(listeners)) {
                if (pop) l.onSoftPop(height); else l.onSoftClose();
            }
        }
    };

    public SoftKeyboardSizeWatchLayout(Context context) {
        super(context);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnResizeListener(OnResizeListener listener) {
        listeners.add(listener);
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listeners.clear();
        super.onDetachedFromWindow();
    }
}

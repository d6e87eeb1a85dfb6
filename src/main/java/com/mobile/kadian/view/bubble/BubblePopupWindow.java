/*
 * Wraps caller content in a BubbleRelativeLayout that forms the popup's whole content, and places
 * it in show(). show() measures the bubble at its natural size and computes a screen x centred on
 * the anchor and clamped to the screen. It then tells the bubble where its leg sits and on which
 * side, and shows the popup at absolute screen coordinates.
 */
package com.mobile.kadian.view.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup that shows a view inside a bubble pointing at an anchor: above it (Gravity.TOP) or below
 * it (any other gravity), horizontally centred on it and moved by offset pixels.
 */
public class BubblePopupWindow extends PopupWindow {
    private final BubbleRelativeLayout bubbleView;

    public BubblePopupWindow(Context context) {
        super(context);
        bubbleView = new BubbleRelativeLayout(context);
        setContentView(bubbleView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBubbleView(View view) {
        bubbleView.removeAllViews();
        bubbleView.addView(view);
    }

    public BubbleRelativeLayout getBubbleView() {
        return bubbleView;
    }

    public void show(View anchor, int gravity, float offset) {
        // A popup already showing is left where it is; dismiss it first to move it.
        if (isShowing()) return;
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = bubbleView.getMeasuredWidth();
        int height = bubbleView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = (int) (location[0] + anchor.getWidth() / 2f - width / 2f + offset);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        // Clamping keeps the bubble on screen; a bubble wider than the screen is pinned to 0.
        x = Math.max(0, Math.min(screenWidth - width, x));
        // The leg x is measured from the bubble's left edge, so the leg still points at the
        // anchor's centre after clamping: an anchor centre of 1020, width 300 and screen 1080 give
        // x 780 and the leg at 240.
        float arrowX = location[0] + anchor.getWidth() / 2f - x;
        int y;
        if (gravity == Gravity.TOP) {
            bubbleView.setBubbleParams(BubbleRelativeLayout.BubbleLegOrientation.BOTTOM, arrowX);
            y = location[1] - height;
        } else {
            bubbleView.setBubbleParams(BubbleRelativeLayout.BubbleLegOrientation.TOP, arrowX);
            y = location[1] + anchor.getHeight();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}

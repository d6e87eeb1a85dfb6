/*
 * Lets a RelativeLayout take a touch gesture away from its children once the finger moves mostly
 * vertically and beyond the system touch slop. Horizontal or small moves stay with the children.
 * The position recorded on ACTION_DOWN is the reference for every later move.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class CustomViewGroup extends RelativeLayout {

    public CustomViewGroup(Context context) {
        super(context);
    }

    public CustomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float mDownX;
    private float mDownY;
    private boolean mIsBeingDragged = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;

            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();

                float dx = Math.abs(x - mDownX);
                float dy = Math.abs(y - mDownY);
                // Example: a down at (100, 100) and a move to (110, 140) give dx 10 and dy 40;
                // with a 24 px slop the gesture is taken, and returning true sends the children a
                // cancel.
                if (dy > dx && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mIsBeingDragged = true;
                    return true;
                }

                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                /* Release the drag */
                mIsBeingDragged = false;
                break;

        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While no drag is flagged, the event is still dispatched so interception can flag one.
        if (mIsBeingDragged) {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}

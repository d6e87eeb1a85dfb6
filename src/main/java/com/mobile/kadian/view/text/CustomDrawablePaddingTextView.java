/*
 * Centres a left compound drawable together with the text by shifting the whole drawing right,
 * rather than leaving the drawable at the left edge. onDraw measures the drawable, the drawable
 * padding and the text, translates the canvas by half the free width, and runs the normal text
 * view drawing inside that shift.
 */
package com.mobile.kadian.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that keeps its left drawable next to the text: drawable, drawable padding and text are
 * centred together in the view's width.
 */
public class CustomDrawablePaddingTextView extends AppCompatTextView {

    public CustomDrawablePaddingTextView(Context context) {
        super(context);
    }

    public CustomDrawablePaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawablePaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        CharSequence text = getText();
        if (left != null && !TextUtils.isEmpty(text)) {
            // The text is measured as one unbroken line.
            float textWidth = getPaint().measureText(text.toString());
            float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            canvas.save();
            // Example: width 300 with padding 10 on each side, a 24 wide drawable, drawable
            // padding 8 and text 100 wide give space = 280 - 132 = 148, so everything moves right
            // by 74. Content wider than the room gives negative space, which is clamped to 0 so
            // nothing moves left.
            canvas.translate(Math.max(0f, space / 2f), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}

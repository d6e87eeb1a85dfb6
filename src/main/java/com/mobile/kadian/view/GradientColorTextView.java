/*
 * Paints the text through a LinearGradient shader set on the TextView's paint, rebuilt whenever
 * the width changes or the colours are set. The gradient runs from x = 0 to the view width, so it
 * spans the whole view rather than only the text run.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose text is painted with a left-to-right gradient from fromColor to toColor.
 */
public class GradientColorTextView extends AppCompatTextView {
    private int fromColor = 0xFFFFE3A6;
    private int toColor = 0xFFFFB84C;

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColors(int fromColor, int toColor) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        applyGradient(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(w);
    }

    private void applyGradient(int width) {
        // Before layout the width is 0, so nothing is set; onSizeChanged applies the gradient once
        // the real width is known.
        if (width <= 0) return;
        getPaint().setShader(new LinearGradient(0, 0, width, 0, fromColor, toColor, Shader.TileMode.CLAMP));
    }
}

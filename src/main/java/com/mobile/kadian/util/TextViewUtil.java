/*
 * Paints a TextView's text with a horizontal LinearGradient set as the shader on its TextPaint,
 * then invalidates the view so it redraws. The setters size the gradient differently: by measured
 * view width, by text size times character count, or by measured glyph bounds. The shader stays on
 * the paint until it is replaced or clearTextColorGradient removes it.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewUtil {
    public static void setMultiColorGradientText(TextView textView, int[] coloList) {
        // Posted so it runs after layout, when the measured width is known. Colors are spread
        // evenly because positions is null, and CLAMP extends the edge colors past that width.
        textView.post(() -> {
            int textWidth = textView.getMeasuredWidth();
            LinearGradient linearGradient = new LinearGradient(0, 0, textWidth, 0, coloList, null, Shader.TileMode.CLAMP);
            TextPaint textPaint = textView.getPaint();
            textPaint.setShader(linearGradient);
            textView.invalidate();
        });

    }

    public static void setTextColorGradient(TextView textView, int startColor, int endColor) {
        if (textView == null || textView.getContext() == null) {
            return;
        }
        Context context = textView.getContext();
        // startColor and endColor are color resource ids resolved through Resources.getColor, not
        // color values.
        int startColorValue = context.getResources().getColor(startColor);
        int endColorValue = context.getResources().getColor(endColor);
        // Width is estimated as text size times character count; for example, 5 chars at 40 px
        // give 200 px. CLAMP holds the end color beyond that width.
        float textWidth = textView.getPaint().getTextSize() * textView.getText().length();
        LinearGradient linearGradient = new LinearGradient(0, 0, textWidth, 0,
                startColorValue, endColorValue, Shader.TileMode.CLAMP);
        TextPaint textPaint = textView.getPaint();
        textPaint.setShader(linearGradient);
        textView.invalidate();

    }

    public static void setTextColorGradient(TextView textView, int[] colors, float[] position) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        float textWidth = 0;
        CharSequence text = textView.getText();
        String content = text.toString();
        Rect bounds = new Rect();
        TextPaint paint = textView.getPaint();
        // Width comes from the pixel bounds of the current text, and REPEAT tiles the gradient
        // beyond it. position must be null or as long as colors.
        paint.getTextBounds(content, 0, content.length(), bounds);
        textWidth = bounds.width();
        LinearGradient linearGradient = new LinearGradient(0, 0, textWidth, 0,
                colors, position, Shader.TileMode.REPEAT);
        TextPaint textPaint = textView.getPaint();
        textPaint.setShader(linearGradient);
        textView.invalidate();

    }


    public static void clearTextColorGradient(TextView textView) {
        // textView must be non-null here; a null shader returns the text to its plain color.
        TextPaint textPaint = textView.getPaint();
        textPaint.setShader(null);
        textView.invalidate();
    }
}

/*
 * Colors TextView text with a horizontal LinearGradient shader set on the view's Paint, then
 * invalidates so the next draw uses it. The variants differ in how they choose the gradient's
 * length: the measured view width, deferred with post; text size times character count; or the
 * measured text bounds, with the colors repeating.
 */
package app.files;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

public abstract class TextGradient {

    /**
     * Before layout, getMeasuredWidth is 0, which would give a zero-length gradient, so the only
     * caller defers this with post. LinearGradient needs at least two colors, and null positions
     * space them evenly.
     */
    private static void applyGradient(TextView textView, int[] gradientColors) {
        // Get the view's width
        int viewWidth = textView.getMeasuredWidth();
        // Create the gradient
        LinearGradient gradient = new LinearGradient(0, 0, viewWidth, 0,
                gradientColors, null, Shader.TileMode.CLAMP);

        // Set the gradient to the text view
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    public static void applyGradientLater(TextView textView, int[] gradientColors) {
        textView.post(() -> applyGradient(textView, gradientColors));
    }

    public static void applyTwoColorGradient(TextView textView, int startColor, int endColor) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        Context context = textView.getContext();
        // startColor and endColor are color resource ids; these two locals hold the resolved ARGB
        // values, not ids.
        int startColorResId = context.getResources().getColor(startColor);
        int endColorResId = context.getResources().getColor(endColor);
        // Estimate the text width
        float textWidth = textView.getPaint().getTextSize() * textView.getText().length();

        // Create the gradient
        LinearGradient gradient = new LinearGradient(
                0,
                0,
                textWidth,
                0,
                startColorResId,
                endColorResId,
                Shader.TileMode.CLAMP
        );

        // Set the gradient to the text view
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    public static void applyRepeatingGradient(TextView textView, int[] colors, float[] positions) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        // Measure the text width
        String text = textView.getText().toString();
        Rect bounds = new Rect();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // REPEAT restarts the color cycle every textWidth pixels; positions must be null or match
        // colors in length.
        float textWidth = bounds.width();

        // Create a repeating linear gradient
        LinearGradient gradient = new LinearGradient(
                0,
                0,
                textWidth,
                0,
                colors,
                positions,
                Shader.TileMode.REPEAT
        );

        // Set the gradient shader to the TextView
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

}

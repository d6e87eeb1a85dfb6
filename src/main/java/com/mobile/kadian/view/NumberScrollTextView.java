/*
 * Animates a number shown as text. A setter stores the start and end values and whether to print
 * integers. start() runs a ValueAnimator between them for duration ms, writing each frame through
 * showNumber, then writes the end value and notifies the end listener. Setters take effect only on
 * the next start(), and currency is prepended to every frame.
 */
package com.mobile.kadian.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Text view that counts from a start number to an end number, shown after a currency prefix.
 */
public class NumberScrollTextView extends AppCompatTextView implements IRiseNumber {

    public interface EndListener {
        void onEndFinish();
    }

    private float fromNumber;
    private float endNumber;
    /**
     * Set by whichever setFromAndEndNumber overload was called last; withNumber goes through those
     * overloads with a start of 0.
     */
    private boolean isInt;
    private long duration = 1000;
    private String currency = "";
    private EndListener endListener;
    private ValueAnimator animator;

    public NumberScrollTextView(Context context) {
        super(context);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
    }

    @Override
    public void withNumber(int number) {
        setFromAndEndNumber(0, number);
    }

    @Override
    public void withNumber(float number) {
        setFromAndEndNumber(0f, number);
    }

    @Override
    public void setFromAndEndNumber(int startNum, int endNum) {
        fromNumber = startNum;
        endNumber = endNum;
        isInt = true;
    }

    @Override
    public void setFromAndEndNumber(float startNum, float endNum) {
        fromNumber = startNum;
        endNumber = endNum;
        isInt = false;
    }

    @Override
    public void setOnEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void start() {
        // A new start replaces any running count; a ValueAnimator cancelled while running also
        // runs its end listener.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(fromNumber, endNumber);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> showNumber((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Repeats the end value so the text finishes on it whatever frame came last.
                showNumber(endNumber);
                if (endListener != null) endListener.onEndFinish();
            }
        });
        animator.start();
    }

    private void showNumber(float value) {
        // Integers truncate toward zero, so 12.9 gives "12"; floats get two decimals with a dot in
        // any locale, so 3.14159 gives "3.14". With currency "$" the text becomes "$12".
        String number = isInt ? String.valueOf((int) value) : String.format(Locale.US, "%.2f", value);
        setText(currency + number);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the count when the view leaves the window, so the animator stops writing into it.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}

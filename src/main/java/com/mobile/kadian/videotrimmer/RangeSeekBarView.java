/*
 * Keeps the selection as two fractions of the value range and converts them to milliseconds for
 * the getters and to pixels for drawing and touch. Each change through the setters is clamped to
 * 0..1 and kept at least minGap apart, where minGap is minShootTime as a fraction of the range.
 * setRange has to come before the selected-value setters, because they convert through the current
 * range. The listener hears of a drag on press and release, and on each move only when
 * notifyWhileDragging is set.
 */
package com.mobile.kadian.videotrimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar over the frame strip of a trimmer. Values are milliseconds between the
 * range set by setRange (or setPrim); the selection lies between the thumbs, and the part outside
 * it is masked. The selection starts at thumbWidth from the left edge and ends thumbWidth before
 * the right edge, so the thumbs sit just outside it.
 */
public class RangeSeekBarView extends View {

    /**
     * Says which thumb a touch grabbed; a null pressedThumb means none.
     */
    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        /**
         * Values are in milliseconds and action is the MotionEvent action. isMin only repeats
         * whether pressedThumb is MIN.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int thumbWidth;
    private final float frameLineWidth;
    private final int defaultHeight;

    /**
     * Both start at 0, so the bar ignores touches until setRange gives a larger max.
     */
    private long absoluteMinValue;
    private long absoluteMaxValue;
    /**
     * Each fraction is clamped by its private setter to 0..1 and against the other fraction plus
     * or minus minGap.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    private double minGap = 0d;
    private long minShootTime = 0L;
    /**
     * When false, the listener hears only the press and the release.
     */
    private boolean notifyWhileDragging = false;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels and rounded. At density 3 the thumb is (int)(36 + 0.5) =
        // 36 px wide and the default height is 168 px.
        thumbWidth = (int) (12 * density + 0.5f);
        frameLineWidth = 2 * density;
        defaultHeight = (int) (56 * density + 0.5f);
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        setFocusable(true);
    }

    /**
     * The bar's value range in milliseconds; the selection is kept as a fraction of it.
     */
    public void setRange(long absoluteMinValue, long absoluteMaxValue) {
        // The fractions are kept, so the selected milliseconds scale with the new range. A
        // selection of 0.25 to 0.75 reads 2000 to 6000 on 0..8000, and 1000 to 3000 after
        // setRange(0, 4000).
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        updateMinGap();
        invalidate();
    }

    public void setPrim(long absoluteMinValue, long absoluteMaxValue) {
        setRange(absoluteMinValue, absoluteMaxValue);
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(long value) {
        // An empty range puts the start at 0 without converting.
        if (absoluteMaxValue - absoluteMinValue == 0) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    public void setSelectedMaxValue(long value) {
        if (absoluteMaxValue - absoluteMinValue == 0) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Selects duration milliseconds from the current start of the selection.
     */
    public void setSelectedRange(long duration) {
        // The end is clamped by setSelectedMaxValue: a start of 2000 and a duration of 5000 on
        // 0..6000 end at 6000, not 7000.
        setSelectedMaxValue(getSelectedMinValue() + duration);
    }

    /**
     * Selects the whole range again.
     */
    public void reset() {
        // Writes the fractions directly and does not notify the listener.
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    /**
     * The shortest selection the thumbs allow, in milliseconds.
     */
    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
        // The thumbs do not move here; the new gap applies from the next set or drag.
        updateMinGap();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    private void updateMinGap() {
        long span = absoluteMaxValue - absoluteMinValue;
        // Range 0..60000 with minShootTime 3000 gives 0.05. A minShootTime longer than the range
        // is capped at 1, which pushes the thumbs to the two ends. An empty range gives 0.
        minGap = span > 0 ? Math.min(1d, (double) minShootTime / span) : 0d;
    }

    private void setNormalizedMinValue(double value) {
        // With max at 0.6 and minGap 0.05, a requested 0.58 becomes 0.55 and -0.1 becomes 0.
        normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue - minGap));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        // Mirrors the start: the end never drops below start plus minGap and never rises above 1.
        normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue + minGap));
        invalidate();
    }

    private long normalizedToValue(double normalized) {
        // The long cast truncates, so 0.3333 of 0..1000 gives 333.
        return (long) (absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue));
    }

    private double valueToNormalized(long value) {
        long span = absoluteMaxValue - absoluteMinValue;
        if (span == 0) {
            return 0d;
        }
        // Values outside the range clamp to its ends: 9000 on 0..8000 gives 1.
        return Math.max(0d, Math.min(1d, (double) (value - absoluteMinValue) / span));
    }

    private float normalizedToScreen(double normalized) {
        // The track runs from thumbWidth to width minus thumbWidth. With width 336 and thumbWidth
        // 36, fraction 0.5 lands at 36 + 0.5 * 264 = 168.
        return (float) (thumbWidth + normalized * (getWidth() - 2 * thumbWidth));
    }

    private double screenToNormalized(float x) {
        int trackWidth = getWidth() - 2 * thumbWidth;
        // Before layout, or when the view is narrower than two thumbs, every x reads as 0.
        if (trackWidth <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbWidth) / trackWidth));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = defaultHeight;
        // UNSPECIFIED uses the default height, EXACTLY uses the given size, and AT_MOST uses the
        // smaller of the two. The width is always the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(heightMeasureSpec)
                    : Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = normalizedToScreen(normalizedMinValue);
        float right = normalizedToScreen(normalizedMaxValue);
        int height = getHeight();
        // The parts outside the selection are dimmed.
        if (left > thumbWidth) {
            canvas.drawRect(thumbWidth, 0, left, height, maskPaint);
        }
        if (right < getWidth() - thumbWidth) {
            canvas.drawRect(right, 0, getWidth() - thumbWidth, height, maskPaint);
        }
        // Top and bottom lines frame the selection.
        canvas.drawRect(left, 0, right, frameLineWidth, framePaint);
        canvas.drawRect(left, height - frameLineWidth, right, height, framePaint);
        float radius = thumbWidth / 3f;
        // The start thumb sits just left of the selection and the end thumb just right of it. Each
        // is a full thumb wide, with corner radius a third of that width.
        rect.set(left - thumbWidth, 0, left, height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
        rect.set(right, 0, right + thumbWidth, height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }

    /**
     * The nearer thumb within two thumb widths of the touch, or null.
     */
    private Thumb evalPressedThumb(float x) {
        // Thumb centres lie half a thumb outside each selection edge, and a touch counts if it is
        // within two thumb widths of a centre.
        float minX = normalizedToScreen(normalizedMinValue) - thumbWidth / 2f;
        float maxX = normalizedToScreen(normalizedMaxValue) + thumbWidth / 2f;
        boolean nearMin = Math.abs(x - minX) <= thumbWidth * 2;
        boolean nearMax = Math.abs(x - maxX) <= thumbWidth * 2;
        if (nearMin && nearMax) {
            // When both thumbs are in reach, the closer one wins and a tie goes to the start
            // thumb: with centres at 100 and 140, a touch at 120 grabs MIN.
            return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        if (nearMin) return Thumb.MIN;
        if (nearMax) return Thumb.MAX;
        return null;
    }

    private void trackTouchEvent(float x) {
        if (pressedThumb == Thumb.MIN) {
            // The finger is taken as the thumb centre, so half a thumb is added, or taken off for
            // the end thumb, to reach the selection edge. With thumbWidth 36 and width 336, x 100
            // for MIN reads (118 - 36) / 264, about 0.31.
            setNormalizedMinValue(screenToNormalized(x + thumbWidth / 2f));
        } else if (pressedThumb == Thumb.MAX) {
            setNormalizedMaxValue(screenToNormalized(x - thumbWidth / 2f));
        }
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // Reports milliseconds through the getters. On release pressedThumb is still set, so
            // the listener can tell which thumb moved.
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or when the range is empty, returning false keeps this view out of the
        // gesture.
        if (!isEnabled() || absoluteMaxValue <= absoluteMinValue) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    // A press away from both thumbs gets plain View handling and no listener call.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouchEvent(event.getX());
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel ends the drag like a release: the last x is applied and the listener gets
            // ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    trackTouchEvent(event.getX());
                    setPressed(false);
                    notifyListener(MotionEvent.ACTION_UP);
                    // Cleared after the listener call so the next press starts with no thumb.
                    pressedThumb = null;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }
}

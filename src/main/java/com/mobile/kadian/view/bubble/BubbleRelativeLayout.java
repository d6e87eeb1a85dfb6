/*
 * Draws a white rounded bubble with a soft shadow and an arrow behind whatever children the
 * RelativeLayout holds. The constructor turns the dp sizes into pixels and pads the layout so
 * children stay inside the rounded body, clear of the shadow and of the arrow on either side.
 * setBubbleParams picks the arrow side and position, and every setter invalidates so that onDraw
 * rebuilds the shared path with the current values.
 */
package com.mobile.kadian.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The bubble drawn behind a bubble popup's content: a rounded rectangle with a shadow and a
 * triangular arrow on the side that faces the anchor, at arrowOffset along that side.
 */
public class BubbleRelativeLayout extends RelativeLayout {
    public enum BubbleLegOrientation { TOP, BOTTOM }

    private int CORNER_RADIUS;
    private int SHADOW_COLOR = Color.argb(100, 0, 0, 0);
    private final int legSize;
    private final int shadowSize;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private BubbleLegOrientation orientation = BubbleLegOrientation.BOTTOM;
    /**
     * Arrow centre in pixels from the view's left edge; any negative value centres the arrow.
     */
    private float arrowOffset = -1;

    public BubbleRelativeLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        CORNER_RADIUS = Math.round(8 * density);
        legSize = Math.round(8 * density);
        shadowSize = Math.round(3 * density);
        fillPaint.setColor(Color.WHITE);
        // On older Android versions shadow layers on paths are drawn only in software, so the view
        // renders into a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
        // The leg size is reserved at both top and bottom whichever side the arrow is on, so
        // switching orientation never changes the layout.
        setPadding(shadowSize, shadowSize + legSize, shadowSize, shadowSize + legSize);
    }

    public void setCORNER_RADIUS(int radius) {
        this.CORNER_RADIUS = radius;
        invalidate();
    }

    public void setSHADOW_COLOR(int color) {
        this.SHADOW_COLOR = color;
        invalidate();
    }

    public void setBubbleColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBubbleParams(BubbleLegOrientation orientation, float arrowOffset) {
        this.orientation = orientation;
        this.arrowOffset = arrowOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        rect.set(shadowSize, shadowSize + legSize, w - shadowSize, h - shadowSize - legSize);
        // Clamped so the arrow base stays off the rounded corners. At width 200 px and density 2
        // the rect spans 6..194, so the centre is kept within 38..162 and an offset of 10 becomes
        // 38.
        float center = arrowOffset < 0 ? w / 2f : Math.max(rect.left + CORNER_RADIUS + legSize,
                Math.min(rect.right - CORNER_RADIUS - legSize, arrowOffset));
        path.reset();
        path.addRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW);
        if (orientation == BubbleLegOrientation.BOTTOM) {
            path.moveTo(center - legSize, rect.bottom);
            path.lineTo(center, rect.bottom + legSize);
            path.lineTo(center + legSize, rect.bottom);
        } else {
            path.moveTo(center - legSize, rect.top);
            path.lineTo(center, rect.top - legSize);
            path.lineTo(center + legSize, rect.top);
        }
        path.close();
        fillPaint.setShadowLayer(shadowSize, 0, 0, SHADOW_COLOR);
        canvas.drawPath(path, fillPaint);
        super.onDraw(canvas);
    }
}

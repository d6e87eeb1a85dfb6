// Stand-in for uCrop, PictureSelector's fork (io.github.lucksiege:ucrop), which no registry here
// serves: the crop rectangle (of the target aspect ratio, centred) over the image, with the area
// outside it dimmed (or outside a circle), a frame and a grid. In freestyle mode its corners can be
// dragged (mode 1 also moves it from inside; mode 2 lets other touches through to the image).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;

    private final RectF cropViewRect = new RectF();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private float targetAspectRatio;
    private int dimmedColor = 0x8C000000;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRowCount = 2, gridColumnCount = 2;
    private int freestyleCropMode;
    private boolean dragSmoothToCenter;
    private int touchedCorner = -1;
    private float lastX, lastY;
    OverlayViewChangeListener callback;

    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{dimmedStrokePaint, framePaint, gridPaint}) p.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp);
        framePaint.setColor(0xFFFFFFFF);
        gridPaint.setStrokeWidth(dp);
        gridPaint.setColor(0x80FFFFFF);
        dimmedStrokePaint.setStrokeWidth(dp);
        dimmedStrokePaint.setColor(0xFFFFFFFF);
    }

    public void setFreestyleCropMode(int mode) {
        this.freestyleCropMode = mode;
        postInvalidate();
    }

    public void setDragSmoothToCenter(boolean dragSmoothToCenter) {
        this.dragSmoothToCenter = dragSmoothToCenter;
    }

    public void setDimmedColor(int color) {
        this.dimmedColor = color;
    }

    public void setCircleStrokeColor(int color) {
        dimmedStrokePaint.setColor(color);
    }

    public void setDimmedStrokeWidth(int width) {
        dimmedStrokePaint.setStrokeWidth(width);
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
    }

    public void setShowCropFrame(boolean show) {
        this.showCropFrame = show;
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        this.showCropGrid = show;
    }

    public void setCropGridRowCount(int count) {
        this.gridRowCount = count;
    }

    public void setCropGridColumnCount(int count) {
        this.gridColumnCount = count;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    void setTargetAspectRatio(float ratio) {
        this.targetAspectRatio = ratio;
        if (getWidth() > 0) setupCropBounds(); else post(this::setupCropBounds);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && targetAspectRatio > 0) setupCropBounds();
    }

    private void setupCropBounds() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0 || targetAspectRatio <= 0) return;
        float cw = w, ch = w / targetAspectRatio;
        if (ch > h) {
            ch = h;
            cw = h * targetAspectRatio;
        }
        float left = getPaddingLeft() + (w - cw) / 2, top = getPaddingTop() + (h - ch) / 2;
        cropViewRect.set(left, top, left + cw, top + ch);
        updated();
    }

    private void updated() {
        circlePath.reset();
        circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
        if (callback != null) callback.onCropRectUpdated(cropViewRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path dimmed = new Path();
        dimmed.setFillType(Path.FillType.EVEN_ODD);
        dimmed.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) dimmed.addPath(circlePath); else dimmed.addRect(cropViewRect, Path.Direction.CW);
        dimmedPaint.setColor(dimmedColor);
        canvas.drawPath(dimmed, dimmedPaint);
        if (circleDimmedLayer) canvas.drawPath(circlePath, dimmedStrokePaint);
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        // Only the plain frame is drawn here. In freestyle mode uCrop also draws thicker corner
        // marks, which this stub leaves out.
        if (showCropFrame) canvas.drawRect(cropViewRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropViewRect.isEmpty() || freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedCorner = corner(x, y);
                if (touchedCorner < 0 && !(freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && cropViewRect.contains(x, y))) {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float minSize = 48 * getResources().getDisplayMetrics().density;
                if (touchedCorner < 0) {
                    cropViewRect.offset(x - lastX, y - lastY);
                } else {
                    if (touchedCorner == 0 || touchedCorner == 3) cropViewRect.left = Math.min(x, cropViewRect.right - minSize);
                    if (touchedCorner == 1 || touchedCorner == 2) cropViewRect.right = Math.max(x, cropViewRect.left + minSize);
                    if (touchedCorner == 0 || touchedCorner == 1) cropViewRect.top = Math.min(y, cropViewRect.bottom - minSize);
                    if (touchedCorner == 2 || touchedCorner == 3) cropViewRect.bottom = Math.max(y, cropViewRect.top + minSize);
                }
                cropViewRect.intersect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedCorner = -1;
                if (dragSmoothToCenter) {
                    // This stub moves the rectangle to the centre of the view at once, unlike
                    // uCrop, which animates it there before reporting the new rectangle.
                    cropViewRect.offset(getWidth() / 2f - cropViewRect.centerX(), getHeight() / 2f - cropViewRect.centerY());
                }
                updated();
                return true;
            default:
                return false;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none near enough. */
    private int corner(float x, float y) {
        float near = 30 * getResources().getDisplayMetrics().density;
        float[][] corners = {{cropViewRect.left, cropViewRect.top}, {cropViewRect.right, cropViewRect.top},
                {cropViewRect.right, cropViewRect.bottom}, {cropViewRect.left, cropViewRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= near) return i;
        }
        return -1;
    }
}

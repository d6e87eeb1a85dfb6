// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: one page of a
// guide, a dimmed cover with holes over the highlighted views, an optional layout of its own and
// tips beside the highlights. A tap on a highlight runs its click listener; a tap elsewhere closes
// the page.
package com.app.hubert.guide.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<View> highlights = new ArrayList<>();
    private final List<HighlightOptions> options = new ArrayList<>();
    private int backgroundColor = 0xB2000000;
    private int layoutRes;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions highlightOptions) {
        highlights.add(view);
        options.add(highlightOptions);
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        HighlightOptions highlightOptions = new HighlightOptions();
        highlightOptions.shape = shape;
        highlightOptions.round = round;
        highlightOptions.padding = padding;
        highlightOptions.relativeGuide = relativeGuide;
        return addHighLightWithOptions(view, highlightOptions);
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * This stub takes only the layout, while the library's setLayoutRes also accepts ids of views
     * in that layout whose click closes the page.
     */
    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    /** Builds this page's view over the given decor view; closing it calls onClose. */
    public View createView(ViewGroup decor, Controller controller, Runnable onClose) {
        Context context = decor.getContext();
        List<RectF> holes = new ArrayList<>();
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);
        for (int i = 0; i < highlights.size(); i++) {
            View view = highlights.get(i);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float left = at[0] - origin[0], top = at[1] - origin[1];
            RectF hole = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
            if (options.get(i) != null) hole.inset(-options.get(i).padding, -options.get(i).padding);
            holes.add(hole);
        }
        // The cover is added and removed with no enter or exit animation, because this stub has no
        // counterpart to the library's setEnterAnimation and setExitAnimation.
        Cover cover = new Cover(context, holes, options, onClose);
        if (layoutRes != 0) {
            View own = LayoutInflater.from(context).inflate(layoutRes, cover, false);
            cover.addView(own);
            if (onLayoutInflatedListener != null) onLayoutInflatedListener.onLayoutInflated(own, controller);
        }
        for (int i = 0; i < holes.size(); i++) {
            RelativeGuide guide = options.get(i) != null ? options.get(i).relativeGuide : null;
            if (guide != null) cover.addView(tip(context, cover, guide, holes.get(i)));
        }
        return cover;
    }

    private View tip(Context context, ViewGroup parent, RelativeGuide guide, RectF hole) {
        View view = LayoutInflater.from(context).inflate(guide.layout, parent, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
        switch (guide.gravity) {
            case Gravity.LEFT:
                lp.leftMargin = (int) hole.left - w - guide.padding;
                lp.topMargin = (int) hole.top;
                break;
            case Gravity.RIGHT:
                lp.leftMargin = (int) hole.right + guide.padding;
                lp.topMargin = (int) hole.top;
                break;
            case Gravity.TOP:
                lp.leftMargin = (int) hole.left;
                lp.topMargin = (int) hole.top - h - guide.padding;
                break;
            default:
                lp.leftMargin = (int) hole.left;
                lp.topMargin = (int) hole.bottom + guide.padding;
                break;
        }
        view.setLayoutParams(lp);
        return view;
    }

    @SuppressLint("ViewConstructor")
    private final class Cover extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> holes;
        private final List<HighlightOptions> holeOptions;
        private final Runnable onClose;

        Cover(Context context, List<RectF> holes, List<HighlightOptions> holeOptions, Runnable onClose) {
            super(context);
            this.holes = holes;
            this.holeOptions = holeOptions;
            this.onClose = onClose;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            clear.setColor(Color.TRANSPARENT);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(backgroundColor);
            for (int i = 0; i < holes.size(); i++) {
                RectF hole = holes.get(i);
                HighlightOptions o = holeOptions.get(i);
                switch (o != null ? o.shape : HighLight.Shape.RECTANGLE) {
                    case CIRCLE:
                        canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(hole, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(hole, o.round, o.round, clear);
                        break;
                    default:
                        canvas.drawRect(hole, clear);
                        break;
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (int i = 0; i < holes.size(); i++) {
                HighlightOptions o = holeOptions.get(i);
                if (holes.get(i).contains(event.getX(), event.getY()) && o != null && o.onClickListener != null) {
                    o.onClickListener.onClick(highlights.get(i));
                    return true;
                }
            }
            // A tap outside every highlight with a listener always closes the page here, because
            // this stub has no counterpart to the library's setEverywhereCancelable(false), which
            // keeps the page open.
            onClose.run();
            return true;
        }
    }
}

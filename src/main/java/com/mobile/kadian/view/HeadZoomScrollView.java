/*
 * Zooms the first child of the ScrollView's content when the user pulls down while the list is at
 * the top, growing its width and height in proportion. Lifting the finger animates it back.
 * onTouchEvent records the unzoomed size, tracks the drag through isScrolling and firstPosition,
 * and drives setZoom; replyImage reuses setZoom from a ValueAnimator. dispatchTouchEvent and
 * onInterceptTouchEvent share mDownY to route upward swipes past the touch slop.
 */
package com.mobile.kadian.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.blankj.utilcode.util.LogUtils;

/**
 * 可實現下拉縮放的ScrollView
 */
public class HeadZoomScrollView extends ScrollView {

    private View mZoomView;//下拉后會放大的View, 必須是包裹在ScrollView中的第一個控件
    private float mScrollRate = 0.6f;//(滑動比例)
    private float mReplyRate = 0.5f;//(返回的比例)

    private int mZoomViewWidth;//記錄放大的View的原始寬度
    private int mZoomViewHeight;//記錄放大的View的原始高度
    private float mSlop; //滑动误差值
    /**
     * Scroll offset below which upward swipes go to this view's onTouchEvent instead of to the
     * children; it stays 0 unless set.
     */
    private float maxSlideDis;
    private float mDownY;
    private boolean isScrolling;
    private float firstPosition;

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HeadZoomScrollView(Context context) {
        this(context, null);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaxSlideDis(float maxSlideDis) {
        this.maxSlideDis = maxSlideDis;
    }

    /**
     * 设置传入被放大的View
     */
    public void setmZoomView(View mZoomView) {
        this.mZoomView = mZoomView;
    }

    /**
     * 设置滑动比(mZoom移动距离/滑动距离)
     */
    public void setmScrollRate(float mScrollRate) {
        this.mScrollRate = mScrollRate;
    }

    /**
     * 设置回弹点(回弹时长)
     */
    public void setmReplyRate(float mReplyRate) {
        this.mReplyRate = mReplyRate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * 获取需要被缩放的View
     */
    private void init() {
        //去除OverScroll效果(即拉到底时的阴影)
        setOverScrollMode(OVER_SCROLL_NEVER);
        //获取需要被缩放的View
        if (getChildAt(0) != null) {
            // The cast assumes the single content child is a ViewGroup. Its first child becomes
            // the zoom target unless setmZoomView replaces it later.
            ViewGroup viewgroup = (ViewGroup) getChildAt(0);//此处必须时ScrollView中的第一个元素课Scrollview
            if (viewgroup.getChildAt(0) != null) {
                mZoomView = viewgroup.getChildAt(0);//ScrollView中的第一个元素必须是需要放大的View
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The unzoomed size is captured from the measured size on the first touch, before any zoom
        // changes it; setZoom does nothing until then.
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // The anchor is reset on every move until zooming starts, so the zoom is measured
                // from the point where the list was first at the top.
                if (!isScrolling) {
                    //不是正在放大衰减的情况下去判断是否滑到了列表最顶部
                    if (getScrollY() != 0)
                        return super.onTouchEvent(ev);
                    else firstPosition = ev.getY();
                }

                // Example: a finger 100 px below the anchor at rate 0.6 gives a distance of 60. A
                // finger above the anchor gives a negative value, which falls through to normal
                // scrolling.
                int distance = (int) ((ev.getY() - firstPosition) * mScrollRate);
                if (distance >= 0) {//只有下滑才可以放大控件
                    isScrolling = true;
                    //对zoomView做放大衰减处理
                    setZoom(distance);
                    //消耗当前事件
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                //手指抬起，ZoomView回弹效果
                isScrolling = false;
                replyImage();
                break;
            }
        }
        // Events not consumed by the zoom are passed to super.onTouchEvent.
        return super.onTouchEvent(ev);
    }

    /**
     * ZoomView回弹动效处理
     */
    private void replyImage() {
        // The extra width still applied also sets the duration: 200 px of extra width at rate 0.5
        // animates back over 100 ms.
        final float distance = mZoomView.getMeasuredWidth() - mZoomViewWidth;
        //设置动画
        ValueAnimator anim = ValueAnimator.ofFloat(distance, 0.0F).setDuration((long) (distance * mReplyRate));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //按当前动画值设置缩放
                setZoom((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    /**
     * 设置缩放
     */
    public void setZoom(float s) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0)
            return;
        ViewGroup.LayoutParams params = mZoomView.getLayoutParams();
        //处于放大状态时，高度等比例放大
        params.width = (int) (mZoomViewWidth + s);
        // Height scales by the same factor as width, and the negative left margin centers the
        // growth: width 1000, height 500 and s 200 give 1200 by 600 with a margin of -100. The
        // cast requires margin layout params.
        params.height = (int) (mZoomViewHeight * ((mZoomViewWidth + s) / mZoomViewWidth));
        ((MarginLayoutParams) params).setMargins(-(params.width - mZoomViewWidth) / 2, 0, 0, 0);
        mZoomView.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.e("CustomScrollView dispatchTouchEvent ACTION  " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY() - mDownY;
                // Only upward swipes past the slop, measured in raw screen coordinates from the
                // down point, are rerouted.
                if (moveY < 0 && Math.abs(moveY) >= mSlop) {

                    // While the scroll offset is below maxSlideDis, the event goes straight to
                    // this view's onTouchEvent and the children never see it.
                    if (needScrollParent()) {
                        this.onTouchEvent(ev);
                        LogUtils.e("dispatchTouchEvent 需要拦截");
                        return true;
                    } else {
                        LogUtils.e("dispatchTouchEvent 不需要拦截");
                        super.dispatchTouchEvent(ev);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.e("CustomScrollView onInterceptTouchEvent " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getRawY() - mDownY;
                // Upward swipes past the slop are never intercepted here.
                if (moveY < 0 && Math.abs(moveY) >= mSlop) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public boolean needScrollParent() {
        return getScrollY() < maxSlideDis;
    }
}

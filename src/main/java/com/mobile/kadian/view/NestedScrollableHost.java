/*
 * Keeps a parent ViewPager2 from taking swipes that a nested RecyclerView or ViewPager2 can still
 * handle. On each intercepted touch event, handleInterceptTouchEvent finds the nearest ViewPager2
 * ancestor, locates the first scrollable descendant and asks canChildScroll whether it can move.
 * ACTION_DOWN stores the start point in initialX and initialY, and each ACTION_MOVE compares the
 * offset from it with touchSlop. The outcome is only ever a requestDisallowInterceptTouchEvent
 * call on the parent; the host returns FrameLayout's own intercept result.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Wraps a scrollable child (RecyclerView or ViewPager2) placed inside a parent ViewPager2
 * and decides whether the parent ViewPager2 may intercept touch events.
 */

public class NestedScrollableHost extends FrameLayout {

    // 子View的滚动方向是否和父ViewPager2相同
    private boolean isChildHasSameDirection = true;

    /**
     * The scaled touch slop is the pixel distance a finger must travel before the MOVE branch
     * decides anything.
     */
    public NestedScrollableHost(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * *************************************************************************************
     * 构造方法
     * ***************************************************************************************
     */
    public NestedScrollableHost(Context context) {
        super(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * *************************************************************************************
     * 对外暴露的方法
     * ***************************************************************************************
     */

    /**
     * 向上逐级查找父控件中的ViewPager2
     *
     * @return ViewPager2
     */
    public final ViewPager2 getParentViewPager() {
        ViewPager2 viewPager2 = null;
        ViewParent viewParent = getParent();
        if (!(viewParent instanceof View)) {
            viewParent = null;
        }
        View view = (View) viewParent;
        // Climbs one parent per pass, ending at the first ViewPager2 or with null once a parent is
        // not a View. The walk is repeated on every intercepted event.
        while (true) {
            if (view == null) {
                break;
            }
            if (view instanceof ViewPager2) {
                viewPager2 = (ViewPager2) view;
                break;
            }
            ViewParent parent = view.getParent();
            view = (View) (parent instanceof View ? parent : null);
        }
        return viewPager2;
    }

    /**
     * 获取第一个子View
     *
     * @return View
     */
    public View getChildView() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }


    /**
     * 遍历ViewGroup中的子控件，寻找子控件RecyclerView或者ViewPager2
     * @param view 起始控件
     * @return 找到的RecyclerView或ViewPager2，没有则为null
     */
    public static View getChildScrollView(View view) {
        // Breadth-first search that starts with the given view itself, so a RecyclerView or
        // ViewPager2 passed in is returned at once. Otherwise the shallowest match wins, earlier
        // children first, and null means none exists.
        ArrayList  queue = new ArrayList();
        queue.add(view);
        while (!queue.isEmpty()) {
            View scrollView = (View) queue.remove(0);
            if (scrollView instanceof RecyclerView) {
                return scrollView;
            } else if (scrollView instanceof ViewPager2) {
                return scrollView;
            } else if (scrollView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) scrollView;
                for(int i=0;i < viewGroup.getChildCount(); i++) {
                   // Every child is queued, so deeper levels are searched in turn.
                   View child =  viewGroup.getChildAt(i);
                    if (child != null) {
                        queue.add(child);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断子View能否滑动
     *
     * @param orientation 方向 ViewPager为 0 水平
     *                    RecyclerView.HORIZONTAL  0 水平
     *                    RecyclerView.VERTICAL    1 垂直
     * @param direction    滚动偏移量，取其符号的反方向判断
     * @return 能否滚动
     */
    private boolean canChildScroll(int orientation, Float direction){
       View scrollView = getChildScrollView(this);
       if (scrollView == null) return false;

        // The offset's sign is negated: a finger moving +30 px gives -1, asking whether content
        // can scroll toward its start, while -1f gives +1, toward its end.
        int scrollDirect = -(int) Math.signum((float) direction);
        // RecyclerView.HORIZONTAL and VERTICAL are 0 and 1, matching ViewPager2's orientation
        // values; any other value yields false.
        if (orientation == RecyclerView.HORIZONTAL) { // 水平
            return scrollView.canScrollHorizontally(scrollDirect);
        } else if (orientation == RecyclerView.VERTICAL) { // 垂直
            return scrollView.canScrollVertically(scrollDirect);
        } else {
            return false;
        }

    }

    /**
     * *************************************************************************************
     * 事件拦截
     * ***************************************************************************************
     */
    private float initialX = 0.0f;
    private float initialY = 0.0f;
    private int touchSlop = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }


    private void handleInterceptTouchEvent( MotionEvent ev) {
        ViewPager2 viewPager2 = getParentViewPager();
        if (viewPager2 == null) return;

        int parentViewPagerOrientation = viewPager2.getOrientation();
        // 子View与父ViewPager2同向时取相同方向，否则取垂直方向
        int direction = isChildHasSameDirection ? parentViewPagerOrientation : parentViewPagerOrientation^1;

        // ViewPager2 orientations are 0 and 1, so the XOR above swaps them. If the child cannot
        // scroll either way, such as a list that fits on screen, no flag is touched and the parent
        // pager keeps its usual behavior.
        boolean canScrollBackward = canChildScroll(direction, -1f);

        if (canScrollBackward || canChildScroll(direction, 1f)) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = ev.getX();
                initialY = ev.getY();
                // 当"手指"触摸列表时候 ,告诉父容器"不要拦截",这样就可以触发子View的事件
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                //滚动过程中 手指的 (x,y)  - 手指第一次接触控件(x,y) 得到偏移量 (deltaX,deltaY)
                float deltaX = ev.getX() - initialX;
                float deltaY = ev.getY() - initialY;
                // 父ViewPager2为水平方向时为1，否则为0
                int isChildVertical = parentViewPagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL ? 1 : 0;
                // 由于手指在屏幕上做的动作大部分都为斜线所以这里做一个x与y的权重 ,否则就会比较难以滑动
                float scaledDx = Math.abs(deltaX) * (isChildVertical!=0 ? .5f : 1f);
                float scaledDy = Math.abs(deltaY) * (isChildVertical!=0 ? 1f : .5f);


                // Example for a horizontal parent, so isChildVertical is 1, with touchSlop 16:
                // deltaX 30 and deltaY 20 scale to 15 and 20, pass the slop, and scaledDy wins, so
                // ancestors may intercept. deltaX 40 and deltaY 10 give 20 and 10, so the child's
                // ability to scroll for +40 decides. Moves under the slop keep the flag set on
                // DOWN.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isChildVertical == ((scaledDy > scaledDx) ? 1: 0)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        float diff = isChildVertical == 0 ? deltaY : deltaX;
                        // diff is the offset along the parent's axis, and the child is checked
                        // along the parent's orientation rather than the possibly swapped one
                        // above.
                        if (canChildScroll(parentViewPagerOrientation, diff)) {
                            // Child can scroll, disallow all parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
    }
}

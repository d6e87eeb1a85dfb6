/*
 * Resizes the activity's content view as the soft keyboard shows and hides, by reading the decor
 * view's visible window frame on every global layout pass. solve must run after the content view
 * is set, because it reads the first child of android.R.id.content and edits that child's
 * FrameLayout params. Across calls, the listener keeps the last visible height, the first frame's
 * width and height, and a rotation flag. A height change above 200 px counts as the keyboard
 * opening or closing.
 */
package com.mobile.kadian.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决键盘遮挡EditText的问题
 * 避免软键盘弹起时遮住键盘下方的问题，原理是动态计算布局高度
 */
public class KeyBoardWorkaround {
    private final String TAG = "KeyBoardWorkaround";

    private View rootView;// activity的根视图
    private int rootViewVisibleHeight;// 纪录根视图的显示高度
    private FrameLayout.LayoutParams frameLayoutParams;
    private int statusBarHeight;// 通知栏高度

    private boolean hasInit = false;
    private int initWidth;
    private int initHeight;
    private boolean hasRotate = false;

    public KeyBoardWorkaround() {
        super();
    }

    /**
     * 需要在内容视图设置完成后调用
     **/
    public void solve(final Activity activity) {

        rootView = activity.getWindow().getDecorView();
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        FrameLayout content = activity.findViewById(android.R.id.content);
        final View mChildOfContent = content.getChildAt(0);

        // The content container is a FrameLayout, so its child carries FrameLayout.LayoutParams.
        // The listener mutates this same object on every adjustment.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();

        // 添加layout大小发生改变监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取可见的区间
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                Log.e(TAG, "visibleHeight =  " + visibleHeight);
                Log.e(TAG, "visibleWidth =  " + r.width());
                // The first frame seen after solve sets the reference size, so it reflects the
                // orientation at that moment.
                if (!hasInit) {
                    hasInit = true;
                    initHeight = r.height();
                    initWidth = r.width();
                }
                // rootViewVisibleHeight starts at 0, so the first pass only records a baseline.
                if (rootViewVisibleHeight == 0) {// 第一次调用时
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 如果两次高度一致，就说明不用处理，证明键盘的显示隐藏没有改变布局
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // 如果可见高度等于初始化宽度，说明屏幕发生了旋转
                if (visibleHeight == initWidth) {
                    // For example, if the first frame is 1080x2200, a later visible height of 1080
                    // means a rotation, and the content becomes 2200 wide by 1080 tall.
                    rootViewVisibleHeight = visibleHeight;
                    frameLayoutParams.height = initWidth;
                    // 横屏时宽高互换
                    frameLayoutParams.width = initHeight;
                    mChildOfContent.requestLayout();
                    hasRotate = true;
                    return;
                }
                // The first height change after a rotation only restores the initial size and
                // skips the keyboard checks.
                if (hasRotate) {// 从旋转状态转回来，恢复初始宽高
                    rootViewVisibleHeight = visibleHeight;
                    frameLayoutParams.height = initHeight;
                    frameLayoutParams.width = initWidth;
                    hasRotate = false;
                    return;
                }
                // 可见高度减少超过200，说明键盘弹出
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // For example, with a baseline of 2200 and a visible height of 1300 after the
                    // keyboard opens, the difference is 900, and the height becomes 1300 plus the
                    // status bar height.
                    frameLayoutParams.height = visibleHeight + statusBarHeight;
                    //改变的是contentView的高度，需要加上通知栏高度
                    mChildOfContent.requestLayout();
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //可见高度增加超过200，说明键盘被收起了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    frameLayoutParams.height = initHeight + statusBarHeight;
                    mChildOfContent.requestLayout();
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }
}

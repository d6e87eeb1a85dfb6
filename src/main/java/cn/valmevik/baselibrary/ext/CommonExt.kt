/*
 * Extension helpers for views and rectangles: plain and throttled click listeners, hit tests with
 * a margin, a view's on-screen bounds, bulk visibility changes, and a touch listener that acts as
 * a click. The throttled click keeps its last click time in file-level state, so every view using
 * delayClick shares one time window. The touch-based click measures each release against
 * getViewScreenLocation, so it compares screen coordinates on both sides.
 */
package cn.valmevik.baselibrary.ext

import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import com.orhanobut.logger.Logger

/**
 *
 * @Description:    常用的 扩展类
 *
 */

private var mLastClickTime: Long = -1
/**
 * Shared by all delayClick listeners, together with mLastClickTime, and written on every click,
 * including suppressed ones.
 */
private var mLastClickViewId: Int = -1

/**
 * 扩展 View 点击事件
 * onClick { }
 */
fun View.onClick(method: () -> Unit) {
    setOnClickListener { method() }
}


/**
 * 减少点击事件 防止出现连续点击多次
 */
fun View.delayClick(interval: Int = 600, method: () -> Unit) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()//当前系统时间
        val timeD = currentTime - mLastClickTime//两次点击时间差
        // The time is updated even when a click is suppressed, so a burst of taps stays blocked
        // until there is a gap of interval ms. With the default 600, clicks at 1000, 1500 and 2000
        // ms run only the first.
        if (timeD < interval) {//两次点击时间差
            mLastClickTime = currentTime
            mLastClickViewId = this.id
            Logger.d("帕金森患者出现~~~")
            return@setOnClickListener
        }
        mLastClickTime = currentTime
        mLastClickViewId = this.id//记录点击的view id
        method.invoke()
    }
}

fun Rect.contains(x: Int, y: Int, offset: Int): Boolean {
    // An empty rectangle never matches. Otherwise every side grows by offset: for left 10, right
    // 20 and offset 5, x 5 matches and x 25 does not, because the right edge is exclusive.
    return left < right && top < bottom  // check for empty first
            && x >= left - offset && x < right + offset
            && y >= top - offset && y < bottom + offset
}

fun RectF.contains(x: Float, y: Float, offset: Int): Boolean {
    return left < right && top < bottom  // check for empty first
            && x >= left - offset && x < right + offset
            && y >= top - offset && y < bottom + offset
}

fun getViewScreenLocation(view: View): RectF {
    val locations = IntArray(2)
    view.getLocationOnScreen(locations)
    // Built from the top-left corner plus the view's width and height, so the result is in screen
    // coordinates.
    return RectF(locations[0].toFloat(), locations[1].toFloat(), locations[0] + view.width.toFloat(), locations[1] + view.height.toFloat())
}

/**
 * 设置View隐藏 或者显示
 *
 * @param state ：View.visibility 类型
 */
fun hiddenOrShow(state: Int, vararg views: View?) {
    for (view in views) {
        // A null entry is skipped and does not stop the others.
        view?.visibility = state
    }
}

/**
 * 统一解决点击事件和拦截系统事件的冲突问题
 */
fun View.setOnClickListenerByInterceptSystemEvent(func: (View) -> Unit) {
    this.setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val location = getViewScreenLocation(view)
            // The release point must fall inside the view's current screen bounds, so lifting the
            // finger outside the view does not fire func.
            if (location.contains(event.rawX, event.rawY)) {
                func.invoke(view)
            }
        }
        // Every touch event is consumed, so the view's own click and long-press handling never get
        // these events.
        true
    }
}

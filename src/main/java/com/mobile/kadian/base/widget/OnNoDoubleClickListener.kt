/*
 * Base click listener that forwards a click to onNoDoubleClick only outside a throttle window.
 */
package com.mobile.kadian.base.widget

import android.view.View

abstract class OnNoDoubleClickListener : View.OnClickListener {

    private var mLastClickTime = 0L
    private var mThrottleFirstTime: Long = 1000L

    constructor()

    constructor(throttleFirstTime: Long) {
        mThrottleFirstTime = throttleFirstTime
    }

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Timed from the last accepted click: with 1000 ms, clicks at t, t+600 and t+1200 run,
        // drop, run.
        if (currentTime - mLastClickTime > mThrottleFirstTime) {
            mLastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View?)
}

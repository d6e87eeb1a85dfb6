/*
 * A RecyclerView that scrolls itself sideways by 10px every 50 ms on the main thread. It pauses
 * while the user touches it and resumes when the finger lifts. canRun stays true once start() has
 * run, so touch release and re-attach resume scrolling after stop().
 */
package com.mobile.kadian.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var mAutoTask: Disposable? = null
    private var running = false
    private var canRun = false

    /**
     * Every event still goes to super, so the user's own drag scrolls the list while auto-scroll
     * is paused.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        when (e!!.action) {
            MotionEvent.ACTION_DOWN -> {
                if (running) stop()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {

                if (canRun) start()
            }
        }
        return super.onTouchEvent(e)
    }

    fun start() {
        // Disposing the old interval first keeps repeated start() calls from stacking tasks, which
        // would multiply the scroll speed.
        if (mAutoTask != null && !mAutoTask!!.isDisposed) mAutoTask!!.dispose()
        canRun = true
        running = true

        // Scrolls 10px horizontally every 50 ms
        mAutoTask = Observable.interval(50, 50, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
                // The tick count is ignored; each tick only nudges the list.
                override fun accept(o: Any) {
                    smoothScrollBy(10,0)
                }
            })
    }

    fun stop() {
        // Nulling mAutoTask is what lets onAttachedToWindow tell that no task is running.
        if (mAutoTask != null && !mAutoTask!!.isDisposed) {
            mAutoTask!!.dispose()
            mAutoTask = null
            running = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check avoids restarting a task that is still live.
        if (canRun && mAutoTask == null) start()
    }

    override fun onDetachedFromWindow() {
        // Stopping before super keeps the interval from issuing scrolls to a detached view.
        stop()
        super.onDetachedFromWindow()
    }
}

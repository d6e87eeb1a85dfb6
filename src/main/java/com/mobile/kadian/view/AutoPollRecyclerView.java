/*
 * Drives self-scrolling by reposting one Runnable on the view's message queue. start() queues
 * pollTask, which scrolls and then requeues itself every period ms while running stays true.
 * stop() clears running and drops any queued run. Touches pause and resume through the same pair,
 * and detaching stops it so no callback outlives the window.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view that scrolls itself by a fixed step at a fixed period (initTimer) while running
 * (start/stop); a touch pauses it until release.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private long period = 16;
    private int step = 2;
    private boolean running;
    private boolean canRun;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Checks running before each step, so a run already dequeued after stop() does nothing
            // and the chain ends.
            if (running) {
                // Moves by step on both axes; RecyclerView applies only the axis its layout
                // manager can scroll.
                scrollBy(step, step);
                postDelayed(this, period);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Scrolls by step pixels every period milliseconds once started. */
    public void initTimer(long period, int step) {
        // Clamped to at least 1 ms, so initTimer(0, 2) reposts every 1 ms.
        this.period = Math.max(1, period);
        this.step = step;
    }

    public void start() {
        // Stopping first removes a queued pollTask, so repeated start() calls never stack two
        // chains.
        if (running) stop();
        canRun = true;
        running = true;
        postDelayed(pollTask, period);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // canRun is set by start() and never cleared by stop(), so after any start a
                // release resumes polling.
                if (canRun) start();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

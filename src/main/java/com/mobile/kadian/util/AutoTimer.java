/*
 * Runs a repeating tick on the main looper and measures time as a count of intervals rather than
 * by the clock. start() resets elapsed and posts the first tick one interval later. Each tick adds
 * interval, calls onTick, and posts itself again while running stays true. cancel() removes the
 * pending tick.
 */
package com.mobile.kadian.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer that ticks on the main thread every interval ms, handing onTick the time elapsed since
 * start. It runs until cancel(), which stops the ticks and calls onFinish once.
 */
public abstract class AutoTimer {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts ticks times interval, so after 3 ticks of 500 ms onTick gets 1500, whatever the real
     * delays were.
     */
    private long elapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            elapsed += interval;
            onTick(elapsed);
            // Checked again because onTick may call cancel(); in that case no further tick is
            // posted.
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoTimer(long interval) {
        this.interval = interval;
    }

    /** Called every interval with the ms elapsed since start. */
    public abstract void onTick(long millisUntilFinished);

    /** Called once when the timer is cancelled. */
    public abstract void onFinish();

    public final synchronized void start() {
        // A second start while running is ignored, so elapsed is not reset and the ticks do not
        // double.
        if (running) return;
        running = true;
        elapsed = 0;
        handler.postDelayed(tick, interval);
    }

    public final synchronized void cancel() {
        // This guard makes onFinish run once per start, even if cancel is called again.
        if (!running) return;
        running = false;
        handler.removeCallbacks(tick);
        onFinish();
    }
}

/*
 * Records an animator's sync flag, duration, repeat count and progress so they can be read back,
 * without ever playing. It reports to the listener only from a(), which sends a cancel at once,
 * and from update(), which sends an update; start, end and repeat are never sent.
 */
package org.libpag;

import android.content.Context;

/**
 * Test-host stand-in for libpag's PAGAnimator (libpag 4.3.62), whose every call is native and whose
 * libpag.so is built for Android, so the class can't initialise on the JVM (and Robolectric can't
 * instrument it to shadow it). It keeps the animator's settings and never runs a frame: PAG
 * animations stay still, the rest of a screen with a PAGImageView/PAGView works.
 */
class PAGAnimator {
    private final Listener listener;
    private boolean sync;
    private long duration;
    /**
     * The repeat count is 1 until it is set.
     */
    private int repeatCount = 1;
    private double progress;

    public static PAGAnimator a(Context context, Listener listener) {
        return new PAGAnimator(context, listener);
    }

    /**
     * The context is not kept; only the listener is.
     */
    private PAGAnimator(Context context, Listener listener) {
        this.listener = listener;
    }

    public boolean isSync() { return sync; }
    public void setSync(boolean sync) { this.sync = sync; }
    public long duration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int repeatCount() { return repeatCount; }
    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }
    public double progress() { return progress; }
    /**
     * Clamps progress to the range 0 to 1, so 1.5 is stored as 1 and -0.2 as 0.
     */
    public void setProgress(double progress) { this.progress = Math.max(0, Math.min(1, progress)); }
    /**
     * This is always false, because nothing ever runs.
     */
    public boolean isRunning() { return false; }

    /** Start: with no engine to play it, the animation is cancelled at once. */
    public void a() {
        if (listener != null) listener.onAnimationCancel(this);
    }

    /**
     * Unlike a(), cancel sends no callback at all.
     */
    public void cancel() { }

    public void update() {
        if (listener != null) listener.onAnimationUpdate(this);
    }

    public interface Listener {
        void onAnimationStart(PAGAnimator animator);
        void onAnimationEnd(PAGAnimator animator);
        void onAnimationCancel(PAGAnimator animator);
        void onAnimationRepeat(PAGAnimator animator);
        void onAnimationUpdate(PAGAnimator animator);
    }
}

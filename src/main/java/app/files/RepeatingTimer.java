/*
 * Handler-driven repeating timer. start posts message 1; each handled message calls onInterval and
 * reposts itself, so runs begin one interval apart. stop sets paused and removes pending messages,
 * and both share the timer's lock with the handler.
 */
package app.files;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class RepeatingTimer {
    private final long interval;
    private long lastTime = 0;
    private boolean paused = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (RepeatingTimer.this) {
                if (!paused) {
                    long t0 = SystemClock.elapsedRealtime();
                    onInterval(lastTime);
                    long t1 = SystemClock.elapsedRealtime();
                    // Interval 100 with a 250 ms callback gives -150, then -50, then 50 after
                    // adding whole intervals.
                    long delay = interval - (t1 - t0);
                    while (delay < 0) delay += interval;
                    // onInterval receives this counter (0, interval, 2 × interval, …), not a clock
                    // reading.
                    lastTime += interval;
                    sendMessageDelayed(obtainMessage(1), delay);
                } else onTick();
            }
        }
    };

    public RepeatingTimer(long ivl) {
        // Under 10 ms becomes 100, so new RepeatingTimer(5) ticks every 100 ms.
        interval = ivl < 10 ? 100 : ivl;
    }

    public abstract void onTick();
    public abstract void onInterval(long elapsedRealtime);

    public synchronized final void stop() {
        paused = true;
        handler.removeMessages(1);
    }
    public synchronized final RepeatingTimer start() {
        paused = false;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }
}

package threads;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when the caller is already on it, otherwise posted there.
 */
public final class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}

/*
 * Tells whether the calling thread is running the main looper.
 */
package device;

import android.os.Looper;

public abstract class MainThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

package app.files;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether a service of this app is running, from the system's list of running services.
 * Since Android 8 that list holds only the caller's own services, which is what the callers ask.
 */
public final class ServiceRunningChecker {

    private ServiceRunningChecker() {
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunning(Context context, Class<?> serviceClass) {
        return isServiceRunning(context, serviceClass);
    }
}

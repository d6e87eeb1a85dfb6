package app.files;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Runtime permission requests that need no activity from the caller: PermissionUtils asks
 * through its own transparent screen, and no rationale or settings dialog is shown. The callback
 * only learns whether every permission was granted.
 */
public final class PermissionHelper3 {

    private PermissionHelper3() {
    }

    public interface ResultCallback {
        void onResult(Boolean granted);
    }

    public static void requestPermissionsSilently(final ResultCallback callback, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onResult(true);
            }

            @Override
            public void onDenied() {
                callback.onResult(false);
            }
        }).request();
    }
}

/*
 * Shows an alert with OK and Cancel buttons and maps them to the listener's onConfirm and
 * onCancel. show is the only entry point, because the class cannot be instantiated.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.mobile.kadian.R;

/**
 * Asks the user before the photo permissions are requested. Confirm and cancel each dismiss the
 * dialog and then call the listener; a finishing activity shows nothing.
 */
public final class GoogleAdIdCallback {

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    private GoogleAdIdCallback() {
    }

    public static void show(Activity activity, Listener listener) {
        // A finishing activity cannot host a dialog, so the call returns without calling the
        // listener either.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so one
        // of the two buttons always ends it and one callback runs when a listener is given.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.string_7f1304e0)
                .setMessage(R.string.str_permission_storage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}

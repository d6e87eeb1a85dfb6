/*
 * Adapts the helper's two function-typed callbacks to a Java Callback. The first lambda passed to
 * showImageChooser forwards to onCamera and the second to onAlbum. Each returns Unit.INSTANCE
 * because a Kotlin () -> Unit called from Java must return a value.
 */
package dialogs;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ImageChooserHelper;

import kotlin.Unit;

/**
 * Asks where a photo comes from (album or camera) in the shared bottom chooser dialog.
 */
public final class PhotoSourceDialog {

    public interface Callback {
        void onAlbum();

        void onCamera();
    }

    private PhotoSourceDialog() {
    }

    public static void show(AppCompatActivity activity, Callback callback) {
        // The order matters: camera first, then album. Swapping the lambdas would swap the user's
        // choice.
        ImageChooserHelper.showImageChooser(activity, () -> {
            callback.onCamera();
            return Unit.INSTANCE;
        }, () -> {
            callback.onAlbum();
            return Unit.INSTANCE;
        });
    }
}

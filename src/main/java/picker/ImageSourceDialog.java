package picker;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ImageChooserHelper;

import kotlin.Unit;

/**
 * Asks where a new image comes from (album or camera) with the shared bottom chooser; the answer
 * goes to the callback. Nothing is shown for a missing or non-AppCompat activity.
 */
public final class ImageSourceDialog {

    public interface Callback {
        void onAlbum();

        void onCamera();
    }

    private ImageSourceDialog() {
    }

    public static void show(Activity activity, Callback callback) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        ImageChooserHelper.showImageChooser((AppCompatActivity) activity,
                () -> {
                    callback.onCamera();
                    return Unit.INSTANCE;
                },
                () -> {
                    callback.onAlbum();
                    return Unit.INSTANCE;
                });
    }
}

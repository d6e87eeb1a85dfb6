package photo;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ImageChooserHelper;

import kotlin.Unit;

/**
 * Lets the user pick the photo source (gallery or camera) in the shared bottom chooser dialog.
 */
public final class PhotoChooser {

    public interface Callback {
        void onGallery();

        void onCamera();
    }

    private PhotoChooser() {
    }

    public static void choose(AppCompatActivity activity, Callback callback) {
        ImageChooserHelper.showImageChooser(activity, () -> {
            callback.onCamera();
            return Unit.INSTANCE;
        }, () -> {
            callback.onGallery();
            return Unit.INSTANCE;
        });
    }
}

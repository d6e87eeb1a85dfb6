package picker;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.ui.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Picks one image from the device gallery; a cancel calls nothing.
 */
public final class LocalImagePicker {

    private LocalImagePicker() {
    }

    public static void pick(Activity activity, Function1<ArrayList<LocalMedia>, Unit> onResult) {
        UiExtensionsKt.pickImageFromGallery(activity, onResult);
    }
}

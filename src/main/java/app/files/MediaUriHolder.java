/*
 * Picks, once at construction, the location for images. On API 29 and later this is the MediaStore
 * external images collection; otherwise it is a file Uri for the app's own external files
 * directory.
 */
package app.files;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaUriHolder {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final Context context;
    private final Uri contentUri;

    public MediaUriHolder(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 29) {
            uri = MediaStore.Images.Media.getContentUri("external");
        } else {
            // getExternalFilesDir returns null when external storage is not available, which
            // leaves contentUri null.
            File externalFilesDir = context2.getExternalFilesDir((String) null);
            if (externalFilesDir != null) {
                uri = Uri.fromFile(externalFilesDir);
            }
        }
        this.contentUri = uri;
    }

    /**
     * Empty companion holder with no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

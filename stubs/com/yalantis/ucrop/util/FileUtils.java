// Stand-in for uCrop, PictureSelector's fork (io.github.lucksiege:ucrop), which no registry here
// serves: the file helpers the crop screens use.
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** A file path for a file:// Uri, else the Uri's text (content:// stays as it is). */
    public static String getInputPath(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public static String getMimeTypeFromMediaContentUri(Context context, Uri uri) {
        String mimeType = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                ? context.getContentResolver().getType(uri) : null;
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mimeType != null ? mimeType : "image/jpeg";
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isWebp(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("image/webp");
    }

    /**
     * Where a crop of inputUri goes: outputUri, with a .gif/.webp extension when the input is an
     * animated format that may be kept as it is (isForbidGifWebp false).
     */
    public static Uri replaceOutputUri(Context context, boolean isForbidGifWebp, Uri inputUri, Uri outputUri) {
        if (isForbidGifWebp || outputUri == null || outputUri.getPath() == null) return outputUri;
        String mimeType = getMimeTypeFromMediaContentUri(context, inputUri);
        String postfix = isGif(mimeType) ? ".gif" : isWebp(mimeType) ? ".webp" : null;
        if (postfix == null) return outputUri;
        String path = outputUri.getPath();
        int dot = path.lastIndexOf('.');
        return Uri.fromFile(new File((dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + postfix));
    }
}

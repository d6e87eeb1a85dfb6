/*
 * Wraps one file reference in a single-entry SharedFileEntry list tagged with this app's package
 * name and returns the result of FileShareUtils.grant on it.
 */
package app.fileshare;

import android.content.Context;

import java.util.ArrayList;

import app.fileshare.util.FileShareUtils;

import app.fileshare.model.SharedFileInfo;
import app.fileshare.model.SharedFileEntry;

public abstract class FileGrantHelper {
    public static boolean grantFileUri(Context context, String str, SharedFileInfo sharedFileInfo) {
        ArrayList arrayList = new ArrayList();
        String packageName = context.getPackageName();
        // With no info, only the package name and str go in; otherwise the info's source, title,
        // description, type and extras fill the entry.
        arrayList.add(sharedFileInfo == null ? new SharedFileEntry(packageName, str) : new SharedFileEntry(sharedFileInfo.getSource(), packageName, sharedFileInfo.getTitle(), sharedFileInfo.getDescription(), str, null, sharedFileInfo.getType(), sharedFileInfo.getExtras()));
        return FileShareUtils.grant(context, arrayList);
    }
}

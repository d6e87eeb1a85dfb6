// Stand-in for Share2 (gdut.bsx:share2), which no registry here serves: a shareable content:// Uri
// for a file, through the app's FileProvider (authority <package>.fileProvider).
package gdut.bsx.share2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (file == null || !file.exists()) return null;
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }
}

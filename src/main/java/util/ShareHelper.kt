/*
 * Turns files into content URIs, picks one MIME type for all of them and starts a chooser with a
 * read grant.
 */
package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import com.mobile.kadian.util.FileUtil
import java.io.File

/** Opens the system share sheet for files of the app, through its FileProvider. */
object ShareHelper {

    @JvmStatic
    fun shareFiles(activity: Activity, files: List<File>) {
        if (files.isEmpty()) return
        val uris = ArrayList<Uri>(files.map { FileUtil.getFileUri(activity, null, it) })
        val ext = files.first().extension.lowercase()
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = type
        // Without this grant the receiving app could not open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}

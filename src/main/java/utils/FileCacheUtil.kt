/*
 * Copies a face image into the camera-face folder named by FileUtils2, and opens this package's
 * page in the store.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.files.FileUtils2
import java.io.File

/**
 * Face images kept for the face pickers, and the app's page in the store.
 */
object FileCacheUtil {

    /**
     * Keeps a face image among the camera faces, which the face pickers list from their folder.
     * An image already in that folder stays as it is; a missing path adds nothing.
     */
    @JvmStatic
    fun addFaceImage(path: String?) {
        if (path.isNullOrEmpty()) return
        val source = File(path)
        if (!source.isFile) return
        val dir = File(FileUtils2.getVideoFaceCameraImageDirPath())
        // Canonical paths let a path through ../ or a link still match. copyTo with overwrite
        // deletes the target first, so copying a file onto itself would lose it.
        if (source.parentFile?.canonicalPath == dir.canonicalPath) return
        dir.mkdirs()
        source.copyTo(File(dir, source.name), overwrite = true)
    }

    /**
     * Opens this app's page in the store app. Throws when no store can open it; callers report
     * that to the user.
     */
    @JvmStatic
    fun jumpToMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // Starting an activity from a context that is not an Activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

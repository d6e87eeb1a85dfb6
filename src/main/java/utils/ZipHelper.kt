/*
 * Runs the zip on the calling thread and reports through callbacks instead of throwing.
 */
package utils

import archive.ZipUtils
import java.io.File

/** Callback form of ZipUtils.zipFiles: entries by file name; both callbacks run on the caller's thread. */
object ZipHelper {

    fun zipFiles(
        imageFiles: List<File>,
        zipFileName: String,
        successCallback: () -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        try {
            ZipUtils.zipFiles(imageFiles, File(zipFileName))
        } catch (e: Exception) {
            errorCallback(e)
            return
        }
        // This call sits outside the try, so an exception thrown by successCallback is not passed
        // to errorCallback.
        successCallback()
    }
}

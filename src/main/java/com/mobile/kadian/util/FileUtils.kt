/*
 * Moves a directory tree: copyAndDeleteAsync launches a coroutine that copies the source into the
 * target and deletes the source only after the whole copy succeeded. Both helpers recurse on the
 * IO dispatcher.
 */
package com.mobile.kadian.util

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileUtils {

    /**
     * Stops at the first failed subfolder or file and returns false, leaving already copied files
     * in place; existing target files are overwritten.
     */
    suspend fun copyFolderContentsAsync(sourceDir: File, targetDir: File): Boolean = withContext(Dispatchers.IO) {
        if (!sourceDir.isDirectory) {
            return@withContext false
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        // A null listing, such as from an I/O error, counts as failure.
        val files = sourceDir.listFiles() ?: return@withContext false

        for (file in files) {
            val destinationFile = File(targetDir, file.name)
            if (file.isDirectory) {
                if (!copyFolderContentsAsync(file, destinationFile)) {
                    return@withContext false
                }
            } else {
                try {
                    file.copyTo(destinationFile, overwrite = true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@withContext false
                }
            }
        }

        return@withContext true
    }

    suspend fun deleteFolderAsync(folder: File): Boolean = withContext(Dispatchers.IO) {
        if (!folder.exists() || !folder.isDirectory) {
            return@withContext false
        }

        val files = folder.listFiles() ?: return@withContext folder.delete()

        for (file in files) {
            if (file.isDirectory) {
                // Child results are ignored; any leftover entry makes this folder's final delete
                // fail, so false still surfaces.
                deleteFolderAsync(file)
            } else {
                file.delete()
            }
        }

        return@withContext folder.delete()
    }

    fun copyAndDeleteAsync(sourceDir: File, targetDir: File, onComplete: (Boolean) -> Unit) {
        GlobalScope.launch {
            val copySuccessful = copyFolderContentsAsync(sourceDir, targetDir)
            if (copySuccessful) {
                val deleteSuccessful = deleteFolderAsync(sourceDir)
                // Runs on a Default-dispatcher thread, not the caller's; false means either the
                // copy or the delete failed.
                onComplete(deleteSuccessful)
            } else {
                onComplete(false)
            }
        }
    }
}

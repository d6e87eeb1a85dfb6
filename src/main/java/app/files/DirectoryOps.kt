/*
 * Moves a directory tree off the calling thread by copying it to a target and then deleting the
 * source. The copy and the delete both recurse and stop at the first failure, so a failed copy
 * leaves the source in place, but a failed delete can leave it partly removed.
 */
package app.files

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

object DirectoryOps {
    fun copyDirectoryAsync(sourceDir: File, targetDir: File, onComplete: (Boolean) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO)
        // The callback runs on an IO dispatcher thread, not on the caller's thread. It gets false
        // as soon as the copy fails, and the delete is then skipped.
        scope.launch {
            val copySuccess = copyDirectory(sourceDir, targetDir)
            if (!copySuccess) {
                onComplete(false)
                return@launch
            }

            val deleteSuccess = deleteDirectory(sourceDir)
            onComplete(deleteSuccess)
        }
    }

    private suspend fun copyDirectory(sourceDir: File, targetDir: File): Boolean {
        return withContext(Dispatchers.IO) {
            if (!sourceDir.isDirectory) return@withContext false
            // An existing target is reused, so the copied entries merge with what is already
            // there.
            if (!targetDir.exists() && !targetDir.mkdirs()) return@withContext false

            sourceDir.listFiles()?.forEach { file ->
                val targetFile = File(targetDir, file.name)
                when {
                    file.isDirectory -> {
                        if (!copyDirectory(file, targetFile)) return@withContext false
                    }

                    else -> {
                        try {
                            // A file of the same name already in the target is replaced.
                            file.copyTo(targetFile, overwrite = true)
                        } catch (e: IOException) {
                            Logger.d("Failed to copy file ${file.absolutePath}: ${e.message}")
                            return@withContext false
                        }
                    }
                }
            } ?: return@withContext false

            true
        }
    }

    private suspend fun deleteDirectory(dir: File): Boolean {
        return withContext(Dispatchers.IO) {
            if (!dir.exists() || !dir.isDirectory) return@withContext false

            dir.listFiles()?.forEach { file ->
                when {
                    file.isDirectory -> {
                        if (!deleteDirectory(file)) return@withContext false
                    }

                    else -> {
                        if (!file.delete()) {
                            Logger.d("Failed to delete file ${file.absolutePath}")
                            return@withContext false
                        }
                    }
                }
            }

            // Result is whether the emptied directory itself was removed.
            dir.delete()
        }
    }
}

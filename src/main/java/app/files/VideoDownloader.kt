/*
 * Fetches a response body through ApiService and streams it into a local file in 4096-byte chunks.
 * downloadVideo reports progress, success and failure through a ResultCallback on
 * Dispatchers.Main. downloadVideoFile returns the written File and downloadVideoPath returns its
 * absolute path; both log an error and then rethrow it. Each private helper shares the same
 * read/write loop and closes both streams in a finally block.
 */
package app.files

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import app.network.ApiService
import logging.Logger

class VideoDownloader(private val apiService: ApiService) {

    /**
     * Opens the target without append, so an existing file at path is overwritten; any read or
     * write exception propagates to the caller after the streams close.
     */
    private fun saveToDisk(body: ResponseBody, path: String): File {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        val destinationFile = File(path)
        try {
            val fileSize = body.contentLength()
            val fileReader = ByteArray(4096)
            var downloadedBytes = 0L
            inputStream = body.byteStream()
            outputStream = FileOutputStream(destinationFile)

            while (true) {
                val bytesRead = inputStream.read(fileReader)
                // read returns -1 only at end of stream; any other count, even zero, is written
                // out.
                if (bytesRead == -1) break // El fin del archivo fue alcanzado

                outputStream.write(fileReader, 0, bytesRead)
                downloadedBytes += bytesRead
                // Percent of the declared length received so far, e.g. 2048 of 8192 bytes gives
                // 25; only reaching 100 or more is logged.
                val progress = ((downloadedBytes * 100) / fileSize).toInt()
                if (progress >= 100) {
                    Logger.log("saveToDisk:$progress,${path}")
                }
            }

            outputStream.flush()
            return destinationFile
        } finally {
            // Nulls are checked because an exception before the streams open leaves them
            // unassigned.
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Reports through the callback instead of returning or throwing, and switches to
     * Dispatchers.Main for every callback call.
     */
    private suspend fun saveToDiskSuspend(body: ResponseBody, destinationFile: File, callback: ResultCallback) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            val fileSize = body.contentLength()
            val fileReader = ByteArray(4096)
            var downloadedBytes = 0L
            inputStream = body.byteStream()
            outputStream = FileOutputStream(destinationFile)

            while (true) {
                val bytesRead = inputStream.read(fileReader)
                if (bytesRead == -1) break // El fin del archivo fue alcanzado

                outputStream.write(fileReader, 0, bytesRead)
                downloadedBytes += bytesRead
                val progress = ((downloadedBytes * 100) / fileSize).toInt()
                // Posted after each chunk, so the callback receives an update roughly every 4096
                // bytes.
                withContext(Dispatchers.Main) {
                    callback.onProgress(progress)
                }
            }

            outputStream.flush()
            withContext(Dispatchers.Main) {
                callback.onSuccess(destinationFile.absolutePath)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback.onFailure(e)
            }
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Same copy loop as saveToDisk, but returns the absolute path string instead of the File.
     */
    private fun saveToDiskAbsolutePath(body: ResponseBody, path: String): String {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        val destinationFile = File(path)
        try {
            val fileSize = body.contentLength()
            val fileReader = ByteArray(4096)
            var downloadedBytes = 0L
            inputStream = body.byteStream()
            outputStream = FileOutputStream(destinationFile)

            while (true) {
                val bytesRead = inputStream.read(fileReader)
                if (bytesRead == -1) break // El fin del archivo fue alcanzado

                outputStream.write(fileReader, 0, bytesRead)
                downloadedBytes += bytesRead
                val progress = ((downloadedBytes * 100) / fileSize).toInt()
                if (progress >= 100) {
                    Logger.log("saveToDisk:$progress,${path}")
                }
            }

            outputStream.flush()
            return destinationFile.absolutePath
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    suspend fun downloadVideo(
        urlVideo: String,
        destinationFilePath: String,
        callback: ResultCallback
    ) {
        try {
            // The fetch runs in the caller's context; only the disk copy below moves to
            // Dispatchers.IO.
            val responseBody = apiService.downloadFile(urlVideo)
            val destinationFile = File(destinationFilePath)

            withContext(Dispatchers.IO) {
                saveToDiskSuspend(responseBody, destinationFile, callback)
            }
        } catch (e: Exception) {
            // Reached for failures of the fetch or of File creation, since copy failures were
            // already reported inside saveToDiskSuspend.
            withContext(Dispatchers.Main) {
                callback.onFailure(e)
            }
        }
    }


    suspend fun downloadVideoFile(
        urlVideo: String,
        destinationFilePath: String
    ): File = withContext(Dispatchers.IO) {
        try {
            Logger.log("downloadVideo:$urlVideo,$destinationFilePath")
            val responseBody = apiService.downloadFile(urlVideo)
            saveToDisk(responseBody, destinationFilePath)
        } catch (e: Exception) {
            Logger.log("downloadVideo:${e.message}")
            e.printStackTrace()
            // Rethrows the original exception after logging, so the caller still sees the failure.
            throw e
        }
    }

    suspend fun downloadVideoPath(
        urlVideo: String,
        destinationFilePath: String
    ): String = withContext(Dispatchers.IO) {
        try {
            Logger.log("downloadVideo:$urlVideo,$destinationFilePath")
            val responseBody = apiService.downloadFile(urlVideo)
            // Returns the path of the file that saveToDiskAbsolutePath wrote.
            saveToDiskAbsolutePath(responseBody, destinationFilePath)
        } catch (e: Exception) {
            Logger.log("downloadVideo:${e.message}")
            e.printStackTrace()
            throw e
        }
    }
}

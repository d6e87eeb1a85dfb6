/*
 * Gets temporary upload credentials from the default service, then passes the local file to
 * CosUploader, and reports every outcome through the three callbacks. Each call runs as its own
 * coroutine on the IO dispatcher, so credential failures reach onError on a background thread.
 */
package upload

import app.files.CosUploader
import app.network.ServiceHolder
import com.mobile.kadian.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Uploads the dance video whose cut-out (mask) the server makes: it fetches the temporary COS
 * credentials, then puts the file under the video folder; onSuccess gets the object's path.
 */
object MaskUploader {
    /**
     * SupervisorJob stops one failed upload from cancelling the shared scope, so later uploads
     * still start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun uploadVideo(
        filePath: String,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable?) -> Unit,
    ) {
        scope.launch {
            val config = try {
                ServiceHolder.defaultService.getCosTemporarySuspend()
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            val cos = config?.result
            // A reply that is missing, lacks isOk or has no result counts as an error; the error
            // carries its msg, or the fixed text when msg is null.
            if (config == null || !config.isOk || cos == null) {
                onError(IllegalStateException(config?.msg ?: "no upload credentials"))
                return@launch
            }
            // clientError is preferred over serviceError; when both are null, onError receives
            // null.
            CosUploader.instance.uploadMedia(
                App.instance, cos, filePath, fileName,
                { onProgress(it) }, { onSuccess(it) },
                { clientError, serviceError -> onError(clientError ?: serviceError) },
                false
            )
        }
    }
}

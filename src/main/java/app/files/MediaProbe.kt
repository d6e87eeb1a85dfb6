/*
 * Reports, on the IO dispatcher, whether the media at a path has a positive duration.
 */
package app.files

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaProbe {
    suspend fun hasDuration(path: String?): Boolean = withContext(Dispatchers.IO) {
        path.isNullOrEmpty()
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(path)
            // A missing duration counts as 0. Any exception yields false.
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            duration > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            mmr.release()
        }
    }
}

package repository

import app.network.ServiceHolder
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AIPhotoType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.VideoMaskResult

/**
 * Hands the view models the repositories they load through.
 */
object RepositoryProvider {
    private val aiRepository by lazy { AiRepository() }

    @JvmStatic
    fun aiRepository(): AiRepository = aiRepository
}

/**
 * The AI-photo requests of the dance edit screen, on the app's ApiService. Each answer keeps the
 * server's status and message; a missing reply becomes a failed response (status null).
 */
class AiRepository {
    private val service get() = ServiceHolder.defaultService

    /** The material (background) types. */
    suspend fun getPhotoTypes(): HttpResult<List<AIPhotoType>> {
        val response = service.getMaterialType(null, null, null)
        return copyOf(response, response?.result?.list ?: emptyList())
    }

    /** One page of the materials of the comma-joined type ids. */
    suspend fun getMaterials(page: Int, pageSize: Int, types: String): HttpResult<List<ImageItem>> {
        val response = service.listMaterialsOfTypes(page, pageSize, types)
        return copyOf(response, response?.result ?: emptyList())
    }

    suspend fun createVideoMaskTask(videoUrl: String): HttpResult<AIPhotoTask?> {
        val response = service.createVideoMaskTask(videoUrl)
        return copyOf(response, response?.result)
    }

    suspend fun getVideoMaskStatus(taskId: Int): HttpResult<VideoMaskResult> {
        val response = service.queryVideoMask(taskId)
        return copyOf(response, response?.result ?: VideoMaskResult())
    }

    private fun <T> copyOf(response: HttpResult<*>?, result: T): HttpResult<T> =
        HttpResult(result).apply {
            status = response?.status
            msg = response?.msg
        }
}

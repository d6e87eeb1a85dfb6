@file:JvmName("CommonUtilsKt")

package app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.hideErrorView
import app.ui.hideNoNetView
import app.ui.showEmptyWithMessage
import app.widget.PromptToast
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import com.mobile.kadian.base.bean.AiPhotoListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import logging.Logger
import com.kingja.loadsir.core.LoadService

/**
 * Strings starting with "http" are treated as URLs and never as Base64, even when their characters
 * would match.
 */
fun isBase64(string: String): Boolean {
    return try {
        if (string.startsWith("http"))
            return false

        // Requires a length that is a multiple of 4, with only the last group allowed one or two
        // '=' pads; the empty string does not match because the final group is mandatory.
        val base64Pattern =
            Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$")
        val matcher = base64Pattern.matcher(string)
        // Because the pattern is anchored with ^ and $, find() succeeds only when the whole string
        // matches.
        matcher.find()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Checks on the IO dispatcher whether a file exists and is readable.
 */
suspend fun fileExists(path: String): Boolean = withContext(Dispatchers.IO) {
    try {
        File(path).let { it.exists() && it.canRead() }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}



/**
 * Sends an HTTP HEAD request to the given image URL and returns true only
 * if the server responds with status 200 (OK).
 *
 * The request runs on Dispatchers.IO, but this function is safe to call from the main thread.
 *
 * @param imageUrl The full URL of the image to check
 * @return true if the image is available (HTTP 200), false otherwise
 */
suspend fun probeImageUrl(imageUrl: String): Boolean = withContext(Dispatchers.IO) {
    Logger.info("imageUrl: $imageUrl")
    try {
        val url = URL(imageUrl)
        val connection = url.openConnection()
        // Non-HTTP schemes such as file: give a connection of another type and count as
        // unavailable.
        if (connection is HttpURLConnection) {
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            // Any status other than 200, including 204 or a redirect the connection does not
            // follow, yields false.
            return@withContext connection.responseCode == HttpURLConnection.HTTP_OK
        } else {
            false
        }
    } catch (e: MalformedURLException) {
        Logger.error("MalformedURLException: ${e.message}")
        false
    } catch (e: IOException) {
        Logger.error("IOException: ${e.message}")
        false
    } catch (e: Exception) {
        Logger.error("Exception: ${e.message}")
        false
    }
}

suspend fun isUrlReachable(url: String): Boolean = withContext(Dispatchers.IO) {
    try {
        // A non-HTTP URL makes this cast throw, and the catch below turns that into false.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.setRequestProperty("User-Agent", "Mozilla/5.0")
        connection.responseCode == 200
    } catch (e: Exception) {
        Logger.error("Exception: ${e.message}")
        false
    }
}

suspend fun areAllUrlsReachable(urls: List<String>): Boolean = withContext(Dispatchers.IO) {
    // An empty list returns false rather than the vacuous true that all {} would give.
    if (urls.isEmpty()) return@withContext false
    // All checks run concurrently, so the total wait is about that of the slowest URL, with each
    // limited by the 5 s connect and read timeouts.
    urls.map { url ->
        async { isUrlReachable(url) }
    }.awaitAll().all { it }
}


/**
 * Applies common load result UI updates to the adapter, refresh layout, and state views.
 *
 * @param data the page state
 * @param baseQuickAdapter the adapter to update
 * @param loadService the load-service
 * @param smartRefreshLayout the smart refresh layout
 * @param pageIndex selects which state view is used for an empty result (0 or other)
 */
fun <T> applyLoadResult(
    data: AiPhotoListState<T>,
    baseQuickAdapter: BaseQuickAdapter<Any, *>,
    loadService: LoadService<*>,
    smartRefreshLayout: SmartRefreshLayout,
    pageIndex: Int = 0,
) {
    if (data.isSuccess) {
        when {
            // Emptiness is tested before isRefresh, so an empty refresh leaves the adapter's
            // current list in place.
            data.isEmpty -> {
                smartRefreshLayout.closeHeaderOrFooter()
                if (pageIndex == 0) hideErrorView(loadService) else hideNoNetView(loadService)
            }

            data.isRefresh -> {
                smartRefreshLayout.finishRefresh()
                baseQuickAdapter.setList(data.listData as Collection<Any>)
                loadService.showSuccess()
            }

            data.hasMore -> {
                smartRefreshLayout.finishLoadMore()
                baseQuickAdapter.addData(data.listData as Collection<Any>)
                loadService.showSuccess()
            }

            else -> {
                baseQuickAdapter.addData(data.listData as Collection<Any>)
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    } else {
        if (data.isRefresh) {
            smartRefreshLayout.finishRefresh()
            showEmptyWithMessage(loadService, data.errMessage)
        } else {
            // A failed load-more only marks the footer as failed and keeps the loaded items on
            // screen.
            smartRefreshLayout.finishLoadMore(false)
        }
    }
}

/** [applyLoadResult] called on the page state, as the DIY lists do (empty result: error view). */
@Suppress("UNCHECKED_CAST")
fun <T> AiPhotoListState<T>.applyLoadResult(
    adapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    refreshLayout: SmartRefreshLayout,
) = applyLoadResult(this, adapter as BaseQuickAdapter<Any, *>, loadService, refreshLayout)

/**
 * 从 PictureSelector 相册选择结果中提取文件路径，并通过回调处理。
 *
 * @param intent 相册选择返回结果的 Intent（可为 null）
 * @param parseResult 提取到文件路径后的回调，参数为文件路径
 */
inline fun FragmentActivity.extractResultFile(intent: Intent?, parseResult: (String) -> Unit) {
    // Because the function is inline, exceptions thrown by parseResult are also caught here.
    try {
        val localMedia: LocalMedia? =
            if (intent != null && intent.hasExtra("key_result_media")) {
                intent.getParcelableExtra("key_result_media")
            } else {
                null
            }
        localMedia?.let { media ->
            val imageFile: File = if (PictureMimeType.isContent(media.availablePath) && !media.isCut && !media.isCompressed) {
                UriUtils.uri2File(Uri.parse(media.availablePath))
            } else {
                File(media.availablePath)
            }
            parseResult(imageFile.path)
        } ?: PromptToast(this, App.instance.getString(R.string.str_face_no_exist)).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


fun Context.showToast(content: String) {
    PromptToast(this, content).show()
}

/**
 * Shows a [PromptToast] from any Fragment, safely handling cases where [getActivity] is null
 * (e.g. Fragment detached during an async callback). Also runs on the main thread via
 * [runOnUiThread] so it is safe to call from background callbacks.
 */
fun Fragment.showToast(content: String) {
    // If the fragment has no activity, no toast is shown.
    activity?.runOnUiThread { showToastNow(content) }
}

private fun Fragment.showToastNow(content: String) {
    PromptToast(activity?.applicationContext, content).show()
}

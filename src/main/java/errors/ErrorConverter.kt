/*
 * Maps a Throwable to a localised string taken from the App instance's resources. The when checks
 * its cases in order, so the first matching type wins. The four public entry points all return the
 * same result.
 */
package errors

import app.error.CodedException
import com.google.gson.JsonParseException
import com.mobile.kadian.App
import com.mobile.kadian.R
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns a failed request's Throwable into the message shown to the user: the server's own message
 * for a coded error, a network message for connection failures, and its own message (or the
 * unknown-error text) for anything else.
 */
object ErrorConverter {
    /**
     * Lets Java callers write ErrorConverter.getInstance() and reach the same object.
     */
    @JvmStatic
    val instance: ErrorConverter
        get() = this

    @JvmStatic
    fun convert(throwable: Throwable?): String {
        val app = App.instance
        // Examples: an HttpException with code 500 gives the network_error text followed by "
        // (500)". A CodedException with no msg, or a plain exception with a blank message, falls
        // back to unknown_error.
        return when (throwable) {
            null -> app.getString(R.string.unknown_error)
            is CodedException -> throwable.msg ?: app.getString(R.string.unknown_error)
            is UnknownHostException, is ConnectException, is SocketException, is SSLException ->
                app.getString(R.string.net_work_connection_exception)
            is SocketTimeoutException -> app.getString(R.string.network_error)
            is HttpException -> app.getString(R.string.network_error) + " (" + throwable.code() + ")"
            is JsonParseException, is JSONException -> app.getString(R.string.unknown_error)
            else -> throwable.message?.takeIf { it.isNotBlank() } ?: app.getString(R.string.unknown_error)
        }
    }

    @JvmStatic
    fun toMessage(throwable: Throwable?): String = convert(throwable)

    @JvmStatic
    fun getErrorMessage(throwable: Throwable?): String = convert(throwable)

    @JvmStatic
    fun getMessage(throwable: Throwable?): String = convert(throwable)
}

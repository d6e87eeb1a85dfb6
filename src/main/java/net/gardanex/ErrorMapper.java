/*
 * Converts any Throwable from network, parsing or download work into an ApiException2 with a
 * numeric code and message, keeping the original as its cause. toApiException tests the
 * throwable's type in a fixed order and returns on the first match. HTTP statuses are compared
 * against a series of ErrorCode values, and anything unmatched falls back to UNKNOWN. The
 * DownloadException branch also shows a toast through the App singleton as a side effect.
 */
package net.gardanex;

import android.net.ParseException;

import app.helper.CommonUtilsKt;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.mobile.kadian.App;
import com.mobile.kadian.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

public final class ErrorMapper {
    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only instance.
     */
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    /**
     * e must be non-null: null fails every instanceof check, and the fallback then calls
     * getMessage on it.
     */
    public final ApiException2 toApiException(Throwable e) {
        // An existing ApiException2 is rewrapped with the same code and message and itself as
        // cause, so callers always receive a new object.
        if (e instanceof ApiException2) {
            ApiException2 source = (ApiException2) e;
            int code = source.getCode();
            String errorMessage = source.getErrorMessage();
            ApiException2 apiException = new ApiException2(code, errorMessage, e);
            apiException.getCode();
            ErrorCode.UNLOGIN.getCode();
            return apiException;
        }
        // The DownloadException's own code is ignored: a localized network-error toast is shown
        // and NETWORD_ERROR is returned.
        if (e instanceof DownloadException) {
            App.Companion companion = App.Companion;
            App app = companion.getInstance();
            String text = companion.getInstance().getString(R.string.net_work_connection_exception);
            CommonUtilsKt.showToast(app, text);
            ErrorCode errorCode = ErrorCode.NETWORD_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int status = httpException.code();
            ErrorCode unauthorized = ErrorCode.UNAUTHORIZED;
            // Each known ErrorCode's code is compared with the HTTP status in turn; the first
            // equal one supplies the code and message.
            if (status == unauthorized.getCode()) {
                return new ApiException2(unauthorized.getCode(), unauthorized.getMessage(), e);
            }
            ErrorCode forbidden = ErrorCode.FORBIDDEN;
            if (status == forbidden.getCode()) {
                return new ApiException2(forbidden.getCode(), forbidden.getMessage(), e);
            }
            ErrorCode notFound = ErrorCode.NOT_FOUND;
            if (status == notFound.getCode()) {
                return new ApiException2(notFound.getCode(), notFound.getMessage(), e);
            }
            ErrorCode requestTimeout = ErrorCode.REQUEST_TIMEOUT;
            if (status == requestTimeout.getCode()) {
                return new ApiException2(requestTimeout.getCode(), requestTimeout.getMessage(), e);
            }
            ErrorCode gatewayTimeout = ErrorCode.GATEWAY_TIMEOUT;
            if (status == gatewayTimeout.getCode()) {
                return new ApiException2(gatewayTimeout.getCode(), gatewayTimeout.getMessage(), e);
            }
            ErrorCode internalServerError = ErrorCode.INTERNAL_SERVER_ERROR;
            if (status == internalServerError.getCode()) {
                return new ApiException2(internalServerError.getCode(), internalServerError.getMessage(), e);
            }
            ErrorCode badGateway = ErrorCode.BAD_GATEWAY;
            if (status == badGateway.getCode()) {
                return new ApiException2(badGateway.getCode(), badGateway.getMessage(), e);
            }
            ErrorCode serviceUnavailable = ErrorCode.SERVICE_UNAVAILABLE;
            if (status == serviceUnavailable.getCode()) {
                return new ApiException2(serviceUnavailable.getCode(), serviceUnavailable.getMessage(), e);
            }
            // A status equal to none of the eight codes is kept as the code, with the response's
            // reason phrase as the message.
            return new ApiException2(status, httpException.message(), e);
        }
        // Gson, org.json and android.net parse failures all share PARSE_ERROR.
        if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException) || (e instanceof MalformedJsonException)) {
            ErrorCode errorCode = ErrorCode.PARSE_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        // ConnectException is a subclass of SocketException, so this test must stay above the
        // SocketException one; otherwise refused connections would map to TIMEOUT_ERROR.
        if (e instanceof ConnectException) {
            ErrorCode errorCode = ErrorCode.NETWORD_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        if (e instanceof SSLException) {
            ErrorCode errorCode = ErrorCode.SSL_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        if (e instanceof SocketException) {
            ErrorCode errorCode = ErrorCode.TIMEOUT_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        // SocketTimeoutException is not a SocketException subclass, so it needs its own test to
        // reach TIMEOUT_ERROR.
        if (e instanceof SocketTimeoutException) {
            ErrorCode errorCode = ErrorCode.TIMEOUT_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        if (e instanceof UnknownHostException) {
            ErrorCode errorCode = ErrorCode.UNKNOW_HOST;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        // An unmatched throwable with a non-empty message gets UNKNOWN's code and that message. A
        // null or empty message falls through to UNKNOWN.
        String message = e.getMessage();
        if (!(message == null || message.length() == 0)) {
            return new ApiException2(ErrorCode.UNKNOWN.getCode(), message, e);
        }
        ErrorCode errorCode = ErrorCode.UNKNOWN;
        return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
    }

    private ErrorMapper() {
    }
}

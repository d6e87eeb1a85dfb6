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

/**
 * This class has no state, and INSTANCE is its only instance.
 */
public final class ErrorMapper {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    /**
     * Checks the throwable's type in order, and the first match wins. Every result keeps e as its
     * cause.
     */
    public final ApiException2 toApiException(Throwable e) {
        // An existing ApiException2 is wrapped again with the same code and message.
        if (e instanceof ApiException2) {
            ApiException2 source = (ApiException2) e;
            int code = source.getCode();
            String errorMessage = source.getErrorMessage();
            ApiException2 apiException = new ApiException2(code, errorMessage, e);
            apiException.getCode();
            ErrorCode.UNLOGIN.getCode();
            return apiException;
        }
        // Mapping this case also shows the network-connection toast through the App instance
        // before it returns NETWORD_ERROR.
        if (e instanceof DownloadException) {
            App.Companion companion2 = App.Companion;
            App app = companion2.getInstance();
            String string2 = companion2.getInstance().getString(R.string.net_work_connection_exception);
            CommonUtilsKt.showToast(app, string2);
            ErrorCode errorCode = ErrorCode.NETWORD_ERROR;
            return new ApiException2(errorCode.getCode(), errorCode.getMessage(), e);
        }
        // A status equal to a listed ErrorCode takes that code's message. Any other status keeps
        // its own number and the response's reason message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code2 = httpException.code();
            ErrorCode errorCode2 = ErrorCode.UNAUTHORIZED;
            if (code2 == errorCode2.getCode()) {
                return new ApiException2(errorCode2.getCode(), errorCode2.getMessage(), e);
            }
            ErrorCode errorCode3 = ErrorCode.FORBIDDEN;
            if (code2 == errorCode3.getCode()) {
                return new ApiException2(errorCode3.getCode(), errorCode3.getMessage(), e);
            }
            ErrorCode errorCode4 = ErrorCode.NOT_FOUND;
            if (code2 == errorCode4.getCode()) {
                return new ApiException2(errorCode4.getCode(), errorCode4.getMessage(), e);
            }
            ErrorCode errorCode5 = ErrorCode.REQUEST_TIMEOUT;
            if (code2 == errorCode5.getCode()) {
                return new ApiException2(errorCode5.getCode(), errorCode5.getMessage(), e);
            }
            ErrorCode errorCode6 = ErrorCode.GATEWAY_TIMEOUT;
            if (code2 == errorCode6.getCode()) {
                return new ApiException2(errorCode6.getCode(), errorCode6.getMessage(), e);
            }
            ErrorCode errorCode7 = ErrorCode.INTERNAL_SERVER_ERROR;
            if (code2 == errorCode7.getCode()) {
                return new ApiException2(errorCode7.getCode(), errorCode7.getMessage(), e);
            }
            ErrorCode errorCode8 = ErrorCode.BAD_GATEWAY;
            if (code2 == errorCode8.getCode()) {
                return new ApiException2(errorCode8.getCode(), errorCode8.getMessage(), e);
            }
            ErrorCode errorCode9 = ErrorCode.SERVICE_UNAVAILABLE;
            if (code2 == errorCode9.getCode()) {
                return new ApiException2(errorCode9.getCode(), errorCode9.getMessage(), e);
            }
            int code3 = httpException.code();
            String message = httpException.message();
            return new ApiException2(code3, message, e);
        }
        // All four kinds of parse failure become PARSE_ERROR.
        if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException) || (e instanceof MalformedJsonException)) {
            ErrorCode errorCode10 = ErrorCode.PARSE_ERROR;
            return new ApiException2(errorCode10.getCode(), errorCode10.getMessage(), e);
        }
        // ConnectException is a SocketException, so this check must stay ahead of the
        // SocketException one or it would map to TIMEOUT_ERROR.
        if (e instanceof ConnectException) {
            ErrorCode errorCode11 = ErrorCode.NETWORD_ERROR;
            return new ApiException2(errorCode11.getCode(), errorCode11.getMessage(), e);
        }
        if (e instanceof SSLException) {
            ErrorCode errorCode12 = ErrorCode.SSL_ERROR;
            return new ApiException2(errorCode12.getCode(), errorCode12.getMessage(), e);
        }
        // Any other SocketException is reported as a timeout, the same as SocketTimeoutException.
        if (e instanceof SocketException) {
            ErrorCode errorCode13 = ErrorCode.TIMEOUT_ERROR;
            return new ApiException2(errorCode13.getCode(), errorCode13.getMessage(), e);
        }
        if (e instanceof SocketTimeoutException) {
            ErrorCode errorCode14 = ErrorCode.TIMEOUT_ERROR;
            return new ApiException2(errorCode14.getCode(), errorCode14.getMessage(), e);
        }
        if (e instanceof UnknownHostException) {
            ErrorCode errorCode15 = ErrorCode.UNKNOW_HOST;
            return new ApiException2(errorCode15.getCode(), errorCode15.getMessage(), e);
        }
        // An unmatched throwable with a non-empty message gets code 1000 and that message. A null
        // or empty message falls through to UNKNOWN.
        String message2 = e.getMessage();
        if (!(message2 == null || message2.length() == 0)) {
            String message3 = e.getMessage();
            return new ApiException2(1000, message3, e);
        }
        ErrorCode errorCode16 = ErrorCode.UNKNOWN;
        return new ApiException2(errorCode16.getCode(), errorCode16.getMessage(), e);
    }

    private ErrorMapper() {
    }
}

/*
 * Turns any Throwable from a request into a ResponseThrowable that carries an integer error code
 * and a localized message read through App.instance, which must be initialized before any call.
 * handleException picks the branch by the exception's type, and for Retrofit HTTP errors also by
 * the status code. The nested ERROR class holds the agreed code values, and the isEmpty,
 * isLoginTimeOut and isSSLException helpers let callers test a code afterwards. Nothing here holds
 * state; every member is static.
 */
package com.mobile.kadian.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.mobile.kadian.App;
import com.mobile.kadian.R;

import java.net.ConnectException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

    /**
     * Of these codes, 1001, 1003, 1005, 1006 and 1007 have the same values as PARSE_ERROR,
     * HTTP_ERROR, SSL_ERROR, TIMEOUT_ERROR and UNKNOW_HOST in ERROR. An int code alone therefore
     * cannot tell which set it came from.
     */
    public static final int VIDEO_ERROR_CODE_UNKNOW = 1001;
    public static final int VIDEO_ERROR_CODE_FILEUPLOAD = 1002;
    public static final int VIDEO_ERROR_CODE_LANSONG_CUT = 1003;
    public static final int VIDEO_ERROR_CODE_LANSONG_EXTRACT = 1004;
    public static final int VIDEO_ERROR_CODE_LANSONG_CUT_SPACE = 1005;
    public static final int VIDEO_ERROR_CODE_WORDCONVERT_EXCEPTION = 1006;
    public static final int VIDEO_ERROR_CODE_WORDCONVERTRESULT_EXCEPTION = 1007;
    public static final int VIDEO_ERROR_CODE_NOT_VIP = 2001;
    /**
     * http请求服务器返回错误码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;



    /**
     * Prints the stack trace, then returns a ResponseThrowable; every branch except the
     * pass-through sets message from a string resource. Example: a Retrofit HttpException with
     * status 404 yields code 1003 (HTTP_ERROR) with the error_404 text.
     */
    public static ResponseThrowable handleException(Throwable e) {
        e.printStackTrace();
        ResponseThrowable ex = null;
        if(e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            // Only 401, 403, 404, 408, 500 and 503 get their own text. Any other status, for
            // example 502, gets the generic network message, while the code stays HTTP_ERROR.
            switch (httpException.code()) {
                case UNAUTHORIZED://401身份验证异常
                    ex.message = App.instance.getString(R.string.error_401);
                    break;
                case FORBIDDEN://403权限异常
                    ex.message = App.instance.getString(R.string.error_403);
                    break;
                case NOT_FOUND://404请求地址不存在
                    ex.message = App.instance.getString(R.string.error_404);
                    break;
                case REQUEST_TIMEOUT://408请求超时
                    ex.message = App.instance.getString(R.string.error_408);
                    break;
                case INTERNAL_SERVER_ERROR://500服务器内部错误
                    ex.message = App.instance.getString(R.string.error_500);
                    break;
                case SERVICE_UNAVAILABLE://503服务器不可用
                    ex.message = App.instance.getString(R.string.error_503);
                    break;
                default:
                    ex.message = App.instance.getString(R.string.error_net_unknow);
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException || e instanceof com.google.gson.stream.MalformedJsonException) {
            // Gson and org.json parse failures, android.net.ParseException and malformed JSON all
            // map to PARSE_ERROR (1001).
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = App.instance.getString(R.string.error_1001);
            return ex;
        } else if (e instanceof ConnectException) {
            // A failed connection gets 1002, the video file-upload constant, which equals
            // ERROR.NETWORD_ERROR.
            ex = new ResponseThrowable(e, VIDEO_ERROR_CODE_FILEUPLOAD);
            ex.message = App.instance.getString(R.string.error_1002);
            return ex;
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = App.instance.getString(R.string.error_1005);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            // Both connect and socket timeouts share code 1006 and the error_1006 text.
            ex = new ResponseThrowable(e, VIDEO_ERROR_CODE_WORDCONVERT_EXCEPTION);
            ex.message = App.instance.getString(R.string.error_1006);
            return ex;
        } else if (e instanceof java.net.SocketTimeoutException) {
            ex = new ResponseThrowable(e, VIDEO_ERROR_CODE_WORDCONVERT_EXCEPTION);
            ex.message = App.instance.getString(R.string.error_1006);
            return ex;
        } else if (e instanceof java.net.UnknownHostException) {
            // An unresolvable host gets 1007, the same value as ERROR.UNKNOW_HOST.
            ex = new ResponseThrowable(e, VIDEO_ERROR_CODE_WORDCONVERTRESULT_EXCEPTION);
            ex.message = App.instance.getString(R.string.error_1007);
            return ex;
        }else if(e instanceof ResponseThrowable){
            // An already-mapped ResponseThrowable is returned unchanged, keeping its own code and
            // message.
            return (ResponseThrowable) e;
        } else {
            // Anything not matched above falls back to UNKNOWN (1000) with the generic error text.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = App.instance.getString(R.string.error_unknow);
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public static class ERROR {

        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;

        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;

        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;

        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

        /**
         * 主机地址未知
         */
        public static final int UNKNOW_HOST = 1007;

        /**
         * 空数据
         */
        public static final int EMPTY_DATA = 1009;

        /**
         * 登陆失效
         */
        public static final int INVALID_USER_ERROR = 50010;

        /**
         * API
         */
        public static final int SERVER_API_ERROR = 0;

        /**
         * 服务器未知错误
         */
        public static final int SERVER_UNKNOWN_ERROR = 50000;

        /**
         * 服务器缓存错误
         */
        public static final int SERVER_CACHE_ERROR = 50001;

        /**
         * 服务器数据库错误
         */
        public static final int SERVER_DATABASE_ERROR = 50002;

        /**
         * 服务器短信错误
         */
        public static final int SERVER_SMS_ERROR = 50003;

        /**
         * 服务器获例STS错误
         */
        public static final int SERVER_STS_ERROR = 50004;

        /**
         * 序列化错误
         */
        public static final int SERVER_SERIALIZATION_ERROR = 50005;

        /**
         * 解密错误
         */
        public static final int SERVER_DECRYPTION_ERROR = 50006;

        /**
         * 登录失效
         */
        public static final int SERVER_CREDENTIALS_ERROR = 50007;

        /**
         * token服务出错
         */
        public static final int SERVER_TOKEN_SERVICE_ERROR = 50008;

        /**
         * 数据转换出错
         */
        public static final int SERVER_DATA_CONVERT_ERROR = 50009;

        /**
         * 无网络连接
         */
        public static final int NET_UNAVAILABLE = 999;
    }

    /**
     * 是否无数据
     */
    public static boolean isEmpty(int code) {
        // True only for EMPTY_DATA (1009); every other code, including 0, gives false.
        switch (code) {
            case ERROR.EMPTY_DATA:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否登录失效
     */
    public static boolean isLoginTimeOut(int code) {
        // Two codes count as an expired login, SERVER_CREDENTIALS_ERROR (50007) and
        // INVALID_USER_ERROR (50010); any other value returns false.
        switch (code) {
            case ERROR.SERVER_CREDENTIALS_ERROR:
            case ERROR.INVALID_USER_ERROR:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for 1005, which handleException assigns to an SSLException;
     * VIDEO_ERROR_CODE_LANSONG_CUT_SPACE is also 1005, so that code tests true as well.
     */
    public static boolean isSSLException(int code) {
        switch (code) {
            case ExceptionHandler.ERROR.SSL_ERROR:
                return true;
            default:
                return false;
        }
    }


}

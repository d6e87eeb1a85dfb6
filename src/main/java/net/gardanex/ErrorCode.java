package net.gardanex;

/**
 * Error codes of failed requests with their messages: the HTTP statuses the mapper tells apart,
 * and the app's own codes from 1000 up.
 */
public enum ErrorCode {
    UNAUTHORIZED(401, "Unauthorized"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not found"),
    REQUEST_TIMEOUT(408, "Request timeout"),
    INTERNAL_SERVER_ERROR(500, "Server error"),
    BAD_GATEWAY(502, "Bad gateway"),
    SERVICE_UNAVAILABLE(503, "Service unavailable"),
    GATEWAY_TIMEOUT(504, "Gateway timeout"),
    UNKNOWN(1000, "Unknown error"),
    PARSE_ERROR(1001, "Parse error"),
    NETWORD_ERROR(1002, "Network error"),
    SSL_ERROR(1005, "Certificate error"),
    TIMEOUT_ERROR(1006, "Connection timed out"),
    UNKNOW_HOST(1007, "Unknown host"),
    UNLOGIN(1010, "Not logged in"),
    UPLOAD_FACE_FAILED(1020, "Face upload failed"),
    IMAGE_NOT_EXISTS(1021, "Image does not exist");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

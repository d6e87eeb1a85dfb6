package net.gardanex;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Keeps its own code and message fields, separate from Throwable's message, which super(cause)
 * takes from the cause.
 */
public class ApiException2 extends Exception {

    private int errorCode;
    private String message;

    public int getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return message;
    }

    public ApiException2(int errorCode, String message, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.message = message;
    }

    public ApiException2(int errorCode, String message) {
        this(errorCode, message, null);
    }

    /** A status that is null or not a number gives UNKNOWN's code; a null message, UNKNOWN's message. */
    public ApiException2(String status, String message) {
        this(parseCode(status), message != null ? message : ErrorCode.UNKNOWN.getMessage(), null);
    }

    public ApiException2(ErrorCode errorCode) {
        this(errorCode, null);
    }

    private static int parseCode(String status) {
        try {
            return Integer.parseInt(status.trim());
        } catch (RuntimeException e) {
            return ErrorCode.UNKNOWN.getCode();
        }
    }

    /**
     * Code and message both come from the given ErrorCode, so a null errorCode throws
     * NullPointerException.
     */
    public ApiException2(ErrorCode errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode.getCode();
        this.message = errorCode.getMessage();
    }

    // Kotlin default-argument constructor: bit 2 of mask drops the cause
    public ApiException2(ErrorCode errorCode, Throwable throwable, int mask, DefaultConstructorMarker marker) {
        this(errorCode, (mask & 2) != 0 ? null : throwable);
    }

    // Kotlin default-argument constructor: bit 4 of mask drops the cause
    public ApiException2(int errorCode, String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(errorCode, message, (mask & 4) != 0 ? null : cause);
    }
}

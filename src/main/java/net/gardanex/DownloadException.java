/*
 * IOException carrying the numeric code and message of an ErrorCode, with an optional cause.
 */
package net.gardanex;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadException extends IOException {
    private int code;

    private String message;

    public DownloadException(ErrorCode errorCode, Throwable cause) {
        // super(cause) makes getMessage() return the cause's toString, or null, rather than this
        // ErrorCode message.
        super(cause);
        this.code = errorCode.getCode();
        this.message = errorCode.getMessage();
    }

    // Kotlin default-argument constructor: bit 2 of mask drops the cause
    public DownloadException(ErrorCode errorCode, Throwable cause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(errorCode, (mask & 2) != 0 ? null : cause);
    }
}

/*
 * getMessage returns the public message field, not the cause's text, so it stays null until a
 * handler assigns it; code is set once at construction.
 */
package com.mobile.kadian.http.exception;

/**
 * A failure as ExceptionHandler classifies it: the original cause, a numeric code (ExceptionHandler
 * codes or HTTP family) and the localized message shown to the user.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

/*
 * Checked exception that wraps a cause with public code and message fields.
 */
package com.mobile.kadian.http.exception;

public class ResponseException extends Exception {
    public int code;
    /**
     * Distinct from getMessage(); it stays null until assigned.
     */
    public String message;

    public ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}

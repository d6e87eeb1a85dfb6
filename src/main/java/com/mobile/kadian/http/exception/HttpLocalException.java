/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.mobile.kadian.http.exception;

public class HttpLocalException extends RuntimeException {

    public HttpLocalException(String message) {
        super(message);
    }

}

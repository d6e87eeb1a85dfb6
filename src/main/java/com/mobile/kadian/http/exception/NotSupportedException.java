/*
 * Unchecked exception; the no-argument form leaves getMessage() returning null.
 */
package com.mobile.kadian.http.exception;

public class NotSupportedException extends RuntimeException {

    public NotSupportedException(){
    }
    public NotSupportedException(String message) {
        super(message);
    }

}

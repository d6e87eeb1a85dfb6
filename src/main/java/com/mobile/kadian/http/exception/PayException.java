/*
 * Unchecked exception built only from a message string.
 */
package com.mobile.kadian.http.exception;

public class PayException extends RuntimeException {

    public PayException(String message) { super(message);}

}

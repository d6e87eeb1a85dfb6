/*
 * Unchecked exception with a fixed default message or one the caller supplies.
 */
package com.mobile.kadian.http.exception;

public class ConvertHardErrorException extends RuntimeException {
    public ConvertHardErrorException(){
        super("操作失败");
    }

    public ConvertHardErrorException(String message) {
        super(message);
    }
}

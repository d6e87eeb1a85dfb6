/*
 * Unchecked exception with a fixed default message or one the caller supplies.
 */
package com.mobile.kadian.http.exception;

public class ConvertUnFinishedException extends RuntimeException {


    public ConvertUnFinishedException(){
        super("转写未完成");
    }

    public ConvertUnFinishedException(String message) {
        super(message);
    }
}

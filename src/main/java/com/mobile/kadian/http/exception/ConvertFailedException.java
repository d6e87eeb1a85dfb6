/*
 * Unchecked failure with a public numeric code; constructors given no code use 1001, the same
 * value as ExceptionHandler.VIDEO_ERROR_CODE_UNKNOW.
 */
package com.mobile.kadian.http.exception;

public class ConvertFailedException extends RuntimeException {
    public int code;

    public ConvertFailedException(){
        super("转写失败");
        this.code = 1001;
    }

    public ConvertFailedException(String message) {
        super(message);
        this.code = 1001;
    }

    public ConvertFailedException(String message,int code) {
        super(message);
        this.code = code;
    }
}

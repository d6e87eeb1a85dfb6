// Stand-in for the OpenMediation SDK (com.openmediation:om-android-sdk), which no registry here
// serves: an SDK error with its code and message.
package com.openmediation.sdk.utils.error;

public class Error {
    private final int errorCode;
    private final String errorMessage;

    public Error(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "Error{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}

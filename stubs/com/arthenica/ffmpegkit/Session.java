// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: one run of a command and its return code.
package com.arthenica.ffmpegkit;

/**
 * Keeps only the arguments and the return code, with no session id, logs or output as in the
 * library.
 */
public abstract class Session {
    private final String[] arguments;
    private volatile ReturnCode returnCode;

    protected Session(String[] arguments) {
        this.arguments = arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void complete(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }
}

// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: how a run ended (0 is success).
package com.arthenica.ffmpegkit;

/**
 * There is no CANCEL value or isCancel check, which the library's ReturnCode offers.
 */
public class ReturnCode {
    public static final int SUCCESS = 0;
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

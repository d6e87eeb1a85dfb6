// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: what a media file is (0 audio/video, 2 image).
package com.meicam.sdk;

public class NvsAVFileInfo {
    public static final int AV_FILE_TYPE_AUDIOVIDEO = 0;
    public static final int AV_FILE_TYPE_IMAGE = 2;
    private final int avFileType;

    NvsAVFileInfo(int avFileType) {
        this.avFileType = avFileType;
    }

    public int getAVFileType() {
        return avFileType;
    }
}

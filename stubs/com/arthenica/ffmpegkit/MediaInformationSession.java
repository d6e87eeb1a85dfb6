// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: a media information probe and what it found (null when the file could not be read).
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends Session {
    private final MediaInformation mediaInformation;

    MediaInformationSession(String[] arguments, MediaInformation mediaInformation) {
        super(arguments);
        this.mediaInformation = mediaInformation;
        complete(new ReturnCode(mediaInformation != null ? ReturnCode.SUCCESS : 1));
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}

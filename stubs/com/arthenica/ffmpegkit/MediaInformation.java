// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: a media file's duration (seconds) and streams.
package com.arthenica.ffmpegkit;

import java.util.List;

/**
 * Holds only the duration and the streams, while the library also exposes the format, bitrate,
 * tags and more.
 */
public class MediaInformation {
    private final String duration;
    private final List<StreamInformation> streams;

    MediaInformation(String duration, List<StreamInformation> streams) {
        this.duration = duration;
        this.streams = streams;
    }

    public String getDuration() {
        return duration;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}

// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: progress of a run (time done, in ms).
package com.arthenica.ffmpegkit;

/**
 * Carries only the time, while the library's Statistics also gives frame, size, bitrate and speed.
 */
public class Statistics {
    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}

// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: called with logs of a run.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}

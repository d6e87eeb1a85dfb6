// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: called with sessions of a run.
package com.arthenica.ffmpegkit;

public interface FFprobeSessionCompleteCallback {
    void apply(FFprobeSession session);
}

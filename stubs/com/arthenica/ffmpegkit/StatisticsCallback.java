// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: called with statisticss of a run.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}

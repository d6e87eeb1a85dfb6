// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: a log level.
package com.arthenica.ffmpegkit;

/**
 * Only two of the library's log levels exist here.
 */
public enum Level {
    AV_LOG_STDERR, AV_LOG_ERROR
}

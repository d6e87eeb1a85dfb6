// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: an ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends Session {
    FFmpegSession(String[] arguments) {
        super(arguments);
    }
}

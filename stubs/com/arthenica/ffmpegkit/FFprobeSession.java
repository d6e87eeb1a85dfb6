// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: an ffprobe run.
package com.arthenica.ffmpegkit;

public class FFprobeSession extends Session {
    FFprobeSession(String[] arguments) {
        super(arguments);
    }
}

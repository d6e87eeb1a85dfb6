// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: one log line.
package com.arthenica.ffmpegkit;

public class Log {
    private final Level level;
    private final String message;

    public Log(Level level, String message) {
        this.level = level;
        this.message = message;
    }

    public Level getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}

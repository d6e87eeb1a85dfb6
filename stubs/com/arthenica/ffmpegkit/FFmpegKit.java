// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: ffmpeg. The FFmpeg engine (native
// libraries) can't run here: every command fails on a background thread with return code 1 and a log
// line saying so; no output file is written.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(parseArguments(command), completeCallback, logCallback, statisticsCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments);
        fail(session, "ffmpeg", logCallback, () -> {
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }

    static void fail(Session session, String tool, LogCallback logCallback, Runnable done) {
        EXECUTOR.execute(() -> {
            if (logCallback != null) {
                logCallback.apply(new Log(Level.AV_LOG_STDERR, tool + " is not available on this machine"));
            }
            session.complete(new ReturnCode(1));
            done.run();
        });
    }

    /** Splits a command line at spaces, keeping quoted parts ('...' or "...") together. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) arguments.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}

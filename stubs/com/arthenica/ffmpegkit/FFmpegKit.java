// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: ffmpeg. Its native
// libraries can't load here, so each command runs Debian's ffmpeg program (package ffmpeg) with the same
// arguments on a background thread: its output lines come to the log callback, its progress lines
// ("time=...") to the statistics callback, its exit code is the return code.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each command runs as an external ffmpeg process from the PATH on a cached thread pool, unlike
 * the library, which runs ffmpeg's native code inside the app. Only output lines holding both
 * time= and speed= become statistics. If the process can't start or the wait is interrupted, one
 * error log is sent and the return code is 1.
 */
public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(parseArguments(command), completeCallback, logCallback, statisticsCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments);
        run(session, "ffmpeg", arguments, logCallback, statisticsCallback, () -> {
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }

    /** Runs the program with these arguments; stdin is empty, stdout and stderr are read as one. */
    static void run(Session session, String tool, String[] arguments, LogCallback logCallback,
            StatisticsCallback statisticsCallback, Runnable done) {
        EXECUTOR.execute(() -> {
            List<String> command = new ArrayList<>();
            command.add(tool);
            for (String argument : arguments) command.add(argument);
            int code;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
                try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                    StringBuilder line = new StringBuilder();
                    for (int c; (c = in.read()) != -1; ) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                        } else if (line.length() > 0) {
                            output(line.toString(), logCallback, statisticsCallback);
                            line.setLength(0);
                        }
                    }
                    if (line.length() > 0) output(line.toString(), logCallback, statisticsCallback);
                }
                code = process.waitFor();
            } catch (IOException | InterruptedException e) {
                if (logCallback != null) logCallback.apply(new Log(Level.AV_LOG_ERROR, tool + ": " + e.getMessage()));
                code = 1;
            }
            session.complete(new ReturnCode(code));
            done.run();
        });
    }

    /** A progress line ("frame=... time=00:00:01.50 ...") goes to statistics (time in ms), any other to the log. */
    private static void output(String line, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        Matcher time = TIME.matcher(line);
        if (time.find() && line.contains("speed=")) {
            if (statisticsCallback != null) {
                double seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                        + Double.parseDouble(time.group(3));
                statisticsCallback.apply(new Statistics(seconds * 1000));
            }
        } else if (logCallback != null) {
            logCallback.apply(new Log(Level.AV_LOG_STDERR, line));
        }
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

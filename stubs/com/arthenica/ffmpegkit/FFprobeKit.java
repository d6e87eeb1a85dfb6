// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: ffprobe. Its native
// libraries can't load here, so Debian's ffprobe program (package ffmpeg) runs instead: a command runs
// as FFmpegKit runs ffmpeg, and media information is ffprobe's JSON report of the format and streams.
package com.arthenica.ffmpegkit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs an external ffprobe process instead of the library's in-process code. getMediaInformation
 * blocks, discards stderr and keeps only duration and streams; a failed run or unreadable JSON
 * gives null information and return code 1.
 */
public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static FFprobeSession executeAsync(String command, FFprobeSessionCompleteCallback completeCallback,
            LogCallback logCallback) {
        String[] arguments = FFmpegKit.parseArguments(command);
        FFprobeSession session = new FFprobeSession(arguments);
        FFmpegKit.run(session, "ffprobe", arguments, logCallback, null, () -> {
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }

    public static MediaInformationSession getMediaInformation(String path) {
        String[] arguments = {"-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", path};
        List<String> command = new ArrayList<>();
        command.add("ffprobe");
        for (String argument : arguments) command.add(argument);
        try {
            Process process = new ProcessBuilder(command).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String json = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) return new MediaInformationSession(arguments, null);
            JSONObject report = new JSONObject(json);
            List<StreamInformation> streams = new ArrayList<>();
            JSONArray found = report.optJSONArray("streams");
            for (int i = 0; found != null && i < found.length(); i++) {
                streams.add(new StreamInformation(found.getJSONObject(i)));
            }
            JSONObject format = report.optJSONObject("format");
            String duration = format == null ? null : format.optString("duration", null);
            return new MediaInformationSession(arguments, new MediaInformation(duration, streams));
        } catch (IOException | InterruptedException | JSONException e) {
            return new MediaInformationSession(arguments, null);
        }
    }
}

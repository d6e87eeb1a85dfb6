// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry here serves: ffprobe. No ffprobe binary runs
// here: media information is read with Android's MediaExtractor; a command run fails (return code 1).
package com.arthenica.ffmpegkit;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static FFprobeSession executeAsync(String command, FFprobeSessionCompleteCallback completeCallback,
            LogCallback logCallback) {
        FFprobeSession session = new FFprobeSession(FFmpegKit.parseArguments(command));
        FFmpegKit.fail(session, "ffprobe", logCallback, () -> {
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }

    public static MediaInformationSession getMediaInformation(String path) {
        String[] arguments = {"-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", path};
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            List<StreamInformation> streams = new ArrayList<>();
            long durationUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                streams.add(new StreamInformation(stream(i, format)));
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            String duration = String.format(Locale.US, "%.6f", durationUs / 1_000_000.0);
            return new MediaInformationSession(arguments, new MediaInformation(duration, streams));
        } catch (IOException | RuntimeException | JSONException e) {
            return new MediaInformationSession(arguments, null);
        } finally {
            extractor.release();
        }
    }

    private static JSONObject stream(int index, MediaFormat format) throws JSONException {
        String mime = format.getString(MediaFormat.KEY_MIME);
        JSONObject p = new JSONObject();
        p.put("index", index);
        p.put("codec_type", mime == null ? null : mime.substring(0, Math.max(0, mime.indexOf('/'))));
        p.put("codec_name", codecName(mime));
        if (format.containsKey(MediaFormat.KEY_WIDTH)) p.put("width", format.getInteger(MediaFormat.KEY_WIDTH));
        if (format.containsKey(MediaFormat.KEY_HEIGHT)) p.put("height", format.getInteger(MediaFormat.KEY_HEIGHT));
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            p.put("avg_frame_rate", format.getInteger(MediaFormat.KEY_FRAME_RATE) + "/1");
        }
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) p.put("sample_rate", String.valueOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE)));
        return p;
    }

    private static String codecName(String mime) {
        if (mime == null) return null;
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC: return "h264";
            case MediaFormat.MIMETYPE_VIDEO_HEVC: return "hevc";
            case MediaFormat.MIMETYPE_VIDEO_MPEG4: return "mpeg4";
            case MediaFormat.MIMETYPE_VIDEO_VP8: return "vp8";
            case MediaFormat.MIMETYPE_VIDEO_VP9: return "vp9";
            case MediaFormat.MIMETYPE_AUDIO_AAC: return "aac";
            case MediaFormat.MIMETYPE_AUDIO_MPEG: return "mp3";
            case MediaFormat.MIMETYPE_AUDIO_OPUS: return "opus";
            default: return mime.substring(mime.indexOf('/') + 1);
        }
    }
}

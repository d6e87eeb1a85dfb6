/*
 * Builds ffmpeg arguments for trimming a clip, copying out its audio and muxing a video with an
 * audio file. The trim command is one space-joined string, while the other two return argument
 * arrays.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

public final class FfmpegCommands {
    public static final FfmpegCommands INSTANCE = new FfmpegCommands();
    public static final String buildTrimCommand(String startTime, String duration, String videoPath, String outputPath, double videoFps, String codec) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(codec, "codec");
        // The scale filter caps width at 1080 and height at 1920 separately, so 1440x2560 becomes
        // 1080x1920 and 720x1280 is unchanged. Video is re-encoded with libx264 at CRF 23, and
        // audio to AAC at 128k.
        return "-y -i " + videoPath + " -ss " + startTime +" -t " + duration + " -vf \"scale='if(gt(iw,1080),1080,iw)':'if(gt(ih,1920),1920,ih)'\" -r " + videoFps + " -c:v libx264 -crf 23 -preset medium -c:a aac -b:a 128k " + outputPath;
    }
    public static final String[] buildExtractAudioCommand(String videoPath, String audioPath) {
        // -acodec copy keeps the audio stream as is without re-encoding, and -vn drops video.
        // Each path is passed to ffmpeg as a single argument.
        return new String[]{"-y", "-i", videoPath, "-acodec", "copy", "-vn", audioPath};
    }
    public static final String[] buildMergeCommand(String videoPath, String audioPath, String outputPath) {
        // No stream is re-encoded; the inputs are given video first, then audio.
        return new String[]{"-y", "-i", videoPath, "-i", audioPath, "-codec", "copy", outputPath};
    }

    private FfmpegCommands() {
    }
}

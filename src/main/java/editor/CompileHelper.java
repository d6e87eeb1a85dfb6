/*
 * Starts writing the part of a timeline between startTime and endTime to outputPath, using the
 * compile level stored in NvsSessionManager and a fixed high bitrate grade.
 */
package editor;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

/**
 * Writes a timeline range to a video file at the session's compile level; the result comes back
 * through the context's compile callback.
 */
public final class CompileHelper {
    /** The SDK's high bitrate grade. */
    private static final int BITRATE_GRADE_HIGH = 2;

    private CompileHelper() {
    }

    public static boolean compileVideo(NvsStreamingContext context, NvsTimeline timeline, String outputPath,
            long startTime, long endTime) {
        // A missing argument returns false without calling the SDK, which is the same result as a
        // compile the context refuses to start.
        if (context == null || timeline == null || outputPath == null) {
            return false;
        }
        // The boolean comes straight from compileTimeline, so it only says whether compiling
        // started.
        return context.compileTimeline(timeline, startTime, endTime, outputPath,
                NvsSessionManager.getInstance().getCompileLevel(), BITRATE_GRADE_HIGH, 0);
    }
}

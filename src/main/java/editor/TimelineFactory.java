/*
 * Asks the shared streaming context for a new timeline at the given resolution. It returns null,
 * and skips the call, when either the context or the resolution is absent.
 */
package editor;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

/**
 * Makes empty edit timelines at a given resolution; null when the engine can't make one.
 */
public final class TimelineFactory {
    private TimelineFactory() {
    }

    public static NvsTimeline createTimeline(NvsVideoResolution videoEditRes) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context == null || videoEditRes == null) {
            return null;
        }
        // Whatever createTimeline returns is passed back unchanged, so callers check for null in
        // that case too.
        return context.createTimeline(videoEditRes);
    }
}

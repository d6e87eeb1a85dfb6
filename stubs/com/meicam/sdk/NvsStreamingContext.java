// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: the engine. Timelines, tracks, clips and
// effects are kept as data, but the native renderer can't run here: playback reports stopped at once
// and no video is compiled.
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Hashtable;

public class NvsStreamingContext {
    private static final NvsStreamingContext INSTANCE = new NvsStreamingContext();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CompileCallback compileCallback;
    private PlaybackCallback playbackCallback;
    private Hashtable<String, Object> compileConfigurations;

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    private NvsStreamingContext() {
    }

    public static NvsStreamingContext getInstance() {
        return INSTANCE;
    }

    static boolean isImage(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase());
        return type != null && type.startsWith("image/");
    }

    public NvsAVFileInfo getAVFileInfo(String path) {
        if (path == null || !new File(path).exists()) return null;
        return new NvsAVFileInfo(isImage(path) ? NvsAVFileInfo.AV_FILE_TYPE_IMAGE : NvsAVFileInfo.AV_FILE_TYPE_AUDIOVIDEO);
    }

    /** A new, empty timeline at the given edit resolution (the resolution itself is not kept here). */
    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes) {
        return videoEditRes == null ? null : new NvsTimeline();
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        return timeline != null && liveWindow != null;
    }

    /**
     * Only checks 0 <= timestamp <= duration and returns that; no frame is drawn, whereas the SDK
     * seeks and renders that frame into the connected live window.
     */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        return timeline != null && timestamp >= 0 && timestamp <= timeline.getDuration();
    }

    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
            boolean preload, int flags) {
        stopped(timeline);
        return false;
    }

    /** Nothing plays here, so there is nothing to pause. */
    public void pausePlayback() {
        stopped(null);
    }

    public boolean resumePlayback() {
        return false;
    }

    private void stopped(NvsTimeline timeline) {
        PlaybackCallback callback = playbackCallback;
        if (callback != null) main.post(() -> callback.onPlaybackStopped(timeline));
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        return timeline != null;
    }

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        this.compileConfigurations = configurations;
    }

    public void setCompileCallback(CompileCallback callback) {
        this.compileCallback = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        this.playbackCallback = callback;
    }

    /**
     * Returns false and posts onCompileFailed to the main thread, so the failure arrives after
     * this call returns; the SDK returns true once compiling starts and writes outputFilePath,
     * which is ignored here.
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
            int videoResolutionGrade, int videoBitrateGrade, int flags) {
        CompileCallback callback = compileCallback;
        if (callback != null) main.post(() -> callback.onCompileFailed(timeline));
        return false;
    }
}

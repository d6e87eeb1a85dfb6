/*
 * One eagerly created instance holds two mutable settings that edit screens write and the compile
 * path reads; CompileHelper takes compileLevel from here on every compile. Nothing resets them, so
 * a value set by one screen stays for later screens until it is set again.
 */
package editor;

import com.meicam.sdk.NvsVideoResolution;

/**
 * The editing session's shared settings: the edit resolution the timeline was made at and the
 * compile level (the SDK's resolution grade) used when the timeline is written out.
 */
public final class NvsSessionManager {
    private static final NvsSessionManager INSTANCE = new NvsSessionManager();

    /** The SDK's 1080p compile grade, used until a screen sets another. */
    private static final int DEFAULT_COMPILE_LEVEL = 3;

    /**
     * Null until a screen sets it.
     */
    private NvsVideoResolution videoResolution;
    private int compileLevel = DEFAULT_COMPILE_LEVEL;

    private NvsSessionManager() {
    }

    public static NvsSessionManager getInstance() {
        return INSTANCE;
    }

    public NvsVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(NvsVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public int getCompileLevel() {
        return compileLevel;
    }

    public void setCompileLevel(int compileLevel) {
        this.compileLevel = compileLevel;
    }
}

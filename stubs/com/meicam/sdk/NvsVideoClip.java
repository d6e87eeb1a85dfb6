// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: one clip on a track: its file, trim points (µs) and effects.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip {
    private final String filePath;
    private final long trimIn;
    private final long trimOut;
    private final List<NvsVideoFx> fxs = new ArrayList<>();
    private boolean imageMotionAnimationEnabled = true;

    NvsVideoClip(String filePath, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public int getFxCount() {
        return fxs.size();
    }

    public NvsVideoFx getFxByIndex(int index) {
        return index >= 0 && index < fxs.size() ? fxs.get(index) : null;
    }

    public NvsVideoFx appendBuiltinFx(String fxName) {
        NvsVideoFx fx = new NvsVideoFx(fxName);
        fxs.add(fx);
        return fx;
    }

    /**
     * Only stored here; in the SDK it switches an image clip's motion animation on or off.
     */
    public void setImageMotionAnimationEnabled(boolean enabled) {
        this.imageMotionAnimationEnabled = enabled;
    }
}

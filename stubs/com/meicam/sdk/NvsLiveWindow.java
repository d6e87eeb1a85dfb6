// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: the preview view of a timeline. The engine
// that renders into it can't run here, so it shows its background.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class NvsLiveWindow extends View {
    private int hdrDisplayMode;
    private int fillMode;

    public NvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setHDRDisplayMode(int mode) {
        this.hdrDisplayMode = mode;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
        invalidate();
    }
}

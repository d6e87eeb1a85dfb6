/*
 * Adds nothing to VideoView: its three constructors only pass through. The two-argument one is the
 * one layout inflation calls, so the view can be named in XML.
 */
package com.mobile.kadian.util.videotrimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video preview of the trimmer layout (video_trimmer_view_new); plays like a VideoView.
 */
public class ZVideoView extends VideoView {

    public ZVideoView(Context context) {
        super(context);
    }

    public ZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

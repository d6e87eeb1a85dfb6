// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: a timeline of video tracks; its duration is
// the longest track's.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();

    NvsTimeline() {
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) duration = Math.max(duration, track.getDuration());
        return duration;
    }
}

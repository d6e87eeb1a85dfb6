// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: a track of clips one after another; a clip's
// length is its file's duration (read with MediaMetadataRetriever; an image lasts 4 s) or its trim.
package com.meicam.sdk;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {
    private static final long IMAGE_DURATION_US = 4_000_000L;
    private final List<NvsVideoClip> clips = new ArrayList<>();
    private float leftVolumeGain = 1f, rightVolumeGain = 1f;

    NvsVideoTrack() {
    }

    public NvsVideoClip appendClip(String filePath) {
        long duration = durationUs(filePath);
        return duration < 0 ? null : add(new NvsVideoClip(filePath, 0, duration));
    }

    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        if (!new File(filePath).exists() || trimOut <= trimIn) return null;
        return add(new NvsVideoClip(filePath, trimIn, trimOut));
    }

    private NvsVideoClip add(NvsVideoClip clip) {
        clips.add(clip);
        return clip;
    }

    private static long durationUs(String filePath) {
        if (!new File(filePath).exists()) return -1;
        if (NvsStreamingContext.isImage(filePath)) return IMAGE_DURATION_US;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms != null ? Long.parseLong(ms) * 1000 : 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public int getClipCount() {
        return clips.size();
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoClip clip : clips) duration += clip.getTrimOut() - clip.getTrimIn();
        return duration;
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }

    /**
     * The gains are only stored, since no audio plays here; the SDK applies them to the track's
     * sound.
     */
    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        this.leftVolumeGain = leftVolumeGain;
        this.rightVolumeGain = rightVolumeGain;
    }
}

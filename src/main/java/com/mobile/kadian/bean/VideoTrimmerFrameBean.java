/*
 * A mutable cell whose position, width and frame path are set through setters; index orders the
 * cells in the strip.
 */
package com.mobile.kadian.bean;

/**
 * One thumbnail cell of the video trimmer strip: its position, width in pixels and the extracted
 * frame file; while framePath is empty the default frame is shown.
 */
public class VideoTrimmerFrameBean {
    private int index;
    private int frameWidth;
    private String framePath;
    private String defaultFrame;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public String getFramePath() {
        return framePath;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    /**
     * Read-only here: no setter writes defaultFrame.
     */
    public String getDefaultFrame() {
        return defaultFrame;
    }
}

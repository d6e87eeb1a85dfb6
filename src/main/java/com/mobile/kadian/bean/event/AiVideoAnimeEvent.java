/*
 * Two strings set once in the constructor and only read afterwards, since the class has no
 * setters.
 */
package com.mobile.kadian.bean.event;

/**
 * Posted when an anime-video job is created: its job id and cover thumbnail.
 */
public class AiVideoAnimeEvent {
    private String jobId;
    private String thumb;

    public AiVideoAnimeEvent(String jobId, String thumb) {
        this.jobId = jobId;
        this.thumb = thumb;
    }

    public String getJobId() {
        return jobId;
    }

    public String getThumb() {
        return thumb;
    }
}

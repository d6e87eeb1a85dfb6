/*
 * Serializable data holder for one job: a job id and request id, an estimated process time and
 * queue length, an image with its mime type, an interval time, and a blindId, task_id and thumb.
 * It has no logic. Each getter or setter reads or writes exactly one field, and toString prints
 * all ten fields on one line.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class AIFaceTaskBean implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after edits to the class, as long as the
     * field types still match.
     */
    private static final long serialVersionUID = -7254710003010649801L;

    /**
     * The four capitalized fields keep their capitalized names, and their setters assign them
     * without this. because the lower-case parameters do not shadow them.
     */
    private String JobId;
    private int EstimatedProcessTime;
    private int JobQueueLength;
    private String RequestId;
    private String image;
    private String mime;

    private int intervalTime;

    private String blindId;
    private String task_id;
    private String thumb;

    public String getBlindId() {
        return blindId;
    }

    public int getEstimatedProcessTime() {
        return EstimatedProcessTime;
    }

    public String getImage() {
        return image;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public String getJobId() {
        return JobId;
    }

    public int getJobQueueLength() {
        return JobQueueLength;
    }

    public String getMime() {
        return mime;
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setBlindId(String blindId) {
        this.blindId = blindId;
    }

    public void setEstimatedProcessTime(int estimatedProcessTime) {
        EstimatedProcessTime = estimatedProcessTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public void setJobQueueLength(int jobQueueLength) {
        JobQueueLength = jobQueueLength;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so an unset bean prints
        // JobId='null' and EstimatedProcessTime=0.
        return "AIFaceTaskBean{" +
                "JobId='" + JobId + '\'' +
                ", EstimatedProcessTime=" + EstimatedProcessTime +
                ", JobQueueLength=" + JobQueueLength +
                ", RequestId='" + RequestId + '\'' +
                ", image='" + image + '\'' +
                ", mime='" + mime + '\'' +
                ", intervalTime=" + intervalTime +
                ", blindId='" + blindId + '\'' +
                ", task_id='" + task_id + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }
}

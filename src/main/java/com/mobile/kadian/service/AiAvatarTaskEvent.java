/*
 * Describes a change in an avatar task: the TaskState given at construction, one text that serves
 * as both content and error message, a long progress, a background-task flag and a suffix string.
 * Two accessor styles read the same fields side by side, getX and bare x(), so getContent,
 * getMessage and message always return the same text.
 */
package com.mobile.kadian.service;

public class AiAvatarTaskEvent {
    private TaskState state;
    private String content;

    private long progress;  // 进度
    private boolean isBackTask;
    private String suffix;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isBackTask() {
        return isBackTask;
    }

    public void setBackTask(boolean backTask) {
        isBackTask = backTask;
    }

    public AiAvatarTaskEvent(TaskState state) {
        this.state = state;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgress() {
        return progress;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public TaskState getState() {
        return state;
    }


    public TaskState state() {
        return state;
    }

    /**
     * The Java cast narrows the stored long, so 42L comes back as 42, but values past
     * Integer.MAX_VALUE wrap around rather than clamp.
     */
    public int progress() {
        return (int) progress;
    }

    /** The error text of a failed task (kept in content). */
    public String getMessage() {
        return content;
    }

    public void setMessage(String message) {
        this.content = message;
    }

    public String message() {
        return content;
    }
}

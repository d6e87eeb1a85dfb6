/*
 * Holds a state, a progress value, one message and one code, all mutable after construction. Every
 * accessor reads or writes one of those four fields: getStatus and setStatus share the state
 * field, and getMsg, getData, data, getResult and result all return message. Writing a result
 * therefore overwrites an error text, and the other way round. Progress starts at 0, and message
 * and code stay null until a setter runs.
 */
package com.mobile.kadian.service;

/**
 * What the task services post to their making screens: the task state, its progress (0-100),
 * and a message (the result path or url when done, the error text when failed) with an error
 * code. Each service posts its own subclass, so a screen receives only its own task's events.
 * The several accessor names serve the screens' different versions.
 */
public abstract class TaskProgressEvent {
    private TaskState state;
    private long progress;
    private String message;
    private String code;

    /**
     * Protected, so only the task-specific subclasses can be built; the state is the one value
     * required.
     */
    protected TaskProgressEvent(TaskState state) {
        this.state = state;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public TaskState state() {
        return state;
    }

    public TaskState getStatus() {
        return state;
    }

    public void setStatus(TaskState status) {
        this.state = status;
    }

    public TaskState status() {
        return state;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long progress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return message;
    }

    public String getData() {
        return message;
    }

    public String data() {
        return message;
    }

    public String getResult() {
        return message;
    }

    public String result() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Writes the same field as setCode.
     */
    public void setErrorCode(String errorCode) {
        this.code = errorCode;
    }

    public String code() {
        return code;
    }
}

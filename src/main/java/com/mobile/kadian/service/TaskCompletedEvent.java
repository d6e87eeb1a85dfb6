/*
 * Adds no state; subscribers tell it apart from other task events by type alone.
 */
package com.mobile.kadian.service;

/**
 * Custom face-swap task event (CustomWorkTaskService).
 */
public final class TaskCompletedEvent extends TaskProgressEvent {
    public TaskCompletedEvent(TaskState state) {
        super(state);
    }
}

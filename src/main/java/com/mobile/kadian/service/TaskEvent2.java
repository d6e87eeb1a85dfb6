/*
 * Carries only the base state; its distinct type is what routes it.
 */
package com.mobile.kadian.service;

/**
 * Face-swap task event (WorkTaskService).
 */
public final class TaskEvent2 extends TaskProgressEvent {
    public TaskEvent2(TaskState state) {
        super(state);
    }
}

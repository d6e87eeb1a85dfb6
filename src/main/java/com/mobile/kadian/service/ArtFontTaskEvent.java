/*
 * Only its type differs from TaskProgressEvent; it adds no state.
 */
package com.mobile.kadian.service;

/**
 * Art-font task event (ArtFontTaskService).
 */
public final class ArtFontTaskEvent extends TaskProgressEvent {
    public ArtFontTaskEvent(TaskState state) {
        super(state);
    }
}

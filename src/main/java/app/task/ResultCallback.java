/*
 * Callback through which ThumbnailExtractor delivers each frame and its interval, both typed as
 * Object.
 */
package app.task;

public interface ResultCallback {
    void onFrame(Object result, Object index);
}

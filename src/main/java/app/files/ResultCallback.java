/*
 * Callback for a job: success URI, integer progress, or failure.
 */
package app.files;

public interface ResultCallback {
    void onSuccess(String uri);
    void onProgress(int progress);
    void onFailure(Throwable throwable);
}

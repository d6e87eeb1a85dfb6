package loading;

/**
 * Implementers must provide loadingComplete, showLoading, showError, showToast and uploadProgress;
 * every other method does nothing by default.
 */
public interface LoadingCallback {

    void loadingComplete();

    void showLoading(String msg);

    default void spinLoading() {

    }

    default void showLoadingLottie(String msg){

    }

    default void showLoadingAPNG(String msg){

    }

    default void showLoadingAPNGHideBottom(String msg){

    }

    void showError(String msg);

    void showToast(String msg);

    void uploadProgress(int progress);

    default void onStatis(String event) {

    }

    default void onStatis(String event, String label) {

    }

    default void onStatis(String event, String label, String profile) {

    }

    /**
     * Returns null unless overridden, so callers must handle null.
     */
    default Object getMBaseContext() {
        return null;
    }

    /**
     * The screen behind this callback: the activity itself, or the activity a fragment is attached
     * to (null once detached). Presenters use it for dialogs, permissions and navigation.
     */
    default androidx.fragment.app.FragmentActivity getViewContext() {
        if (this instanceof androidx.fragment.app.FragmentActivity) {
            return (androidx.fragment.app.FragmentActivity) this;
        }
        if (this instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) this).getActivity();
        }
        return null;
    }
}

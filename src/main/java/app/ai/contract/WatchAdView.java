/*
 * View contract for watch-ad and save-gating events. Apart from getViewContext, every callback has
 * an empty default, so implementers override only the events they react to.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import loading.LoadingCallback;

public interface WatchAdView extends LoadingCallback {

    FragmentActivity getViewContext();

    default void watchAD() {
    }

    default void enableWatchAD() {
    }

    default void showWatchAD() {
    }

    default void disableWatchAD() {
    }

    default void showHaopin() {
    }

    default void canotSave() {
    }

    default void haopinSave() {
    }

    default void dismissDialog() {
    }

}

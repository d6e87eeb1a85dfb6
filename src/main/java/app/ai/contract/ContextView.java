/*
 * View contract that adds its hosting FragmentActivity to the loading callbacks.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import loading.LoadingCallback;

public interface ContextView extends LoadingCallback {

    FragmentActivity getViewContext();

}

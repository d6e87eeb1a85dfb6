/*
 * Screen contract that adds access to its host FragmentActivity to the loading and load callbacks
 * it inherits.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import media.loader.LoadCallback;
import loading.LoadingCallback;

public interface ActivityView extends LoadingCallback, LoadCallback {

    FragmentActivity getViewContext();

}

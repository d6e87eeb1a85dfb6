/*
 * Declares callbacks for a paged list screen: completion, an error with a network tip and a typed
 * result for a page.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import loading.LoadingCallback;

public interface StateListView extends LoadingCallback {

    FragmentActivity getViewContext();

    void showStateComplete();

    void showStateError(String networkTip);

    <T> void onQueryResult(int page, List<T> result);
}

/*
 * Media query view. It supplies its FragmentActivity and receives results as a map from string
 * keys to CursorData lists, together with a separate flat list.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;

import loading.LoadingCallback;

public interface QueryView extends LoadingCallback {

    FragmentActivity getViewContext();

    void onQueryResult(Map<String, List<com.mobile.kadian.util.mediaSelect.CursorData>> resultMap, List<com.mobile.kadian.util.mediaSelect.CursorData> mappingList);

}

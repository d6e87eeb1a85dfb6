/*
 * View contract for saving results, with abstract callbacks for the save outcome (url and id), the
 * free save count, its failure, and the custom list check.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.CheckCustomListBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;

import loading.LoadingCallback;

public interface SaveView extends LoadingCallback {

    FragmentActivity getViewContext();

    void saveSuccess(String url, String id);

    void getFreeSaveNum(CheckWatchAdBean checkAd);

    void getFreeSaveNumFail();

    void checkCustomList(CheckCustomListBean customList);
}

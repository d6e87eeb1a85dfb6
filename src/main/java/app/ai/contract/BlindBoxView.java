/*
 * Declares the blind box screen callbacks: detail and video loading, deletion, waiting on a face
 * composing task, page loading and page errors, with getViewContext supplying the
 * FragmentActivity.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.BlindFaceResultBean;
import com.mobile.kadian.http.bean.BlindboxDetailBean;

import loading.LoadingCallback;

public interface BlindBoxView extends LoadingCallback {
    FragmentActivity getViewContext() ;
    void showBlindBoxDetail(BlindboxDetailBean bean);
    void getBlindBoxVideo(BlindboxDetailBean bean);
    void delBlindBoxSuccess(String msg);
    /** The swap finished: opens the result screen with the output path. */
    void toSwappingResultAct(String videoPath, String suffixTag);
    void waitToComposing(BlindFaceResultBean taskStatus);
    void showPageLoading() ;
    void pageError(String msg);
}

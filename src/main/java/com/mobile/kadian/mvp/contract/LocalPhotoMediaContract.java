/*
 * Links a local media view, which exposes loading, complete and error state callbacks and a
 * CursorData result sink, with a presenter that has separate picture and video load requests.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.List;

public class LocalPhotoMediaContract {
    public interface View extends BaseView {
        /**
         * No defaults here, so every implementer must handle all three states and the query
         * result.
         */
        void showStateComplete();

        void showStateLoading();

        void showStateError(String msg);

        void onQueryResult(int type, List<CursorData> result);

        FragmentActivity getViewContext();
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void loadLocalPicture(boolean isVideo);

        /**
         * Unlike loadLocalPicture, this takes an int type and a long minimum duration.
         */
        void loadLocalVideo(int type, long minDuration);
    }
}

package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.mobile.kadian.util.mediaSelect.LoadCallback;

import java.util.List;

public class ImageSelectContract {
    /**
     * The view is also a LoadCallback of CursorData lists, so it can be passed directly wherever
     * such a callback is expected.
     */
    public interface View extends BaseView,LoadCallback<List<CursorData>> {
        void detectSuccess(String message,int pos);

        void detectFail(String message);

        FragmentActivity getViewContext();

        @Override
        void success(List<CursorData> data);

        @Override
        void failure(Throwable throwable);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void fetchImages(boolean refresh, boolean loadMore);
    }
}

package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;
import com.mobile.kadian.util.mediaSelect.CursorData;
import media.loader.LoadCallback;

import java.util.List;

public class ImageSelectContract {
    /**
     * The view is also the loaders' LoadCallback (the data is a List of CursorData), so it can be
     * passed directly wherever such a callback is expected.
     */
    public interface View extends BaseView,LoadCallback {
        void detectSuccess(String message,int pos);

        void detectFail(String message);

        FragmentActivity getViewContext();

        /** Receives the loaded media: a List of CursorData. */
        @Override
        void success(Object data);

        @Override
        void failure(Throwable throwable);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void fetchImages(boolean refresh, boolean loadMore);
    }
}

/*
 * Types a media picker: the presenter loads pictures and videos, and the view gets both a
 * String-keyed grouping and a flat list of CursorData.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.List;
import java.util.Map;

public class SelectContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        /**
         * The map groups CursorData lists under String keys, and data is a separate flat list;
         * both arrive in one call.
         */
        void onQueryResult(Map<String, List<CursorData>> boxMap, List<CursorData> data);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void loadLocalPictureAndVideo(int type, long minDuration);
    }
}

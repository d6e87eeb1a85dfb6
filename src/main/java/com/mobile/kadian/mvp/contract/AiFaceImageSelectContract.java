/*
 * Defines the image select contract: the presenter adds nothing, and the view must return its
 * FragmentActivity and accept the query result in a single callback.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.VideoTemplateMaterial;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;
import java.util.Map;

public class AiFaceImageSelectContract {

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        /**
         * A single call delivers both a map from string keys to material lists and a flat template
         * list; this contract does not state how the two relate.
         */
        void onQueryResult(Map<String, List<VideoTemplateMaterial>> materialMap,
                           List<VideoTemplateMaterial> templateList);
    }
}

/*
 * Defines a generic contract whose presenter adds nothing to BasePresenter and whose view must
 * only return its FragmentActivity.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class CommonContract {

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

    }
}

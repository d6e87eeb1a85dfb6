/*
 * Groups empty view and presenter interfaces for one screen that add nothing to BaseView and
 * BasePresenter.
 */
package com.mobile.kadian.mvp.contract;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class StationLetterContract {

    public interface View extends BaseView {

    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {

    }
}

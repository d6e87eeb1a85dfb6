/*
 * Declares an empty View and Presenter pair that adds nothing beyond BaseView and BasePresenter.
 */
package com.mobile.kadian.mvp.contract;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class DialogMemberContract {
    public interface View extends BaseView {
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }
}

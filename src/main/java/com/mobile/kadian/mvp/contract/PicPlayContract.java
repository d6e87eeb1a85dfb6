/*
 * Types a picture screen: the presenter requests cartoon styles, and the view receives the style
 * list, a task failure or a String result; all view methods are abstract.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.CartoonStyleBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class PicPlayContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        void showCartoonStyle(List<CartoonStyleBean> response);

        void onCartoonTaskFail();

        /**
         * The result arrives as a plain String, not a bean.
         */
        void showCartoonResult(String reponse);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void cartoonStyle();
    }
}

/*
 * Types a dialog's view and presenter; only dismiss must be implemented, and the presenter adds
 * nothing to BasePresenter.
 */
package com.mobile.kadian.mvp.contract;

import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class DialogActivityContract {
    public interface View extends BaseView {
        void dismiss();

        /**
         * Empty default, so a view overrides only the callbacks it needs; an unhandled call does
         * nothing.
         */
        default void onMarketDone() {
        }

        default void receiveTaskRewards() {
        }

        default void showBindDialog() {
        }

        default void getOrderInfo(OrderInfoBean result) {
        }

        default void addCommentSuccess() {
        }
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }
}

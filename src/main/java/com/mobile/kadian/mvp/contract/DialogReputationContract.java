/*
 * Types a dialog's view and presenter: the view must supply a FragmentActivity, every other
 * callback is optional, and the presenter declares nothing of its own.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class DialogReputationContract {
    public interface View extends BaseView {
        /**
         * The only abstract member, so an implementer must at least return its hosting activity.
         */
        FragmentActivity getViewContext();

        default void showHaopin() {
        }

        default void dismissDialog() {
        }

        default void canotSave() {
        }

        default void watchAD() {
        }

        default void showWatchAD() {
        }

        default void enableWatchAD() {
        }

        default void disableWatchAD() {
        }

        default void haopinSave() {
        }
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }
}

/*
 * Types a splash screen: the presenter requests permissions and a visitor login, and the view has
 * optional default callbacks for permission, mode, login, delay, config and template results.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class SplashContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        /**
         * All view callbacks except getViewContext are empty defaults, so a splash view may skip
         * any it does not need.
         */
        default void permissinDone(boolean isDone) {
        }

        default void checkModeDone(boolean isAuditMode) {
        }

        default void loginVisitorSuc(UserBean result) {
        }

        default void delayDone() {
        }

        default void fetchConfigDone(boolean isNew) {
        }

        default void showFirstAiFaceTemplate(FirstTemplateBean faceTemplate) {
        }
    }

    /**
     * Declares only two requests; other callbacks on the view have no matching presenter method
     * here.
     */
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void registePermission();

        void loginVisitor();
    }
}

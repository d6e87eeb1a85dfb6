/*
 * Types a login screen: the presenter offers several login routes and a user-info fetch, and the
 * view is told of a fetched code and of a successful login with its UserBean.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class LoginContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        /**
         * Reports only an int; what each value means is set by the presenter implementation.
         */
        void fetchVerifyCodeDone(int result);

        void loginSuccess(UserBean bean);

    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void mobileLogin(String mobile, String code);

        void guestLogin();

        void wxLogin();

        void qqLogin();

        void fetchWxUserInfo(String accessToken);

        /**
         * Takes one String, unlike guestLogin, wxLogin and qqLogin, which take no arguments.
         */
        void shanYanLogin(String footer);
    }
}

/*
 * Types a user center screen: the presenter fetches user info and clears cache, and the view
 * receives user data, a function list, face material results and optional default callbacks.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.FunctionBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class UserCenterContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        void initUserInfo(UserBean result);

        void clearCacheSuccess();

        void loginOutSuc();

        void getUserListConfigSuccess(List<FunctionBean> result);

        /**
         * Optional, unlike the abstract callbacks above, so only views that need it override it.
         */
        default void toLogin() {
        }

        default void msgCountSuccess(Integer result) {
        }

        default void feedbackSuccess() {
        }

        /**
         * Both face callbacks are abstract and take a list of CameraFaceBean, so every implementer
         * must handle them.
         */
        void onLoadFaceMaterialComplete(List<CameraFaceBean> cameraFaceBeans);
        void onDeleteComplete(List<CameraFaceBean> deletedFaces);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void fetchUserInfo();

        void clearCache();
    }
}

/*
 * Defines the custom swap contract, whose view must implement both template callbacks, and each of
 * them receives a TemplateUploadBean.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class CustomSwapContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        /**
         * templateInfoSuccess and templateAddSuccess share a payload type, so a view tells them
         * apart only by which method is called.
         */
        void templateInfoSuccess(TemplateUploadBean templateUploadBean);

        void templateAddSuccess(TemplateUploadBean templateUploadBean);
    }
}

package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.http.bean.AutoSearchBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AiFaceTemplateSearchContract {

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    /**
     * Every method is abstract, so there are no optional callbacks here.
     */
    public interface View extends BaseView {

        FragmentActivity getViewContext();

        void showHotResult(List<String> data);

        void showPageLoading();

        void pageError(String msg);

        void showResult(List<VideoTemplateConcat> templateBeans);

        void showMoreComplete(List<VideoTemplateConcat> templateBeans);

        void showMoreEnd();

        void showMoreError(String err);

        void showBannerDetail(BannerInfoBean bean);

        /**
         * This requires an ArrayList rather than List.
         */
        void onGetAutoSearchItems(ArrayList<AutoSearchBean> items);
    }
}

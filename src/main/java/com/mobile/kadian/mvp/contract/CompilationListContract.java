/*
 * Defines the compilation list contract: the view must handle loading, page errors and banners,
 * while the AI avatar and template callbacks are empty defaults.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class CompilationListContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        void showPageLoading();

        void pageError(String msg);

        void showBanner(List<BannerInfoBean> list);

        /**
         * The parameter is an ArrayList, so a plain List needs converting before it can be passed
         * here.
         */
        default void showAiAvatarResult(ArrayList<AiArtTaskResult> list) {

        }

        default void aiAvatarNoData() {

        }

        default void aiAvatarMaking() {

        }

        default void templateInfoSuccess(TemplateUploadBean templateUploadBean, boolean updateTemplate) {

        }

        default void deleteUserTemplate() {

        }
    }
}

/*
 * Defines the try-out contract: the presenter adds nothing, and the view must return its
 * FragmentActivity, show the first template and open the swap result from a path and task id.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

public class AIFaceTryoutContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {
        FragmentActivity getViewContext();

        void showFirstAiFaceTemplate(AIFaceTemplateBean aiFaceTemplateBean);

        void toSwappingResultAct(String path, String taskId);
    }
}

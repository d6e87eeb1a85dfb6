/*
 * Defines a second template preview contract in which every view method is abstract, so an
 * implementing screen must answer all of them, from paged templates and template info to camera
 * faces, collecting and VIP checks.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.VipCheckBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class AIFaceSwappingTemplatePreviewContract2 {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        void loadMoreEnd(List<AIFaceTemplateBean> data);

        void onTemplateInfo(AIFaceTemplateBean bean);

        void onAutoFetchTemplateComplete(AIFaceTemplateBean tenfaceInfo);

        /**
         * Unlike the first preview contract, the second argument here is an isVideo flag rather
         * than a task id, and handleCollect below takes only the favourite flag.
         */
        void toSwappingResultAct(String path, boolean isVideo);

        void onLocalCameraFaceSuccess(List<CameraFaceBean> list);

        void onLocalCameraFaceMaterialBSuccess(List<CameraFaceBean> list);

        void handleCollect(boolean favor);

        /**
         * vipCheckComplete and vipCheckError form a pair, and the error side takes no argument.
         */
        void vipCheckComplete(VipCheckBean data);

        void vipCheckError();
    }
}

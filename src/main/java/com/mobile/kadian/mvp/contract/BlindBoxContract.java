/*
 * Defines the blind box contract. Unlike most contracts here, the presenter declares its own
 * methods, one taking a position and one taking a File with an int type. The view has no defaults,
 * so an implementing screen must handle loading, errors, box details and video, the swap result,
 * waiting for composing and deletion.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.BlindFaceResultBean;
import com.mobile.kadian.http.bean.BlindboxDetailBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.io.File;

public class BlindBoxContract {

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void onSelectImage(int position);

        void takePicture(File file, int type);
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        void pageError(String msg);

        void showPageLoading();

        void showBlindBoxDetail(BlindboxDetailBean blindboxDetailBean);

        void getBlindBoxVideo(BlindboxDetailBean blindboxDetailBean);

        void toSwappingResultAct(String path, String taskId);

        /**
         * waitToComposing receives a BlindFaceResultBean, while toSwappingResultAct receives a
         * path and task id; a view must implement both.
         */
        void waitToComposing(BlindFaceResultBean faceResultBean);

        /**
         * The deletion callback returns a string code and has no failure twin in this contract.
         */
        void delBlindBoxSuccess(String code);

    }
}

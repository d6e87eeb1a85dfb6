/*
 * Defines the contract for the face swapping result screen. Unlike most contracts here, the view
 * has no default methods, so an implementing screen must define every callback, covering saving,
 * watermark pictures and videos, template info, free save counts and popups.
 */
package com.mobile.kadian.mvp.contract;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class AIFaceSwappingResultContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

        void saveSuccess(String path);

        void showWaterMarkPic(String path);

        void showWaterMarkVideo(String path);

        void downloadWatermarkSuccess(String path);

        void getWatermarkSuccess(String path);

        /**
         * The failure callbacks here take no argument, so a caller cannot pass a reason to the
         * view.
         */
        void getWatermarkFailed();

        void templateInfoSuccess(TemplateUploadBean templateUploadBean);

        void getFreeSaveNum(CheckWatchAdBean bean);

        void getFreeSaveNumFail();

        void getPopupInfo(List<PopuBean> list);

        /**
         * This is the only callback in this contract that hands over a Bitmap instead of a path
         * string.
         */
        void addImageWatermarkSuccess(Bitmap bitmap);
    }
}

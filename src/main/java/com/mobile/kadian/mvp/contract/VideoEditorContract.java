/*
 * Types a video editor: its presenter declares only uploadVideo, while the view carries abstract
 * callbacks for uploads, conversions, gold and combo data, checks and errors. Because none has a
 * default, every implementer must provide all of them, and a change to any signature breaks each
 * view.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.http.bean.CheckVideoAnimeBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.presenter.MergedData;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class VideoEditorContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        void templateAddSuccess(TemplateUploadBean response);

        void videoAnimeAddSuccess(TemplateUploadBean response);

        void convertSuccess(UploadMediaBean response);

        /**
         * The boolean travels with the gold result so one method serves more than one caller.
         */
        void getGoldNum(CurrentGoldBean response, boolean from);

        void loadSuccess(List<ComboBeans.ComboBean> response, int defautSelectIndex);

        /**
         * Takes the MergedData from the presenter package plus a flag for whether to refresh VIP
         * state.
         */
        void mergeGoldAndFreeNum(MergedData mergedData, boolean refreshVip);

        void checkVideoAnimeSuccess(CheckVideoAnimeBean response);

        void cutMultiVideoDone(List<UploadMediaBean> data);

        void userCustomAiVideoAnimeAdd(AIFaceTaskBean data);

        /**
         * The boolean marks whether the error came from a video check, letting one handler branch.
         */
        void showError(String msg, boolean isCheckVideo);

        void showLottieLoading(String tips);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        /**
         * Takes two separate UploadMediaBean values, one video and one image.
         */
        void uploadVideo(UploadMediaBean video, UploadMediaBean image);
    }
}

/*
 * Types a web screen's view: it handles save, navigation, creation, ad check, free save count,
 * lottery, user and compression results, mostly with paired success and failure callbacks. Only
 * the popup pair has defaults; the presenter declares nothing of its own.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CreateAiSynResult;
import com.mobile.kadian.http.bean.LotteryBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class WebContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        void saveSuccess(String message);

        void pageBack();

        void pageForword();

        void aiAnimeCreate(CreateAiSynResult result);

        void aiAnimeCreateFailed();

        /**
         * This and the next three form two success and failure pairs that both use
         * CheckWatchAdBean on success.
         */
        void checkWatchAdSuccess(CheckWatchAdBean bean);

        void checkWatchAdFail();

        void getFreeSaveNum(CheckWatchAdBean bean);

        void getFreeSaveNumFail();

        /**
         * Paired with lotteryError, which takes no argument.
         */
        void lotteryResult(LotteryBean result);

        void lotteryError();

        void updateUserInfo(UserBean userInfo);

        void compressImageResult(String path);

        /**
         * Default no-ops, so a web view need not handle popup results.
         */
        default void getPopupInfo(List<PopuBean> result) {
        }

        default void getPopupInfoFailed() {
        }

        /**
         * Takes a String task before loading and is paired with loadingAiAnimeComplete.
         */
        void showAiAnimeLoading(String task);

        void loadingAiAnimeComplete();
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }
}

/*
 * Defines the change age contract: a presenter interface that adds nothing to BasePresenter and a
 * view in which every callback except getViewContext has an empty default. The callbacks cover the
 * age result, 3D anime config, progress, popups, gold, watch-ad checks and merged gold and free
 * counts.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.AiAvatar3DBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.FaceAgeBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.presenter.MergedData;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class ChangeAgeContract {
    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
    }

    public interface View extends BaseView {
        FragmentActivity getViewContext();

        /**
         * Receives a FaceAgeBean; no matching failure callback is declared in this contract.
         */
        default void changeAgeSuccess(FaceAgeBean result) {

        }

        default void animeConfig3D(List<AiAvatar3DBean> result) {

        }

        /**
         * The progress is a plain int, and this contract sets no range on it.
         */
        default void changeProgress(int progress) {

        }

        default void getPopupInfo(List<PopuBean> order) {

        }

        default void getPopupInfoFailed() {

        }

        default void getGoldNum(CurrentGoldBean bean, boolean fromImageSelect) {

        }

        default void checkWatchAdSuccess(CheckWatchAdBean data) {

        }

        default void checkWatchAdFail() {

        }

        default void startChangeAge() {

        }

        /**
         * Carries the same fromImageSelect flag as getGoldNum, so either callback can branch on
         * it.
         */
        default void mergeGoldAndFreeNum(MergedData data, boolean fromImageSelect) {

        }
    }
}

/*
 * Declares the age change screen callbacks. All but getViewContext have empty default bodies, so
 * an implementer overrides only what it shows: the result and progress, 3D config, popups, ad
 * checks and gold counts.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.FaceAgeBean;

import java.util.List;

import aiface.MergedGoldData;
import loading.LoadingCallback;

public interface ChangeAgeView  extends LoadingCallback {
    FragmentActivity getViewContext() ;

    default void changeAgeSuccess(FaceAgeBean bean)  {

    }

    default void changeProgress(int rate) {
    }

    default void startChangeAge() {
    }


    default void animeConfig3D(List result) {
    }

    default void getPopupInfo(List popupBeans) {
    }

    default void getPopupInfoFailed() {

    }


    default void checkWatchAdSuccess(CheckWatchAdBean watchAdBean) {

    }

    default void checkWatchAdFail() {
    }

    default  void  getGoldNum(CurrentGoldBean goldBean,boolean isFreeNum) {
    }

    /**
     * Receives already merged MergedGoldData, not a raw gold number.
     */
    default void mergeGoldAndFreeNum(MergedGoldData data, boolean isFreeNum) {

    }


}

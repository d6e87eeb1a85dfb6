/*
 * Lets a screen show loading indicators, toasts, errors and upload progress, and receive loaded
 * data of type D through loadingComplete. Alternative loading styles, context lookup and
 * statistics hooks default to no-ops or null, so implementers override only what they use.
 */
package com.mobile.kadian.mvp.view;

public interface BaseView<D> {

    void showLoading(String loadingMsg);

    default void showLoadingAPNG(String loadingMsg) {
    }

    default void showLoadingLottie(String loadingMsg) {
    }

    default void showLoadingAPNGHideBottom(String loadingMsg){

    };

    void loadingComplete(D t);

    void loadingComplete();

    default void spinLoading(){

    };

    void showToast(String msg);

    void showError(String errorMsg);

    void uploadProgress(int progress);

    default Object getMBaseContext(){
        return null;
    };

    default void onStatis(String key) {

    }


    default void onStatis(String key, String paramKey) {

    }

    default void onStatis(String key, String paramKey, String paramValue) {

    }

}

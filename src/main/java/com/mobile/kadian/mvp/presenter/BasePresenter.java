/*
 * Lifecycle contract for presenters: attach and detach a view, check whether one is attached, and
 * pause or resume it.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.mvp.view.BaseView;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void dettachView();

    boolean isAttach();

    void pauseView();

    void resumeView();
}

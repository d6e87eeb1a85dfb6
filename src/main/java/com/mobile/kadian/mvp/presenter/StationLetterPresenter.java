/*
 * Binds StationLetterContract's view to RxPresenter and declares an Api field and a
 * subclass-visible RxPermissions field, with no methods of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.http.Api;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.StationLetterContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 站内信
 */
public class StationLetterPresenter extends RxPresenter<StationLetterContract.View> implements StationLetterContract.Presenter<StationLetterContract.View> {
    private Api api;
    protected RxPermissions permissions;


}

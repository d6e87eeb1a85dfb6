/*
 * Presenter behind CommonContract: attachView binds the view and then gets the shared Api client
 * and a new Gson, and no request methods are defined beyond that.
 */
package com.mobile.kadian.mvp.presenter;

import com.google.gson.Gson;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.CommonContract;

public class CommonPresenter extends RxPresenter<CommonContract.View> implements CommonContract.Presenter<CommonContract.View> {

    private final static String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";

    private Api api;
    private Gson gson;

    @Override
    public void attachView(CommonContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

}

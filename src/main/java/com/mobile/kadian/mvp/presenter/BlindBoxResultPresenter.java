/*
 * Presenter for the blind-box result screen; once attachView runs it holds an Api client and a
 * Gson instance, but it defines no request methods of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.google.gson.Gson;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.BlindBoxResultContract;

public class BlindBoxResultPresenter extends RxPresenter<BlindBoxResultContract.View> implements BlindBoxResultContract.Presenter<BlindBoxResultContract.View> {

    private final static String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";

    private Api api;
    private Gson gson;

    @Override
    public void attachView(BlindBoxResultContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

}

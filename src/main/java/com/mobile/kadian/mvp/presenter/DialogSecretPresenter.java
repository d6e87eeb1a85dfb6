/*
 * Binds DialogSecretContract's view type to RxPresenter and declares an Api field, with no methods
 * of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.http.Api;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.DialogSecretContract;

public class DialogSecretPresenter extends RxPresenter<DialogSecretContract.View>
        implements DialogSecretContract.Presenter<DialogSecretContract.View> {
    Api api;

}

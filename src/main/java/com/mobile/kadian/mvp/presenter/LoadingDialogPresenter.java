/*
 * Binds LoadingDialogContract's view type to RxPresenter and adds no behaviour of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.LoadingDialogContract;

public class LoadingDialogPresenter extends RxPresenter<LoadingDialogContract.View>
        implements LoadingDialogContract.Presenter<LoadingDialogContract.View> {

}

/*
 * Binds DialogConfirmContract's view type to RxPresenter and adds no behaviour of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.DialogConfirmContract;

public class DialogConfirmPresenter extends RxPresenter<DialogConfirmContract.View>
        implements DialogConfirmContract.Presenter<DialogConfirmContract.View> {
}

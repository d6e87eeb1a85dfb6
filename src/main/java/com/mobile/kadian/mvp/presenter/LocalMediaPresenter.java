/*
 * Binds LocalMediaContract's view type to RxPresenter and adds nothing of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.LocalMediaContract;

public class LocalMediaPresenter extends RxPresenter<LocalMediaContract.View> implements LocalMediaContract.Presenter<LocalMediaContract.View> {

}

/*
 * Binds DialogExportContract's view type to RxPresenter and adds no behaviour of its own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.DialogExportContract;

public class DialogExportPresenter extends RxPresenter<DialogExportContract.View>
        implements DialogExportContract.Presenter<DialogExportContract.View> {
}

/*
 * Binds the DialogMemberContract view to RxPresenter's attach handling, adding no members of its
 * own.
 */
package com.mobile.kadian.mvp.presenter;

import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.DialogMemberContract;

public class MemberDialogPresenter extends RxPresenter<DialogMemberContract.View> implements DialogMemberContract.Presenter<DialogMemberContract.View> {
}

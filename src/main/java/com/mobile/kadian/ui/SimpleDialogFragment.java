/*
 * Dialog base that builds its view from getLayout with ButterKnife, shows a child loading dialog
 * on request, and carries on through show and dismiss calls made after state is saved. showLoading
 * adds at most one LoadingDialog, tracked by isShowLoading; loadingComplete removes it on the UI
 * thread and drops the reference, so the next showLoading creates a new one. onDestroyView calls
 * loadingComplete before unbinding the views. Errors and toasts both go to EventReporter on the UI
 * thread.
 */
package com.mobile.kadian.ui;

import loading.LoadingCallback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mobile.kadian.ui.dialog.LoadingDialog;

import app.files.EventReporter;

/**
 * Base dialog: inflates and binds its layout, hosts a loading dialog in its child fragment
 * manager, and tolerates state loss on show and dismiss (the dialog counterpart of
 * SimpleBottomSheetDialogFragment).
 */
public abstract class SimpleDialogFragment extends DialogFragment implements LoadingCallback {

    /**
     * True from a successful add of the loading dialog until its removal; it keeps the same dialog
     * from being added twice.
     */
    protected boolean isShowLoading = false;
    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected boolean isLoadingEnable() {
        // commitAllowingStateLoss runs later, so isAdded can still be false right after an add;
        // isShowLoading covers that gap and blocks a second add.
        return loadingDialog != null && !loadingDialog.isAdded() && !isShowLoading;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 or less falls back to the default view, leaving unbinder null.
        if (getLayout() > 0) {
            View view = inflater.inflate(getLayout(), container, false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any loading dialog from the child manager before the view bindings are cleared.
        loadingComplete();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void dismiss() {
        // Always dismisses with state loss allowed; an IllegalStateException from that call is
        // dropped.
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        try {
            // Flush pending transactions so isAdded() is current; a repeated show does nothing.
            fragmentManager.executePendingTransactions();
            if (!isAdded()) {
                super.show(fragmentManager, tag);
            }
        } catch (Exception e) {
            // After state was saved, the dialog is added with state loss allowed.
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Always commits with state loss allowed and returns the commit id; unlike the
        // FragmentManager overload, it does not check isAdded.
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        try {
            // A new dialog also resets the flag, because the old flag referred to a dialog that
            // has been dropped.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                isShowLoading = false;
            }
            // The message is set before the enable check, so it is stored even when no new add
            // happens.
            loadingDialog.setMsg(msg);
            if (isLoadingEnable()) {
                getChildFragmentManager().beginTransaction().add(loadingDialog, "dialog_load_dialog").commitAllowingStateLoss();
                isShowLoading = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A failed add leaves the flag false, so a later showLoading tries again.
            isShowLoading = false;
        }
    }

    @Override
    public void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null) {
            // Posted to the UI thread; with no attached activity the message is dropped.
            activity.runOnUiThread(() -> EventReporter.reportEventWithValue(msg, 17));
        }
    }

    @Override
    public void uploadProgress(int progress) {
        // Progress is forwarded only while a dialog object exists; after loadingComplete the field
        // is null and progress is ignored.
        if (loadingDialog != null) {
            loadingDialog.uploadProgress(progress);
        }
    }

    @Override
    public void loadingComplete() {
        Activity activity = getActivity();
        if (activity != null) {
            // With no attached activity nothing runs, and the loading dialog stays where it is.
            activity.runOnUiThread(this::removeLoadingDialog);
        }
    }

    private void removeLoadingDialog() {
        try {
            // Removal needs the dialog to be added and flagged; after removal the reference is
            // dropped, so the next showLoading builds a fresh one.
            if (loadingDialog != null && loadingDialog.isAdded() && isShowLoading) {
                getChildFragmentManager().beginTransaction().remove(loadingDialog).commitAllowingStateLoss();
                isShowLoading = false;
                loadingDialog = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}

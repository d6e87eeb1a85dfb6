/*
 * Base bottom-sheet dialog that inflates and binds a subclass layout and hosts a LoadingDialog as
 * a child fragment. show and dismiss use transactions that tolerate state loss and swallow state
 * exceptions, so calls made after the host saved its state do not throw. showLoading adds the
 * loading dialog to the child fragment manager and loadingComplete removes it. onDestroyView
 * completes loading and unbinds views.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mobile.kadian.ui.dialog.LoadingDialog;

import java.util.Objects;

import app.files.EventReporter;

public abstract class SimpleBottomSheetDialogFragment
        extends BottomSheetDialogFragment implements LoadingCallback {

    /**
     * Set when the add transaction is committed, before the loading dialog is actually attached.
     * Cleared when the dialog is removed or the add throws.
     */
    protected boolean isShowLoading = false;
    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;

    /**
     * Dismisses with state loss allowed; an IllegalStateException from that call is dropped rather
     * than passed to the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    protected abstract int getLayout();

    protected boolean isLoadingEnable() {
        return loadingDialog != null && !loadingDialog.isAdded() && !isShowLoading;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 or less falls back to the superclass view and leaves unbinder null.
        if (getLayout() > 0) {
            View inflate = inflater.inflate(getLayout(), container, false);
            unbinder = ButterKnife.bind(this, inflate);
            return inflate;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. loadingComplete() calls requireNonNull on getActivity,
        // so it throws if the fragment has no activity at this point.
        loadingComplete();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        try {
            // Flush pending transactions so isAdded() reflects the current state
            fragmentManager.beginTransaction().commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            // Skips the show when this instance is already attached, so repeated show calls add it
            // only once.
            if (!this.isAdded()) {
                super.show(fragmentManager, tag);
            }
        } catch (Exception e) {
            // Fallback when the normal show throws: a plain add committed with state loss allowed.
            // If that also fails, nothing is shown and nothing is thrown.
            try {
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                beginTransaction.add(this, tag);
                beginTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException e2) {
            }
        }

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                isShowLoading = false;
            }
            loadingDialog.setMsg(msg);
            // Unlike SimpleActivity, pending transactions are not executed first. Instead,
            // isShowLoading blocks a second add while the first is still queued.
            if (isLoadingEnable()) {
                // Using the child fragment manager ties the loading dialog to this sheet's
                // lifecycle.
                getChildFragmentManager().beginTransaction().add(loadingDialog, "dialog_load_dialog").commitAllowingStateLoss();
                isShowLoading = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            isShowLoading = false;
        }
    }

    @Override
    public void showToast(String msg) {
        try {
            this.requireActivity().runOnUiThread(() -> EventReporter.reportEventWithValue(msg, 17));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void uploadProgress(int progress) {
        // Runs on the calling thread, unlike loadingComplete, which posts its work to the UI
        // thread.
        if (this.loadingDialog != null) {
            this.loadingDialog.uploadProgress(progress);
        }
    }

    @Override
    public void loadingComplete() {
        Activity activity = Objects.requireNonNull(getActivity());
        activity.runOnUiThread(() -> {
            loadingComplete(null);
        });
    }

    public void loadingComplete(Object result) {
        try {
            LoadingDialog dialog = this.loadingDialog;
            // All three conditions must hold. If a show's add transaction has not run yet, isAdded
            // is false, so that dialog is not removed and isShowLoading stays true.
            if (dialog != null && dialog.isAdded() && this.isShowLoading) {
                this.loadingDialog.setShowLottieAnim(false);
                getChildFragmentManager().beginTransaction().remove(this.loadingDialog).commitAllowingStateLoss();
                this.isShowLoading = false;
                this.loadingDialog = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }
}

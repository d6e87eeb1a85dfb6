/*
 * An abstract base fragment that inflates its layout once and reuses that root view whenever the
 * view is recreated. On each onCreateView it binds views with ButterKnife, then calls the subclass
 * hooks in a fixed order: initInject, then initView on the first creation or initCacheView on
 * reuse, then initData. RxJava subscriptions go into a lazily created CompositeDisposable that is
 * cleared when the view is destroyed. It also manages two loading dialogs, a LoadingDialog tracked
 * by isShowLoading and a SwappingLoadingDialog tracked by its own flag, and onDestroyView
 * dismisses both through loadingComplete.
 */
package com.mobile.kadian.ui;

import loading.LoadingCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mobile.kadian.ui.dialog.LoadingDialog;
import com.mobile.kadian.ui.dialog.SwappingLoadingDialog;

import java.util.Objects;

import app.files.EventReporter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class SimpleFragment extends Fragment implements LoadingCallback, SwappingLoadingDialog.SwappingApngCallback {

    /**
     * Null until the first addDisposable, so clearing or removing before any subscription does
     * nothing.
     */
    private CompositeDisposable compositeDisposable;

    private Unbinder unbinder;

    /**
     * Kept after onDestroyView, so a later onCreateView returns this same tree instead of
     * inflating a new one.
     */
    protected View contentView;

    LoadingDialog loadingDialog;
    /**
     * Set true only after the add transaction is committed and false on removal or failure, so a
     * dialog is not added twice.
     */
    boolean isShowLoading = false;

    /**
     * Created on the first showLoadingAPNG and set back to null by loadingAPNGComplete, so the
     * next call builds a fresh dialog.
     */
    private SwappingLoadingDialog swappingLoadingDialog;

    /**
     * 添加订阅
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 清空订阅
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            // clear() disposes the members but leaves the container usable, so subscriptions added
            // after a view is recreated are still accepted.
            compositeDisposable.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            // Inflated with no parent, so the view is not attached to container here; the fragment
            // manager attaches the returned view.
            contentView = inflater.inflate(getLayout(), null);
            unbinder = ButterKnife.bind(this, contentView);
            initInject();
            initView();
        } else {
            // On reuse the old view may still sit in its previous parent, and Android rejects
            // adding a view that already has a parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            // Binding again is needed because onDestroyView unbound the fields even though the
            // view itself was kept.
            unbinder = ButterKnife.bind(this, contentView);
            initInject();
            initCacheView();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        // Runs on both paths, after the views are bound and injection is done.
        initData();
        return contentView;
    }

    /**
     * 设置布局
     */
    protected abstract int getLayout();

    /**
     * 初始化注入
     */
    protected abstract void initInject();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * Reuse hook: a subclass can refresh a kept view here instead of setting it up again as in
     * initView.
     */
    protected void initCacheView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearDisposable();
        // Dismisses both loading dialogs; it posts through getActivity(), so it throws
        // NullPointerException if the fragment has no activity at this point.
        loadingComplete();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a second onDestroyView does not unbind bindings that were already
            // cleared.
            unbinder = null;
        }
    }

    @Override
    public void showToast(String message) {
        try {
            // Passes the message and the value 17 to EventReporter on the UI thread; any
            // exception, including the one requireActivity throws when the fragment is detached,
            // is swallowed.
            requireActivity().runOnUiThread(() -> EventReporter.reportEventWithValue(message, 17));
        } catch (Exception ignored) {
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
            // Flushes earlier adds and removes so that isAdded reflects them before the check; for
            // example, a removal from loadingComplete that is still pending would otherwise look
            // like an attached dialog.
            requireActivity().getSupportFragmentManager().executePendingTransactions();
            if (isLoadingEnable()) {
                requireActivity().getSupportFragmentManager().beginTransaction().add(loadingDialog, "frag_load_dialog").commitAllowingStateLoss();
                isShowLoading = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Reset so that a later call can try the add again.
            isShowLoading = false;
        }
    }

    /**
     * True only when the dialog exists, is not attached, and no add of it has been committed yet.
     */
    private boolean isLoadingEnable() {
        return loadingDialog != null && !loadingDialog.isAdded() && !isShowLoading;
    }

    protected boolean isLottieLoadingEnable() {
        return swappingLoadingDialog != null && !swappingLoadingDialog.isAdded() && !swappingLoadingDialog.isShowAPNGLoading();
    }

    @Override
    public void showLoadingLottie(String loadingMsg) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                isShowLoading = false;
            }
            loadingDialog.setMsg(loadingMsg);
            // Same flow as showLoading, but with the lottie flag set; because the dialog is
            // reused, the flag stays on until loadingComplete drops the dialog.
            loadingDialog.setShowLottieAnim(true);
            requireActivity().getSupportFragmentManager().executePendingTransactions();
            if (isLoadingEnable()) {
                requireActivity().getSupportFragmentManager().beginTransaction().add(loadingDialog, "frag_load_dialog").commitAllowingStateLoss();
                isShowLoading = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            isShowLoading = false;
        }
    }

    @Override
    public void showLoadingAPNG(String loadingMsg) {
        try {
            if (swappingLoadingDialog == null) {
                // Passes this fragment as the callback, so handleCancel and handleWithHome receive
                // the dialog's events.
                swappingLoadingDialog = new SwappingLoadingDialog(this);
                swappingLoadingDialog.setShowAPNGLoading(false);
            }
            swappingLoadingDialog.setMsg(loadingMsg);
            if (isLottieLoadingEnable()) {
                getActivity().getSupportFragmentManager().beginTransaction().add(swappingLoadingDialog, "activity_load_apng_dialog").commitAllowingStateLoss();
                swappingLoadingDialog.setShowAPNGLoading(true);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            swappingLoadingDialog.setShowAPNGLoading(false);
        }
    }


    @Override
    public void uploadProgress(int progress) {
        if (loadingDialog != null) {
            // Progress goes only to the LoadingDialog, never to the swapping dialog.
            loadingDialog.uploadProgress(progress);
        }
    }

    @Override
    public void loadingComplete() {
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            loadingComplete(null);
            loadingAPNGComplete();
        });
    }

    private void loadingAPNGComplete() {
        if (swappingLoadingDialog != null) {
            swappingLoadingDialog.loadingAPNGComplete();
            swappingLoadingDialog.confirmComplete();
            swappingLoadingDialog = null;
        }
    }

    public void loadingComplete(Object result) {
        try {
            // Removes only when all three conditions hold; if the add failed or never happened,
            // the call does nothing.
            if (loadingDialog != null && loadingDialog.isAdded() && isShowLoading) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(loadingDialog).commitAllowingStateLoss();
                isShowLoading = false;
                // Dropping the dialog means the next showLoading builds a new one with default
                // settings.
                loadingDialog = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void removeDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            // CompositeDisposable.remove also disposes the item it removes.
            compositeDisposable.remove(disposable);
        }
    }

    @Override
    public void handleCancel() {

    }

    @Override
    public void handleWithHome() {

    }
}

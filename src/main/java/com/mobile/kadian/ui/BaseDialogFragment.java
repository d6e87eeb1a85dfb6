/*
 * Gives a regular dialog fragment the same presenter, subscription, permission and analytics
 * plumbing. A subclass sets presenter in inject(), called from onViewCreated before
 * attachView(this). onResume and onPause then start and stop the presenter, and onDestroy destroys
 * it before clearing disposables. permissionCheck stores the requested array per code and asks the
 * system; onRequestPermissionsResult looks that array up and calls onPermissionGranted or
 * onPermissionDenide. The map and the disposable container are created lazily.
 */
package com.mobile.kadian.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import app.files.Analytics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import aiface.Presenter;

public abstract class BaseDialogFragment<P extends Presenter> extends SimpleDialogFragment {
    private CompositeDisposable compositeDisposable;
    /**
     * Maps a request code to the array passed to permissionCheck. While a key is present, another
     * request with the same code is blocked.
     */
    protected Map<Integer, String[]> permissionMap;
    protected P presenter;

    private Map<Integer, String[]> getPermissionMap() {
        if (this.permissionMap == null) {
            this.permissionMap = new HashMap<>();
        }
        return this.permissionMap;
    }

    private void savePermission(int requestCode, String[] permissions) {
        getPermissionMap().put(Integer.valueOf(requestCode), permissions);
    }

    public void addDisposable(Disposable disposable) {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(disposable);
    }

    /**
     * Must set presenter if the presenter-driven hooks are wanted. It runs on every onViewCreated,
     * so a recreated view injects again.
     */
    protected abstract void inject();

    public void clearDisposable() {
        // A null container means nothing was ever added, so there is nothing to clear.
        CompositeDisposable disposables = this.compositeDisposable;
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected P getPresenter() {
        return this.presenter;
    }

    @Override
    public void onDestroy() {
        P p = this.presenter;
        if (p != null) {
            p.destroy();
        }
        clearDisposable();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (getPresenter() != null) {
            getPresenter().stop();
        }
        super.onPause();
    }

    public void onPermissionDenide(int requestCode, String[] permissions) {
    }

    public void onPermissionGranted(int requestCode, String[] permissions) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This uses get rather than remove. The entry is dropped only after the length checks
        // pass, so a mismatched result leaves the code registered and later permissionCheck calls
        // with that code return without asking.
        String[] savedPermissions = getPermissionMap().get(Integer.valueOf(requestCode));
        if (savedPermissions != null && savedPermissions.length == permissions.length && grantResults.length == permissions.length) {
            // Removed before the callbacks run, so a callback may call permissionCheck again with
            // the same code.
            getPermissionMap().remove(Integer.valueOf(requestCode));
            for (int grantResult : grantResults) {
                // Any one denial reports the saved set as
                // denied and skips the granted callback.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    onPermissionDenide(requestCode, savedPermissions);
                    return;
                }
            }
            onPermissionGranted(requestCode, savedPermissions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().start();
        }
    }

    /**
     * Analytics exceptions are caught here and in the two-argument form; the three-argument form
     * lets them propagate.
     */
    @Override
    public void onStatis(String event) {
        try {
            Analytics.logEvent(event);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStatis(String event, String param) {
        try {
            Analytics.logEventParam(event, param);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStatis(String event, String paramKey, String paramValue) {
        Analytics.logEventParams(event, paramKey, paramValue);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Injection happens after the superclass has handled the view, so attachView receives a
        // fragment whose view exists.
        inject();
        P p = this.presenter;
        if (p != null) {
            p.attachView(this);
        }
    }

    protected void permissionCheck(String[] permissions, int requestCode) {
        // Example: two calls to permissionCheck(..., 100) before any result arrives store and
        // request only once. The second call finds key 100 and does nothing.
        if (!getPermissionMap().containsKey(Integer.valueOf(requestCode))) {
            savePermission(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }
    }

    public void removeDisposable(Disposable disposable) {
        CompositeDisposable disposables = this.compositeDisposable;
        if (disposables != null) {
            disposables.remove(disposable);
        }
    }
}

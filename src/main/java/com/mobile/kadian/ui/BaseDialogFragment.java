package com.mobile.kadian.ui;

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

/**
 * Same presenter, disposable and permission handling as the bottom-sheet base, built on
 * SimpleDialogFragment.
 */
public abstract class BaseDialogFragment<P extends Presenter> extends SimpleDialogFragment {
    private CompositeDisposable compositeDisposable;
    protected Map<Integer, String[]> permissionMap;
    protected P presenter;

    private Map<Integer, String[]> getPermissionMap() {
        if (this.permissionMap == null) {
            this.permissionMap = new HashMap<>();
        }
        return this.permissionMap;
    }

    private void savePermission(int i, String[] strArr) {
        getPermissionMap().put(Integer.valueOf(i), strArr);
    }

    public void addDisposable(Disposable disposable) {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(disposable);
    }

    protected abstract void inject();

    public void clearDisposable() {
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        if (compositeDisposable2 != null) {
            compositeDisposable2.clear();
        }
    }

    protected P getPresenter() {
        return this.presenter;
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed first, then the disposables, then super.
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

    public void onPermissionDenide(int i, String[] strArr) {
    }

    public void onPermissionGranted(int i, String[] strArr) {
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Codes not saved by permissionCheck, or results whose lengths differ from the saved
        // array, are ignored and stay pending.
        String[] strArr2 = getPermissionMap().get(Integer.valueOf(i));
        if (strArr2 != null && strArr2.length == strArr.length && iArr.length == strArr.length) {
            getPermissionMap().remove(Integer.valueOf(i));
            for (int i2 : iArr) {
                // -1 is PackageManager.PERMISSION_DENIED. Any one denial reports the saved set as
                // denied and skips the granted callback.
                if (i2 == -1) {
                    onPermissionDenide(i, strArr2);
                    return;
                }
            }
            onPermissionGranted(i, strArr2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().start();
        }
    }

    @Override
    public void onStatis(String str) {
        try {
            Analytics.logEvent(str);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStatis(String str, String str2) {
        try {
            Analytics.logEventParam(str, str2);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStatis(String str, String str2, String str3) {
        // Unlike the other overloads, an exception from Analytics propagates.
        Analytics.logEventParams(str, str2, str3);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // inject() runs before the null check, so a presenter it assigns gets attached.
        inject();
        P p = this.presenter;
        if (p != null) {
            p.attachView(this);
        }
    }

    protected void permissionCheck(String[] strArr, int i) {
        // A pending code blocks a second request until its result is delivered.
        if (!getPermissionMap().containsKey(Integer.valueOf(i))) {
            savePermission(i, strArr);
            requestPermissions(strArr, i);
        }
    }

    public void removeDisposable(Disposable disposable) {
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        if (compositeDisposable2 != null) {
            compositeDisposable2.remove(disposable);
        }
    }
}

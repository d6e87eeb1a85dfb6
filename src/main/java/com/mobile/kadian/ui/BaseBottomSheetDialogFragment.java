/*
 * Adds presenter lifecycle, RxJava subscription cleanup, runtime-permission bookkeeping and
 * analytics forwarding to a bottom-sheet dialog base. A subclass assigns presenter in inject(),
 * which onViewCreated runs before attaching the view. After that, onResume starts the presenter,
 * onPause stops it, and onDestroy destroys it and then clears the subscriptions. Permissions go
 * through permissionCheck, which records the requested array under its code;
 * onRequestPermissionsResult later sends the outcome to onPermissionGranted or onPermissionDenide.
 * The permission map and the disposable container are both created lazily on first use.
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

public abstract class BaseBottomSheetDialogFragment<P extends Presenter> extends SimpleBottomSheetDialogFragment {

    /**
     * Created by the first addDisposable. CompositeDisposable.clear() in onDestroy disposes what
     * it holds but leaves the container usable, so later additions are still tracked.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Holds pending permission requests keyed by request code, from permissionCheck until the
     * result arrives. Read it through getPermissionMap, because the field stays null until first
     * use.
     */
    protected Map<Integer, String[]> permissionMap;
    protected P presenter;

    private Map<Integer, String[]> getPermissionMap() {
        if (permissionMap == null) {
            permissionMap = new HashMap<>();
        }
        return permissionMap;
    }

    private void savePermission(int requestCode, String[] permissions) {
        getPermissionMap().put(requestCode, permissions);
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Subclasses assign presenter here. It is called from onViewCreated after super, so the view
     * exists before attachView. If presenter stays null, every presenter call below is skipped.
     */
    protected abstract void inject();

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the subscriptions are cleared and before the
        // superclass runs its own teardown.
        if (presenter != null) {
            presenter.destroy();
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

    /**
     * Empty hook. Overrides receive the array saved by permissionCheck, not the array the system
     * returned; the same holds for onPermissionGranted.
     */
    public void onPermissionDenide(int requestCode, String[] permissions) {

    }

    public void onPermissionGranted(int requestCode, String[] permissions) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for a code saved by permissionCheck are handled. The entry is removed first,
        // also for an interrupted request's empty arrays, so the same code can be requested again.
        String[] permissionsCheck = getPermissionMap().remove(requestCode);
        // If the saved and returned arrays differ in length, or the grant array is shorter,
        // neither callback runs.
        if (permissionsCheck != null
                && permissionsCheck.length == permissions.length
                && grantResults.length == permissions.length) {
            // Example: saved {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} calls
            // onPermissionDenide once. onPermissionGranted runs only when every result is GRANTED.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    onPermissionDenide(requestCode, permissionsCheck);
                    return;
                }
            }
            onPermissionGranted(requestCode, permissionsCheck);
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
    public void onStatis(String eventId) {
        // Exceptions from logging are swallowed here and in the two-argument overload. The
        // three-argument overload below has no such guard and lets them reach the caller.
        try {
            Analytics.logEvent(eventId);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStatis(String eventId, String attrivuteName) {
        try {
            Analytics.logEventParam(eventId, attrivuteName);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStatis(String eventId, String key, String value) {
        Analytics.logEventParams(eventId, key, value);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inject();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected void permissionCheck(String[] permissions, int requestCode) {
        // While a code is pending, a repeat request is ignored. The entry is cleared when its
        // result arrives.
        if (getPermissionMap().containsKey(requestCode)) {
            return;
        }
        // The array is saved before the request so the result handler can match it by code.
        savePermission(requestCode, permissions);
        requestPermissions(permissions, requestCode);
    }

    public void removeDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
        }
    }
}

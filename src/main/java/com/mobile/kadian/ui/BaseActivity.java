/*
 * Base activity for screens driven by a presenter: it starts the presenter on resume, stops it on
 * pause and destroys it on destroy, and attaches it after subclasses build it in inject(). It also
 * collects Rx disposables and clears them on destroy, and it reads launch parameters first from
 * saved state and then from the Intent. Permission requests are tracked by request code from
 * permissionCheck until their result arrives, and the result is routed to onPermissionGranted or
 * onPermissionDenide. Screen and page analytics are sent on each pause and resume.
 */
package com.mobile.kadian.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import app.files.Analytics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import aiface.Presenter;

public abstract class BaseActivity<P extends Presenter> extends SimpleActivity {
    public P presenter;
    public CompositeDisposable compositeDisposable;
    /**
     * Maps each pending request code to the permissions asked for it. It is created lazily, so use
     * getPermissionMap() rather than reading the field, which may be null.
     */
    protected Map<Integer, String[]> permissionMap;
    private ViewModelProvider mActivityProvider;
    /**
     * True only between onResume and onPause.
     */
    public boolean isResume = false;

    private Map<Integer, String[]> getPermissionMap() {
        if (permissionMap == null) {
            permissionMap = new HashMap<>();
        }
        return permissionMap;
    }

    private void savePermission(int requestCode, String[] permissions) {
        getPermissionMap().put(requestCode, permissions);
    }

    /**
     * The composite is created on the first add, so clearDisposable and removeDisposable must
     * tolerate a null field.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * clear() disposes everything added so far but leaves the composite usable, so disposables
     * added after onDestroy are still accepted.
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * The provider is built once and reused, so asking twice for the same class returns the same
     * activity-scoped ViewModel.
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }

        return mActivityProvider.get(modelClass);
    }

    /**
     * Saved state wins over the Intent. If the key is true in the bundle and false in the extras,
     * this returns true. Any exception falls back to defaultValue.
     */
    protected boolean getBooleanParams(Bundle savedInstanceState, String KEY, boolean defaultValue) {
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
                return savedInstanceState.getBoolean(KEY, defaultValue);
            }

            if (getIntent() != null && getIntent().hasExtra(KEY)) {
                return getIntent().getBooleanExtra(KEY, defaultValue);
            }
        } catch (Exception ignored) {
        }

        return defaultValue;
    }

    protected P getPresenter() {
        return presenter;
    }

    /**
     * Uses the same lookup order as getBooleanParams and returns null when neither source has the
     * key.
     */
    protected String getStringParams(Bundle savedInstanceState, String KEY) {
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
                return savedInstanceState.getString(KEY);
            }

            if (getIntent() != null && getIntent().hasExtra(KEY)) {
                return getIntent().getStringExtra(KEY);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // The field is nulled after destroy so that later lifecycle calls skip the presenter.
        if (getPresenter() != null) {
            getPresenter().destroy();
            presenter = null;
        }
        clearDisposable();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isResume = false;
        // stop() here mirrors start() in onResume, so a presenter sees matched start/stop pairs.
        if (getPresenter() != null) {
            getPresenter().stop();
        }
        super.onPause();
        Analytics.trackScreen(getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Removed before any check, so a later permissionCheck with the same code asks again and a
        // callback can request the same code again.
        String[] requestPermissions = getPermissionMap().remove(requestCode);

        // Results for a code that permissionCheck never stored, or that was already handled, are
        // ignored.
        if (requestPermissions == null) {
            return;
        }
        // A length mismatch (as with the empty arrays of an interrupted request) is a cancel: no
        // callback fires.
        if (requestPermissions.length != permissions.length) {
            return;
        }
        if (grantResults.length != requestPermissions.length) {
            return;
        }

        // One denial reports the whole request as denied. A request of no permissions falls
        // through to onPermissionGranted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                onPermissionDenide(requestCode, requestPermissions);
                return;
            }
        }

        onPermissionGranted(requestCode, requestPermissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (getPresenter() != null) {
            getPresenter().start();
        }
        Analytics.trackPage(getClass().getSimpleName());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStatis(String event) {
        Analytics.logEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onViewCreated() {
        // inject() must assign presenter before this check; if it leaves presenter null, nothing
        // is attached and the lifecycle calls above do nothing.
        inject();

        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
    }

    /**
     * Empty hooks that subclasses override to react to a finished permission request.
     */
    public void onPermissionDenide(int requestCode, String[] permissions) {

    }

    public void onPermissionGranted(int requestCode, String[] permissions) {

    }

    /**
     * A code whose result is still pending is not requested again. Two quick calls with code 100
     * open a single system request, and only the first permissions array is kept.
     */
    protected void permissionCheck(String[] permissions, int requestCode) {
        if (getPermissionMap().containsKey(requestCode)) {
            return;
        }
        savePermission(requestCode, permissions);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void removeDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
        }
    }

    /**
     * The parameter named defaultValue is the value actually stored. With a null bundle nothing is
     * written.
     */
    protected void saveBooleanParams(Bundle savedInstanceState, String KEY, boolean defaultValue) {
        try {
            if (savedInstanceState != null) {
                savedInstanceState.putBoolean(KEY, defaultValue);
            }
        } catch (Exception ignored) {
        }
    }

    protected void saveStringParams(Bundle savedInstanceState, String KEY, String defaultValue) {
        try {
            if (savedInstanceState != null) {
                savedInstanceState.putString(KEY, defaultValue);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStatis(String event, String param) {
        Analytics.logEventParam(event, param);
    }

    @Override
    public void onStatis(String event, String paramKey, String paramValue) {
        Analytics.logEventParams(event, paramKey, paramValue);
    }

    protected abstract void inject();

    /**
     * Always reports success.
     */
    @Override
    protected boolean obtainData(Bundle savedInstanceState) {
        return true;
    }
}

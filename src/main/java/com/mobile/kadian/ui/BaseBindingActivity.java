/*
 * Base AppCompat activity that sets its content either from a layout id bound with ButterKnife or
 * from a ViewBinding, then calls obtainData, and only on success goes on to inject the presenter
 * and run initData. Otherwise it shows an error and finishes. It drives the presenter through the
 * lifecycle, tracks permission requests by code, and reads parameters from saved state before the
 * Intent. Two loading dialogs are managed: a LoadingDialog guarded by isShowLoading and isAdded(),
 * and a SwappingLoadingDialog guarded by its own APNG flag. loadingComplete() closes both on the
 * UI thread.
 */
package com.mobile.kadian.ui;

import loading.LoadingCallback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.dialog.LoadingDialog;
import com.mobile.kadian.ui.dialog.SwappingLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import app.files.EventReporter;
import app.files.ScreenUtils;
import app.files.AppSession;
import app.files.Analytics;

import binding.BindingInflater;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import aiface.Presenter;

public abstract class BaseBindingActivity<VB extends ViewBinding, P extends Presenter> extends AppCompatActivity implements LoadingCallback, SwappingLoadingDialog.SwappingApngCallback {
    public static final String EXTRA_KEY = "extra_param_key";
    public static final String EXTRA_RESULT_KEY = "extra_result_key";

    @Nullable
    protected P presenter;
    public CompositeDisposable compositeDisposable;
    protected Map<Integer, String[]> permissionMap;

    /**
     * Set once show() has been called on loadingDialog and cleared on dismissal or a failed show.
     * Together with isAdded() it stops a second show of the same fragment.
     */
    protected boolean isShowLoading = false;
    protected LoadingDialog loadingDialog;
    protected VB binding;

    /**
     * Only set on the layout-id path of onCreate; it stays null when a ViewBinding is used.
     */
    Unbinder unbinder;
    protected boolean isLottieShowLoading = false;
    /**
     * Created on the first APNG request and nulled by loadingAPNGComplete, so the next request
     * builds a fresh dialog.
     */
    private SwappingLoadingDialog swappingLoadingDialog;

    public boolean isResume = false;

    private Map<Integer, String[]> getPermissionMap() {
        if (permissionMap == null) {
            permissionMap = new HashMap<>();
        }
        return permissionMap;
    }

    /**
     * The dialog is told the APNG load finished, then completion is confirmed, and only then is
     * the reference dropped.
     */
    private void loadingAPNGComplete() {
        if (swappingLoadingDialog != null) {
            swappingLoadingDialog.loadingAPNGComplete();
            swappingLoadingDialog.confirmComplete();
            swappingLoadingDialog = null;
        }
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

    @Override
    public Context getMBaseContext() {
        return this;
    }

    /**
     * Uses the same saved-state-then-Intent order as the other readers and returns null when
     * neither source has the key or the read throws.
     */
    protected <T extends Parcelable> T getParcelParam(Bundle savedInstanceState, String KEY) {
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
                return savedInstanceState.getParcelable(KEY);
            }

            if (getIntent() != null && getIntent().hasExtra(KEY)) {
                return getIntent().getParcelableExtra(KEY);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    protected P getPresenter() {
        return presenter;
    }

    public int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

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

    protected void initData() {

    }

    protected void initImmersionBar() {
        // The default styling, which subclasses can override; it is called after the content view
        // is set.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2F).navigationBarColor(R.color.c_black_1).init();
    }

    protected boolean isDarkMode() {
        return false;
    }

    /**
     * showLoading runs executePendingTransactions before this check, so isAdded() already reflects
     * any show committed earlier.
     */
    protected boolean isLoadingEnable() {
        return loadingDialog != null && !loadingDialog.isAdded() && !isShowLoading;
    }

    protected boolean isLottieLoadingEnable() {
        return swappingLoadingDialog != null && !swappingLoadingDialog.isAdded() && !swappingLoadingDialog.isShowAPNGLoading();
    }

    protected abstract void inject();

    /**
     * The condition groups as (dialog exists and is added) or isShowLoading. The removal uses
     * commitAllowingStateLoss so it also works after state was saved. The dialog is then dropped,
     * so the next showLoading starts over.
     */
    public void loadingComplete(Object message) {
        try {
            if (loadingDialog != null && loadingDialog.isAdded() || isShowLoading) {
                loadingDialog.setShowLottieAnim(false);
                getSupportFragmentManager().beginTransaction().remove(loadingDialog).commitAllowingStateLoss();
                isShowLoading = false;
                loadingDialog = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass keeps the screen on while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A positive getLayout() selects the layout-id and ButterKnife path, leaving binding null.
        // Zero or less inflates a ViewBinding through BindingInflater, leaving unbinder null.
        if (getLayout() > 0) {
            setContentView(getLayout());
            unbinder = ButterKnife.bind(this);
        } else {
            binding = (VB) BindingInflater.inflate(this, getLayoutInflater());
            View rootView = binding.getRoot();
            setContentView(rootView);
        }


        initImmersionBar();
        // When obtainData fails, onViewCreated and initData are skipped, so no presenter is
        // attached before finish().
        if (obtainData(savedInstanceState)) {
            onViewCreated();
            initData();
        } else {
            showError(getString(R.string.intent_params_error));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (getPresenter() != null) {
            getPresenter().destroy();
            presenter = null;
        }
        // onDestroy runs on the UI thread, so runOnUiThread executes this at once, before
        // super.onDestroy.
        loadingComplete();
        clearDisposable();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        isResume = false;
        if (getPresenter() != null) {
            getPresenter().stop();
        }
        super.onPause();
        Analytics.trackScreen(getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The code is removed before any check, so the same code can be requested again. Size
        // mismatches are dropped silently, and one denial reports the whole request as denied.
        String[] requestPermissions = getPermissionMap().remove(requestCode);

        if (requestPermissions == null) {
            return;

        }
        if (requestPermissions.length != permissions.length) {
            return;

        }
        if (grantResults.length != requestPermissions.length) {
            return;

        }

        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                onPermissionDenide(requestCode, requestPermissions);
                return;

            }
        }

        onPermissionGranted(requestCode, requestPermissions);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Session restore is skipped only for a class whose simple name is exactly "LaunchUI".
        if (!getClass().getSimpleName().equals("LaunchUI")) {
            AppSession.restore();
        }
        // obtainData runs again with the restored bundle and its result is ignored, so overrides
        // must tolerate running twice: once from onCreate and once here.
        obtainData(savedInstanceState);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    /**
     * inject() must assign presenter first; attachView is skipped when it stays null.
     */
    protected void onViewCreated() {
        inject();

        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
    }

    protected boolean needTranStatusBar() {
        return false;
    }

    public void onPermissionDenide(int requestCode, String[] permissions) {

    }

    public void onPermissionGranted(int requestCode, String[] permissions) {

    }

    /**
     * Returning false makes onCreate show an error and finish.
     */
    protected boolean obtainData(Bundle savedInstanceState) {
        return true;
    }

    /**
     * A code whose result is still pending is not requested again until onRequestPermissionsResult
     * removes it.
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
            getSupportFragmentManager().executePendingTransactions();
            if (isLoadingEnable()) {
                loadingDialog.show(getSupportFragmentManager(), "activity_load_dialog");
                isShowLoading = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            isShowLoading = false;
        }
    }

    @Override
    public void showLoadingAPNG(String msg) {
        try {
            if (swappingLoadingDialog == null) {
                swappingLoadingDialog = new SwappingLoadingDialog(this);
                swappingLoadingDialog.setShowAPNGLoading(false);
                swappingLoadingDialog.setHideBottomBtn(false);
            }
            swappingLoadingDialog.setMsg(msg);
            if (isLottieLoadingEnable()) {
                swappingLoadingDialog.show(getSupportFragmentManager(), "activity_load_apng_dialog");
                swappingLoadingDialog.setShowAPNGLoading(true);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            swappingLoadingDialog.setShowAPNGLoading(false);
        }
    }

    @Override
    public void showLoadingAPNGHideBottom(String msg) {
        try {
            if (swappingLoadingDialog == null) {
                swappingLoadingDialog = new SwappingLoadingDialog(this);
                swappingLoadingDialog.setShowAPNGLoading(false);
                swappingLoadingDialog.setHideBottomBtn(true);
            }
            swappingLoadingDialog.setMsg(msg);
            if (isLottieLoadingEnable()) {
                swappingLoadingDialog.show(getSupportFragmentManager(), "activity_load_apng_dialog");
                swappingLoadingDialog.setShowAPNGLoading(true);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            swappingLoadingDialog.setShowAPNGLoading(false);
        }
    }

    @Override
    public void showLoadingLottie(String msg) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                isShowLoading = false;
            }
            loadingDialog.setMsg(msg);
            // The Lottie animation flag stays set on this dialog until loadingComplete(Object)
            // turns it off.
            loadingDialog.setShowLottieAnim(true);
            getSupportFragmentManager().executePendingTransactions();
            if (isLoadingEnable()) {
                loadingDialog.show(getSupportFragmentManager(), "activity_load_dialog");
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
            // The message is posted to the UI thread and handed to EventReporter, and any
            // exception from posting is swallowed.
            runOnUiThread(() -> EventReporter.reportEventWithContext(this, msg));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void handleWithHome() {
    }

    @Override
    public void handleCancel() {

    }

    @Override
    public void spinLoading() {
        // Has no effect when no LoadingDialog exists.
        if (loadingDialog != null) {
            loadingDialog.spin();
        }
    }

    @Override
    public void uploadProgress(int progress) {
        // The null check sits inside the runnable because loadingComplete may drop the dialog
        // before the posted task runs.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.uploadProgress(progress);
            }
        });
    }

    @Override
    public void onStatis(String event, String param) {
        Analytics.logEventParam(event, param);
    }

    @Override
    public void onStatis(String event, String paramKey, String paramValue) {
        Analytics.logEventParams(event, paramKey, paramValue);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("tracer", "onRestoreInstanceState:===>" + getClass().getSimpleName());
        // Re-reads parameters from the restored bundle, as the persistable overload does.
        obtainData(savedInstanceState);
    }

    @Override
    public void loadingComplete() {
        // Both dialogs are closed in one UI-thread task, so this can be called from any thread.
        runOnUiThread(() -> {
                loadingComplete(null);
                loadingAPNGComplete();
        });
    }

    /**
     * A positive layout id selects the classic layout path in onCreate; zero or less selects
     * ViewBinding inflation.
     */
    protected abstract int getLayout();
}

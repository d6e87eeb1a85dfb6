/*
 * Base activity that binds a layout, checks start data, and manages two loading dialogs for
 * subclasses. onCreate sets the layout, binds views and styles the bars, then asks obtainData
 * whether to continue: true runs onViewCreated and initData, false finishes. LoadingDialog is
 * shown by showLoading and showLoadingLottie and removed by loadingComplete(Object).
 * SwappingLoadingDialog is shown by the APNG methods and closed by loadingAPNGComplete. Both are
 * built on demand and set to null after completion, so each show after a completion makes a new
 * instance.
 */
package com.mobile.kadian.ui;

import loading.LoadingCallback;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.dialog.LoadingDialog;
import com.mobile.kadian.ui.dialog.SwappingLoadingDialog;

import app.files.AppSession;
import app.files.EventReporter;
import app.files.ScreenUtils;

public abstract class SimpleActivity extends AppCompatActivity implements LoadingCallback, SwappingLoadingDialog.SwappingApngCallback {
    public static final String EXTRA_KEY = "extra_param_key";
    public static final String EXTRA_RESULT_KEY = "extra_result_key";
    /**
     * True from a successful LoadingDialog show until loadingComplete(Object) removes it;
     * isLoadingEnable reads it to refuse a second show.
     */
    protected boolean isShowLoading = false;
    protected boolean isLottieShowLoading = false;
    protected LoadingDialog loadingDialog;
    /**
     * Held only between an APNG show and loadingAPNGComplete. The dialog's own isShowAPNGLoading
     * flag does the job that isShowLoading does for loadingDialog.
     */
    private SwappingLoadingDialog swappingLoadingDialog;
    Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract boolean obtainData(Bundle bundle);

    protected abstract void onViewCreated();



    /**
     * Notifies the dialog twice, then drops the reference so the next APNG show builds a fresh
     * dialog.
     */
    private void loadingAPNGComplete() {
        SwappingLoadingDialog dialog = this.swappingLoadingDialog;
        if (dialog != null) {
            dialog.loadingAPNGComplete();
            this.swappingLoadingDialog.confirmComplete();
            this.swappingLoadingDialog = null;
        }
    }

    protected boolean isLoadingEnable() {
        LoadingDialog dialog = this.loadingDialog;
        // True only when a dialog exists, is not attached, and is not marked shown. For example,
        // it is true right after creation in showLoading and false after a successful show.
        return (dialog == null || dialog.isAdded() || this.isShowLoading) ? false : true;
    }

    protected boolean isLottieLoadingEnable() {
        SwappingLoadingDialog dialog = this.swappingLoadingDialog;
        return (dialog == null || dialog.isAdded() || this.swappingLoadingDialog.isShowAPNGLoading()) ? false : true;
    }



    @Override
    public Context getMBaseContext() {
        return this;
    }



    @Override
    public void handleCancel() {
    }

    @Override
    public void handleWithHome() {
    }

    protected void initData() {
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    protected boolean isDarkMode() {
        return false;
    }

    protected boolean needTranStatusBar() {
        return false;
    }

    @Override
    public void showLoading(String msg) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                isShowLoading = false;
            }
            loadingDialog.setMsg(msg);
            // Runs queued transactions first so isAdded() reflects any show or remove still
            // pending.
            getSupportFragmentManager().executePendingTransactions();
            if (isLoadingEnable()) {
                loadingDialog.show(getSupportFragmentManager(), "activity_load_dialog");
                isShowLoading = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A failed show leaves the flag false so the next call can try again.
            isShowLoading = false;
        }
    }

    @Override
    public void showLoadingAPNG(String msg) {
        try {
            if (swappingLoadingDialog == null) {
                // A new dialog starts with its shown flag false and the bottom button kept. A
                // dialog reused from an earlier call keeps whatever bottom-button setting it was
                // built with.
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
                // Only a newly built dialog gets the hidden bottom button; one left over from
                // showLoadingAPNG keeps it.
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
            // Turns the animation on before the show; loadingComplete(Object) turns it off before
            // removing the dialog.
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
            runOnUiThread(() -> EventReporter.reportEventWithValue(msg, 17));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void spinLoading() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.spin();
        }
    }

    @Override
    public void uploadProgress(int total) {
        // Posted to the UI thread so worker threads can report progress. If the dialog was already
        // completed and set to null, the update is dropped.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.uploadProgress(total);
            }
        });
    }

    @Override
    public void loadingComplete() {
        // Completes both dialogs in one UI-thread task, the plain LoadingDialog first.
        runOnUiThread(() -> {
            loadingComplete(null);
            loadingAPNGComplete();
        });
    }

    public void loadingComplete(Object result) {
        try {
            LoadingDialog dialog = this.loadingDialog;
            // Returns early only when the dialog is neither attached nor marked shown. A show
            // whose transaction is still pending leaves isShowLoading true, so that dialog is
            // removed anyway.
            if ((dialog == null || !dialog.isAdded()) && !this.isShowLoading) {
                return;
            }
            this.loadingDialog.setShowLottieAnim(false);
            // commitAllowingStateLoss lets the removal go ahead after state is saved, such as
            // during the call from onDestroy.
            getSupportFragmentManager().beginTransaction().remove(this.loadingDialog).commitAllowingStateLoss();
            this.isShowLoading = false;
            this.loadingDialog = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2F).navigationBarColor(R.color.transparent).init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep the screen on
        getWindow().addFlags(128);
        // A layout id of 0 or less skips setContentView and view binding, which leaves unbinder
        // null.
        if (getLayout() > 0) {
            setContentView(getLayout());
            this.unbinder = ButterKnife.bind(this);
        }
        initImmersionBar();
        // obtainData receives savedInstanceState, which is null on a fresh start. A false result
        // closes the activity without calling onViewCreated or initData.
        if (obtainData(savedInstanceState)) {
            onViewCreated();
            initData();
            return;
        }
        finish();
    }


    protected <T extends Parcelable> T getParcelParam(Bundle bundle, String paramKey) {
        try {
            // Saved state is checked before the launch intent, so a restored value wins. Any
            // exception yields null.
            if (bundle != null && bundle.containsKey(paramKey)) {
                return bundle.getParcelable(paramKey);
            }
            if (getIntent() == null || !getIntent().hasExtra(paramKey)) {
                return null;
            }
            return getIntent().getParcelableExtra(paramKey);
        } catch (Exception ignored) {
            return null;
        }
    }

    public int getStatusBarHeight(Context mContext) {
        return ScreenUtils.getStatusBarHeight(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any loading dialog so none stays attached to a finished activity.
        loadingComplete();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("trace", "onRestoreInstanceState:===>" + getClass().getSimpleName());
        // The session is cleared on restore for every activity whose simple class name is not
        // LaunchUI. obtainData then reads the restored bundle again after onCreate's call.
        if (!getClass().getSimpleName().equals("LaunchUI")) {
            AppSession.clear();
        }
        obtainData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

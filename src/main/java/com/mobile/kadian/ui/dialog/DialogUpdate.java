/*
 * Update prompt shown as a centered dialog. onViewCreated reads the VersionBean, from saved state
 * first and otherwise from the arguments under UPDATE_KEY. checkVersion then sets cancelability,
 * the close icon, the version line and the HTML release notes. The confirm button either opens the
 * app store through FileCacheUtil or starts a download through DownloadPresenter; a forced update
 * keeps the dialog open after the download starts. As an Updatable for UpdateQueue, the dialog is
 * shown by update, and each dismissal calls the queue's updateNext.
 */
package com.mobile.kadian.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.VersionBean;
import com.mobile.kadian.ui.BaseDialogFragment;

import app.files.ScreenUtils;
import utils.FileCacheUtil;

import dialog.manager.UpdateQueue;
import dialog.manager.Updatable;

import app.ai.contract.WatchAdView;

import aiface.DownloadPresenter;

public class DialogUpdate extends BaseDialogFragment<DownloadPresenter> implements WatchAdView, Updatable {

    /**
     * Bundle key for the VersionBean in both the arguments and the saved state; callers of
     * instance must use it.
     */
    public static final String UPDATE_KEY = "update";
    @BindView(R.id.tv_version)
    AppCompatTextView mTvVersion;
    @BindView(R.id.iv_close)
    AppCompatImageView close;
    @BindView(R.id.tv_content)
    AppCompatTextView content;
    @BindView(R.id.tv_sure)
    AppCompatTextView sure;

    @BindView(R.id.iv_update)
    ImageView topImg;
    @BindView(R.id.group_bottom)
    ViewGroup groupBottom;

    private VersionBean versionBean;

    /**
     * A forced update hides the close icon and blocks back-press cancel; an optional update allows
     * back press but still ignores outside taps. A null bean changes nothing.
     */
    private void checkVersion(VersionBean version) {
        if (version != null) {
            if (version.isForce_update()) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                close.setVisibility(View.GONE);
            } else {
                setCancelable(true);
                getDialog().setCanceledOnTouchOutside(false);
                close.setVisibility(View.VISIBLE);
            }

            mTvVersion.setText(String.format("Version %s", version.getVersion_name()));

            // Empty or null notes leave the layout's own text in place.
            if (!TextUtils.isEmpty(version.getVersion_note())) {
                content.setText(Html.fromHtml(version.getVersion_note(), Html.FROM_HTML_MODE_COMPACT));
            }
        }
    }

    private void initUi() {
        // Lets long release notes scroll inside the text view.
        content.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Passes the bundle straight through as the arguments, so it must hold the VersionBean under
     * UPDATE_KEY; with null, no arguments are set.
     */
    public static DialogUpdate instance(Bundle versionBean) {
        DialogUpdate f = new DialogUpdate();
        if (versionBean != null) {
            f.setArguments(versionBean);
        }
        return f;
    }

    @Override
    public FragmentActivity getViewContext() {
        return getActivity();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_update;
    }

    @Override
    protected void inject() {
        // Creates the presenter only once, so repeated inject calls keep the same instance.
        if (null == presenter)
            presenter = new DownloadPresenter();
    }

    /**
     * Any exception while opening the store is caught and shown as an error message.
     */
    public void jumpMarket() {
        try {
            FileCacheUtil.jumpToMarket(getActivity());
        } catch (Exception e) {
            showError(getString(R.string.tip_go_market_error));
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by the close icon, the sure button, back press or the
        // null-bean dismissal in onViewCreated.
        UpdateQueue.getInstance().updateNext(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored before super so the bean survives recreation; onViewCreated reads it back ahead
        // of the arguments.
        outState.putParcelable(UPDATE_KEY, versionBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.DialogAnimCenter);
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // For example, a 1080-pixel-wide screen gives an 864-pixel-wide dialog; the height is
            // left as the window already has it.
            layoutParams.width = (int) (screenWidth * 0.8f);
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments, so a recreated dialog shows the same
        // bean; a value from setVersionBean survives only when neither source is present.
        if (savedInstanceState != null) {
            versionBean = savedInstanceState.getParcelable(UPDATE_KEY);
        } else if (getArguments() != null) {
            versionBean = getArguments().getParcelable(UPDATE_KEY);
        }
        // With no bean the dialog closes; checkVersion then does nothing for null, but initUi
        // still runs on the still-bound views.
        if (versionBean == null) {
            dismissAllowingStateLoss();
        }
        checkVersion(versionBean);
        initUi();
    }

    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_sure:
                // The store is the fallback when there is no bean, when the bean asks for the
                // store, or when it has no direct link.
                if (versionBean == null || versionBean.isJumpMarket() || TextUtils.isEmpty(versionBean.getLink())) {
                    jumpMarket();
                } else {
                    // The link is passed to the presenter's downloadWithPermission; with a forced
                    // update the dialog stays open so it cannot be skipped.
                    presenter.downloadWithPermission(versionBean.getLink());
                    if (!versionBean.isForce_update()) {
                        dismissAllowingStateLoss();
                    }
                }
                break;
        }
    }

    /**
     * Takes effect only when onViewCreated finds no saved state and no arguments, since otherwise
     * onViewCreated overwrites the field.
     */
    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public void update(FragmentActivity activity) {
        // A null or finishing activity is skipped, so the queue never shows the dialog on an
        // activity that is going away.
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), "dialog_update");
        }
    }

}

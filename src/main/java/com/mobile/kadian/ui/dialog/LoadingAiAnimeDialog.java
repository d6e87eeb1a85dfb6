/*
 * Full-screen loading dialog that shows a message, a percentage text and a circular progress bar
 * from dialog_loading_ai_anime. The text is held in msg, so setMsg can be called before the view
 * exists. onViewCreated then puts it into msgTv, falling back to the loading string when it is
 * empty. onStart sizes the window to the whole screen each time the dialog starts, and
 * uploadProgress feeds the bar and the percentage text once the views are bound.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.view.CircularProgressBar;

import app.files.ScreenUtils;

import aiface.DefaultPresenter;

public class LoadingAiAnimeDialog extends BaseDialogFragment<DefaultPresenter> {

    @BindView(R.id.msg)
    public AppCompatTextView msgTv;
    @BindView(R.id.tv_progress)
    public AppCompatTextView mTvProgress;
    @BindView(R.id.cir_progress)
    CircularProgressBar mCircleProgress;
    /**
     * Default text, read from App.instance when the dialog object is constructed, so App.instance
     * must already be set by then.
     */
    private String msg = App.instance.getString(R.string.msg_loading);
    private boolean isShowLottieAnim = false;

    public LoadingAiAnimeDialog() {
    }

    /**
     * The label becomes the stored msg plus the suffix, for example "Loading" and "..." give
     * "Loading...". this.msg is not changed, so repeated calls do not accumulate. Nothing happens
     * before the view is bound.
     */
    public void appendMsg(String msg) {
        if (msgTv != null) {
            msgTv.setText(this.msg + msg);
        }
    }

    @Override
    protected void inject() {
        // Creates the presenter only once, so a repeated inject keeps the existing one.
        if (presenter == null) {
            presenter = new DefaultPresenter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the no-title style and
        // LoadingDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadingDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onStart() {
        super.onStart();
        // Sizing is skipped when there is no dialog or window, for example when the fragment is
        // not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            int width = ScreenUtils.getScreenWidth();
            int height = ScreenUtils.getScreenHeight();
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = width;
            params.height = height;
            // Light 0.2 dim behind the full-screen window.
            params.dimAmount = 0.2f;

            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //可返回 不可点击弹窗外部消除
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        // A null or empty msg falls back to the default loading string.
        msgTv.setText(TextUtils.isEmpty(msg) ? App.instance.getString(R.string.msg_loading) : msg);
    }

    /**
     * Stores the text for onViewCreated and updates the label at once if it is already bound.
     * Unlike onViewCreated, this shows an empty string as is.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        if (msgTv != null) {
            msgTv.setText(msg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_loading_ai_anime;
    }

    @Override
    public void uploadProgress(int progress) {
        if (mCircleProgress != null) {
            float per = progress * 1.0f / 100;
            if (per > 1.0f) {
                per = 1.0f;
            }
            // The bar gets the raw progress value, and the label shows it with a percent sign, for
            // example 45 becomes "45%". Nothing is updated before the bar is bound.
            mCircleProgress.setProgress(progress);
            if (mTvProgress != null) {
                mTvProgress.setText(progress + "%");
            }
        }
    }
}

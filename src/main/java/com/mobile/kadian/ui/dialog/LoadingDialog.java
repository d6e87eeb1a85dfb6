/*
 * Small square loading dialog that shows either a spinning ProgressWheel or a Lottie animation,
 * with a message below. Callers set msg and the Lottie flag before the view is created.
 * onViewCreated then applies the text, starts the wheel spinning and picks which of the two views
 * is visible. onStart sizes the window and starts a rotation on the wheel each time, and
 * onDestroyView clears that rotation. uploadProgress turns a percentage into a 0 to 1 fraction for
 * the wheel and appends the percentage to the message.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.view.ProgressWheel;

import app.files.ScreenUtils;

import aiface.DefaultPresenter;

public class LoadingDialog extends BaseDialogFragment<DefaultPresenter> {

    @BindView(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;

    @BindView(R.id.msg)
    public AppCompatTextView msgTv;

    @BindView(R.id.group_bottom)
    ViewGroup groupBottom;
    /**
     * Read from App.instance when the dialog object is built.
     */
    private String msg = App.instance.getString(R.string.msg_loading);
    /**
     * Read only by switchLottieLoading, so changing it after the view exists has no effect until
     * that method runs again.
     */
    private boolean isShowLottieAnim = false;

    public LoadingDialog() {
    }

    /**
     * Shows the stored msg plus the suffix without storing the result, so repeated calls do not
     * pile up text.
     */
    public void appendMsg(String msg) {
        if (msgTv != null) {
            msgTv.setText(this.msg + msg);
        }
    }

    @Override
    protected void inject() {
        if (presenter == null) {
            presenter = new DefaultPresenter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadingDialog);
    }

    @Override
    public void onDestroyView() {
        // Stops the rotation started in onStart before the view is torn down; progressWheel is
        // null once unbound.
        if (progressWheel != null) {
            progressWheel.clearAnimation();
        }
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
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);

            // Width is 38% of the screen width, for example 1080 px gives 410 px. The height is
            // set to the same value, so the window is square.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.38f);
            int height = ScreenUtils.getScreenWidth();

            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = width;
            params.height = width;
            getDialog().getWindow().setAttributes(params);
        }

        // Loaded on every onStart, so the wheel restarts its rotation each time the dialog comes
        // back.
        final Animation progressSpinningAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_progress);
        progressSpinningAnimation.setInterpolator(new LinearInterpolator());

        if (progressWheel != null) {
            // Skipped when the wheel is not bound.
            progressWheel.startAnimation(progressSpinningAnimation);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //默认不可返回 不可点击弹窗外部消除
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        msgTv.setText(TextUtils.isEmpty(msg) ? App.instance.getString(R.string.msg_loading) : msg);
        // Runs after binding, so progressWheel and animationView are set here.
        progressWheel.spin();
        switchLottieLoading();
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (msgTv != null) {
            // An empty msg shows the default loading string, matching onViewCreated.
            msgTv.setText(TextUtils.isEmpty(msg) ? App.instance.getString(R.string.msg_loading) : msg);
        }
    }

    public void setShowLottieAnim(boolean showLottieAnim) {
        isShowLottieAnim = showLottieAnim;
    }

    public void spin() {
        if (progressWheel != null) {
            progressWheel.spin();
        }
    }

    /**
     * Exactly one of the two loaders is visible: true shows the Lottie view and hides the wheel,
     * false does the reverse. It needs bound views, so call it only after onViewCreated.
     */
    public void switchLottieLoading() {
        progressWheel.setVisibility(isShowLottieAnim ? View.GONE : View.VISIBLE);
        animationView.setVisibility(isShowLottieAnim ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_loading;
    }

    @Override
    public void uploadProgress(int progress) {
        if (progressWheel != null) {
            // Progress is a percentage turned into a fraction, for example 75 becomes 0.75. The
            // label then reads msg followed by "75%". Nothing is updated when the wheel is not
            // bound.
            float per = progress * 1.0f / 100;
            progressWheel.setProgress(per);
            if (msgTv != null) {
                msgTv.setText(msg + progress + "%");
            }
        }
    }
}

/*
 * Centered two-button prompt. Tapping confirm or cancel dismisses the dialog and then calls
 * onConfirm or onCancel on the callback set through setCallback. Clicks come through the Butter
 * Knife binder into onClick. The callback lives only in a field, so it is lost if the fragment is
 * recreated and must be set again on the new instance.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;

import app.files.ScreenUtils;

public class DialogTryAgain extends BaseDialogFragment {

    private TryAgainCallback callback;

    public static DialogTryAgain newInstance() {
        Bundle args = new Bundle();
        DialogTryAgain fragment = new DialogTryAgain();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No default branch is needed because only these two ids are bound.
     */
    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Dismissal is requested before the callback runs. Allowing state loss lets this
                // work even after the host has saved its state, at the cost of the dismissal not
                // being restored.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            case R.id.btnCancel:
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_try_again;
    }

    @Override
    protected void inject() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window are checked, so nothing is changed when the fragment is
        // not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER); //可以设置dialog的位置
            // The dialog is 80% of the screen width; for example, 1080 pixels becomes 864,
            // truncated by the int cast.
            int screenWidth = (int) (ScreenUtils.getScreenWidth() * 0.8f);
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = screenWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setCallback(TryAgainCallback callback) {
        this.callback = callback;
    }

    public interface TryAgainCallback {
        void onConfirm();

        void onCancel();
    }
}

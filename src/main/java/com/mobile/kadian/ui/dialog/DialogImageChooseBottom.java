/*
 * Shows a full-width dialog pinned to the bottom of the screen with three choices, and forwards
 * them to a ChooseCallback supplied through setmCallback. The camera row calls onPrimaryOption,
 * the album row calls onSecondaryOption, and cancel calls dismissDialog; each choice then closes
 * the dialog. The lifecycle reports to the same callback: onResume calls its onStart and onDestroy
 * calls dismissDialog. Set the callback before showing the dialog, because with a null callback
 * the camera and album rows do nothing and leave the dialog open.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;

import app.files.ScreenUtils;

public class DialogImageChooseBottom extends BaseDialogFragment {

    /**
     * Receives every choice and lifecycle notice; null until setmCallback is called.
     */
    private ChooseCallback mCallback;

    public static DialogImageChooseBottom newInstance() {
        Bundle args = new Bundle();
        DialogImageChooseBottom dialog = new DialogImageChooseBottom();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Camera and album dismiss only inside the null check, while cancel dismisses even without a
     * callback.
     */
    @OnClick({R.id.tv_album,R.id.tv_camera,R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                if (mCallback != null) {
                    mCallback.onPrimaryOption();
                    dismiss();
                }
                break;
            case R.id.tv_album:
                if (mCallback != null) {
                    mCallback.onSecondaryOption();
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (mCallback != null) {
                    // On cancel, dismissDialog runs here and again from onDestroy, so
                    // implementations can see it twice.
                    mCallback.dismissDialog();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog object is built from it.
        setStyle(STYLE_NO_TITLE,R.style.BottomDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every teardown, including after a camera or album choice, so dismissDialog means
        // "closed" and not only "cancelled".
        if (mCallback != null) {
            mCallback.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);

            // Window attributes are applied in onStart because the dialog window exists by then.
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setWindowAnimations(R.style.CjBottomSheetDialogAnimation);
            // A dim amount of zero leaves the screen behind undarkened.
            getDialog().getWindow().setDimAmount(0f);

            int width = ScreenUtils.getScreenWidth();

            // The 1f factor keeps the full screen width; for example, 1080 px stays 1080.
            int percentWidth = (int) (width * 1f);

            WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
            dialogParams.width = percentWidth;
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(dialogParams);
        }
    }

    public void setmCallback(ChooseCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_image_bottom;
    }

    @Override
    protected void inject() {

    }

    /**
     * Only the two option methods must be implemented; dismissDialog and onStart default to
     * no-ops.
     */
    public interface ChooseCallback {
        void onPrimaryOption();

        void onSecondaryOption();

        default void dismissDialog() {
        }

        default void onStart(){

        }
    }
}

/*
 * Shows a centred confirmation dialog sized to 80% of the screen width. It has close, confirm and
 * cancel buttons whose clicks the generated binding routes to onClick. Confirm and cancel call the
 * optional callback before dismissing, while close only dismisses. Touching outside the dialog or
 * pressing back also dismisses it, and within this class those paths call no callback.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;

import app.files.ScreenUtils;

public class DialogComment extends BaseDialogFragment {

    /**
     * The callback lives only in this field, not in the arguments, so it stays null until
     * setiCommentCallback is called. A fragment the system recreates has none until it is set
     * again.
     */
    private CommentCallback iCommentCallback;

    public static DialogComment newInstance() {

        Bundle args = new Bundle();

        DialogComment fragment = new DialogComment();
        fragment.setArguments(args);
        return fragment;
    }

    public DialogComment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void inject() {

    }

    @OnClick({R.id.ivClose, R.id.tvYes, R.id.tvCancel})
    public void onClick(View view) {
        // Each case ends with dismiss, so every button closes the dialog, and the null check lets
        // the dialog work without a callback.
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
            }
            break;
            case R.id.tvYes: {
                if (iCommentCallback != null){
                    iCommentCallback.onConfirm();
                }
                dismiss();
            }
            break;
            case R.id.tvCancel: {
                if (iCommentCallback != null){
                    iCommentCallback.onCancel();
                }
                dismiss();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why this happens in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogBaseThemeBig);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment has no dialog, so all window changes are
        // guarded.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            // A 1080-pixel-wide screen gives a dialog 864 pixels wide, while the height follows
            // the content.
            int width = (int) (screenWidth * 0.8f);
            attributes.width = width;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setiCommentCallback(CommentCallback iCommentCallback) {
        this.iCommentCallback = iCommentCallback;
    }

    public interface CommentCallback {
        void onConfirm();

        void onCancel();
    }

}

/*
 * Bottom-anchored share sheet. Tapping a platform icon reports one of the SHARE_ codes to the
 * listener set through setiShareAction and then dismisses the dialog, while the close icon only
 * dismisses. Clicks arrive through the Butter Knife binder, which calls onClick. The listener is
 * held in a plain field, not in the arguments, so it must be set again on any newly created
 * instance; with no listener, a share tap just closes the sheet.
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

public class DialogShare extends BaseDialogFragment {

    /**
     * Codes handed to ShareAction.share to say which target was tapped; the receiver maps them
     * back, so their values must stay distinct.
     */
    public static final int SHARE_MORE = 1;
    public static final int SHARE_TIKTOK = 2;
    public static final int SHARE_WHATS = 3;
    public static final int SHARE_FACEBOOK = 4;
    public static final int SHARE_INS = 5;

    private ShareAction iShareAction;

    public static DialogShare newInstance() {
        Bundle args = new Bundle();
        DialogShare fragment = new DialogShare();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These ids must match the views the binder wires; an id that is listed here but missing from
     * the layout makes binding throw.
     */
    @OnClick({R.id.mIvClose, R.id.mIvTiktok, R.id.mIvMore, R.id.mIvWhats, R.id.mIvFacebook, R.id.mIvInstagram})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mIvTiktok:
                // The listener is optional; when it is unset, the tap still dismisses the sheet
                // below.
                if (null != iShareAction) {
                    iShareAction.share(SHARE_TIKTOK);
                }
                dismiss();
                break;
            case R.id.mIvMore:
                if (null != iShareAction) {
                    iShareAction.share(SHARE_MORE);
                }
                dismiss();
                break;
            case R.id.mIvWhats:
                if (null != iShareAction) {
                    iShareAction.share(SHARE_WHATS);
                }
                dismiss();
                break;
            case R.id.mIvFacebook:
                if (null != iShareAction) {
                    iShareAction.share(SHARE_FACEBOOK);
                }
                dismiss();
                break;
            case R.id.mIvInstagram:
                if (null != iShareAction) {
                    iShareAction.share(SHARE_INS);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, so the no-title style and DialogTheme apply to its
        // window.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share;
    }

    @Override
    protected void inject() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // window changes are skipped then.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setGravity(Gravity.BOTTOM); //可以设置dialog的位置
            getDialog().getWindow().setWindowAnimations(R.style.DialogAnim); // 添加动画
            // Zero dim keeps the content behind the sheet fully visible.
            getDialog().getWindow().setDimAmount(0);
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // Multiplying by 1f keeps the full screen width; for example, a 1080-pixel-wide screen
            // gives a 1080-pixel sheet whose height follows its content.
            layoutParams.width = (int) (screenWidth * 1f);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Changes to the params take effect only once they are written back through
            // setAttributes.
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside taps both close the sheet; onStart repeats the outside-touch
        // setting each time the sheet becomes visible.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }


    /**
     * Must be called before the user taps an icon; it replaces any earlier listener.
     */
    public void setiShareAction(ShareAction iShareAction) {
        this.iShareAction = iShareAction;
    }

    /**
     * Callback for the chosen target, receiving one of the SHARE_ constants.
     */
    public interface ShareAction {
        void share(int where);
    }
}

/*
 * Loading dialog for a swap in progress, with a message, an optional content line and a bottom bar
 * of go-home and cancel buttons. A caller-supplied SwappingApngCallback is told when the user
 * leaves for home or confirms a cancellation. Cancel first opens a DialogConfirm, and only its
 * confirm button closes this dialog, through loadingAPNGComplete. The flag for hiding the bottom
 * bar and content line must be set before the view is created, since onViewCreated reads it once.
 * The window is 80% of the screen width and wraps its content.
 */
package com.mobile.kadian.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.event.GoHomeEvent;
import com.mobile.kadian.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.files.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import aiface.DefaultPresenter;

public class SwappingLoadingDialog extends BaseDialogFragment<DefaultPresenter> {


    @BindView(R.id.msg)
    public TextView msgTv;
    @BindView(R.id.msg_content)
    public TextView msgContentTv;
    @BindView(R.id.ll_bottom)
    LinearLayout mLLBottom;
    /**
     * Null when built with the no-argument constructor; both uses below check for null.
     */
    SwappingApngCallback swappingAPNGCallBack;
    /**
     * Set by callers and read in loadingAPNGComplete as an alternative to isAdded().
     */
    private boolean isShowAPNGLoading = false;
    private boolean isHideBottomBtn = false;
    private String msg = App.instance.getString(R.string.msg_loading);
    /**
     * The cancel confirmation last shown, kept so confirmComplete() can close it from outside.
     */
    private DialogConfirm confirm;

    public SwappingLoadingDialog() {

    }

    /**
     * Supplies the callback for the home and cancel actions.
     */
    public SwappingLoadingDialog(SwappingApngCallback swappingAPNGCallBack) {
        this.swappingAPNGCallBack = swappingAPNGCallBack;
    }

    /**
     * Dismisses while allowing state loss, so it works after the activity has saved its state.
     * Does nothing if cancel was never pressed.
     */
    public void confirmComplete() {
        if (confirm != null) {
            confirm.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void inject() {
        if (presenter == null) {
            presenter = new DefaultPresenter();
        }
    }

    public boolean isShowAPNGLoading() {
        return isShowAPNGLoading;
    }

    public void loadingAPNGComplete() {
        try {
            // Acts when attached or when marked as APNG loading, and only with an activity
            // present. It removes this fragment with commitAllowingStateLoss and then dismisses,
            // so both steps still work after state is saved.
            if ((this.isAdded() || isShowAPNGLoading) && getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.remove(SwappingLoadingDialog.this).commitAllowingStateLoss();
                dismissAllowingStateLoss();
                // Clears the inherited isShowLoading flag.
                isShowLoading = false;
            }
        } catch (RuntimeException re) {
            re.printStackTrace();
        }

    }

    @OnClick({R.id.go_home, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_home:

                // The callback runs before the GoHomeEvent is posted and the activity finishes.
                if (swappingAPNGCallBack != null) {
                    swappingAPNGCallBack.handleWithHome();
                }

                EventBus.getDefault().post(new GoHomeEvent());
                getActivity().finish();
                break;
            case R.id.cancel:
                // Button order is cancel, then sure.
                List<DialogConfirm.ButtonType> buttonTypes = new ArrayList<>();
                buttonTypes.add(DialogConfirm.ButtonType.itemcancel);
                buttonTypes.add(DialogConfirm.ButtonType.itemsure);

                // The confirmation can be closed with back but not by touching outside it.
                confirm = new DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(getString(R.string.confirm_cancel_swapping), Color.BLACK)
                        .setItems(buttonTypes)
                        .setListener((confirmDiag, buttonType) -> {

                            // Either button closes the confirmation. Only sure also closes this
                            // dialog and then calls handleCancel, so cancel leaves the swap dialog
                            // open.
                            confirmDiag.dismissAllowingStateLoss();
                            if (buttonType == DialogConfirm.ButtonType.itemsure) {
                                loadingAPNGComplete();
                                if (swappingAPNGCallBack != null) {
                                    swappingAPNGCallBack.handleCancel();
                                }
                            }
                        })
                        .build();

                // Shown through the activity's fragment manager under a fixed tag.
                confirm.show(getActivity().getSupportFragmentManager(), "dialog_cancel_apng");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadingDialog);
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

            // For example, a 1080 px screen gives an 864 px wide window.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.8f);

            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //默认不可返回 不可点击弹窗外部消除
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Hides or shows the buttons and the content text together, so the flag must be set before
        // the view is created.
        if (isHideBottomBtn) {
            mLLBottom.setVisibility(View.GONE);
            msgContentTv.setVisibility(View.GONE);
        } else {
            mLLBottom.setVisibility(View.VISIBLE);
            msgContentTv.setVisibility(View.VISIBLE);
        }
        // A null or empty msg falls back to the default loading string.
        msgTv.setText(TextUtils.isEmpty(msg) ? App.instance.getString(R.string.msg_loading) : msg);
    }

    public void setHideBottomBtn(boolean hideBottomBtn) {
        isHideBottomBtn = hideBottomBtn;
    }

    /**
     * Unlike onViewCreated, this shows an empty string as is.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        if (msgTv != null) {
            msgTv.setText(msg);
        }
    }

    public void setShowAPNGLoading(boolean showAPNGLoading) {
        isShowAPNGLoading = showAPNGLoading;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_swainloading;
    }

    /**
     * Left empty; this dialog shows no progress.
     */
    @Override
    public void uploadProgress(int progress) {
    }

    /**
     * Implemented by the caller to react to the user's two ways out.
     */
    public interface SwappingApngCallback {
        void handleCancel();

        void handleWithHome();
    }
}

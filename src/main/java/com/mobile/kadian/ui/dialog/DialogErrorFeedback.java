/*
 * Shows a centered feedback dialog after a failure. showDialog creates it with an optional title
 * and error key and shows it. onViewCreated then sets the title, logs an analytics event and
 * decides whether the contact button is visible. The contact button copies
 * AppConstants.pendingFaceValue to the clipboard and opens a two-button DialogConfirm, whose
 * second button launches an external app. The fragment's dismiss() is routed through
 * dismissAllowingStateLoss.
 */
package com.mobile.kadian.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.AppConstants;

import app.files.Analytics;
import app.files.ScreenUtils;

public class DialogErrorFeedback
        extends BaseDialogFragment {


    @BindView(R.id.submit)
    AppCompatTextView submit;
    @BindView(R.id.contact)
    AppCompatTextView contact;
    @BindView(R.id.close)
    AppCompatTextView close;
    @BindView(R.id.title)
    AppCompatTextView title;
    AppCompatTextView content;
    @BindView(R.id.groupBottom)
    ViewGroup groupBottom;
    private OnDialogDismissListener onDialogDismissListener;

    String strTitle;
    /**
     * Empty rather than null by default; while it stays empty, onViewCreated logs the event
     * without a parameter.
     */
    String errorFunction="";

    @Override
    public void dismiss() {
        // Allowing state loss means that closing after the activity has saved its state does not
        // throw IllegalStateException.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogTheme);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_error_feedback;
    }

    @Override
    protected void inject() {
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
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade_in);
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

            // 80% of the screen width, truncated: 1080 pixels give 864. The height is not changed.
            params.width = (int) (screenWidth * 0.80f);
            getDialog().getWindow().setAttributes(params);

            // Replaces any earlier dismiss listener on the Dialog so that every dismissal reaches
            // the fragment's onDismiss.
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Passes the dismiss on to the fragment's own handling
                    DialogErrorFeedback.this.onDismiss(dialog);
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back press cancels the dialog, but taps outside it do not.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        // A title set through setStrTitle wins; otherwise the generation_failed string is shown.
        title.setText(strTitle != null ? strTitle : getString(R.string.generation_failed));
        if (TextUtils.isEmpty(errorFunction)) {
            // Logs the event with the error key as parameter when one was given, and without a
            // parameter otherwise.
            Analytics.logEvent("feedbackup");
        }else {
            Analytics.logEventParam("feedbackup",errorFunction);
        }
        // The contact button appears only when pendingFaceValue is non-empty, because openContact
        // copies and shows that value.
        if (TextUtils.isEmpty(AppConstants.pendingFaceValue)){
            contact.setVisibility(View.GONE);
        }else {
            contact.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.close, R.id.submit, R.id.contact})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Submit only shows a waiting message; the dialog stays open.
                showError(getString(R.string.waiting_for_that_processing));
                break;
            case R.id.contact:
                openContact();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Copies pendingFaceValue to the clipboard first, so it is already copied when the confirm
     * dialog opens. The value is also formatted into that dialog's text.
     */
    public void openContact() {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, AppConstants.pendingFaceValue));
        List list = new ArrayList();
        list.add(DialogConfirm.ButtonType.itemcancel);
        list.add(DialogConfirm.ButtonType.itemgored);
        // With exactly two items, DialogConfirm lays the buttons out in one row of two columns,
        // cancel on the left.
        DialogConfirm dialogConfirm = new DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setContent(String.format(getString(R.string.both_your_facebook_and_instagram_accounts_have_been_checked), AppConstants.pendingFaceValue), getResources().getColor(R.color.black_color))
                .setItems(list)
                .setListener(new DialogConfirm.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DialogConfirm dialog, DialogConfirm.ButtonType item) {
                        // Either button dismisses the confirm dialog; only itemgored goes on to
                        // launch the external app.
                        dialog.dismissAllowingStateLoss();
                        if (item == DialogConfirm.ButtonType.itemgored) {
                            openWx();
                        }
                    }
                })
                .build();
        // Shown through this fragment's own fragment manager, so it stacks above the feedback
        // dialog without closing it.
        dialogConfirm.show(getFragmentManager(), "dialog_Contact_confirm");

    }

    /**
     * Starts the launcher activity of a fixed external package in a new task. When that package is
     * missing, the ActivityNotFoundException is caught and nothing else happens.
     */
    private void openWx() {
        try {
            Intent mIntent = new Intent("android.intent.action.MAIN");
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            mIntent.addCategory("android.intent.category.LAUNCHER");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setComponent(comp);
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            // WeChat is not installed
        }
    }

    /**
     * Null or empty arguments are skipped, so the defaults remain: the generation_failed title and
     * an event logged without a parameter. The created dialog is returned so the caller can keep a
     * handle on it.
     */
    public static DialogErrorFeedback showDialog(FragmentActivity context, String strTilte, String errorFunction) {
        DialogErrorFeedback dialog = new DialogErrorFeedback();
        if (!TextUtils.isEmpty(strTilte)){
            dialog.setStrTitle(strTilte);
        }
        if (!TextUtils.isEmpty(errorFunction)){
            dialog.setErrorFunction(errorFunction);
        }
        dialog.show(context.getSupportFragmentManager(), "dialog_video_error_continue_confirm");
        return dialog;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
    }

    public interface OnDialogDismissListener {
    }

    public void setErrorFunction(String errorFunction) {
        this.errorFunction = errorFunction;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }
}

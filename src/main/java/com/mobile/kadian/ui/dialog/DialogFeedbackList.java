/*
 * Lets the user tick any of seven feedback reasons and submits them as one text. On save, onClick
 * resolves each checked option's string in the Chinese locale through the static getString, joins
 * them with "。" and passes the result to the presenter's submitComment. With nothing checked it
 * shows an error instead. addCommentSuccess records that a comment was made, shows a message and
 * closes the dialog, and update shows the dialog from any activity through its fragment manager.
 */
package com.mobile.kadian.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;

import java.util.Locale;

import app.files.ScreenUtils;

import dialog.manager.Updatable;

import app.ai.contract.TaskView2;

import prefs.PreferenceStore;

import aiface.OrderPresenter;

/**
 * Implements TaskView2 so addCommentSuccess can be called back through that interface, and
 * Updatable so callers can trigger display through update.
 */
public class DialogFeedbackList extends BaseDialogFragment<OrderPresenter> implements TaskView2, Updatable {

    @BindView(R.id.cb_understand_translation)
    MaterialCheckBox cb_understand_translation;
    @BindView(R.id.cb_tricks_boring)
    MaterialCheckBox cb_tricks_boring;
    @BindView(R.id.cb_swap_slow)
    MaterialCheckBox cb_swap_slow;
    @BindView(R.id.cb_complext)
    MaterialCheckBox cb_complext;
    @BindView(R.id.cb_too_much_ad)
    MaterialCheckBox cb_too_much_ad;
    @BindView(R.id.cb_more_templates)
    MaterialCheckBox cb_more_templates;
    @BindView(R.id.cb_other_problem)
    MaterialCheckBox cb_other_problem;

    // resolves the string resource for the Chinese locale
    public static String getString(Context context, int stringId) {
        // Copies the configuration so the context's own resources keep their locale; only the
        // derived context resolves strings in Chinese.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.CHINA);
        // Unlike the one-argument getString inherited from the fragment, which uses the current
        // locale for messages shown to the user, this forces Chinese regardless of the device
        // language.
        return context.createConfigurationContext(config).getResources().getString(stringId);
    }


    public static DialogFeedbackList newInstance() {
        Bundle args = new Bundle();
        DialogFeedbackList fragment = new DialogFeedbackList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addCommentSuccess() {
        // Persists the have_comment_app flag, then shows a confirmation in the current locale and
        // closes the dialog.
        PreferenceStore.getInstance().putBoolean("have_comment_app", true);
        showError(getString(2131952837));
        dismiss();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_feedback_list;
    }

    @Override
    protected void inject() {
        // Creates a new presenter on every call, unlike a create-if-null check.
        presenter = new OrderPresenter();
    }

    @OnClick({R.id.tv_feedback_save, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_feedback_save:
                // For example, with the first and third boxes ticked the text is the first reason,
                // "。", the third reason, "。". The last option is appended with no separator, so
                // ticking only it gives its text alone.
                StringBuilder feedbackBuilder = new StringBuilder();
                if (cb_understand_translation.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131952890)).append("。");
                }
                if (cb_tricks_boring.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131952860)).append("。");
                }
                if (cb_swap_slow.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131952849)).append("。");
                }
                if (cb_complext.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131952990)).append("。");
                }
                if (cb_too_much_ad.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131952883)).append("。");
                }
                if (cb_more_templates.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131951939)).append("。");
                }
                if (cb_other_problem.isChecked()) {
                    feedbackBuilder.append(getString(getContext(), 2131952736));
                }
                // An empty builder means no box was ticked, and the method returns before
                // contacting the presenter.
                if (feedbackBuilder.length() == 0) {
                    showError(getString(2131952766));
                    return;
                }
                presenter.submitComment(feedbackBuilder.toString());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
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
    public void onStart() {
        super.onStart();
        // Guarded against a missing dialog. It then sets outside-touch cancel, centring, a scale
        // animation and a width of 80% of the screen, such as 864 pixels on a 1080-pixel screen.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.dialog_scale_inout_anim);
            //dialog width
            int dialogWidth = (int) (ScreenUtils.getScreenWidth() * 0.8f); // set width to 80% of screen
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = dialogWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Allows back press and outside touch to close the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void update(FragmentActivity context) {
        // A null activity is ignored; otherwise the dialog is shown under the tag
        // "dialog_comment_list".
        if (context != null) {
            show(context.getSupportFragmentManager(), "dialog_comment_list");
        }
    }
}

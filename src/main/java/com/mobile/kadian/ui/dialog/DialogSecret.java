/*
 * Shows a centered dialog with a title and legal text containing two links, rendered as HTML into
 * the content view. The dialog is sized from the screen and opens with the back key and outside
 * taps turned off. Its presenter is a ProfilePresenter, created in inject only when none exists.
 * The close and confirm views are wired to onclick.
 */
package com.mobile.kadian.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;

import app.core.AppConstants;

import app.files.ScreenUtils;

import html.HtmlTextHelper;

import aiface.ProfilePresenter;

public class DialogSecret extends BaseDialogFragment<ProfilePresenter> {
    @BindView(R.id.tv_title)
    AppCompatTextView title;
    @BindView(R.id.tv_content)
    AppCompatTextView content;
    // HTML text with two links, rendered into the content view
    String strContent = App.instance.getString(R.string.signup_legal1)
            + "<a href='" + AppConstants.getPrivacyPolicyUrl() + "'>"
            + App.instance.getString(R.string.signup_legal2)
            + "</a>" + App.instance.getString(R.string.signup_legal3)
            + "<a href='" + AppConstants.getUserAgreementUrl() + "'>"
            + App.instance.getString(R.string.signup_legal4)
            + "</a>" + App.instance.getString(R.string.signup_legal5);

    /**
     * Unlike the other dialogs, no arguments bundle is set.
     */
    public static DialogSecret instance() {
        DialogSecret dialog = new DialogSecret();
        return dialog;
    }

    CheckListener check;
    int maxHeight = 0;

    public interface CheckListener {
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_secret;
    }

    @Override
    protected void inject() {
        // The null check means a presenter that already exists is kept and not replaced.
        if (presenter==null) {
            presenter=new ProfilePresenter();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bottom dialog style, but onStart overrides the gravity to center.
        setStyle(STYLE_NO_TITLE,R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            // Uses a fade animation instead of the slide used by the bottom sheets.
            getDialog().getWindow().setWindowAnimations(R.style.CjFadeDialogAnimation);

            WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();

            // For example, a 1080 x 2340 screen gives 1080*0.86 = 928 and 2340*0.55 = 1287 after
            // truncation.
            int percentWidth = (int) (ScreenUtils.getScreenWidth() * 0.86f);
            int percentHeight = (int) (ScreenUtils.getScreenHeight() * 0.55f);

            p.width = percentWidth;
            p.height = percentHeight;

            getDialog().getWindow().setAttributes(p);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelation is turned off both on the fragment and on its dialog, and outside taps are
        // ignored too, so only code can close it.
        setCancelable(false);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // Skips rendering when the text is empty or the content view is missing.
        if(!TextUtils.isEmpty(strContent) && content!=null){
            HtmlTextHelper.getInstance().setHtmlText(content, strContent);
        }
    }

    @OnClick({R.id.iv_secret_close,R.id.tv_but})
    public void onclick(View view) {
        view.getId();
    }
}

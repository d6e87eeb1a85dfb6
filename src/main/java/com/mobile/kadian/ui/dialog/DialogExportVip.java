/*
 * Shows a dialog offering ways to go on with an export: joining membership, leaving a review in
 * the app market, or watching an ad. The host sets flags and a listener through the setters before
 * showing it. init then hides buttons or asks the presenter to fetch whether to show them, and the
 * presenter answers through showHaopin, showWatchAD and the enable and disable callbacks. Taps are
 * forwarded to OnReputationListener. For the review path, the onclick handler marks the user as
 * away and opens the market. A haopinSave from the presenter is then held in intentToSave until
 * onResume, and callBackSave then closes the dialog and reports haoPinBack.
 */
package com.mobile.kadian.ui.dialog;

import android.content.Intent;
import android.net.Uri;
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

import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.mvp.contract.DialogReputationContract;
import com.mobile.kadian.mvp.presenter.DialogReputationPresenter;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.ui.activity.MemberActivity;
import com.mobile.kadian.ui.adapter.MemberTagAdapter;
import app.files.ScreenUtils;

public class DialogExportVip extends BaseDialogFragment<DialogReputationPresenter> implements DialogReputationContract.View {

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.btn_jump_vip)
    AppCompatTextView joinVip;
    @BindView(R.id.btn_haopin)
    AppCompatTextView haopin;
    @BindView(R.id.btn_ad)
    AppCompatTextView watchAD;
    @BindView(R.id.dialog_export_vip_close)
    AppCompatTextView close;
    @BindView(R.id.groupad_bottom)
    ViewGroup groupBottom;

    private MemberTagAdapter adapter;

    OnReputationListener onReputationListener;
    private boolean needToMember = true;
    private boolean needToHaopin = true;
    private boolean needAdAlways = false;
    private boolean needAd = true;
    private boolean isJumpOut = false;
    private boolean intentToSave = false;

    private String strBtnWatchAd;
    protected String strTitle;

    /**
     * Dismisses first and then hands this dialog to haoPinBack, so the listener receives a dialog
     * that is already closing.
     */
    private void callBackSave(){
        dismiss();
        if (onReputationListener != null) {
            onReputationListener.haoPinBack(this);
        }
    }

    /**
     * Creates the dialog with the given bundle attached as its fragment arguments.
     */
    public static DialogExportVip instance(Bundle data){
        DialogExportVip dialog = new DialogExportVip();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * Presenter callback that only reports onClose to the listener; the dialog itself stays open.
     */
    @Override
    public void canotSave() {
        if (onReputationListener != null) {
            onReputationListener.onClose(this);
        }
    }

    @Override
    public void disableWatchAD() {
        if (watchAD != null) {
            watchAD.setEnabled(false);
        }
    }

    /**
     * Does nothing while detached from a fragment manager; otherwise dismissAllowingStateLoss lets
     * presenter callbacks close the dialog even after its state was saved, without an
     * IllegalStateException.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void enableWatchAD() {
        if (watchAD != null) {
            watchAD.setEnabled(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_export_vip;
    }

    @Override
    public FragmentActivity getViewContext() {
        return getActivity();
    }

    // BaseView (through the contract) and LoadingCallback (through the base dialog) both declare
    // these defaults; the contract's are kept, and a result-less loadingComplete hides loading.
    @Override
    public void loadingComplete(Object result) {
        loadingComplete();
    }

    @Override
    public void showLoadingAPNG(String loadingMsg) {
        DialogReputationContract.View.super.showLoadingAPNG(loadingMsg);
    }

    @Override
    public void showLoadingLottie(String loadingMsg) {
        DialogReputationContract.View.super.showLoadingLottie(loadingMsg);
    }

    @Override
    public void showLoadingAPNGHideBottom(String loadingMsg) {
        DialogReputationContract.View.super.showLoadingAPNGHideBottom(loadingMsg);
    }

    @Override
    public void spinLoading() {
        DialogReputationContract.View.super.spinLoading();
    }

    @Override
    public Object getMBaseContext() {
        return DialogReputationContract.View.super.getMBaseContext();
    }

    @Override
    public void onStatis(String key) {
        DialogReputationContract.View.super.onStatis(key);
    }

    @Override
    public void onStatis(String key, String paramKey) {
        DialogReputationContract.View.super.onStatis(key, paramKey);
    }

    @Override
    public void onStatis(String key, String paramKey, String paramValue) {
        DialogReputationContract.View.super.onStatis(key, paramKey, paramValue);
    }

    /**
     * If the user is still away in the market (isJumpOut), the save is only recorded here, and
     * onResume completes it through callBackSave.
     */
    @Override
    public void haopinSave() {
        intentToSave = true;
        if (!isJumpOut) {
            callBackSave();
        }
    }

    /**
     * Reads the flags set by the setters once, so they take effect only if set before the view is
     * created. The back key can close the dialog, but a touch outside cannot.
     */
    protected void init() {
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);

        // The review button is only ever made visible by showHaopin after the presenter's fetch;
        // here it is just hidden when reviews are not wanted.
        if (needToHaopin) {
            getPresenter().fetchHaopin();
        } else {
            haopin.setVisibility(View.GONE);
        }

        if (needToMember) {
            joinVip.setVisibility(View.VISIBLE);
        } else {
            joinVip.setVisibility(View.GONE);
        }

        // needAdAlways overrides needAd. When it is false, needAd leaves the ad button to the
        // presenter's fetch, and when needAd is also false the button is hidden.
        if (needAdAlways) {
            watchAD.setVisibility(View.VISIBLE);
        } else {
            if (needAd) {
                getPresenter().fetchFreeSave();
            } else {
                watchAD.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(strTitle)) {
            title.setText(strTitle);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnWatchAd)) {
            watchAD.setText(strBtnWatchAd);
        }

        // Member tags come from the presenter, so inject must already have created it.
        adapter = new MemberTagAdapter(getContext(), getPresenter().getMemberTag());
    }

    @Override
    protected void inject() {
        // Creates the presenter only when none exists yet, keeping any existing one.
        if (presenter == null) {
            presenter = new DialogReputationPresenter();
        }
    }

    public void jumpMarket() {
        // Any failure to start the market, such as no app handling the market scheme, is caught
        // and shown as an error message instead of crashing.
        try {
            //跳转应用市场详细页面
            String marketUrl = "market://details?id=" + this.getContext().getPackageName();
            Uri localUri = Uri.parse(marketUrl);
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(localIntent);
        } catch (Exception e) {
            //本机未安装应用市场
            showError("请先安装相关应用市场");
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        setStyle(style, R.style.dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the user as away, which haopinSave checks to defer the save until the dialog is
        // visible again.
        isJumpOut = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isJumpOut = false;
        // A save recorded while the user was away is completed once the dialog is back.
        if (intentToSave) {
            callBackSave();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.dialog_scale_inout_anim);
            int width = ScreenUtils.getScreenWidth();
            int height = ScreenUtils.getScreenHeight();
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The width is 87.5% of the screen width, e.g. 945 px on a 1080 px screen; the window
            // height is left as it was.
            params.width = (int) (width * 0.875f);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @OnClick({R.id.btn_ad, R.id.dialog_export_vip_close, R.id.btn_haopin, R.id.btn_jump_vip})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_ad:
                if (onReputationListener != null) {
                    onReputationListener.watchAD(this);
                }
                break;
            case R.id.dialog_export_vip_close:
                dismiss();
                break;
            case R.id.btn_haopin:
                // isJumpOut is set before the market opens, so a haopinSave that arrives before
                // onPause is deferred as well.
                isJumpOut = true;
                jumpMarket();
                getPresenter().marketTimer();
                break;
            case R.id.btn_jump_vip:
                // The dialog closes before the listener is told and before the member screen is
                // opened.
                dismiss();
                if (onReputationListener != null) {
                    onReputationListener.toMember(this);
                }
                LoginLogic.jump(getActivity(), MemberActivity.class, true);
                break;
        }
    }

    /**
     * init reads these configuration setters once, so calls made after the view exists do not
     * change the buttons.
     */
    public void setNeedAd(boolean needAd) {
        this.needAd = needAd;
    }

    public void setNeedAdAlways(boolean needAdAlways) {
        this.needAdAlways = needAdAlways;
    }

    public void setNeedToHaopin(boolean needToHaopin) {
        this.needToHaopin = needToHaopin;
    }

    public void setNeedToMember(boolean needToMember) {
        this.needToMember = needToMember;
    }

    public void setOnReputationListener(OnReputationListener onReputationListener) {
        this.onReputationListener = onReputationListener;
    }

    public void setStrBtnWatchAd(String strBtnWatchAd) {
        this.strBtnWatchAd = strBtnWatchAd;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    /**
     * Presenter callbacks that reveal a button once its condition is met; they use the bound views
     * directly and so apply only while the view exists.
     */
    @Override
    public void showHaopin() {
        haopin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWatchAD() {
        watchAD.setVisibility(View.VISIBLE);
    }

    /**
     * A presenter-triggered path to the same listener call that a tap on the ad button makes.
     */
    @Override
    public void watchAD() {
        if (onReputationListener != null) {
            onReputationListener.watchAD(this);
        }
    }

    /**
     * Every method has an empty default, so a host implements only the events it needs; each one
     * receives the dialog that raised it.
     */
    public interface OnReputationListener {

        default void onClose(DialogExportVip dialogToReputation) {
        }

        default void watchAD(DialogExportVip dialogToReputation) {
        }

        default void toContinue(DialogExportVip dialogToReputation) {
        }

        default void toMember(DialogExportVip dialogToReputation) {
        }

        default void haoPinBack(DialogExportVip dialogToReputation) {
        }
    }

}

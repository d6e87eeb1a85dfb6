/*
 * Drives the settings screen: once the view is created it registers with EventBus for payment
 * events, asks the presenter for the cache size, fills the version line and restores the watermark
 * toggle from app preferences. Clicks on the bound views all arrive in onClick. It first runs the
 * click-frequency gate, then either flips and saves the watermark flag, goes back, opens one of
 * three web pages, or hands logout and version checks to the presenter. The EventBus registration
 * made in onViewCreated is undone in onDestroy, so the two must stay paired. showVipDialog
 * replaces any earlier membership dialog with a new one and logs stats for its display and its
 * member button.
 */
package com.mobile.kadian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.AdConstant;
import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.event.PayEvent;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.mvp.contract.SettingContract;
import com.mobile.kadian.mvp.presenter.SettingPresenter;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.dialog.DialogExportVip;
import channel.ChannelUtils;
import app.files.ClickFrequencyChecker;
import com.mobile.kadian.util.StatUtil;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.sp.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.setting_watermark_switch)
    TextView watermarkSwitch;

    @BindView(R.id.setting_version_tv)
    TextView versionText;

    @BindView(R.id.setting_logout)
    TextView logoutTv;

    @BindView(R.id.setting_watermark_switch_layout)
    View watermarkSwitchLayout;

    /**
     * Holds the dialog last shown by showVipDialog, so that a repeat call can dismiss it before
     * replacing it; it is null until the first call.
     */
    private DialogExportVip dialogExportVip;

    @Override
    protected boolean needTranStatusBar() {
        return true;
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    @Override
    public void openShare(SystemConfig.ConfigInfoBean configBean) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void inject() {
        // A presenter is created only when none is set yet, so running inject again keeps the
        // existing instance.
        if(presenter == null){
            presenter = new SettingPresenter();
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // This register must be matched by the unregister in onDestroy. EventBus also requires a
        // public @Subscribe method on this class, which onPaymengReceive provides, or the register
        // call fails.
        EventBus.getDefault().register(this);
        presenter.fetchCacheSize();
        // Builds the text as label, colon, channel, space and version name. For example, label
        // "Version", channel "store" and version name "1.2.0" give "Version:store 1.2.0".
        versionText.setText(App.instance.getString(R.string.str_version) + ":" +
                ChannelUtils.getChannel("UMENG_CHANNEL") +" "+
                SystemUtil.getVersionName(this));

        // The switch's selected state mirrors the stored ai_face_watermark flag and is off when
        // the flag was never written.
        watermarkSwitch.setSelected(SPUtil.getInstance().getAppPreferences().getBoolean("ai_face_watermark", false));
        // There is no else branch, so for a guest these two views keep whatever visibility they
        // already had.
        if(LoginLogic.isLogin()) {
            logoutTv.setVisibility(View.VISIBLE);
            watermarkSwitchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshCacheSize() {
    }

    @Override
    public void setCacheSize(String cacheSize) {

    }

    /**
     * POSTING mode runs the stat calls on whichever thread posted the PayEvent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPaymengReceive(PayEvent event) {
        // Code 4 logs 31_save_govip with the combo title. Code 3 logs the success stat with the
        // title plus the new-user and VIP flags converted to strings.
        if (event.getCode() == 4) {
            onStatis("31_save_govip", event.getComboTitle());
        }
        if (event.getCode() == 3) {
            StatUtil.onStat("31_save_govip_succes",
                    "name",event.getComboTitle(),
                    "newuser", String.valueOf(LoginLogic.isNew()),
                    "vipuser", String.valueOf(LoginLogic.isVip()));
        }
    }

    @OnClick({
            R.id.setting_watermark_switch,
            R.id.setting_title_back,
            R.id.setting_my_info_btn,
            R.id.setting_privacy_btn,
            R.id.setting_user_agreement_btn,
            R.id.setting_logout,
            R.id.setting_version_btn
    })
    public void onClick(View view) {
        // Every bound click passes this ClickFrequencyChecker gate first; when the check returns
        // false, the tip is shown and no branch below runs.
        if (!ClickFrequencyChecker.isFastClick()) {
            showError(App.instance.getString(R.string.commom_click_quick_tip));
            return;
        }
        switch (view.getId()) {
            case R.id.setting_watermark_switch:
                // Flips the current selected state and stores it. It also writes
                // ai_face_watermark_manualed as true, recording that the toggle was changed from
                // this screen.
                boolean watermarkViewSelected = !watermarkSwitch.isSelected();
                watermarkSwitch.setSelected(watermarkViewSelected);
                SPUtil.getInstance().getAppPreferences().put("ai_face_watermark",watermarkViewSelected);
                SPUtil.getInstance().getAppPreferences().put("ai_face_watermark_manualed",true);
                break;
            case R.id.setting_title_back:
                onBackPressed();
                break;

            case R.id.setting_my_info_btn:
                // The three web entries differ only in the URL taken from Constant, which is
                // passed to WebActivity under extra_param_key.
                Intent intentMyInfo = new Intent(SettingActivity.this, WebActivity.class);
                intentMyInfo.putExtra("extra_param_key", Constant.getMyInfoUrl());
                startActivity(intentMyInfo);
                break;

            case R.id.setting_privacy_btn:
                Intent privacyInfo = new Intent(SettingActivity.this, WebActivity.class);
                privacyInfo.putExtra("extra_param_key", Constant.getPolicyUrl());
                startActivity(privacyInfo);
                break;

            case R.id.setting_user_agreement_btn:
                Intent agreementInfo = new Intent(SettingActivity.this, WebActivity.class);
            agreementInfo.putExtra("extra_param_key", Constant.getAgreementUrl());
                startActivity(agreementInfo);
                break;

            case R.id.setting_logout:
                // Logout is left entirely to the presenter; this screen only sends the request.
                getPresenter().loginOut();
                break;

            case R.id.setting_version_btn:
                // The stat event is recorded before the presenter starts the version check.
                onStatis("checkVersion");
                getPresenter().checkVersion();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering is required; otherwise the default EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishView() {
        finish();
    }


    /**
     * 显示会员Dialog
     */
    public void showVipDialog() {
        StatUtil.onStat("31_save_pop");
        // Any earlier dialog is dismissed and dropped first, so the field only ever holds the
        // newest instance.
        if (dialogExportVip != null) {
            dialogExportVip.dismiss();
            dialogExportVip = null;
        }
        dialogExportVip = new DialogExportVip();
        // Configures a member-only dialog: ads are off, the member button is on and the reputation
        // button is off. The ad-button label is empty and the title comes from AdConstant.
        dialogExportVip.setNeedAdAlways(false);
        dialogExportVip.setNeedToMember(true);
        dialogExportVip.setNeedToHaopin(false);
        dialogExportVip.setNeedAd(false);
        dialogExportVip.setStrBtnWatchAd("");
        dialogExportVip.setStrTitle(AdConstant.instance().getExportDialogTitle());
        // Only toMember does anything, logging 31_save_vip; the other callbacks are left empty.
        dialogExportVip.setOnReputationListener(new DialogExportVip.OnReputationListener() {
            @Override
            public void haoPinBack(DialogExportVip dialog) {

            }

            @Override
            public void onClose(DialogExportVip dialog) {
            }

            @Override
            public void toContinue(DialogExportVip dialog) {
            }

            @Override
            public void toMember(DialogExportVip dialog) {
                StatUtil.onStat("31_save_vip");
            }

            @Override
            public void watchAD(DialogExportVip dialog) {
            }
        });
        // Shown through the support fragment manager under the tag dialog_reputation.
        dialogExportVip.show(getSupportFragmentManager(), "dialog_reputation");
    }
}

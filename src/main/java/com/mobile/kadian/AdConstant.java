/*
 * Holds the app's ad unit and scenario identifiers as string constants, plus one lazily created
 * shared object that carries ad-related runtime settings. Other code pushes flags, intervals and
 * config beans in through the setters. The decision methods then combine the force-show and
 * audit-mode flags, the pure-ad flag, the global Constant.SysAuditMode and the user's VIP status
 * from LoginLogic to answer whether a given ad should appear.
 */
package com.mobile.kadian;

import com.mobile.kadian.http.bean.DialogAdConfigBean;
import com.mobile.kadian.http.bean.SaveDialogConfigBean;

public class AdConstant {

    public static final String REWARD_AD_ID = "YOUR_REWARD_AD_ID";
    public static final String REWARD_AD_CHANCE_SCENARIO_ID = "YOUR_REWARD_AD_CHANCE_SCENARIO_ID";
    public static final String REWARD_AD_UNLOCK_TEMPLATE_SCENARIO_ID = "YOUR_REWARD_AD_UNLOCK_TEMPLATE_SCENARIO_ID";
    public static final String REWARD_ALBULM_BACK_AD_ID = "YOUR_REWARD_ALBULM_BACK_AD_ID";
    public static final String REWARD_AD_DE_WATERMARK_SCENARIO_ID = "YOUR_REWARD_AD_DE_WATERMARK_SCENARIO_ID";
    public static final String INTEREST_HOT_START_AD_ID = "YOUR_INTEREST_HOT_START_AD_ID";

    public static final String INTEREST_ALBUM_SCENARIO_ID = "YOUR_INTEREST_ALBUM_SCENARIO_ID";
    public static final String INTEREST_HOT_START_SCENARIO_ID = "YOUR_INTEREST_HOT_START_SCENARIO_ID";
    public static final String INTEREST_BACK_PREVIEW_SCENARIO_ID = "YOUR_INTEREST_BACK_PREVIEW_SCENARIO_ID";
    public static final String INTEREST_SLIDE_PREVIEW_SCENARIO_ID = "YOUR_INTEREST_SLIDE_PREVIEW_SCENARIO_ID";
    public static final String INTEREST_COMMON_MAKE_SCENARIO_ID = "YOUR_INTEREST_COMMON_MAKE_SCENARIO_ID";
    public static final String INTEREST_PREVIEW_AD_ID = "YOUR_INTEREST_PREVIEW_AD_ID";

    public static final String NATIVE_AD_ID = "12024";
    public static final String NATIVE_AD_SAVE_SCENARIO_ID = "YOUR_NATIVE_AD_SAVE_SCENARIO_ID";
    public static final String NATIVE_AD_MAKE_SCENARIO_ID = "YOUR_NATIVE_AD_MAKE_SCENARIO_ID";
    public static final String NATIVE_AD_SEARCH_ID = "12608";
    public static final String NATIVE_AD_SEARCH_SCENARIO_ID = "YOUR_NATIVE_AD_SEARCH_SCENARIO_ID";

    public static final String INTEREST_SAVE_SUCCESS_AD_ID = "YOUR_INTEREST_SAVE_SUCCESS_AD_ID";
    public static final String INTEREST_SAVE_SUCCESS_SCENARIO_ID = "YOUR_INTEREST_SAVE_SUCCESS_SCENARIO_ID";

    public static final String NATIVE_AD_COMPLETE_SCENARIO_ID = "YOUR_NATIVE_AD_COMPLETE_SCENARIO_ID";
    public static final String NATIVE_AD_RETENTION_SCENARIO_ID = "YOUR_NATIVE_AD_RETENTION_SCENARIO_ID";

    public static final String NATIVE_LIST_AD_ID = "YOUR_NATIVE_LIST_AD_ID";

    public static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";
    public static final String FLOATING_AD_ID = "612";
    public static final String BANNER_IMAGESELECT_AD_ID = "YOUR_BANNER_IMAGESELECT_AD_ID";
    public static final String FEED_AD_ID = "577";
    public static final String SCREEN_AD_ID = "180";
    public static final String BANNER_USERCENTER_AD_ID = "YOUR_BANNER_USERCENTER_AD_ID";
    public static final String SCREEN_EXPORT_AD_ID = "205";
    public static final String STIMULATE_EXPORT_AD_ID = "214";
    public static final String STIMULATE_UNLOCK_TEMPLATE_AD_ID = "606";
    public static final String STIMULATE_WEB_AD_ID = "274";
    public static final String TOP_NOTIFICATION_AD_ID = "649";

    public static final String TEMPLATE_BANNER_AD_ID = "668";
    public static final String TAB_BANNER_AD_ID = "579";
    public static final String XIAOMAN_HUDONG_AD_ID = "1075";


    /**
     * Several CONCAT_ entries share the same value, so code that branches on the value alone
     * cannot tell those entries apart.
     */
    public static final String CONCAT_AD_UPDATE = "11";
    public static final String CONCAT_AD_MEMBERUPDATE = "11";
    public static final String CONCAT_AD_VIDEOERROR = "11";
    public static final String CONCAT_AD_WXCONTACT = "977";
    public static final String CONCAT_AD_CONFIRM = "977";
    public static final String CONCAT_AD_SAVING = "977";
    public static final String CONCAT_AD_SAVEVIP = "8";

    /**
     * 单例
     */
    private static AdConstant instance;

    private AdConstant() {
    }

    /**
     * Creates the shared object on first call and returns that same object afterwards.
     * Construction runs the exportDialogTitle initializer, so App.instance must already be set
     * when this is first called.
     */
    public static AdConstant instance() {
        if (instance == null) {
            instance = new AdConstant();
        }
        return instance;
    }

    // 获取广告激励模版
    private boolean needUnLockTemplate = false;
    // 是否过审核模式
    private boolean SysAdAuditMode = false;
    // 是否是纯广告用户
    private boolean pureAd = false;
    // 是否是会员和广告混用
    private boolean memberAd = false;
    //  是否强制显示广告
    private boolean SysAdForceShow = false;

    // 快速广告播放延迟
    private long fastAdDelayMs = 0L;
    /**
     * The setter stores the value raw; only the getter maps zero to 5, so an instance whose setter
     * was never called reports 10.
     */
    private int videoTemplateFeedAdInterval = 10;

    public void setVideoTemplateFeedAdInterval(int interval) {
        videoTemplateFeedAdInterval = interval;
    }

    public int getVideoTemplateFeedAdInterval() {
        // Zero is treated as unset: after setVideoTemplateFeedAdInterval(0) this returns 5, while
        // 3 returns 3 and a negative value passes through unchanged.
        return videoTemplateFeedAdInterval != 0 ? videoTemplateFeedAdInterval : 5;
    }

    public void setFastAdDelayMs(long fastAdDelayMs) {
        this.fastAdDelayMs = fastAdDelayMs;
    }

    public long getFastAdDelayMs() {
        return fastAdDelayMs;
    }

    /**
     * Returns null until setSaveDialogConfigBean has been called, because the field has no
     * initializer; the same holds for getDialogAdConfigBean.
     */
    public SaveDialogConfigBean getSaveDialogConfigBean() {
        return saveDialogConfigBean;
    }

    public void setSaveDialogConfigBean(SaveDialogConfigBean saveDialogConfigBean) {
        this.saveDialogConfigBean = saveDialogConfigBean;
    }


    private SaveDialogConfigBean saveDialogConfigBean;

    public DialogAdConfigBean getDialogAdConfigBean() {
        return dialogAdConfigBean;
    }

    public void setDialogAdConfigBean(DialogAdConfigBean dialogAdConfigBean) {
        this.dialogAdConfigBean = dialogAdConfigBean;
    }

    private DialogAdConfigBean dialogAdConfigBean;
    public void setNeedUnLockTemplate(boolean needUnLockTemplate) {
        this.needUnLockTemplate = needUnLockTemplate;
    }

    /**
     * Default title is read from a string resource when the shared object is constructed;
     * setExportDialogTitle replaces it with whatever it is given, null included.
     */
    private String exportDialogTitle = App.instance.getString(R.string.reputation_error_title);

    public void setExportDialogTitle(String exportDialogTitle) {
        this.exportDialogTitle = exportDialogTitle;
    }

    public String getExportDialogTitle() {
        return exportDialogTitle;
    }

    public void setPureAd(boolean pureAd) {
        this.pureAd = pureAd;
    }
    public void setMemberAd(boolean memberAd) {
        this.memberAd = memberAd;
    }

    public void setSysAdAuditMode(boolean sysAdAuditMode) {
        SysAdAuditMode = sysAdAuditMode;
    }

    public void setSysAdForceShow(boolean sysAdForceShow) {
        SysAdForceShow = sysAdForceShow;
    }

    public boolean isSysAdForceShow() {
        return SysAdForceShow;
    }

    public boolean isSysAdAuditMode() {
        return SysAdAuditMode;
    }

    /**
     * Depends only on the global Constant.SysAuditMode and VIP status; the instance flags for
     * force show, audit mode and pure ad play no part here.
     */
    public boolean baseNeedShowAd() {
        return !Constant.SysAuditMode && !LoginLogic.isVip();
    }


    /**
     * Checks run in priority order: force show wins even over audit mode, audit mode then hides
     * the unlock, pure-ad users get it regardless of VIP, and everyone else must be non-VIP.
     * Example: force show off, audit off, pureAd false, a VIP user and needUnLockTemplate true
     * gives false; the same with pureAd true gives true.
     */
    public boolean needShowUnlockTemplate() {
        // 若开启强制展示广告开关，返回广告激励版
        if (SysAdForceShow) {
            return needUnLockTemplate;
        }
        if (SysAdAuditMode) {
            return false;
        }
        if (isPureAd()) {
            return needUnLockTemplate;
        }
        return !LoginLogic.isVip()
                && needUnLockTemplate;
    }

    /**
     * Same priority order as needShowUnlockTemplate but without the needUnLockTemplate condition.
     * Force show returns true and audit mode returns false; otherwise a pure-ad user or any
     * non-VIP user sees the export ad, so only a VIP who is not pure-ad is spared.
     */
    public boolean needShowExportedAd() {
        if (SysAdForceShow) {
            return true;
        }
        if (SysAdAuditMode) {
            return false;
        }
        return isPureAd() || !LoginLogic.isVip();
    }

    // 是否纯广告用户
    public boolean isPureAd() {
        return pureAd;
    }

    // 是否纯广告和会员混用
    public boolean isMemberAndAd() {
        // Only setMemberAd writes this flag, and none of the decision methods in this class read
        // it.
        return memberAd;
    }


}

/*
 * Mutable static fields shared across the app, plus static methods that forward to AppConstants. A
 * field that starts from AppConstants takes its value once, when Constant is first loaded. Each
 * method asks AppConstants again on every call, so a field and a method can differ after
 * AppConstants changes.
 */
package com.mobile.kadian;

import com.mobile.kadian.bean.BannerInfoBean;

import java.util.List;

import app.core.AppConstants;

/**
 * The older name of the app-wide constants and switches. Values that AppConstants holds start from
 * it; the switches are written from the server config when it arrives.
 */
public class Constant {
    /**
     * Copied at class load: assigning AppConstants.cacheDir later does not change this field, and
     * assigning this field does not change AppConstants.
     */
    public static String CACHE_PATH = AppConstants.cacheDir;
    public static String CDN_ROOT_PATH = AppConstants.cdnBaseUrl;
    /**
     * CUSTOMER_SERVICE and TOPTYPEID start empty until written.
     */
    public static String CUSTOMER_SERVICE = "";
    public static String TOPTYPEID = "";
    /** 0: the top type applies to the video template types, 1: to the image template types. */
    public static int TOP_TEMP_TYPE = -1;
    /**
     * Both times start at 0 until written.
     */
    public static long START_TIME = 0L;
    public static long ENTER_HOME_TIME = 0L;
    /** In milliseconds. */
    public static long MIN_MEDIA_DURATION = 3000L;
    public static String watermarkPath = "";
    /**
     * null, not an empty list, until something assigns it.
     */
    public static List<BannerInfoBean> bannerInfoBeans;

    /**
     * Every switch starts false except all_one_life, which starts true, and keeps that value until
     * something writes it.
     */
    public static boolean SysAuditMode = false;
    public static boolean isShowCustom = false;
    public static boolean firstFaceTemplate = false;
    public static boolean all_one_life = true;
    public static boolean home_activity_resume = false;
    public static boolean policy_tick = false;
    public static boolean privacy_policy = false;
    public static boolean banner_ad_switch = false;
    public static boolean native_ad_switch = false;
    public static boolean splash_ad_switch = false;
    public static boolean splash_ad_first_switch = false;
    public static long splash_ad_interval = 0L;
    public static boolean show_free_vip_pop = false;
    public static boolean show_home_vip_pop = false;
    public static boolean show_vip_template_pop = false;

    /**
     * Pay tags under their older names, each copied from AppConstants at class load, except
     * AndroidGooglePay, which is a literal written here.
     */
    public static String AiAnimeCustom_Pay = AppConstants.aiAnimeCustomPayTag;
    public static String AndroidGooglePay = "AndroidGooglePay";
    public static String BlindBox_Pay = AppConstants.blindBoxPayTag;
    public static String ChangeAge_Pay = AppConstants.changeAgePayTag;
    public static String DefineTemplate_Pay = AppConstants.defineTemplatePayTag;
    public static String Different_Dimension_Pay = AppConstants.differentDimensionPayTag;
    public static String Discount_Pay = AppConstants.discountPayTag;
    public static String DoubleFace_pay = AppConstants.doubleFacePayTag;
    public static String FirstLaunch_Pay = AppConstants.firstLaunchPayTag;
    public static String HOMEPOP_Pay = AppConstants.homeAlertPayTag;
    public static String HomeBanner_Pay = AppConstants.homeBannerPayTag;
    public static String Lottery_Pay = AppConstants.lotteryPayTag;
    public static String Magic3DAvatar_Pay = AppConstants.magic3DAvatarPayTag;
    public static String MagicAvatar_Pay = AppConstants.magicAvatarPayTag;
    public static String MagicPlay_Pay = AppConstants.magicPlayPayTag;
    public static String More_Pay = AppConstants.morePayTag;
    public static String PictureFace_Pay = AppConstants.pictureFacePayTag;
    public static String Retain_Pay = AppConstants.retainPayTag;
    public static String SaveResult_Pay = AppConstants.saveResultPayTag;
    public static String SearchTemplate_Pay = AppConstants.searchTemplatePayTag;
    public static String SingleFace_Pay = AppConstants.singleFacePayTag;
    public static String TryOut_Pay = AppConstants.tryOutPayTag;
    public static String UserCentre_Pay = AppConstants.userCentrePayTag;

    /**
     * Asked anew on each call, unlike the fields above.
     */
    public static String getAgreementUrl() {
        return AppConstants.getUserAgreementUrl();
    }

    public static String getPolicyUrl() {
        return AppConstants.getPrivacyPolicyUrl();
    }

    /** The list of personal information the app collects, beside the privacy policy. */
    public static String getMyInfoUrl() {
        // A fixed string, the same in every language, unlike the two links above.
        return "http://www.example/link/app/Personal_Info.html";
    }

    /**
     * Each language check forwards to AppConstants on every call; no answer is cached here.
     */
    public static boolean isCnLanguage() { return AppConstants.isChinese(); }

    public static boolean isTCLanguage() { return AppConstants.isTraditionalChinese(); }

    public static boolean isDeLanguage() { return AppConstants.isGerman(); }

    public static boolean isEsLanguage() { return AppConstants.isSpanish(); }

    public static boolean isFrLanguage() { return AppConstants.isFrench(); }

    public static boolean isInLanguage() { return AppConstants.isIndonesian(); }

    public static boolean isJpLanguage() { return AppConstants.isJapanese(); }

    public static boolean isKoLanguage() { return AppConstants.isKorean(); }

    public static boolean isPtLanguage() { return AppConstants.isPortuguese(); }

    public static boolean isRuLanguage() { return AppConstants.isRussian(); }

    /**
     * The Sg check answers with AppConstants.isEnRsg.
     */
    public static boolean isSgLanguage() { return AppConstants.isEnRsg(); }

    public static boolean isThLanguage() { return AppConstants.isThai(); }

    public static boolean isTrLanguage() { return AppConstants.isTurkish(); }

    public static boolean isVnLanguage() { return AppConstants.isVietnamese(); }
}

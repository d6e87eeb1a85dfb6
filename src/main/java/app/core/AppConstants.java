/*
 * Holds shared state for the app as static fields: purchase tag strings, flags and timestamps that
 * ActivityMonitor and other code read and write, locale checks, legal-page URLs and a fixed set of
 * storage paths. The paths are computed once in the static initializer from the app's cache and
 * files directories, with a fallback to internal storage. Because that initializer dereferences
 * App.instance, this class must not be loaded before App.instance is set.
 */
package app.core;

import android.os.Environment;

import com.mobile.kadian.App;

import java.io.File;
import java.util.Locale;

/*
类作用：
应用的一些常量标志
*/
public abstract class AppConstants {
    /**
     * The tag strings are plain statics without final, so any code may reassign them at run time.
     */
    public static String userCentrePayTag = "UserCentre_Pay";
    public static String morePayTag = "More_Pay";
    public static String searchTemplatePayTag = "SearchTemplate_Pay";
    public static String homeAlertPayTag = "HomeAlert_Pay";
    public static String defineTemplatePayTag = "DefineTemplate_Pay";
    //大转盘
    public static String lotteryPayTag = "Lottery_Pay";
    //试用
    public static String tryOutPayTag = "TryOut_Pay";
    //保存结果
    public static String saveResultPayTag = "SaveResult_Pay";
    public static String gold2MemberPayTag = "Gold2Member_Pay";
    public static String goldCenterPayTag = "GoldCenter_Pay";
    //惊喜的盲盒
    public static String blindBoxPayTag = "BlindBox_Pay";
    //定制页
    public static String aiAnimeCustomPayTag = "AiAnimeCustom_Pay";
    public static String magicAvatarPayTag = "MagicAvatar_Pay";
    public static String magic3DAvatarPayTag = "Magic3DAvatar_Pay";
    public static String changeAgePayTag = "ChangeAge_Pay";
    public static String retainPayTag = "Retain_Pay";
    public static String waterMarkPayTag = "WaterMark_Pay";
    public static String wallPaperPayTag = "WallPaper_Pay";
    public static String aiAnimationPayTag = "AIAnimation_Pay";
    //第一次进launch内购支付
    public static String firstLaunchPayTag = "FirstLaunch_Pay";
    //launch内购支付
    public static String launchAppPayTag = "LaunchApp_Pay";
    public static String differentDimensionPayTag = "Different_Dimension_Pay";
    public static String videoAnimePayTag = "VideoAnime_Pay";                      //视频变漫画
    public static String photoCollectionPayTag = "PhotoCollection_Pay";         //合集页
    public static String photoCollectionOneClickPayTag = "PhotoCollectionOneClick_Pay";
    public static String unlockVipTemplatePayTag = "UnlockVipTemplate_Pay";
    /**
     * Resolved once at class load through ServerUrls.or with the literal as its argument, unlike
     * the URL getters below, which resolve on every call.
     */
    public static String cdnBaseUrl = ServerUrls.or("http://cdn.example/");
    public static String firstLaunchRetainPayTag = "FirstLaunch_Retain_Pay";
    public static String memberCenterRetainPayTag = "MemberCenter_Retain_Pay";
    public static String swapChangeSpeedKey = "SwapChangeSpeed";
    public static String pendingString = "";
    public static String aiPhotoPayTag = "AiPhoto_Pay";
    public static int sessionCount = 0;
    /** Start and end (ms) of the running make task, and whether its make log was sent. */
    public static long makeStartTime = 0;
    public static long makeEndTime = 0;
    public static boolean makeLogReported = false;
    /** The template category the install was attributed to, "" when none; cleared once reported. */
    public static String TOPTYPEID = "";
    /** The home tab TOPTYPEID belongs to: 0 video templates, 1 image templates, 2 double-face; -1 none. */
    public static int TOP_TYPE_TAB = -1;
    /** Attributed templates as comma-separated "mid_id" pairs, "" when none; cleared once reported. */
    public static String TOPTEMPLATE = "";
    /** Cleared when a template preview is opened with a free_vip_template extra. */
    public static boolean showFreeVipTemplate = false;
    //快速换照支付
    public static String quickPhotoPayTag = "QuickPhoto_Pay";
    public static String pendingName = "";
    public static String topRightCornerPayTag = "TopRightCorner_Pay";
    public static boolean debugModeFlag = false;
    //AI跳舞支付
    public static String aiDancePayTag = "AiDance_Pay";
    public static long lastSwitchTime;
    //金币不足内购
    public static String insufficientGoldPayTag = "InsufficientGold_Pay";
    public static long lastOpenTime = 0;
    //AI绘画支付
    public static String aiPaintPayTag = "AiPaint_Pay";
    public static long lastBackgroundTime;
    public static String magicPlayPayTag = "MagicPlay_Pay";
    public static long lastResumeTime;
    //优惠内购
    public static String discountPayTag = "Discount_Pay";
    public static boolean vipLocked = false;
    public static String homeBannerPayTag = "HomeBanner_Pay";
    /**
     * ActivityMonitor sets this to true when the face-swap activity is created and to false when
     * any other activity is created; the initial true holds until the first creation.
     */
    public static boolean aiFaceSwapActive = true;
    public static boolean retainDialogShown = false;
    /**
     * Set to true on face-swap creation and never cleared by ActivityMonitor.
     */
    public static boolean aiFaceSwapStarted = true;
    public static boolean homeAlertShown = false;
    /**
     * Reset to false, together with aiFaceSwapStopped and aiFaceSwapDone, when the face-swap
     * activity is destroyed.
     */
    public static boolean aiFaceSwapPaused = false;
    public static boolean popupShown = false;
    public static boolean aiFaceSwapStopped = false;
    public static long hotStartDelayMs = 3000L;
    public static boolean aiFaceSwapDone = true;
    /**
     * Minimum time away, in ms, before ActivityMonitor opens the hot-start screen. A value of 1000
     * or below disables it, and 10000 means the user must be away for more than 10 s.
     */
    public static long hotStartMinMs = 10000L;
    public static String notifyHomeKey = "NOTIFY_HOME_FLAG";
    public static String notifyHomeValue = "";
    public static String notifyKey = "NOTIFY_FLAG";
    public static boolean launchAdShown = false;
    public static String vipPopKey = "VIP_POP_FLAG";
    public static boolean memberPopShown = false;
    public static String vipPopValue = "";
    public static boolean privacyAccepted = false;
    public static boolean adsEnabled = true;
    public static boolean faceEnabled = false;
    public static boolean vipEnabled = false;
    public static boolean doubleFaceEnabled = false;
    public static boolean lotteryEnabled = false;
    /**
     * Read by AppFlags.isAdAllowed, where true blocks ads.
     */
    public static boolean isReviewing = false;
    public static String singleFacePayTag = "SingleFace_Pay";
    public static String pendingFaceValue = "";
    public static String doubleFacePayTag = "DoubleFace_pay";
    public static String pictureFacePayTag = "PictureFace_Pay";
    /**
     * The final path fields are assigned only in the static initializer at the end of the class,
     * and Java requires each one to be set there exactly once.
     */
    public static final String dcimDir;//系统默认相册目录
    public static final String cameraHelloFaceDir;
    /**
     * Not final, unlike the other paths, so it can be reassigned after class load.
     */
    public static String dcimHelloFaceDir;
    public static final String cameraDir;//相机中的照片
    public static final String logFilePath;//崩溃时候存储的日志
    public static final String cacheRootDir;//缓存文件夹
    public static final String filesRootDir;//文件夹
    public static final String cacheDir;
    public static final String httpCacheDir;//网络缓存
    public static final String downloadDir;//下载目录
    public static final String videoCacheDir;//视频缓存
    public static final String musicDir;//音乐缓存
    public static final String recordDir;//录音缓存
    public static final String picDir;
    public static final String frameTempDir;
    public static final String aiPhotoZipDir;
    public static final String fontDir;//字体
    public static final String picInpicFrameDir;
    public static final String bookListDir;
    public static final String bgDir;
    public static final String themeDir;
    public static final String pictureDir;
    public static final String commonResDir;
    public static final String videoTemplateDir;
    public static final String videoMatterDir;
    public static final String videoTemplatePreviewDir;
    public static final String videoTemplatePictureMaterialDir;
    public static final String videoTemplateVideoMaterialDir;
    public static final String typefaceDir; //字体文件夹


    /**
     * Resolves the base through ServerUrls.or on each call, then appends a fixed page path.
     */
    public static String getUserAgreementUrl() {
        return ServerUrls.or("http://www.example") + "/link/app/User_Agreement.html";
    }

    /**
     * Picks a numeric language code for the about page, with 3 as the default when no listed
     * language matches. Example: the tag "zh-Hant-TW" lowercases to "zh-hant-tw", fails isChinese,
     * matches isTraditionalChinese and gives type 2.
     */
    public static String getAboutUrl() {
        int type = 3;
        if (isChinese()) {
            //中文
            type = 1;
        } else if (isTraditionalChinese()) {
            //繁体
            type = 2;
        } else if (isJapanese()) {
            //日文
            type = 4;
        } else if (isKorean()) {
            //韩文
            type = 5;
        }
        return ServerUrls.or("https://bucket.example") + "/link/app/about/html/about.html?type=" + type;

    }

    public static final String templateDir;
    public static final String extractDir;
    public static final String apkDir;
    public static final String subThemeDir;            //子主题目录
    public static final String tempDir;               //临时文件目录
    public static final String mattingMaskDir;        //抠图mask目录
    public static final String videoAnimationDir;
    public static final String timelineTransitionDir;

    public static String getPrivacyPolicyUrl() {
        return ServerUrls.or("http://www.example") + "/link/app/Privacy_Policy.html";
    }

    /**
     * Compares the lowercased BCP 47 tag of the current configuration locale. "zh-CN" and
     * "zh-Hans-CN" match; a bare "zh" does not and matches no check, so it falls to the default.
     */
    public static boolean isChinese() {
        Locale locale = App.instance.getResources().getConfiguration().locale;
        String language = locale.toLanguageTag().toLowerCase();
        return language.equals("zh-cn") || language.startsWith("zh-hans");
    }

    /**
     * Like most checks below, this is a prefix test on the lowercased tag, so "de" and "de-AT"
     * both match.
     */
    public static boolean isGerman() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("de");
    }

    public static boolean isSpanish() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("es");
    }

    public static boolean isFrench() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("fr");
    }

    public static boolean isIndonesian() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("id");
    }

    public static boolean isJapanese() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("ja");
    }

    public static boolean isKorean() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("ko");
    }

    /**
     * The region is required here: "ms-MY" matches, but a bare "ms" or "ms-SG" does not.
     */
    public static boolean isMalay() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("ms-my");
    }

    public static boolean isPortuguese() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("pt");
    }

    public static boolean isRussian() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("ru");
    }

    public static boolean isEnRsg() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("en-rsg");
    }

    /**
     * Matches the exact tags for the TW, HK, MO and SG regions, plus any tag that begins with the
     * Hant script subtag. So "zh-TW" and "zh-Hant-HK" both return true.
     */
    public static boolean isTraditionalChinese() {
        Locale locale = App.instance.getResources().getConfiguration().locale;
        String language = locale.toLanguageTag().toLowerCase();
        return language.equals("zh-tw") || language.equals("zh-hk") || language.equals("zh-mo") || language.equals("zh-sg") || language.startsWith("zh-hant");
    }

    public static boolean isThai() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("th");
    }

    public static boolean isTurkish() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("tr");
    }

    public static boolean isVietnamese() {
        return App.instance.getResources().getConfiguration().locale.toLanguageTag().toLowerCase().startsWith("vi");
    }

    public static final String aiFaceDir;  //AIFace文件夹
    public static final String aiFaceFilesDir; //AIFace文件文件夹
    public static final String aiPhotoFilesDir; //AIPhoto文件文件夹
    public static final String aiDanceDir; //AIDance缓存文件夹
    public static final String imgCropDir; //图片裁剪

    static {
        // DCIM is used only if it already is a directory or mkdirs creates it; otherwise the
        // external storage root is used instead.
        File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!(dcimFile.exists() && dcimFile.isDirectory()) && !dcimFile.mkdirs()) {
            dcimFile = Environment.getExternalStorageDirectory();
        }
        dcimDir = dcimFile.getAbsolutePath();
        // These paths are built from the storage root by string concatenation, and nothing here
        // creates them.
        cameraHelloFaceDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/HelloFace";
        dcimHelloFaceDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/HelloFace";
        cameraDir = Environment.getExternalStorageDirectory().getPath() + "/相机";

        // This builder is used only to assemble the crash log path.
        StringBuilder append = new StringBuilder();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead; the files directory below falls back the same way.
        File storageCacheDir = App.instance.getExternalCacheDir();
        if (storageCacheDir == null) {
            storageCacheDir = App.instance.getCacheDir();
        }
        File storageFileDir = App.instance.getExternalFilesDir(null);
        if (storageFileDir == null) {
            storageFileDir = App.instance.getFilesDir();
        }
        logFilePath = append.append(storageCacheDir.getAbsolutePath()).append("/magicface闪退日志").toString();
        // Paths are split between the cache root and the files root; only aiFaceFilesDir and
        // aiPhotoFilesDir sit under the files root.
        cacheRootDir = storageCacheDir.getAbsolutePath() + "/magicface";
        filesRootDir = storageFileDir.getAbsolutePath() + "/magicface";
        // Example: if cacheRootDir is /c/r, then cacheDir is /c/r/Cache and httpCacheDir below is
        // /c/r/Cache/httpCache.
        cacheDir = cacheRootDir + "/Cache";
        httpCacheDir = cacheDir + "/httpCache";
        // Some paths end with a slash (this one, typefaceDir, apkDir, the aiface and aidance dirs
        // and imgCropDir) and the rest do not, so callers must add the separator to match.
        downloadDir = cacheRootDir + "/Download/";
        videoCacheDir = cacheDir + "/Video";
        musicDir = cacheDir + "/music";
        recordDir = cacheDir + "/record";
        picDir = cacheDir + "/Pic";
        frameTempDir = cacheDir + "/frameTemp";
        aiPhotoZipDir = cacheDir + "/aiPhotoZip";
        fontDir = cacheDir + "/font";
        picInpicFrameDir = cacheDir + "/picInpicFrame";
        bookListDir = cacheDir + "/booklist";
        bgDir = cacheDir + "/bg";
        themeDir = cacheDir + "/theme";
        pictureDir = cacheDir + "/picture";
        commonResDir = cacheDir + "/commom_res";
        videoTemplateDir = cacheDir + "/videoTemplate";
        videoMatterDir = cacheDir + "/videoMatter";
        videoTemplatePreviewDir = cacheDir + "/videoTemplatePreview";
        videoTemplatePictureMaterialDir = cacheDir + "/videoTemplatePictureMaterial";
        videoTemplateVideoMaterialDir = cacheDir + "/videoTemplateVideoMaterial";
        typefaceDir = cacheDir + "/Typeface/";
        templateDir = cacheDir + "/template";
        extractDir = cacheDir + "/extract";
        apkDir = cacheDir + "/apk/";
        // Nested segments such as sub/theme are only strings, and no directory other than DCIM is
        // created in this block.
        subThemeDir = cacheDir + "/sub/theme";
        tempDir = cacheDir + "/temp";
        mattingMaskDir = cacheDir + "/matting/mask";
        videoAnimationDir = cacheDir + "/video/animation";
        timelineTransitionDir = cacheDir + "/timeline/transition";
        aiFaceDir = cacheRootDir + "/aiface/";
        aiFaceFilesDir = filesRootDir + "/aiface/";
        aiPhotoFilesDir = filesRootDir + "/aiphoto/";
        aiDanceDir = cacheRootDir + "/aidance/";
        imgCropDir = cacheDir + "/imgCrop/";
    }
}

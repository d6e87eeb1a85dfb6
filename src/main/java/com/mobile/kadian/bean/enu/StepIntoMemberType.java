/*
 * Each constant pairs an entry point into the member page with a key string and a tag value from
 * AppConstants. getTargetValue turns a key string back into its tag value and falls back to
 * USER_CENTER's value. The switch compares against fixed literals, not the key fields. So setKey
 * never changes what getTargetValue matches, while setValue changes what it returns.
 */
package com.mobile.kadian.bean.enu;

import app.core.AppConstants;

public enum StepIntoMemberType {
    //充值界面进入
    InsufficientGold_Pay("InsufficientGold_Pay", AppConstants.insufficientGoldPayTag),
    //一键集图
    PhotoCollectionOneClick_Pay("PhotoCollectionOneClick_Pay", AppConstants.photoCollectionOneClickPayTag),
    //集图解锁
    PhotoCollection_Pay("PhotoCollection_Pay", AppConstants.photoCollectionPayTag),
    //动漫MV
    VideoAnime_Pay("VideoAnime_Pay", AppConstants.videoAnimePayTag),
    //启动界面进入
    LaunchApp_Pay("LaunchApp_Pay", AppConstants.launchAppPayTag),
    //异次元界面
    Different_Dimension_Pay("different_dimension_pay", AppConstants.differentDimensionPayTag),
    //非会员去使用模板
    UnlockVipTemplate_Pay("unlock_vip_template", AppConstants.unlockVipTemplatePayTag),
    //首次启动挽留
    FirstLaunch_Retain_Pay("first_launch_retain_pay", AppConstants.firstLaunchRetainPayTag),
    //会员界面返回
    MemberCenter_Retain_Pay("member_center_retain_pay", AppConstants.memberCenterRetainPayTag),
    //Swap 变速
    SwapChangeSpeed("swap_change_speed", AppConstants.swapChangeSpeedKey),
    //AI相片
    AiPhoto_Pay("AiPhoto_Pay", AppConstants.aiPhotoPayTag),
    //右上角会员
    TopRightCorner_Pay("TopRightCorner_Pay", AppConstants.topRightCornerPayTag),
    //一键快片
    QuickPhoto_Pay("QuickPhoto_Pay", AppConstants.quickPhotoPayTag),
    //AI舞蹈
    AiDance_Pay("AiDance_Pay", AppConstants.aiDancePayTag),
    //AI绘画
    AiPaint_Pay("AiPaint_Pay", AppConstants.aiPaintPayTag),
    //挽留
    Retain_Pay("retain_pay", AppConstants.retainPayTag),
    //去水印
    WaterMark_Pay("watermark_pay", AppConstants.waterMarkPayTag),
    //详情页壁纸进会员
    WallPaper_Pay("wall_pager_pay", AppConstants.wallPaperPayTag),
    //ai动画进会员
    AIAnimation_Pay("ai_animation_pay", AppConstants.aiAnimationPayTag),
    // 首次启动充值进入
    FirstLaunch_Pay("first_launch_pay", AppConstants.firstLaunchPayTag),
    // Change age充值进入
    ChangeAge_Pay("change_age_pay", AppConstants.changeAgePayTag),
    //3d头像
    Magic3DAvatar_Pay("magic_3d_avatar_pay", AppConstants.magic3DAvatarPayTag),
    //魔法头像
    MagicAvatar_Pay("magic_avatar_pay", AppConstants.magicAvatarPayTag),
    //AI动漫定制
    AiAnimeCustom_Pay("ai_anime_custom_pay", AppConstants.aiAnimeCustomPayTag),
    //盲盒
    BlindBox_Pay("blind_box_pay", AppConstants.blindBoxPayTag),

    //保存结果
    SaveResult_Pay("save_result_pay", AppConstants.saveResultPayTag),

    //金币转会员界面
    Gold2Member_Pay("gold_2_member_pay", AppConstants.gold2MemberPayTag),

    //金币中心
    GoldCenter_Pay("gold_center_pay", AppConstants.goldCenterPayTag),

    //功能试用
    TRY_OUT_PAY("try_out_pay", AppConstants.tryOutPayTag),

    //魔法玩
    MagicPlay_Pay("magic_play", AppConstants.magicPlayPayTag),

    // Discount
    Discount_Pay("discount_pay", AppConstants.discountPayTag),

    // HomeBanner
    HomeBanner_Pay("homebanner_pay", AppConstants.homeBannerPayTag),

    //单人换脸
    SINGLE_FACE("single_face", AppConstants.singleFacePayTag),
    //双人换脸
    DOUBLE_FACE("double_face", AppConstants.doubleFacePayTag),
    //图片换脸
    IMAGE_FACE("image_face", AppConstants.pictureFacePayTag),
    //去试试
    MORE_PLAY("more_play", AppConstants.morePayTag),
    //用户中心
    USER_CENTER("user_center", AppConstants.userCentrePayTag),
    //模板搜索
    Search_Template("search_template", AppConstants.searchTemplatePayTag),
    //首页弹窗
    HomePopPay("HomeAlert_Pay", AppConstants.homeAlertPayTag),
    /**
     * Unlike many constants above, the keys of these two are spelled exactly like their constant
     * names.
     */
    DefineTemplate_Pay("DefineTemplate_Pay", AppConstants.defineTemplatePayTag),
    Lottery_Pay("Lottery_Pay", AppConstants.lotteryPayTag),
    /**
     * The lone semicolon ends the constant list so the fields and methods below can follow; the
     * trailing comma before it is legal.
     */
    ;

    /**
     * Key that getTargetValue matches. It often differs from the constant name: WallPaper_Pay uses
     * "wall_pager_pay", HomePopPay uses "HomeAlert_Pay" and MagicPlay_Pay uses "magic_play".
     * Callers must pass the key, not the name.
     */
    private String key;
    /**
     * Tag returned by getTargetValue; SwapChangeSpeed takes it from swapChangeSpeedKey rather than
     * a PayTag constant.
     */
    private String value;

    /**
     * Enum constructors run once per constant when the class loads, so each pair lives on a single
     * shared instance.
     */
    StepIntoMemberType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Every constant's initial key has a matching case, so a lookup acts like a search over all
     * constants by key. For example "wall_pager_pay" returns WallPaper_Pay's value, but
     * "WallPaper_Pay" matches nothing and yields USER_CENTER's value. A new constant needs its own
     * case here, or its key falls through to that default.
     */
    public static String getTargetValue(String key) {
        // Switching on a null String throws NullPointerException, so null is answered first with
        // the same default used for unmatched keys.
        if (key == null) return USER_CENTER.getValue();
        // String switches compare with equals and are case-sensitive: "quickphoto_pay" matches no
        // case.
        switch (key) {
            case "single_face":
                return SINGLE_FACE.value;
            case "double_face":
                return DOUBLE_FACE.value;
            case "image_face":
                return IMAGE_FACE.value;
            case "more_play":
                return MORE_PLAY.value;
            case "user_center":
                return USER_CENTER.value;
            case "QuickPhoto_Pay":
                return QuickPhoto_Pay.value;
            case "HomeAlert_Pay":
                return HomePopPay.value;

            case "different_dimension_pay":
                return Different_Dimension_Pay.value;
            case "InsufficientGold_Pay":
                return InsufficientGold_Pay.value;
            case "swap_change_speed":
                return SwapChangeSpeed.value;
            case "AiPhoto_Pay":
                return AiPhoto_Pay.value;
            case "unlock_vip_template":
                return UnlockVipTemplate_Pay.value;
            case "AiDance_Pay":
                return AiDance_Pay.value;
            case "AiPaint_Pay":
                return AiPaint_Pay.value;
            case "first_launch_pay":
                return FirstLaunch_Pay.value;
            case "first_launch_retain_pay":
                return FirstLaunch_Retain_Pay.value;
            case "member_center_retain_pay":
                return MemberCenter_Retain_Pay.value;
            case "change_age_pay":
                return ChangeAge_Pay.value;
            case "magic_3d_avatar_pay":
                return Magic3DAvatar_Pay.value;
            case "magic_avatar_pay":
                return MagicAvatar_Pay.value;
            case "ai_anime_custom_pay":
                return AiAnimeCustom_Pay.value;
            case "blind_box_pay":
                return BlindBox_Pay.value;
            case "wall_pager_pay":
                return WallPaper_Pay.value;
            case "ai_animation_pay":
                return AIAnimation_Pay.value;
            case "watermark_pay":
                return WaterMark_Pay.value;
            case "retain_pay":
                return Retain_Pay.value;
            case "TopRightCorner_Pay":
                return TopRightCorner_Pay.value;
            case "PhotoCollection_Pay":
                return PhotoCollection_Pay.value;
            case "PhotoCollectionOneClick_Pay":
                return PhotoCollectionOneClick_Pay.value;
            case "LaunchApp_Pay":
                return LaunchApp_Pay.value;
            case "VideoAnime_Pay":
                return VideoAnime_Pay.value;
            case "save_result_pay":
                return SaveResult_Pay.value;
            case "gold_2_member_pay":
                return Gold2Member_Pay.value;
            case "gold_center_pay":
                return GoldCenter_Pay.value;
            case "try_out_pay":
                return TRY_OUT_PAY.value;
            case "magic_play":
                return MagicPlay_Pay.value;
            case "discount_pay":
                return Discount_Pay.value;
            case "homebanner_pay":
                return HomeBanner_Pay.value;
            case "search_template":
                return Search_Template.value;
            case "DefineTemplate_Pay":
                return DefineTemplate_Pay.value;

            case "Lottery_Pay":
                return Lottery_Pay.value;
        }
        // Reached for any key without a case, such as an empty string or a constant's name.
        return USER_CENTER.value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes the key on the shared constant for every user of it. It does not affect the literals
     * getTargetValue compares against.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Changes the value on the shared constant app-wide. getTargetValue returns the new value,
     * because it reads the field.
     */
    public void setValue(String value) {
        this.value = value;
    }
}

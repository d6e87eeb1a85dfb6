/*
 * Lists analytics events; each constant carries the id that is reported, a Chinese description, an
 * extra string and an array of values. Most constants use the two-argument constructor, which
 * fills in an empty extra and an empty array. The five all_ events and deeplink_success supply
 * their value lists explicitly. Callers read the reported id through getEventId() or getId(),
 * which return the same string.
 */
package app.files;

public enum TrackingEvent {

    /**
     * The fb_ constants report ids beginning with fi_, so fb_complete is sent as "fi_complete";
     * match reports by id, not by constant name.
     */
    fb_template_show("fi_template_show", "模板曝光"),
    fb_ad_show("fi_ad_show", "有广告曝光"),
    fb_complete("fi_complete", "制作完成"),
    fb_retention("fi_retention", "24小时后还登录app"),
    /**
     * Here the constant name and the reported id are the same string.
     */
    fi_compelte_2("fi_compelte_2", "完成两次制作"),

    /**
     * Purchase events; their labels say the matching price is reported alongside, and this enum
     * does not store it.
     */
    week_purchase("week_purchase", "周套餐购买 上报对应的购买价格"),
    month_purchase("month_purchase", "月套餐购买 上报对应的购买价格"),
    year_purchase("year_purchase", "年套餐购买 上报对应的购买价格"),
    forever_purchase("forever_purchase", "永久套餐购买 上报对应的购买价格"),

    trial_purchase("trial_purchase", "3天免费购买 上报对应的购买价格"),

    /**
     * From here on, except for the _3d_ group, every id equals its constant name.
     */
    launch_show("launch_show", "启动开屏页面曝光"),
    start_show("start_show", "首次页面曝光"),
    start_click("start_click", "开始点击"),
    discount_window_show("discount_window_show", "折扣券弹窗曝光"),

    discount_use("discount_use", "折扣券弹窗使用点击"),
    first_vippage_show("first_vippage_show", "首次会员页面曝光"),
    first_close_click("first_close_click", "首次关闭按钮点击"),


    homepage_success("homepage_success", "进入首页_成功"),


    /**
     * Uses the four-argument constructor: an empty extra and the values "1" through "4".
     */
    all_preview("all_preview", "全类型_模版预览", "", new String[]{"1", "2", "3", "4"}),

    all_clicktomake("all_clicktomake", "全类型_点击制作", "", new String[]{"1", "2", "3", "4"}),

    all_entertomake("all_entertomake", "全类型进入制作", "", new String[]{"1", "2", "3", "4"}),

    all_complete("all_complete", "全类型_制作完成", "", new String[]{"1", "2", "3", "4"}),

    all_save("all_save", "全类型_保存成功", "", new String[]{"1", "2", "3", "4"}),

    //玩法
    Tricks_show("Tricks_show", "首页玩法页面曝光"),
    Tricks_click("Tricks_click", "玩法点击"),

    diy_show("diy_show", "自定义玩法首页曝光"),

    diy_make("diy_make", "自定义换脸_点击制作"),

    diy_complete("diy_complete", "自定义换脸_制作完成"),
    diy_save("diy_save", "自定义换脸_保存成功"),

    /**
     * Java names cannot begin with a digit, so these constants carry a leading underscore while
     * the reported ids start with "3d".
     */
    _3d_make("3d_make", "3d头像点击制作"),
    _3d_success("3d_success", "3d头像制作成功"),
    _3d_save("3d_save", "3d头像点击保存"),

    //留存弹窗
    retain_ad_show("retain_ad_show", "挽留弹窗广告曝光"),
    retain_ad_click("retain_ad_click", "挽留弹窗点击广告"),

    accelerate_vip_click("accelerate_vip_click", "加速会员按钮点击"),
    accelerate_ad_click("accelerate_ad_click", "加速广告按钮点击"),
    no_watermark_click("no_watermark_click", "去水印下载按钮点击"),
    remove_watermark("remove_watermark", "点击去除水印"),

    retain_vip_show("retain_vip_show", "挽留弹窗VIP曝光"),
    retain_vip_click("retain_vip_click", "挽留弹窗VIP点击充值"),
    view_ad("view_ad", "点击看广告免费制作"),

    //展示广告
    reward_show("reward_show", "激励视频曝光"),
    Interstitial_show("Interstitial_show", "插屏广告曝光"),
    unlock_ad("unlock_ad", "点击广告解锁模板"),

    vip_template_show("vip_template_show", "vip模板预览"),
    vip_template_make("vip_template_make", "vip模板点击制作"),
    set_wallpaper("set_wallpaper", "点击设置壁纸"),

    save_popup_show("save_popup_show", "保存弹窗曝光"),
    save_popup_close("save_popup_close", "保存弹窗点击关闭"),
    save_popup_continue("save_popup_continue", "保存弹窗点击继续"),

    /**
     * Has only two values, "1" and "2", unlike the four of the all_ events.
     */
    deeplink_success("deeplink_success", "deeplink获取成功", "", new String[]{"1", "2"}),

    //首次打开
    first_photo_show("first_photo_show", "首次启动拍照页面曝光"),
    first_photo_skip("first_photo_skip", "首次启动拍照页面点击跳过"),
    first_photo_make("first_photo_make", "首次启动点击制作"),
    first_photo_make_success("first_photo_make_success", "首次制作成功"),

    //首页上报事件
    attribution_template_get("attribution_template_get", "获取adjust结果成功 上报对应模版id和分类"),
    attribution_template_show_success("attribution_template_show_success", "进入首页展示对应模版成功 上报对应模版id和分类"),
    attribution_classification_get("attribution_classification_get", "获取adjust结果成功 上报对应换脸类型和分类id"),
    attribution_classification_show_success("attribution_classification_show_success", "进入首页展示对应分类成功 上报对应换脸类型和分类id"),

    //ai写真 和 极速写真
    aiphoto_show("aiphoto_show", "ai写真页面曝光"),
    photograph_show("photograph_show", "ai写真详情页面曝光"),
    photograph_add_model("photograph_add_model", "ai写真添加模型（首次进入或者点击加号）"),
    picture_show("picture_show", "图片换脸写真详情页面曝光"),
    photograph_make("photograph_make", "ai写真点击制作"),
    picture_make("picture_make", "图片换脸写真点击制作"),
    photograph_submit("photograph_submit", "ai写真提交制作"),
    picture_submit("picture_submit", "极速写真提交制作"),
    photograph_model_make("photograph_model_make", "ai写真模型点击制作"),
    photograph_model_submit("photograph_model_submit", "ai写真模型提交制作"),
    photograph_upload_show("photograph_upload_show", "ai写真相册选择页面曝光"),
    photograph_upload_photo("photograph_upload_photo", "ai写真模型点击上传照片"),
    picture_save_click("picture_save_click", "极速写真点击保存"),
    photograph_save_click("photograph_save_click", "ai写真保存点击"),

    //金币
    coin_show("coin_show", "金币页面曝光"),
    coin_popups_show("coin_popups_show", "金币弹窗曝光"),
    coin_get("coin_get", "金币获取按钮点击"),
    coin_purchase("coin_purchase", "金币购买按钮点击"),

    cancel_pay("cancel_pay", "取消支付"),
    success_pay("success_pay", "成功支付"),
    /**
     * From here to the end the labels are empty and each id equals the constant name.
     */
    SERVICE_TIMEOUT("SERVICE_TIMEOUT", ""),
    FEATURE_NOT_SUPPORTED("FEATURE_NOT_SUPPORTED", ""),
    SERVICE_DISCONNECTED("SERVICE_DISCONNECTED", ""),
    SERVICE_UNAVAILABLE("SERVICE_UNAVAILABLE", ""),
    BILLING_UNAVAILABLE("BILLING_UNAVAILABLE", ""),
    ITEM_UNAVAILABLE("ITEM_UNAVAILABLE", ""),
    DEVELOPER_ERROR("DEVELOPER_ERROR", ""),
    ERROR("ERROR", ""),
    ITEM_ALREADY_OWNED("ITEM_ALREADY_OWNED", ""),
    ITEM_NOT_OWNED("ITEM_NOT_OWNED", "");

    /**
     * The reported string; getEventId() and getId() both return it.
     */
    private final String eventId;
    /**
     * Description text kept alongside the id.
     */
    private final String label;

    private final String extra;

    /**
     * Never null for the constants declared here, since the two-argument constructor passes an
     * empty array.
     */
    private final String[] values;

    /**
     * Delegates with "" and a zero-length array, so every constant has a non-null extra and
     * values.
     */
    TrackingEvent(String eventId, String label) {
        this(eventId, label, "", new String[0]);
    }

    TrackingEvent(String eventId, String label, String extra, String[] values) {
        this.eventId = eventId;
        this.label = label;
        this.extra = extra;
        this.values = values;
    }

    public final String getEventId() {
        return eventId;
    }

    /** Kotlin callers read the reported id as .id / getId(). */
    public final String getId() {
        return eventId;
    }


}

/*
 * Defines the app's analytics events as fixed constants, each with a reporting id, a Chinese
 * description label and two optional qualifier strings, type and period. The two-argument
 * constructor passes empty qualifiers to the four-argument one. That one adds the category and an
 * empty extra and hands off to the six-argument constructor, which alone assigns the final fields.
 * Many constants share one id and differ only by type or period, so the constant, not its id,
 * marks a variant. Callers read the id through getId or getEventName and the variant through
 * getPeriod or getValue.
 */
package ki;

public enum AnalyticsEvent {

    /**
     * Each argument list picks a constructor by its length: two strings make a plain event with
     * empty qualifiers, and four strings add a type (third argument) and a period (fourth
     * argument).
     */
    HOME_1("home_1", "视频换脸_入口点击"),
    HOME_1_COMPLETE("home_1_complete", "视频换脸_制作完成"),
    HOME_1_SAVE("home_1_save", "视频换脸_保存成功"),
    HOME_1_FILTER("home_1_filter", "视频换脸_滤镜功能点击"),
    HOME_1_FILTER_COMPLETE("home_1_filter_complete", "视频换脸_滤镜制作完成"),
    HOME_1_FILTER_SAVE("home_1_filter_save", "视频换脸_滤镜保存成功"),


    /**
     * In this block and the one before, each feature has entry, complete and save events, and each
     * id is the constant name in lower case, so HOME_2_SAVE reports "home_2_save".
     */
    HOME_2("home_2", "照片换脸_入口点击"),
    HOME_2_COMPLETE("home_2_complete", "照片换脸_制作完成"),
    HOME_2_SAVE("home_2_save", "照片换脸_保存成功"),

    HOME_3("home_3", "照片变脸_入口点击"),
    HOME_3_COMPLETE("home_3_complete", "照片变脸_制作完成"),
    HOME_3_SAVE("home_3_save", "照片变脸_保存成功"),

    Home_4("home_4", "双人视频换脸_入口点击"),
    HOME_4_COMPLETE("home_4_complete", "双人视频换脸_制作完成"),
    HOME_4_SAVE("home_4_save", "双人视频换脸_保存成功"),

    /**
     * These member-page ids are unique, unlike the recharge_click family below, so each one counts
     * on its own.
     */
    HOME_1_MEMBER("home_1_member", "视频换脸_进入会员页面"),
    HOME_2_MEMBER("home_2_member", "照片换脸_进入会员页面"),
    HOME_4_MEMBER("home_4_member", "双人换脸_进入会员页面"),
    HOME_5_MEMBER("home_5_member", "个人中心_进入会员页面"),

    MEMBER_PAY("member_pay", "发起订单"),

    /**
     * This plain constant and every recharge_click variant below report the same id
     * "recharge_click". Only the variants set qualifiers, so recharge_click_pic_month reports type
     * "pic" and period "month", while this constant reports both as empty strings.
     */
    recharge_click("recharge_click", "充值按钮点击"),
    /**
     * The third argument lands in type and the fourth in period, following the parameter order of
     * the four-argument constructor.
     */
    recharge_click_single_week("recharge_click", "充值按钮点击", "single", "week"),
    recharge_click_single_month("recharge_click", "充值按钮点击", "single", "month"),
    recharge_click_single_year("recharge_click", "充值按钮点击", "single", "year"),

    recharge_click_double_week("recharge_click", "充值按钮点击", "double", "week"),
    recharge_click_double_month("recharge_click", "充值按钮点击", "double", "month"),
    recharge_click_double_year("recharge_click", "充值按钮点击", "double", "year"),

    recharge_click_pic_week("recharge_click", "充值按钮点击", "pic", "week"),
    recharge_click_pic_month("recharge_click", "充值按钮点击", "pic", "month"),
    recharge_click_pic_year("recharge_click", "充值按钮点击", "pic", "year"),

    recharge_click_pro_week("recharge_click", "充值按钮点击", "pro", "week"),
    recharge_click_pro_month("recharge_click", "充值按钮点击", "pro", "month"),
    recharge_click_pro_year("recharge_click", "充值按钮点击", "pro", "year"),

    recharge_click_watermark_week("recharge_click", "充值按钮点击", "watermark", "week"),
    recharge_click_watermark_month("recharge_click", "充值按钮点击", "watermark", "month"),
    recharge_click_watermark_year("recharge_click", "充值按钮点击", "watermark", "year"),

    recharge_click_define_week("recharge_click", "充值按钮点击", "define", "week"),
    recharge_click_define_month("recharge_click", "充值按钮点击", "define", "month"),
    recharge_click_define_year("recharge_click", "充值按钮点击", "define", "year"),

    recharge_click_save_discount_vip("recharge_click", "充值按钮点击", "save", "week"),

    /**
     * Payment outcomes get their own ids instead of sharing "member_pay", so a request and its
     * result count separately.
     */
    MEMBER_PAY_SUCCESS("member_pay_success", "发起订单_支付成功"),
    MEMBER_PAY_FAIL("member_pay_fail", "发起订单_支付失败"),

    /**
     * These ids match their lower-case constant names exactly, so the name of a constant shows
     * what it reports.
     */
    home_3_1("home_3_1", "变换年龄_入口点击"),
    home_3_1_complete("home_3_1_complete", "变换年龄_制作完成"),
    home_3_1_save("home_3_1_save", "变换年龄_保存成功"),

    home_3_2("home_3_2", "变换性别_入口点击"),
    home_3_2_complete("home_3_2_complete", "变换性别__制作完成"),
    home_3_2_save("home_3_2_save", "变换性别__保存成功"),

    home_3_3("home_3_3", "漫画人脸_入口点击"),
    home_3_3_complete("home_3_3_complete", "漫画人脸_制作完成"),
    home_3_3_save("home_3_3_save", "漫画人脸_保存成功"),

    home_1_preview("home_1_preview", "视频换脸_模版预览"),
    home_2_preview("home_2_preview", "照片换脸_模版预览"),
    home_4_preview("home_4_preview", "双人换脸_模版预览"),

    home_1_clicktomake("home_1_clicktomake", "视频换脸_点击制作"),
    home_2_clicktomake("home_2_clicktomake", "照片换脸_点击制作"),
    home_4_clicktomake("home_4_clicktomake", "双人换脸_点击制作"),

    home_1_memberpopup("home_1_memberpopup", "视频换脸_会员弹窗"),
    home_2_memberpopup("home_2_memberpopup", "照片换脸_会员弹窗"),
    home_4_memberpopup("home_4_memberpopup", "双人换脸_会员弹窗"),

    /**
     * Each feature number has a popup payment triple of request, success and failure, each with a
     * distinct id.
     */
    home_1_memberpopup_pay("home_1_memberpopup_pay", "视频会员弹窗发起订单"),
    home_1_memberpopup_pay_success("home_1_memberpopup_pay_success", "视频会员弹窗发起订单_支付成功"),
    home_1_memberpopup_pay_fail("home_1_memberpopup_pay_fail", "视频会员弹窗发起订单_支付失败"),

    home_2_memberpopup_pay("home_2_memberpopup_pay", "照片会员弹窗发起订单"),
    home_2_memberpopup_pay_success("home_2_memberpopup_pay_success", "照片会员弹窗发起订单_支付成功"),
    home_2_memberpopup_pay_fail("home_2_memberpopup_pay_fail", "照片会员弹窗发起订单_支付失败"),


    home_4_memberpopup_pay("home_4_memberpopup_pay", "双人会员弹窗发起订单"),
    home_4_memberpopup_pay_success("home_4_memberpopup_pay_success", "双人会员弹窗发起订单_支付成功"),
    home_4_memberpopup_pay_fail("home_4_memberpopup_pay_fail", "双人会员弹窗发起订单_支付失败"),



    /**
     * These mirror the popup events above, with "save" added to both the constant name and the id,
     * which keeps save-screen popups apart from the earlier ones.
     */
    home_1_save_memberpopup("home_1_save_memberpopup", "视频换脸_保存界面_会员弹窗"),
    home_2_save_memberpopup("home_2_save_memberpopup", "照片换脸_保存界面_会员弹窗"),
    home_4_save_memberpopup("home_4_save_memberpopup", "双人换脸_保存界面_会员弹窗"),

    home_1_save_memberpopup_pay("home_1_save_memberpopup_pay", "单人保存会员弹窗发起订单"),
    home_1_save_memberpopup_pay_success("home_1_save_memberpopup_pay_success", "单人保存会员弹窗发起订单_支付成功"),
    home_1_save_memberpopup_pay_fail("home_1_save_memberpopup_pay_fail", "单人保存会员弹窗发起订单_支付失败"),

    home_2_save_memberpopup_pay("home_2_save_memberpopup_pay", "照片保存会员弹窗发起订单"),
    home_2_save_memberpopup_pay_success("home_2_save_memberpopup_pay_success", "照片保存会员弹窗发起订单_支付成功"),
    home_2_save_memberpopup_pay_fail("home_2_save_memberpopup_pay_fail", "照片保存会员弹窗发起订单_支付失败"),


    home_4_save_memberpopup_pay("home_4_save_memberpopup_pay", "双人保存会员弹窗发起订单"),
    home_4_save_memberpopup_pay_success(
        "home_4_save_memberpopup_pay_success",
        "双人保存会员弹窗发起订单_支付成功"
    ),
    home_4_save_memberpopup_pay_fail(
        "home_4_save_memberpopup_pay_fail",
        "双人保存会员弹窗发起订单_支付失败"
    ),


    /**
     * The watermark-removal payment flow uses the same request, success and failure triple as the
     * member popups.
     */
    remove_watermark_member_pay("remove_watermark_member_pay", "去除水印_发起订单"),
    remove_watermark_member_pay_success(
        "remove_watermark_member_pay_success",
        "去除水印_发起订单_支付成功"
    ),
    remove_watermark_member_pay_fail(
        "remove_watermark_member_pay_fail",
        "去除水印_发起订单_支付失败"
    ),

    /**
     * Per their labels, these pairs record the result of fetching member products, system
     * configuration and the template list, one id for success and one for failure.
     */
    memberproducts_connect_success("memberproducts_connect_success", "会员产品获取成功"),
    memberproducts_connect_fail("memberproducts_connect_fail", "会员产品获取失败"),

    systemconfiguration_connect_success("systemconfiguration_connect_success", "系统配置获取成功"),
    systemconfiguration_connect_fail("systemconfiguration_connect_fail", "系统配置获取失败"),

    templatelist_connect_success("templatelist_connect_success", "模板列表获取成功"),
    /**
     * Template-list variants leave type empty and put the template kind in period. For them,
     * getValue returns "single", "pic" or "double" while getType returns "".
     */
    templatelist_connect_success_single("templatelist_connect_success",
        "模板列表获取成功",
        "", "single"
    ),

    templatelist_connect_success_pic("templatelist_connect_success", "模板列表获取成功", "", "pic"),

    templatelist_connect_success_double("templatelist_connect_success", "模板列表获取成功", "", "double"),


    templatelist_connect_fail("templatelist_connect_fail", "模板列表获取失败", "", "single"),
    templatelist_connect_fail_single("templatelist_connect_fail", "模板列表获取失败", "", "single"),
    templatelist_connect_fail_pic("templatelist_connect_fail", "模板列表获取失败", "", "pic"),
    templatelist_connect_fail_double("templatelist_connect_fail", "模板列表获取失败", "", "double"),

    /**
     * The custom swap flow runs entry, upload, make, complete and save, then has its own payment
     * triple whose ids start with "home6_" as written.
     */
    home_6("home_6", "自定义换脸_入口点击"),
    home_6_upload_success("home_6_upload_success", "自定义换脸_上传成功"),
    home_6_make("home_6_make", "自定义换脸_点击制作"),
    home_6_complete("home_6_complete", "自定义换脸_制作完成"),
    home_6_save("home_6_save", "自定义换脸_保存成功"),

    home6_member_pay("home6_member_pay", "自定义换脸_发起订单"),
    home6_member_pay_success("home6_member_pay_success", "自定义换脸_发起订单_支付成功"),
    home6_member_pay_fail("home6_member_pay_fail", "自定义换脸_发起订单_支付失败"),

    homepage_success("homepage_success", "进入首页_成功"),

    splash_success("splash_success", "进入开屏页_成功"),

    /**
     * Each all_ family pairs a plain constant (empty period) with variants whose period names the
     * kind. The blind and aiAnime variants appear in the click-to-make, enter-to-make, complete
     * and save families but not in preview.
     */
    all_preview("all_preview", "全类型_模版预览"),
    all_preview_single("all_preview", "全类型_模版预览", "", "single"),
    all_preview_pic("all_preview", "全类型_模版预览", "", "pic"),
    all_preview_double("all_preview", "全类型_模版预览", "", "double"),

    all_clicktomake("all_clicktomake", "全类型_点击制作"),
    all_clicktomake_single("all_clicktomake", "全类型_点击制作", "", "single"),
    all_clicktomake_pic("all_clicktomake", "全类型_点击制作", "", "pic"),
    all_clicktomake_double("all_clicktomake", "全类型_点击制作", "", "double"),
    all_clicktomake_blind("all_clicktomake", "全类型_点击制作", "", "blind"),
    all_clicktomake_aiAnime("all_clicktomake", "全类型_点击制作", "", "aiAnime"),

    all_entertomake("all_entertomake", "全类型_进入制作"),
    all_entertomake_single("all_entertomake", "全类型_进入制作", "", "single"),
    all_entertomake_pic("all_entertomake", "全类型_进入制作", "", "pic"),
    all_entertomake_double("all_entertomake", "全类型_进入制作", "", "double"),
    all_entertomake_blind("all_entertomake", "全类型_进入制作", "", "blind"),
    all_entertomake_aiAnime("all_entertomake", "全类型_进入制作", "", "aiAnime"),

    all_complete("all_complete", "全类型_制作完成"),
    all_complete_single("all_complete", "全类型_制作完成", "", "single"),
    all_complete_pic("all_complete", "全类型_制作完成", "", "pic"),
    all_complete_double("all_complete", "全类型_制作完成", "", "double"),
    all_complete_blind("all_complete", "全类型_制作完成", "", "blind"),
    all_complete_aiAnime("all_complete", "全类型_制作完成", "", "aiAnime"),

    all_save("all_save", "全类型_保存成功"),
    all_save_single("all_save", "全类型_保存成功", "", "single"),
    all_save_pic("all_save", "全类型_保存成功", "", "pic"),
    all_save_double("all_save", "全类型_保存成功", "", "double"),
    all_save_blind("all_save", "全类型_保存成功", "", "blind"),
    all_save_aiAnime("all_save", "全类型_保存成功", "", "aiAnime"),

    /**
     * Here "define" goes into period, whereas recharge_click_define_week puts "define" into type,
     * so the same word can sit in different fields depending on the family.
     */
    view_ad("view_ad", "看广告免费制作"),
    view_ad_define("view_ad", "看广告免费制作", "", "define"),
    view_ad_single("view_ad", "看广告免费制作", "", "single"),
    view_ad_pic("view_ad", "看广告免费制作", "", "pic"),
    view_ad_double("view_ad", "看广告免费制作", "", "double"),

    template_click("template_click", "模板点击"),
    template_click_single("template_click", "模板点击", "", "single"),
    template_click_pic("template_click", "模板点击", "", "pic"),
    template_click_double("template_click", "模板点击", "", "double"),

    banner_click("banner_click", "顶部banner点击"),

    search_click("search_click", "搜索框点击"),

    profile_show("profile_show", "个人中心页面曝光"),

    make_show("make_show", "制作合成过程曝光"),

    photo_click("photo_click", "相册选择点击"),

    listad_show("listad_show", "listad_show"),

    push_receive("push_receive", "push收到"),
    push_show("push_show", "push曝光"),
    push_click("push_click", "push点击"),

    /**
     * Discount-page events split new and old users through period, and the user group is written
     * as Chinese text.
     */
    subscribe_click("subscribe_click", "打折页面，点击立即订阅"),
    subscribe_click_new("subscribe_click", "打折页面，点击立即订阅", "", "新用户"),
    subscribe_click_old("subscribe_click", "打折页面，点击立即订阅", "", "老用户"),
    limited_show("limited_show", "打折页面曝光"),
    limited_show_new("limited_show", "打折页面曝光", "", "新用户"),
    limited_show_old("limited_show", "打折页面曝光", "", "老用户"),
    /**
     * The payment-service events from cancel_pay to other are plain events with distinct ids and
     * no qualifiers.
     */
    cancel_pay("cancel_pay", "取消支付"),
    success_pay("success_pay", "成功支付"),
    unuse_pay("unuse_pay", "GP支付不可用"),
    service_disconnect("service_disconnect", "gp服务断开"),
    gp_error("gp_error", "gp内部错误"),
    gp_service("gp_service", "gp服务不可用"),
    service_success("service_success", "服务链接成功"),
    other("other", "其他"),

    splash_show("splash_show", "开屏曝光"),

    /**
     * reward_show has no plain constant, so every report with this id carries a period that names
     * where the reward video was shown.
     */
    reward_show_make("reward_show", "激励视频曝光", "", "制作视频"),
    reward_show_turntable("reward_show", "激励视频曝光", "", "转盘"),

    /**
     * The Interstitial_show id keeps its capital first letter, and its three variants differ only
     * by period, which names the ad placement.
     */
    Interstitial_show_hot_start("Interstitial_show", "插屏广告曝光", "", "热启动"),
    Interstitial_show_preview("Interstitial_show", "插屏广告曝光", "", "预览"),
    Interstitial_show_save("Interstitial_show", "插屏广告曝光", "", "保存"),

    activity_click("activity_click", "活动主题点击"),
    activity_click_template("activity_click", "活动主题点击", "", "模板主题"),
    activity_click_activity("activity_click", "活动主题点击", "", "活动主题"),

    /**
     * Each channel_click variant carries the share target in period; channel_click_whatsapp, for
     * example, reports id "channel_click" with period "whatsapp".
     */
    channel_click("channel_click", "分线渠道点击上报"),
    channel_click_save("channel_click", "分线渠道点击上报", "", "save"),
    channel_click_whatsapp("channel_click", "分线渠道点击上报", "", "whatsapp"),
    channel_click_facebook("channel_click", "分线渠道点击上报", "", "facebook"),
    channel_click_tiktok("channel_click", "分线渠道点击上报", "", "tiktok"),
    channel_click_ins("channel_click", "分线渠道点击上报", "", "ins"),
    channel_click_more("channel_click", "分线渠道点击上报", "", "more"),

    luckydraw_click("luckydraw_click", "首页抽奖入口点击"),
    luckydraw__show("luckydraw__show", "幸运转盘页面曝光"),
    draw_click("draw_click", "点击抽奖"),
    addraw_click("addraw_click", "点击看广告抽奖"),
    coupon_use("coupon_use", "优惠券立即使用点击"),

    freevip_show("freevip_show", "3天免费使用会员弹窗曝光"),
    free_use("free_use", "3天免费使用点击"),

    /**
     * pay_success variants put the plan length in period as Chinese text, while the plain constant
     * leaves it empty.
     */
    pay_success("pay_success", "支付成功"),
    pay_success_free("pay_success", "支付成功", "", "三天免费会员"),
    pay_success_week("pay_success", "支付成功", "", "周"),
    pay_success_month("pay_success", "支付成功", "", "月"),
    pay_success_life("pay_success", "支付成功", "", "终身"),

    /**
     * The constant names use 5min and 24hour, but the period they report is the Chinese text in
     * the fourth argument.
     */
    freepush_show("freepush_show", "免费push曝光上报"),
    freepush_show_5min("freepush_show", "免费push曝光上报", "", "5分钟"),
    freepush_show_24hour("freepush_show", "免费push曝光上报", "", "24小时"),
    freepush_click("freepush_click", "免费push点击"),
    freepush_click_5min("freepush_click", "免费push点击", "", "5分钟"),
    freepush_click_24hour("freepush_click", "免费push点击", "", "24小时"),

    /**
     * get_free and task_get have the same label but different ids, so their reports stay apart
     * even though their labels read the same.
     */
    get_free("get_free", "点击领取"),
    get_free_vip("get_free", "点击领取", "", "会员使用弹窗"),
    get_free_vip_template("get_free", "点击领取", "", "会员模版弹窗"),
    try_now("try_now", "立即制作点击"),
    try_now_activity("try_now", "立即制作点击", "", "运营弹窗"),
    try_now_vip_template("try_now", "立即制作点击", "", "会员模版弹窗"),

    pop_show("pop_show", "弹窗曝光"),
    pop_show_activity("pop_show", "弹窗曝光", "", "运营弹窗"),
    pop_show_free_vip("pop_show", "弹窗曝光", "", "会员使用弹窗"),
    pop_show_vip_template("pop_show", "弹窗曝光", "", "会员模版弹窗"),
    pop_show_unlock_template("pop_show", "弹窗曝光", "", "模版解锁弹窗"),

    taskentry_show("taskentry_show", "任务入口曝光"),
    taskentry_click("taskentry_click", "任务入口点击"),
    task_get("task_get", "点击领取"),
    task_get_5_works("task_get", "点击领取", "", "制作5个作品"),
    task_get_10_works("task_get", "点击领取", "", "制作10个作品"),

    savevip_show("savevip_show", "保存页面低价会员弹窗曝光"),

    blindbox_show("blindbox_show", "盲盒页面曝光"),
    blindbox_upload("blindbox_upload", "盲盒页面点击上传照片"),
    /**
     * The timing events give the Count and Detail forms their own ids. The label gives the span
     * being timed in milliseconds, and the enum only names the event without holding any measured
     * value.
     */
    startup_time("startup_time", "启动耗时，启动时开始计时，首页曝光时结束计时，单位ms"),
    startup_time_timeCount("startup_time_timeCount", "启动耗时，启动时开始计时，首页曝光时结束计时，单位ms"),
    startup_time_timeDetail("startup_time_timeDetail", "启动耗时，启动时开始计时，首页曝光时结束计时，单位ms"),

    homeloading_time("homeloading_time", "首页加载耗时，首页曝光时开始计时，内容全部加载成功时结束计时，单位ms"),
    homeloading_timeCount("homeloading_timeCount", "首页加载耗时，首页曝光时开始计时，内容全部加载成功时结束计时，单位ms"),
    homeloading_timeDetail("homeloading_timeDetail", "首页加载耗时，首页曝光时开始计时，内容全部加载成功时结束计时，单位ms"),

    /**
     * The single, pic and double timing variants share id "make_time" with the plain make_time
     * constant and differ by period, while their Count and Detail forms each have their own id,
     * such as "make_time_picCount".
     */
    make_time_single("make_time",
        "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms",
        "", "single"
    ),

    make_time_singleCount("make_time_singleCount",
        "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms",
        "", "single"
    ),
    make_time_singleDetail(
        "make_time_singleDetail",
        "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms",
        "", "single"
    ),

    make_time_pic("make_time", "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms", "", "pic"),
    make_time_picCount("make_time_picCount", "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms", "", "pic"),
    make_time_picDetail("make_time_picDetail", "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms", "", "pic"),

    make_time_double("make_time", "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms", "", "double"),
    make_time_doubleCount("make_time_doubleCount",
        "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms",
        "", "double"
    ),

    make_time_doubleDetail(
        "make_time_doubleDetail",
        "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms",
        "", "double"
    ),

    make_time("make_time", "制作耗时，进入制作开始计时，制作完成时候结束计时，单位ms"),

    avatar_click("avatar_click", "ai头入口点击"),
    avatar_make("avatar_make", "ai头像点击去制作"),
    avatar_result("avatar_result", "ai头像制作成功结果页曝光"),
    avatar_save("avatar_save", "ai头像点击保存"),

    Tricks_show("Tricks_show", "首页玩法页面曝光"),
    Tricks_click("Tricks_click", "玩法点击", "", "上报对应的玩法ID"),

    timemagic_make("timemagic_make", "变龄点击制作"),
    timemagic_success("timemagic_success", "变龄制作成功"),
    timemagic_save("timemagic_save", "变龄点击保存"),

    /**
     * A Java identifier can't start with a digit, so these constants have a leading underscore
     * while their ids begin with "3d".
     */
    _3d_make("3d_make", "3d头像点击制作"),
    _3d_success("3d_success", "3d头像制作成功"),
    _3d_save("3d_save", "3d头像点击保存"),

    retain_vip_show("retain_vip_show", "挽留弹窗VIP曝光"),
    retain_vip_click("retain_vip_click", "挽留弹窗VIP点击充值"),
    retain_ad_show("retain_ad_show", "挽留弹窗广告曝光"),
    retain_ad_click("retain_ad_click", "挽留弹窗点击广告"),
    accelerate_vip_click("accelerate_vip_click", "加速会员按钮点击"),
    accelerate_ad_click("accelerate_ad_click", "加速广告按钮点击"),
    no_watermark_click("no_watermark_click", "去水印下载按钮点击"),
    remove_watermark("remove_watermark", "点击去除水印"),

    /**
     * The semicolon ends the constant list; the fields, constructors and getters below belong to
     * every constant.
     */
    custom_swap_failed("custom_swap_failed", "记录自定义换脸失败");

    /**
     * id is the name sent in reports, and it is not unique: all twenty recharge_click constants
     * share it. So an id alone can't be mapped back to a single constant.
     */
    private final String id;
    /**
     * label holds the descriptive text from the second constructor argument and doesn't affect the
     * id or the qualifiers.
     */
    private final String label;
    private final String category;
    /**
     * type is "" for all constants except the recharge_click variants, which set it to a product
     * group such as "single", "pro" or "save".
     */
    private final String type;
    /**
     * period holds the variant value. For recharge_click variants it is a billing period such as
     * "week". For other families it is a kind or placement such as "pic" or "热启动". It is "" for
     * plain events.
     */
    private final String period;
    private final String extra;

    /**
     * Plain events get empty strings, not null, for type and period, so callers can use the
     * results of getType and getPeriod directly.
     */
    AnalyticsEvent(String id, String label) {
        this(id, label, "", "");
    }

    // Every event falls into the default counting-event category with no extra data.
    AnalyticsEvent(String id, String label, String type, String period) {
        this(id, label, "计数事件", type, period, "");
    }

    /**
     * Both shorter constructors delegate here through this(...), so all six final fields of every
     * constant are set in one place when the enum class initializes.
     */
    AnalyticsEvent(String id, String label, String category, String type, String period, String extra) {
        this.id = id;
        this.label = label;
        this.category = category;
        this.type = type;
        this.period = period;
        this.extra = extra;
    }

    /**
     * getId and getEventName return the same field, so either call yields the same reporting id.
     */
    public final String getId() {
        return id;
    }

    /**
     * Returns "" for every constant outside the recharge_click variants.
     */
    public final String getType() {
        return type;
    }

    /**
     * getPeriod and getValue read the same field, so the two calls can't return different values.
     */
    public final String getPeriod() {
        return period;
    }

    /** Kotlin callers read the variant value (e.g. "pic") as .value: the same field as period. */
    public final String getValue() {
        return period;
    }

    /** Callers that key a parameter map by the event name read the reporting id as .eventName. */
    public final String getEventName() {
        return id;
    }
}

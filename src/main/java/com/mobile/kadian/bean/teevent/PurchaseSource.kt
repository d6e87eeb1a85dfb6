package com.mobile.kadian.bean.teevent

/**
 * Numbers the screen a purchase started from, with 0 as the default and then 1 to 20 by feature;
 * the ids run without gaps.
 */
enum class PurchaseSource(val id: Int, val des: String) {
    DEFAULT(0, "默认"),
    first_start(1, "首次启动"),
    home_pop(2, "首页弹窗"),
    single_template(3, "单人模板"),
    pic_template(4, "图片模板"),
    double_template(5, "双人模板"),
    diy_template(6, "自定义模板"),
    tricks(7, "玩法页面"),
    quick_photo(8, "急速写真"),
    model_photo(9, "模型写真"),
    video_anime(10, "视频动漫化"),
    change_age(11, "变龄"),
    member_center(12, "个人中心"),
    /**
     * save_result (13) marks paying at save time, apart from the template sources 3 to 6.
     */
    save_result(13, "保存付费"),
    ai_collection(14, "ai写真集"),
    one_click(15, "专题一键制作"),
    set_wallpaper(16, "设置壁纸"),
    home_top_right(17, "右上角"),
    coin_center(18, "金币中心"),
    ai_dance(19, "照片跳舞"),
    ai_paint(20, "AI绘画"),
}

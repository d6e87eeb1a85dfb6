/*
 * String ids for first-launch events, from splash exposure through to reaching the home page.
 */
package com.mobile.kadian.bean.teevent

enum class FirstStartActionType(val id:String,val des:String) {
    launch_show("launch_show","启动开屏页面曝光"),
    /**
     * The original flow reports its first page here and the new flow its first next page;
     * second_show to fourth_show then follow in the new flow.
     */
    start_show("start_show","首次页面曝光（原有方案就是首次页面，新方案就是第一个next页面）"),
    start_click("strat_click","开始点击（原有方案和新方案都上报）"),
    discount_window_show("discount_window_show","折扣券弹窗曝光"),
    discount_use("discount_use","折扣券弹窗使用点击"),
    first_vippage_show("first_vippage_show","首次会员页面曝光"),
    first_close_click("first_close_click","首次关闭按钮点击"),
    homepage_success("homepage_success","进入首页成功"),
    skip_click("skip_click","点击跳过"),
    second_show("second_show","新方案第二个页面曝光"),
    third_show("third_show","新方案第三个页面曝光"),
    fourth_show("fourth_show","新方案第四个页面曝光"),
}

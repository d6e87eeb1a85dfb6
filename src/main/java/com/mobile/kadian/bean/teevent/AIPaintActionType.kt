/*
 * Lists the AI-paint event actions, each an Int id from 0 (DEFAULT) to 6 with a Chinese label.
 */
package com.mobile.kadian.bean.teevent

enum class AIPaintActionType(val id:Int,val des:String) {
    DEFAULT(0,"默认"),
    list_show(1,"模板列表曝光"),
    template_show(2,"模板曝光"),
    click_make(3,"点击制作"),
    submit_make(4,"提交制作任务成功"),
    make_success(5,"制作成功"),
    save_success(6,"保存成功")
}

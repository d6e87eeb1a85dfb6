/*
 * String ids for the template face-swap steps: preview, click, enter make, complete and save.
 */
package com.mobile.kadian.bean.teevent

enum class SwapActionType(val id:String,val des:String) {
    preview("preview","模板预览"),
    clicktomake("clicktomake","模板点击制作"),
    entertomake("entertomake","模板进入制作"),
    complete("complete","模板完成制作"),
    save("save","模板保存"),
}

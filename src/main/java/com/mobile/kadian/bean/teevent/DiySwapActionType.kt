/*
 * String ids for custom face-swap events: home and template page exposure, upload click and
 * success, make click, entering make, completion and save.
 */
package com.mobile.kadian.bean.teevent

enum class DiySwapActionType(val id: String, val des: String) {
    diy_show("diy_show", "自定义玩法首页曝光"),
    diy_upload("diy_upload", "自定义照片上传点击"),
    diy_upload_success("diy_upload_success", "自定义视频上传成功"),
    diy_make("diy_make", "自定义换脸_点击制作"),
    diy_entertomake("diy_entertomake", "自定义换脸_进入制作"),
    diy_complete("diy_complete", "自定义换脸_制作完成"),
    diy_save("diy_save", "自定义换脸_保存成功"),
    diy_template_show("diy_template_show", "自定义模版换脸页面曝光"),
}

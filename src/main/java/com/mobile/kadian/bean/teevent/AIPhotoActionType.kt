/*
 * Names the AI photo event actions; unlike the Int-keyed enums, each id here is a string equal to
 * its constant name.
 */
package com.mobile.kadian.bean.teevent

enum class AIPhotoActionType(val id:String,val des:String) {
    aiphoto_show("aiphoto_show", "ai写真页面曝光"),
    photograph_show("photograph_show", "写真详情页面曝光"),
    /**
     * The label says this covers the button that leads into uploading photos for a model.
     */
    photograph_upload_make("photograph_upload_make", "ai写真上传照片按钮点击（点击进入模型上传的按钮）"),
    photograph_make("photograph_make", "ai写真点击制作"),
    photograph_submit("photograph_submit", "点击提交制作"),
    photograph_gender_show("photograph_gender_show", "ai写真性别选择页面曝光"),
    photograph_photo_show("photograph_photo_show", "ai写真相册选择页面曝光"),
    photograph_save_click("photograph_save_click", "ai写真保存点击"),
}

/*
 * Lists the trick-tab features, each with a numeric id from 1 to 4 and a label.
 */
package com.mobile.kadian.bean.teevent

enum class TricksActionType(val id: Int, val des: String) {
    video_anime(1, "视频动漫化"),
    age_change(2, "变龄"),
    ai_collection(3, "AI写真集"),
    ai_photo_dance(4, "照片会跳舞")
}

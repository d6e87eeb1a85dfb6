package com.mobile.kadian.bean.teevent

/**
 * TE魔法屋点击事件
 * 
 * @param name （写死）Tricks_click
 * @param trick_type （选填）魔法屋tab上的功能
 *     1: 视频动漫化
 *     2: 变龄
 *     3: AI写真集
 *     4: 照片会跳舞
 */
data class TETricks(
    val name: String = "Tricks_click",
    var trick_type: Int = 0
) {

}

/*
 * Numbers the face-swap kinds: 1 single video, 2 two-person, 3 photo; there is no 0.
 */
package com.mobile.kadian.bean.teevent

enum class SwapFaceType(val id:Int,val des:String) {
    single(1,"视频换脸"),
    double(2,"双人换脸"),
    pic(3,"照片换脸")
}

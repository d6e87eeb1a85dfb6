/*
 * Which first-launch flow is running: 0 default, 1 original, 2 new.
 */
package com.mobile.kadian.bean.teevent

enum class FirstStartType(val id:Int,val des:String) {
    default(0,"默认"),
    Original(1,"原有方案"),
    New(2,"新方案")
}

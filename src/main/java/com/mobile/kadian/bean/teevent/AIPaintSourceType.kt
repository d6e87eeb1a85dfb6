/*
 * Lists where an AI-paint flow was entered, with Int ids 0 to 4.
 */
package com.mobile.kadian.bean.teevent

enum class AIPaintSourceType(val id:Int,val des:String) {
    DEFAULT(0,"默认"),
    TRICK(1,"玩法页面"),
    TYPE_CLASS(2,"分类页面"),
    HOME_BANNER(3,"首页专题") ,
    SEARCH_TEMPLATE_INTO(4,"搜索进入")
}

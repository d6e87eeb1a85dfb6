/*
 * Dance entry sources, numbered 0 to 4 like AIPaintSourceType.
 */
package com.mobile.kadian.bean.teevent

enum class DanceSourceType(val id:Int,val des:String) {
    DEFAULT(0,"默认"),
    TRICK(1,"玩法页面"),
    TYPE_CLASS(2,"分类页面"),
    HOME_BANNER(3,"首页专题"),
    SEARCH_TEMPLATE_INTO(4,"搜索进入")
}

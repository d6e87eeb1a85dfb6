/*
 * Mutable, Serializable dialog state with a title, button labels, content text, chance count,
 * combo bean and content type.
 */
package com.mobile.kadian.bean

import com.mobile.kadian.http.bean.ComboBeans

import java.io.Serializable

class DialogCustomTemplateStateBean: Serializable {
    var contentType: ContentType = ContentType.Normal
    var chanceNum: Int = 0
    var title: String? = null // 标题
    var topBtnStr: String? = null // 上面按钮
    var bottomBtnStr: String? = null // 下面按钮
    var canCancel: Boolean = true // 是否可以关闭
    var content: String? = null
    var comboBean: ComboBeans.ComboBean? = null
    /**
     * Sealed, so the content kinds are a closed set of three singletons, each Serializable like
     * the outer bean.
     */
    sealed class ContentType : Serializable {
        object Normal : ContentType()
        object SaveResult : ContentType()
        object VideoAnime : ContentType()
    }
}

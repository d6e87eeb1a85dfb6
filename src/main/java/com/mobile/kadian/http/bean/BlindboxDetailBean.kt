/*
 * Pairs a non-null Blindbox with an AIFaceTemplateBean list that may be null, so callers must
 * handle the null case.
 */
package com.mobile.kadian.http.bean

import com.mobile.kadian.bean.AIFaceTemplateBean
import java.io.Serializable

data class BlindboxDetailBean(
    val blindbox: Blindbox,
    val template: List<AIFaceTemplateBean>?,
) : Serializable

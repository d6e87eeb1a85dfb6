/*
 * Every field has a default, so JumpTemplateBean() gives mid 0 and empty templeteID and tid.
 */
package com.mobile.kadian.bean

data class JumpTemplateBean(
    val mid: Int=0,
    val templeteID: String="",
    val tid: String=""
)

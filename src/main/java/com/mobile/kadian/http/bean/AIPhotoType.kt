/*
 * Photo type entry; sort and enabled default to 0 when omitted in Kotlin.
 */
package com.mobile.kadian.http.bean

data class AIPhotoType(
    val id: Int,
    val sort: Int = 0,
    val enabled: Int = 0,
    val name: String,
)

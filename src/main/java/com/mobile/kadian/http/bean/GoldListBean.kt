/*
 * Holds one gold entry's type, gold value, remarks and creation time.
 */
package com.mobile.kadian.http.bean

data class GoldListBean(
    val type: Int,
    val gold: Int,
    val remarks: String,
    val created: Long,
    val created_text: String
)

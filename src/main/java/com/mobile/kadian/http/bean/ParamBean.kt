/*
 * Immutable data class grouping four integers, three strings and one string list.
 */
package com.mobile.kadian.http.bean

data class ParamBean(
    val a: Int,
    val g: Int,
    val ir: String,
    val l: String,
    val m: Int,
    val p: String,
    val t: Int,
    val tr: List<String>,
)

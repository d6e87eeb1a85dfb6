/*
 * Plain data holder for a shortcut's icon, id, and long and short titles.
 */
package com.mobile.kadian.http.bean

data class ShortCutBean(
    val icon: String,
    val longTitle: String,
    val shortCutId: String,
    val shortTitle: String
)

/*
 * Wraps a single immutable integer, collect_num, as a data class.
 */
package com.mobile.kadian.http.bean

data class CollectNumBean(
    val collect_num: Int,
)

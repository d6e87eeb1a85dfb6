/*
 * A data class that holds a single coin count, gold_num.
 */
package com.mobile.kadian.http.bean

data class AddCoinBean(
    val gold_num: Int
)

/*
 * Pairs a taskid string with an integer MaxQueryTime, both fixed once built.
 */
package com.mobile.kadian.http.bean

data class CartoonTaskBean(
    val taskid: String,
    val MaxQueryTime: Int,
)

/*
 * Read-only bundle of an integer gap, double rate and boolean switch.
 */
package com.mobile.kadian.bean

data class SearchNative(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

/*
 * Immutable value with an integer gap, a double rate and a boolean switch.
 */
package com.mobile.kadian.bean

data class FirstSplash(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

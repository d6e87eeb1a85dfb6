/*
 * Immutable holder of gap, rate and switch, compared by value as a data class.
 */
package com.mobile.kadian.bean

data class SaveNative(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

/*
 * Immutable value class grouping gap, rate and switch, with generated equals and copy.
 */
package com.mobile.kadian.bean

data class Splash(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

/*
 * Immutable value pairing an integer gap, double rate and boolean switch.
 */
package com.mobile.kadian.bean

data class Reward(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

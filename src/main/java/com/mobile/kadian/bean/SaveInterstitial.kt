/*
 * Immutable data class; equal instances share the same gap, rate and switch.
 */
package com.mobile.kadian.bean

data class SaveInterstitial(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

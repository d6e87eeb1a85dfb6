/*
 * Immutable gap, rate and switch value; data-class equality also compares the class.
 */
package com.mobile.kadian.bean

data class HotStartInterstitial(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

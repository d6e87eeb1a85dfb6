/*
 * Same immutable gap, rate and switch shape as FirstSplash, but never equal to it.
 */
package com.mobile.kadian.bean

data class HomeInterstitial(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

/*
 * Carries an immutable integer gap, double rate and boolean switch, compared by value.
 */
package com.mobile.kadian.bean

data class MineBanner(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

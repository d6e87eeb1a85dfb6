/*
 * Immutable gap, rate and switch value, read only through its generated getters.
 */
package com.mobile.kadian.bean

data class ListNative(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)

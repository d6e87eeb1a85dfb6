/*
 * Immutable holder of an integer gap, a Double rate and a switch flag.
 */
package com.mobile.kadian.bean

data class CompleteNative(
    val gap:  Int,
    val rate:  Double,
    val switch:  Boolean

)

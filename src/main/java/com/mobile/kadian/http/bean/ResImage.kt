/*
 * Serializable bean that carries a string m with integer w and h.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class ResImage(
    val m: String,
    val w: Int,
    val h: Int
) : Serializable

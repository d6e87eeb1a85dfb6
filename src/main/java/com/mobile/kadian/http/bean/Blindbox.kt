/*
 * Holds one blind box's fields as an immutable Serializable value with non-null properties.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class Blindbox(
    val available_times: Int,
    val id: String,
    val name: String,
    val desc : String,
    val wait_time: Int
) : Serializable

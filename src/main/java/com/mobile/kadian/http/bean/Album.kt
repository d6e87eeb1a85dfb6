/*
 * Gson maps the JSON keys "0", "1" and "2" onto default, first and second.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName

data class Album(
    @SerializedName("0")
    val default: Int,
    @SerializedName("1")
    val first: Int,
    @SerializedName("2")
    val second: Int,
)

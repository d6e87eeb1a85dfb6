/*
 * Gson's SerializedName maps the JSON keys "0" through "3" onto four named Int fields.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName

data class Preview(
    @SerializedName("0")
    val default: Int,
    @SerializedName("1")
    val first: Int,
    @SerializedName("2")
    val second: Int,
    @SerializedName("3")
    val third: Int
)

/*
 * Carries four integer counts read from numeric JSON keys and implements Serializable.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these properties from the JSON keys "1" to "4", not from the property names.
 */
data class CheckVideoAnimeBean(
    @SerializedName("1") val tenSNum: Int,
    @SerializedName("2") val thirtySNum: Int,
    @SerializedName("3") val sixtySNum: Int,
    @SerializedName("4") val vipNum: Int
) : Serializable

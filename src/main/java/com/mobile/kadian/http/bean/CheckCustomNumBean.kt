/*
 * Carries three integer counts read from numeric JSON keys and implements Serializable.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these properties from the JSON keys "5", "6" and "0", and by default skips any other
 * keys.
 */
data class CheckCustomNumBean(
    @SerializedName("5") val oneMinuteNum: Int,
    @SerializedName("6") val fiveMinuteNum: Int,
    @SerializedName("0") val vipNum: Int
) : Serializable

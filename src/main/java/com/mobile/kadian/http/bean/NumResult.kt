/*
 * Gson fills vipUserNum from JSON key "5", and the class is Serializable.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NumResult(
    @SerializedName("5")
    val vipUserNum: Int
): Serializable

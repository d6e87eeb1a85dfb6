/*
 * Gson maps JSON keys "6" and "5" onto the two counts, and @Parcelize generates the Parcelable
 * code.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Num(
    @SerializedName("6")
    val vipUserNum: Int,
    @SerializedName("5")
    val vipBuyNum: Int
): Parcelable

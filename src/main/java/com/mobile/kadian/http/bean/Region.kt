/*
 * Parcelable bean holding one region's integer ids, name, country and an integer selected value.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Region(
    val id: Int,
    val pid: Int,
    val name: String,
    val country: String,
    val selected: Int
) : Parcelable

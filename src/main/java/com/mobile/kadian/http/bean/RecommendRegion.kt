/*
 * Parcelable bean that pairs a list of Region entries with an integer region value.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecommendRegion(
    val list: List<Region>,
    val region: Int
) : Parcelable

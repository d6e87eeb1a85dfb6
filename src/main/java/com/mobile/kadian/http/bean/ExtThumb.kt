/*
 * Parcelable pair of image strings, img and org_img; @Parcelize generates the parcel code.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExtThumb(
    val img: String,
    val org_img: String
) : Parcelable

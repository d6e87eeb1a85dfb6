/*
 * Parcelable data holder: country, region and gender can change later, while pid and id stay
 * fixed.
 */
package com.mobile.kadian.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemplateFilter(
    var country: String? = null,
    var region: Int? = null,
    var gender: Int = 0,
    val pid: Int = -1,
    val id: Int = -1
): Parcelable

/*
 * Pairs a time value with a mutable list of DiyTemplateBean entries; @Parcelize generates the
 * Parcelable code.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DiyTemplate(
    val time: Long,
    val list: ArrayList<DiyTemplateBean>
) : Parcelable

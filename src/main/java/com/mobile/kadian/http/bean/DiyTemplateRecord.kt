/*
 * Pairs a time value with a mutable list of DiyTemplateRecordBean entries, made Parcelable through
 * @Parcelize.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DiyTemplateRecord(
    val time: Long,
    val list: ArrayList<DiyTemplateRecordBean>
) : Parcelable

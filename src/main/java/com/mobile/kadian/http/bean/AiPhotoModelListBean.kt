/*
 * Parcelable bundle of an AiModel list with its Num value.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AiPhotoModelListBean(
    val list: List<AiModel>,
    val num: Num,
) : Parcelable

package com.mobile.kadian.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One crop ratio choice: title shown in the list, x:y (0:0 means the source image's ratio), and
 * whether it is the selected one. Parcelable, so a list travels in the crop Intent.
 */
@Parcelize
data class AspectRatio(
    val aspectRatioTitle: String?,
    val aspectRatioX: Float,
    val aspectRatioY: Float,
    var isSelect: Boolean = false
) : Parcelable

/*
 * Pairs one banner with a list of image items, written as one parcel.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AiPhotoMaterialBean(
    val banner: Banner,
    val list: List<ImageItem>
) : Parcelable

/*
 * Parcelable model entry whose edit and select flags sit outside the constructor, so Parcelize
 * does not write them, equals ignores them, and a parcelled copy starts with both false.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AiModel(
    val cover: String,
    val model_id: Int,
    val gender: Int,
    val images: String,
    val remark: String,
    val status: Int
) : Parcelable {
    //是否处于编辑状态
    var edit: Boolean = false

    //是否是选中的
    var select: Boolean = false
}

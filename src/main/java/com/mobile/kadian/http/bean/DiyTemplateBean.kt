/*
 * Describes one DIY template entry as a Parcelable, with localPath and duration left mutable after
 * construction.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Callers may omit localPath, which then starts as an empty string; it may also hold null.
 */
@Parcelize
data class DiyTemplateBean(
    val created: Long,
    val custom_facelift: String,
    val id: Int,
    val link: String,
    val mid: Int,
    val type: Int,
    val mid_text: String,
    val remark: String,
    val status: Int,
    val status_text: String,
    var localPath: String? = "",
    var duration: Int //时长
) : Parcelable

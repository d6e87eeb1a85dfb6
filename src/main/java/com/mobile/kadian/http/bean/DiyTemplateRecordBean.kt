/*
 * Parcelable DIY template record with its param and resource links; only result_local_path is
 * mutable, and it defaults to an empty string.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DiyTemplateRecordBean(
    val createtime: Long,
    val id: Int,
    val param: Param,
    val remark: String,
    val res_link: ArrayList<String>,
    val status: Int,
    var result_local_path: String? = ""
) : Parcelable

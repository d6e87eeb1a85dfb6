/*
 * Holds one banner record as a set of immutable values, named after the snake_case keys it
 * carries, and does no parsing or checking itself. @Parcelize generates the Parcelable code, so a
 * whole Banner can be put in an Intent or Bundle.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The generated code writes and reads every constructor property, so the ext_thumb elements must
 * be parcelable too.
 */
@Parcelize
data class Banner(
    val added_time: Int,
    val banner_id: Int,
    val collection: Int,
    val collection_type: Int,
    val cover_h: String,
    val cover_w: String,
    val createtime: Int,
    val describe: String,
    val employ: Int,
    val enabled: Int,
    val ext_thumb: List<ExtThumb>,
    val ext_url: String,
    val give_num: Int,
    val id: Int,
    val is_vip: Int,
    val linkfile: String,
    val name: String,
    val new_sort: Int,
    val preserve: Int,
    val preview: Int,
    val recommend: Int,
    val recommend_img: String,
    val sort: Int,
    val style: String,
    val style_ext: String,
    val tag: Int,
    val thumbimage: String,
    val type: Int,
    val stype: Int,
) : Parcelable

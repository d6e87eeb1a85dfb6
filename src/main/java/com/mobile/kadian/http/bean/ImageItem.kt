package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ImageItem(
    val added_time: Int = 0,
    val banner_id: Int = 0,
    val collection: Int = 0,
    val collection_type: Int = 0,
    var cover_h: String = "",
    var cover_w: String = "",
    val createtime: Int = 0,
    val describe: String = "",
    val employ: Int = 0,
    val enabled: Int = 0,
    val ext_thumb: List<ExtThumb> = emptyList(),
    val ext_url: String = "",
    val give_num: Int = 0,
    /** -1 for items made on the device: with an empty linkfile that is the material list's add tile. */
    val id: Int = -1,
    val is_banner: Int = 0,
    val is_vip: Int = 0,
    var linkfile: String = "",
    val name: String = "",
    val new_sort: Int = 0,
    val preserve: Int = 0,
    val preview: Int = 0,
    val recommend: Int = 0,
    val recommend_img: String = "",
    val sort: Int = 0,
    val style: String = "",
    val style_ext: String = "",
    val tag: Int = 0,
    val thumbimage: String = "",
    val type: Int = 0,
    val stype: Int = 0,
    /** Where a picked local image was copied to; empty for server items. */
    val localPath: String = ""

) : Parcelable {
    /** Whether the item is the chosen one in a material list; screen state only, not parcelled. */
    @IgnoredOnParcel
    var select: Boolean = false
}

/*
 * Parcelable upload record whose link getter upgrades http URLs to https and whose custom_facelift
 * value selects the image source.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemplateUploadBean(
    val id: Int = 0,
    val user_id: Int = 0,
    val mid: Int = 0,
    var link: String? = null,
    val remark: String? = null,
    val custom_facelift: String? = null,
    val status: Int = 0,
    val enabled: Int = 0,
    val created: Long = 0,
    val modified: Long = 0,
    val expire: Long = 0,
    var thamb: String? = null
) : Parcelable {

    fun getHttpsLink(): String {
        if (!TextUtils.isEmpty(link) && link?.startsWith("http") == true && !link!!.startsWith("https")) {
            return link!!.replaceFirst("http", "https")
        }
        return link ?: ""
    }

    /**
     * Exact, case-sensitive match; a null custom_facelift gives false.
     */
    fun isBytesImage(): Boolean = TextUtils.equals(custom_facelift, "bytes")

    fun isLocalImage(): Boolean = TextUtils.equals(custom_facelift, "local")

}

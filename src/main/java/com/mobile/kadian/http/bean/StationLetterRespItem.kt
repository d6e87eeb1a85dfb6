/*
 * Parcelable bean for one station-letter item; @Parcelize generates the parcel code from the
 * constructor properties, and status alone is var, so it can be updated in place.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationLetterRespItem(
    val answer: String,
    val ask: String,
    val created: String,
    val enabled: Int,
    val id: Int,
    val images: String,
    val reply_at: String,
    var status: Int,
    val is_reply: Int,
    val title: String,
    val user_id: Int
) : Parcelable {
    override fun hashCode(): Int {
        return super.hashCode()
    }
}

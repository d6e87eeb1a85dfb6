/*
 * Immutable pair of a URL string and a Blindbox value.
 */
package com.mobile.kadian.bean

import com.mobile.kadian.http.bean.Blindbox

data class BlindFaceResultBean(
    val url: String,
    val blindbox: Blindbox
)

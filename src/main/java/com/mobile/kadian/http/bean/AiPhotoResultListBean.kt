/*
 * Serializable pairing of an AiResult list with a NumResult value.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class AiPhotoResultListBean(
    val list: List<AiResult>,
    val num: NumResult,
) : Serializable

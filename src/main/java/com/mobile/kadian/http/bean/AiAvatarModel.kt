/*
 * Serializable avatar model entry, keyed by an integer model id.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class AiAvatarModel(
    val desc: String,
    val image: String,
    val model_id: Int,
    val name: String,
    val type: Int
) : Serializable

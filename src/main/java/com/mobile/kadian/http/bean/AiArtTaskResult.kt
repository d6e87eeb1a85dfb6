/*
 * Holds one art task's result, with the image width and height as strings and a numeric status
 * that the checks below classify.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class AiArtTaskResult(
    val callbacktime: Int,
    val createtime: Int,
    val id: Int,
    val imageUrl: String,
    val image_w: String,
    val image_h: String,
    val status: Int,
    val type: Int,
    val tid: Int
) : Serializable {
    /**
     * Codes other than 0, 1 and 7 match none of these checks.
     */
    fun isFail(): Boolean {
        return status == 7
    }

    fun isLoading(): Boolean {
        return status == 0
    }

    fun isSuccess(): Boolean {
        return status == 1
    }
}

/*
 * Parses temporary credentials, bucket, region and validity times from JSON via Gson.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Unannotated Expiration and RequestId need exactly matching JSON keys.
 */
data class CosTemporaryBean(
    @SerializedName("Credentials") val credentials: Credentials,
    val bucket: String,
    val region: String,
    val Expiration: String,
    @SerializedName("ExpiredTime") val expiredTime: Long,
    @SerializedName("StartTime") val startTime: Long,
    val RequestId: String
)

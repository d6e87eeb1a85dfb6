package com.mobile.kadian.http.bean

/**
 * ExpiredTime and StartTime are Long, unlike the Int timestamp in CosConfBean.
 */
data class CosTemporaryBean(
    val Credentials: Credentials,
    val bucket: String,
    val region: String,
    val Expiration: String,
    val ExpiredTime: Long,
    val StartTime: Long,
    val RequestId: String
)

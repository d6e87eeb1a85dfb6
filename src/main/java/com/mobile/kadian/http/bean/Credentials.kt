package com.mobile.kadian.http.bean

/**
 * Nested inside CosTemporaryBean; id, key and token are all declared non-null.
 */
data class Credentials(
    val TmpSecretId: String,
    val TmpSecretKey: String,
    val Token: String
)

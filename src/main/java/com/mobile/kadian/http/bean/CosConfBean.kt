/*
 * Holds a storage bucket's region, CDN host, key pair and timestamp.
 */
package com.mobile.kadian.http.bean

data class CosConfBean(
    val bucket: String,
    val cdn: String,
    val region: String,
    val secretId: String,
    val secretKey: String,
    val timestamp: Int
)

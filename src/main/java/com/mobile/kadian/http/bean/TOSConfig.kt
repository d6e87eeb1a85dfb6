/*
 * Carries the upload settings, read from JSON by key through Gson: where to send the file, which
 * credentials to use, and which local file becomes which object key.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName

data class TOSConfig(
    @SerializedName("region")
    val region: String,
    @SerializedName("endpoint")
    val endpoint: String,
    @SerializedName("accessKey")
    val accessKey: String,
    @SerializedName("secretKey")
    val secretKey: String,
    @SerializedName("securityToken")
    val securityToken: String?,
    @SerializedName("bucketName")
    val bucketName: String,
    @SerializedName("objectKey")
    val objectKey: String,
    @SerializedName("filePath")
    val filePath: String,
)

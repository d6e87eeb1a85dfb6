/*
 * Temporary key pair and token, nested inside CosTemporaryBean.
 */
package com.mobile.kadian.http.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the capitalised JSON keys onto camel-case properties.
 */
data class Credentials(
    @SerializedName("TmpSecretId") val tmpSecretId: String,
    @SerializedName("TmpSecretKey") val tmpSecretKey: String,
    @SerializedName("Token") val token: String
)

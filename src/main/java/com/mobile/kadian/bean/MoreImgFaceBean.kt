package com.mobile.kadian.bean

import java.io.Serializable

data class MoreImgFaceBean(
    var url: String? = null,
    var localPath: String? = null,
    var select: Boolean = false,
    var facePos: Int = -1,
) : Serializable {
    fun getHttpsUrl(): String? {
        // Upgrade a plain "http" scheme to "https"; leave "https" urls untouched
        if (url != null && url!!.startsWith("http") && !url!!.startsWith("https")) {
            return url?.replaceFirst("http", "https")
        }
        return url
    }
}

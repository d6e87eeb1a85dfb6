/*
 * Supplies Tencent Cloud COS session credentials built from a secret id, key, token and validity
 * window that are fixed at construction.
 */
package com.mobile.kadian.ui.viewmodel

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class SessionCredentialProvider(
    private val secretId: String,
    private val secretKey: String,
    private val token: String,
    private val startTime: Long,
    private val expiredTime: Long
) : BasicLifecycleCredentialProvider() {
    /**
     * Every fetch rebuilds the credentials from the same constructor values, so a refresh never
     * extends the window set by startTime and expiredTime.
     */
    override fun fetchNewCredentials(): QCloudLifecycleCredentials = SessionQCloudCredentials(
        secretId,
        secretKey,
        token,
        startTime,
        expiredTime
    )
}

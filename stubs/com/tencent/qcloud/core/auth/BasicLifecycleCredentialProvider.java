// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// fetches keys when it has none valid and keeps them until they expire.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
            if (credentials == null) throw new QCloudClientException("fetchNewCredentials returned no credentials");
        }
        return credentials;
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}

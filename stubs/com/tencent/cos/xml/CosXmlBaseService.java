// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// the base service, which holds the settings and keys and is released when done.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlBaseService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private volatile boolean released;

    public CosXmlBaseService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only bucketDir reads the region here, and the https flag is never read; the COS SDK uses
        // both to build the request address.
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** This machine's copy of the bucket: the app's files/cos/<region>/<bucket>. */
    public File bucketDir(String bucket) {
        return new File(context.getFilesDir(), "cos/" + config.region + "/" + bucket);
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}

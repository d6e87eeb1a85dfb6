// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// a request to the storage service.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    public final String bucket;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }
}

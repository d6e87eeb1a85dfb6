// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// the id of a started multipart upload.
package com.tencent.cos.xml.model.tag;

public class InitiateMultipartUpload {
    public String bucket;
    public String key;
    public String uploadId;
}

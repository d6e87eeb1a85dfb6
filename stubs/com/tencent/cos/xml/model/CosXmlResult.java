// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// a finished request, with the stored object's address.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}

// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// an HTTP request that a self signer adds headers to.
package com.tencent.qcloud.core.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class QCloudHttpRequest {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}

/*
 * Serializable, mutable record of one generation task with public fields. It is built by one of
 * three constructors that fill different subsets, and logged through logStr. The status field's
 * codes match the STATUS_ constants.
 */
package com.mobile.kadian.bean;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;

public class AiTaskInfo implements Serializable {

    public boolean isSelect = false;
    public String requestId;
    public String info;
    public String head;
    public String style;
    public int status;//0生成中 1生成成功 -1生成失败
    public String result;
    public long create;//创建时间
    public String faceUrl;
    public String sourceFile;

    public static final int STATUS_RUN = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAILED = -1;

    /**
     * Logs requestId, status, result, info, head and style at debug level; faceUrl, sourceFile,
     * create and isSelect are left out.
     */
    public void logStr(){
        LogUtils.d("requestId:"+requestId
                +"  status:"+status
                +"  result:"+result
                +"  info:"+info
                +"  head:"+head
                +"  style:"+style
        );
    }

    public AiTaskInfo() {
    }

    /**
     * Sets every field except create and isSelect, so create stays 0 unless assigned afterwards.
     */
    public AiTaskInfo(String requestId, int status, String result, String info, String head, String style,String faceUrl,String sourceFile) {
        this.requestId = requestId;
        this.status = status;
        this.result = result;
        this.info = info;
        this.head = head;
        this.style = style;
        this.faceUrl = faceUrl;
        this.sourceFile = sourceFile;
    }

    /**
     * Same as the eight-argument form, but leaves sourceFile null.
     */
    public AiTaskInfo(String requestId, int status, String result, String info, String head, String style, String faceUrl) {
        this.requestId = requestId;
        this.status = status;
        this.result = result;
        this.info = info;
        this.head = head;
        this.style = style;
        this.faceUrl = faceUrl;
    }

    /**
     * Leaves head, style, faceUrl and sourceFile null.
     */
    public AiTaskInfo(String requestId, int status, String result, String info) {
        this.requestId = requestId;
        this.status = status;
        this.result = result;
        this.info = info;
    }
}

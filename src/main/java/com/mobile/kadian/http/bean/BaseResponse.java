/*
 * Generic response envelope that pairs a status string and a message with a typed payload; callers
 * check isOk before trusting getResult.
 */
package com.mobile.kadian.http.bean;

import android.text.TextUtils;

public class BaseResponse<D> {
    private String status;
    private String msg;
    private D result;

    public BaseResponse() {
    }


    public BaseResponse(D result) {
        this.result = result;
    }

    /**
     * Success only when status is exactly "1": null, empty, "0" or " 1" all give false, whether or
     * not result holds a value.
     */
    public boolean isOk() {
        return !TextUtils.isEmpty(status) && TextUtils.equals(status, "1");
    }

    public String getMsg() {
        return msg;
    }

    public D getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(D result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}

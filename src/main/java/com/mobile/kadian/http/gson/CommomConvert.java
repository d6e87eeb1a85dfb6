/*
 * Turns an HTTP response body into a String for Retrofit by reading the whole body as text. When a
 * CommomResponseConvert is set, it returns that hook's output instead of the raw text.
 */
package com.mobile.kadian.http.gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CommomConvert implements Converter<ResponseBody, String> {
    private CommomResponseConvert<String> commomResponseConvert;

    public CommomConvert() {
    }

    public CommomConvert(CommomResponseConvert<String> commomResponseConvert) {
        this.commomResponseConvert = commomResponseConvert;
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        if (null != commomResponseConvert) {
            return commomResponseConvert.commomConvert(value.string());
        } else {
            return value.string();
        }
    }
}

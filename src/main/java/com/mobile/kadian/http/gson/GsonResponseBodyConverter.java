/*
 * Decodes a JSON response body into T with a Gson TypeAdapter. It can first pass the raw text
 * through a CommomResponseConvert, so the hook can extract or rewrite the JSON before parsing. In
 * both cases the body is closed after reading, and the whole document must be consumed.
 */
package com.mobile.kadian.http.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * GSON解析请求结果（响应结果为json形式的数据做转化工作）
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private CommomResponseConvert<String> commomResponseConvert;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, CommomResponseConvert<String> commomResponseConvert) {
        this.gson = gson;
        this.adapter = adapter;
        this.commomResponseConvert = commomResponseConvert;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader;
        // With a hook, the body is read fully into memory because the hook needs the complete
        // text; without one, Gson streams from the body's reader.
        if (null != commomResponseConvert) {
            String source = value.string();
            // 调用具体解析器commomResponseConvert提取json格式的返回结果以做后续处理
            source = commomResponseConvert.commomConvert(source);
            jsonReader = gson.newJsonReader(new StringReader(source));
        } else {
            jsonReader = gson.newJsonReader(value.charStream());
        }
        try {
            T result = adapter.read(jsonReader);
            // Content after the first JSON value makes the call fail instead of being silently
            // dropped.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}

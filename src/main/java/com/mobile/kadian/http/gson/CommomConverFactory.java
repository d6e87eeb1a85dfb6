package com.mobile.kadian.http.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converter factory that answers every response and request type itself and never returns null, so
 * Retrofit consults no factory added after it.
 */
public class CommomConverFactory extends Converter.Factory {
    /**
     * One Gson with default settings is shared by every converter this factory creates.
     */
    private Gson gson = new Gson();
    private CommomResponseConvert commomResponseConvert;

    private CommomConverFactory(CommomResponseConvert commomResponseConvert) {
        this.commomResponseConvert = commomResponseConvert;
    }

    private CommomConverFactory() {
    }

    // gson不支持除json外的文本解析，子类指定convert(通用，默认)，解析器的具体实现
    public static CommomConverFactory create(CommomResponseConvert convert) {
        return new CommomConverFactory(convert);
    }

    // gson不支持除json外的文本解析，创建一个默认json解析器
    public static CommomConverFactory create() {
        return new CommomConverFactory();
    }

    /**
     * Returns a {@link Converter} for converting an HTTP response body to {@code type}, or null if
     * {@code type} cannot be handled by this factory. This is used to create converters for
     * response types such as {@code SimpleResponse} from a {@code Call<SimpleResponse>}
     * declaration.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 获取String类型的返回
        if ($Gson$Types.getRawType(type) == String.class) {
            // A String return type skips Gson entirely; the optional convert step may still
            // reshape the raw text.
            if (commomResponseConvert != null) {
                // String类型返回的响应结果,均设置通用(common)解析器
                return new CommomConvert(commomResponseConvert);
            } else {
                return new CommomConvert();
            }
        }
        // The adapter covers the full generic type, e.g. List<Foo> rather than a bare List.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // With a convert step, the body text passes through it before Gson reads the result as
        // JSON.
        if (commomResponseConvert != null) {
            // 转化json格式的返回结果
            return new GsonResponseBodyConverter<>(gson, adapter, commomResponseConvert);
        } else {
            return new GsonResponseBodyConverter<>(gson, adapter);
        }
    }

    /**
     * Returns a {@link Converter} for converting {@code type} to an HTTP request body, or null if
     * {@code type} cannot be handled by this factory. This is used to create converters for
     * request types such as {@code SimpleRequest} from a {@code Call<Response>} declaration.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies always go through Gson, whether or not a convert step was given.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}

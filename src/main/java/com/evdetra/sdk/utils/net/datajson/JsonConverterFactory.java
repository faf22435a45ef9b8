/*
 * Plugs raw-text conversion into Retrofit. Responses are read whole as a String, and request
 * bodies are sent as JSON built from each value's toString, whatever type is declared.
 */
package com.evdetra.sdk.utils.net.datajson;

import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * 工厂模式设计
 * 自定义数据解析器
 */

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create(){
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        // Type and annotations are ignored, so every response converter returns the body text as
        // the result.
        return new JsonResponseBodyConverter<>();
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        return new JsonRequestBodyConverter<>();
    }
}

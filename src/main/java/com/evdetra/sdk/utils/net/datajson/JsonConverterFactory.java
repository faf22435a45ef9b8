package com.evdetra.sdk.utils.net.datajson;

import c.j;
import c.k;

import com.squareup.a.ar;
import com.squareup.a.ax;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 工厂模式设计
 * 自定义数据解析器
 */

public class JsonConverterFactory extends k {

    public static JsonConverterFactory create(){
        return new JsonConverterFactory();
    }

    /**
     * Every response type gets the same converter; the declared type and annotations are ignored.
     */
    @Override
    public j<ax, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return new JsonResponseBodyConverter<>();
    }

    /**
     * Every request argument is converted the same way, regardless of its declared type.
     */
    @Override
    public j<?, ar> toRequestBody(Type type, Annotation[] annotations) {
        return new JsonRequestBodyConverter<>();
    }
}

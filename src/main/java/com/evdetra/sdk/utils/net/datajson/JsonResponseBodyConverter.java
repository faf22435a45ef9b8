/*
 * Reads the whole response body into a String and returns it cast to T.
 */
package com.evdetra.sdk.utils.net.datajson;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * 反压制器
 */

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The cast is unchecked, so it cannot fail inside this method.
        return (T) value.string();
    }
}

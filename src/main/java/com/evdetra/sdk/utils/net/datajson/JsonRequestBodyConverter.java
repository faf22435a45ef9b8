/*
 * Sends an outgoing value as the text of its toString, labelled with a JSON UTF-8 media type.
 */
package com.evdetra.sdk.utils.net.datajson;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import retrofit.Converter;

/**
 * 压制器
 */

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        // A null value throws NullPointerException here, before any request is built.
        return RequestBody.create(MEDIA_TYPE, value.toString());
    }
}

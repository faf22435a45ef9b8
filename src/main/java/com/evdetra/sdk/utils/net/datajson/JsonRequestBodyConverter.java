package com.evdetra.sdk.utils.net.datajson;

import c.j;

import com.squareup.a.ai;
import com.squareup.a.ar;

/**
 * 压制器
 */

final class JsonRequestBodyConverter<T> implements j<T, ar> {

    private static final ai MEDIA_TYPE = ai.a("application/json; charset=UTF-8");

    @Override
    public ar convert(T value) {
        // Relies on toString(), so a null value throws NullPointerException.
        return ar.a(MEDIA_TYPE, value.toString());
    }
}

package com.evdetra.sdk.utils.net.datajson;

import c.j;

import com.squareup.a.ax;

import java.io.IOException;

/**
 * 反压制器
 */

final class JsonResponseBodyConverter<T> implements j<ax, T> {

    @Override
    public T convert(ax value) throws IOException {
        // Unchecked cast: a mismatched declared type fails only where the caller uses the result.
        return (T) value.g();
    }
}

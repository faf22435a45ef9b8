/*
 * Reads a T from the argument. Gson's reader wraps what e() returns and the adapter parses it. The
 * finally block closes the argument whether parsing succeeds or throws.
 */
package d.a.a;

import a.bk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import d.l;

import java.io.IOException;

final class c_2<T> implements l<bk, T> {
    private final Gson a;
    private final TypeAdapter<T> b;

    c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T a(bk paramResponseBody) throws IOException {
        JsonReader jsonReader = this.a.newJsonReader(paramResponseBody.e());
        try {
            T result = this.b.read(jsonReader);
            return result;
        } finally {
            paramResponseBody.close();
        }
    }
}

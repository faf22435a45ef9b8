/*
 * Writes a value of type T as JSON. b streams it through the Gson adapter into a fresh f buffer as
 * UTF-8, then passes a_3 and buffer.p() to bd.a. a(Object) casts its argument and delegates to b.
 */
package d.a.a;

import a.ao;
import a.bd;

import b.f;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import d.l;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class b_2<T> implements l {
    private static final ao a_3 = ao.a("application/json; charset=UTF-8");

    private static final Charset b = Charset.forName("UTF-8");
    private final Gson c;
    private final TypeAdapter<T> d;

    b_2(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        return b((T) value);
    }

    public bd b(T paramT)
            throws IOException {
        f buffer = new f();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), b);
        JsonWriter jsonWriter = this.c.newJsonWriter(writer);
        this.d.write(jsonWriter, paramT);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its encoded
        // bytes into the buffer; calling p() before this could miss them.
        jsonWriter.close();
        return bd.a(a_3, buffer.p());
    }
}

/*
 * Gives Gson-backed objects that read and write JSON for a requested Type. Instances come only
 * from a() or a(Gson), and the private constructor rejects a null Gson. Each overridden a looks up
 * Gson's TypeAdapter for paramType. The overload with one annotation array wraps it in a c_2,
 * which reads. The overload with two wraps it in a b_2, which writes.
 */
package d.a.a;

import a.bd;
import a.bk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import d.ay;
import d.l;
import d.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class a_2 extends m {
    private final Gson a;

    public static a_2 a() {
        return a(new Gson());
    }

    public static a_2 a(Gson paramGson) {
        return new a_2(paramGson);
    }

    private a_2(Gson paramGson) {
        if (paramGson == null) {
            throw new NullPointerException("gson == null");
        }
        this.a = paramGson;
    }

    @Override
    public l<bk, ?> a(Type paramType, Annotation[] paramArrayOfAnnotation, ay retrofit) {
        TypeAdapter adapter = this.a.getAdapter(TypeToken.get(paramType));
        // The same Gson instance goes to both kinds of object, so its settings apply to reading
        // and writing alike.
        return new c_2(this.a, adapter);
    }

    @Override
    public l<?, bd> a(Type paramType, Annotation[] paramArrayOfAnnotation1, Annotation[] paramArrayOfAnnotation2, ay retrofit) {
        TypeAdapter adapter = this.a.getAdapter(TypeToken.get(paramType));
        return new b_2(this.a, adapter);
    }
}

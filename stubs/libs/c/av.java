// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Response<T> (c.av).
package c;

public final class av<T> {

    private final T body;

    av(T body) {
        this.body = body;
    }

    /** Response.body(): the converted body, or null when the status was not 2xx. */
    public T a() {
        return body;
    }
}

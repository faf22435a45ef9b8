// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Callback<T> (c.i); called on the main thread.
package c;

public interface i<T> {

    /** Any HTTP answer; the body is null when the status was not 2xx. */
    void onResponse(av<T> response, aw retrofit);

    /** No answer (I/O error) or a body that could not be converted. */
    void onFailure(Throwable t);
}

// Stand-in for the obfuscated Retrofit 2.0.0-beta2 Converter<F, T> (c.j).
package c;

import java.io.IOException;

public interface j<F, T> {

    T convert(F value) throws IOException;
}

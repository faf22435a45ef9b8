// Stand-in for the obfuscated Retrofit 2.0.0-beta2 @POST (c.a.m); the path element is named a.
package c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface m {
    String a();
}

// Stand-in for the obfuscated Retrofit 2.0.0-beta2 @Body (c.a.a_2): marks the parameter sent as
// the request body.
package c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface a_2 {
}

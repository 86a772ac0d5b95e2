/*
 * Runtime-visible annotation on a game test class that gives the path and namespace its tests are
 * grouped under; the namespace defaults to "workling".
 */
package mod.workling.infrastructure.gametest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GameTestGroup {
	String path();
	String namespace() default "workling";
}

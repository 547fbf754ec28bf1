// Stand-in for androidx.annotation.RecentlyNonNull, the nullability annotation that Google's Play services
// libraries compile against and no served androidx.annotation jar ships. Kotlin reads it as a warning-level
// "not null" hint.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE, ElementType.PACKAGE})
public @interface RecentlyNonNull {
}

// Stand-in for TDFModule of Tencent's TDF module framework (not served): names a module class and
// its aliases.
package com.tencent.tdf.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TDFModule {
    String name();

    String[] names() default {};
}

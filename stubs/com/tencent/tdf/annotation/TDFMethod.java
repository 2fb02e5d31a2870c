// Stand-in for TDFMethod of Tencent's TDF module framework (not served): marks a module method
// that scripts may call, under its exported name.
package com.tencent.tdf.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TDFMethod {
    String name() default "";

    boolean isSync() default false;
}

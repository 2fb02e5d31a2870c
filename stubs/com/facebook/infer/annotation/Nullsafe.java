// Stand-in for the Nullsafe annotation of Infer's annotation package (com.facebook.infer.annotation:
// infer-annotation): a marker for Infer's null checker only. The served 0.18.0 holds it too, but on the
// compile class path its nullness defaults make Kotlin read Fresco's types as nullable.
package com.facebook.infer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Nullsafe {
    Mode value();

    enum Mode { LOCAL, STRICT }
}

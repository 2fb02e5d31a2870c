// Stand-in for the Nullsafe annotation of Infer's annotation package (com.facebook.infer.annotation:
// infer-annotation), which the served version 0.18.0 lacks: a marker for Infer's null checker only.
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

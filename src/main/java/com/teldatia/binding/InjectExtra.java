package com.teldatia.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an Activity field that ExtraInjector.bind fills from the launching Intent's extra named
 * value. An optional extra may be absent, which leaves the field as it is.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectExtra {
    String value();

    boolean optional() default false;
}

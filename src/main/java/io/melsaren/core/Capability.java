package io.melsaren.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tags a plugin with a capability it provides, or a requester with one it needs. Kept at run time
 * and repeatable, so getAnnotationsByType finds every tag, written one by one or in Capabilities.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(Capabilities.class)
public @interface Capability {
    String value();

    /** An optional request that nothing meets is dropped instead of failing resolution. */
    boolean optional() default false;
}

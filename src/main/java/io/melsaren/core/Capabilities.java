/*
 * Holds several Capability tags on one type, either written out directly or gathered when
 * Capability is repeated.
 */
package io.melsaren.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Container of repeated {@link Capability} tags. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Capabilities {
    Capability[] value();
}

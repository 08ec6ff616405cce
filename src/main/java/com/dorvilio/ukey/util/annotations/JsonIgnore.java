/*
 * Marker annotation retained at runtime, so reflection can detect it.
 */
package com.dorvilio.ukey.util.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonIgnore {
}

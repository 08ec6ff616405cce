/*
 * Declares a getName accessor for types that expose a string name.
 */
package com.dorvilio.ukey.data.model.common;

public interface EntityWithNameString {
    String getName();
}

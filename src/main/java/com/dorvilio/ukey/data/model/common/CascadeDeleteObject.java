/*
 * Declares a single cascadeDelete operation for implementing types.
 */
package com.dorvilio.ukey.data.model.common;

public interface CascadeDeleteObject {
    void cascadeDelete();
}

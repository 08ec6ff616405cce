/*
 * Emptiness checks that treat null like an empty string or collection, so callers need no separate
 * null test.
 */
package com.dorvilio.ukey.cryptolib.lib.util;

import java.util.Collection;

public class Util {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

package com.dorvilio.ukey.cryptolib.lib.util.function;

/**
 * Represents a supplier of results<br>
 *
 * There is no requirement that a new or distinct result be returned each
 * time the supplier is invoked<br>
 *
 * This is a functional interface whose functional method is get()<br>
 */
@FunctionalInterface
public interface Supplier<T> {

    /**
     * Gets a result
     * @return a result
     */
    T get();

}

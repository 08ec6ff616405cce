package com.dorvilio.ukey.cryptolib.lib.util.function;

/**
 * Represents a function that accepts one argument and produces a result<br>
 *
 * This is a functional interface whose functional method is apply(Object)
 */
@FunctionalInterface
public interface Function<T, R> {

    /**
     * Applies this function to the given argument
     * @param o the function argument
     * @return the function result
     */
    R apply(T o) throws Exception;
}

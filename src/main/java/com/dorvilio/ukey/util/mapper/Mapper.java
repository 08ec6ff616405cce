package com.dorvilio.ukey.util.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic base class for converter classes.
 *
 * @param <T1> first model
 * @param <T2> second model
 */
public abstract class Mapper<T1, T2> {

    /**
     * Converts the whole list of T1 to the list of T2.
     *
     * @param from list of T1
     *
     * @return the list of T2
     */
    public List<T2> mapAll(final List<T1> from) {
        // Keeps size and order; a null list throws NullPointerException, while null elements go to
        // map unchanged.
        List<T2> to = new ArrayList<>(from.size());
        for (T1 originaFoo : from) {
            to.add(map(originaFoo));
        }
        return to;
    }

    /**
     * Converts the whole list of T2 to the list of T1.
     *
     * @param from list of T2
     *
     * @return the list of T1
     */
    public List<T1> unmapAll(final List<T2> from) {
        // Same contract as mapAll in the other direction, element by element through unmap.
        List<T1> to = new ArrayList<>(from.size());
        for (T2 uiFoo : from) {
            to.add(unmap(uiFoo));
        }
        return to;
    }

    /**
     * Converts T1 to T2.
     *
     * @param tOne first model
     *
     * @return the second model
     */
    public abstract T2 map(final T1 tOne);

    /**
     * Converts T2 to T1.
     *
     * @param tTwo second model
     *
     * @return the first model
     */
    public abstract T1 unmap(final T2 tTwo);

}

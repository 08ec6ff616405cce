// Stand-in for Realm Java's io.realm.RealmQuery (Realm can't run here: see README).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on fields of the queried class, or on fields reached through links with a dotted
 * path such as "keyDetails.key.keyId" (a null link on the way matches no condition).
 */
public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<Field> path = RealmStore.path(clazz, fieldName);
        conditions.add(object -> {
            Object found = RealmStore.follow(path, object);
            return found != RealmStore.MISSING && Objects.equals(found, value);
        });
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        List<Field> path = RealmStore.path(clazz, fieldName);
        conditions.add(object -> {
            Object found = RealmStore.follow(path, object);
            return found != RealmStore.MISSING && !Objects.equals(found, value);
        });
        return this;
    }

    /** Nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        List<Field> path = RealmStore.path(clazz, fieldName);
        Comparator<Object> ascending = Comparator.comparing(
                object -> {
                    Object value = RealmStore.follow(path, object);
                    return value == RealmStore.MISSING ? null : (Comparable) value;
                },
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        // The conditions are checked once, here, and only the matching objects are passed on;
        // RealmResults never gets this query's conditions. Real Realm's findAll instead gives live
        // results that update after later commits.
        return new RealmResults<>(store, store.find(clazz, this::matches, order));
    }

    public E findFirst() {
        List<E> found = store.find(clazz, this::matches, order);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return store.find(clazz, this::matches, null).size();
    }

    private boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}

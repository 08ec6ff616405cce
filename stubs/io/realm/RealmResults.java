// Stand-in for Realm Java's io.realm.RealmResults (Realm can't run here: see README).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The stored objects a query matched, in query order, as a List. Unlike Realm's live results this
 * is the match at the time of the query.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final List<E> items;

    RealmResults(RealmStore store, List<E> items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes every object of these results from the Realm; must run inside a write transaction. */
    public boolean deleteAllFromRealm() {
        boolean deleted = !items.isEmpty();
        store.deleteAll(items);
        items.clear();
        return deleted;
    }
}

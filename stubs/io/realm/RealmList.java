// Stand-in for Realm Java's io.realm.RealmList (Realm can't run here: see README).
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a stored model: of linked objects or of plain values (such as strings). The lists
 * held by stored objects are managed; those built by the app are not.
 */
public class RealmList<E> extends ArrayList<E> {

    /** The store of the object holding this list, or null while unmanaged. */
    transient RealmStore realm$store;

    public RealmList() {
    }

    /** Deletes the linked objects from the Realm and empties the list; must run inside a write transaction. */
    public boolean deleteAllFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("This method is only available in managed mode.");
        }
        boolean deleted = !isEmpty();
        realm$store.deleteAll(this);
        clear();
        return deleted;
    }
}

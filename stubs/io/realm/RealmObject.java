// Stand-in for Realm Java's io.realm.RealmObject (Realm can't run here: see README).
package io.realm;

/**
 * Base of the stored models. An object returned by a query of the in-memory stand-in is the stored
 * ("managed") object itself; copies made with Realm.copyFromRealm and objects built by the app are
 * unmanaged.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null while unmanaged. Transient, so Gson skips it. */
    transient RealmStore realm$store;

    /**
     * Removes this stored object from its Realm, and from every link and list that points to it.
     * Must run inside a write transaction.
     */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }
}

// Stand-in for Realm Java's io.realm.RealmModel (Realm can't run here: see README).
package io.realm;

/**
 * Marker for classes the in-memory Realm stand-in can store.
 */
public interface RealmModel {
}

// Stand-in for Realm Java's io.realm.Sort (Realm can't run here: see README).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

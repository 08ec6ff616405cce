// Stand-in for Realm Java's io.realm.Realm (Realm can't run here: see README). A plain in-memory
// database with Realm's public API under its real names, only the members the app calls.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An open instance of the in-memory store that its configuration names. Writes happen inside
 * beginTransaction/commitTransaction (or are undone by cancelTransaction); reads see every
 * committed write at once, so refresh has nothing to fetch.
 */
public class Realm implements Closeable {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    /** False while any instance of that Realm is open, as with Realm. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return RealmStore.compact(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
        inTransaction = false;
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
        inTransaction = false;
    }

    /** Upserts the object and the objects it links to, by primary key. The object itself stays unmanaged. */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        store.insertOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return (E) store.copyFromRealm(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (realmObjects != null) {
            for (E realmObject : realmObjects) {
                copies.add(copyFromRealm(realmObject));
            }
        }
        return copies;
    }

    public void refresh() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    /** Writes the stored objects to a new file (as JSON here, the stand-in having no Realm file format). */
    public void writeCopyTo(File destination) {
        checkIfValid();
        if (destination == null) {
            throw new IllegalArgumentException("The destination argument cannot be null");
        }
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file already exists: " + destination);
        }
        store.writeCopyTo(destination);
    }

    /** A transaction still open is cancelled, so its writes are dropped. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        store.release();
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}

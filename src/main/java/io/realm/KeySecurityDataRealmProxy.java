/*
 * Maps KeySecurityData objects onto rows of a table with a string primary key keyId and a string
 * column encryptedPassword. Each proxy instance reaches its row through the fields a (column
 * indexes) and c (proxy state), which b() fills in; the accessors, hashCode and equals dereference
 * them, so b() has to run first. The static helpers bring an unmanaged object into a Realm, either
 * by writing rows directly by primary key or by returning, updating or creating a managed object.
 * Caches keyed by source object keep any object from being handled twice within one call.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.KeySecurityData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeySecurityDataRealmProxy extends KeySecurityData
    implements RealmObjectProxy, KeySecurityDataRealmProxyInterface {

    /**
     * Holds the table's column indexes, looked up by name in the "KeySecurityData" schema entry;
     * super(2) matches the two columns resolved.
     */
    static final class KeySecurityDataColumnInfo extends ColumnInfo {
        // column index of "keyId"
        long c;
        // column index of "encryptedPassword"
        long d;

        KeySecurityDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("KeySecurityData");
            this.c = a("keyId", objectSchemaInfo);
            this.d = a("encryptedPassword", objectSchemaInfo);
        }

        /**
         * Copies both column indexes from src into dst; both arguments are cast, so each has to be
         * an instance of this class.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KeySecurityDataColumnInfo src = (KeySecurityDataColumnInfo) rawSrc;
            final KeySecurityDataColumnInfo dst = (KeySecurityDataColumnInfo) rawDst;
            dst.c = src.c;
            dst.d = src.d;
        }
    }

    // expected schema of the "KeySecurityData" table
    private static final OsObjectSchemaInfo d = p();

    /**
     * Builds the schema once, at class load, into the static field d; keyId and encryptedPassword
     * are both STRING but registered with different flag values.
     */
    private static OsObjectSchemaInfo p() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KeySecurityData", 2, 0);
        builder.a("keyId", RealmFieldType.STRING, true, true, false);
        builder.a("encryptedPassword", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    static {
        List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("keyId");
        fieldNames.add("encryptedPassword");
        Collections.unmodifiableList(fieldNames);
    }

    // column info of this object's table
    private KeySecurityDataColumnInfo a;
    // proxy state of this managed object
    private ProxyState<KeySecurityData> c;

    KeySecurityDataRealmProxy() {
        c.i();
    }

    /**
     * Runs its setup only once, because later calls see a non-null c and return. It takes the
     * column info and four more values from the context returned by BaseRealm.l.get(), so that
     * context has to be filled beforehand, as b(Realm, ...) does before constructing a proxy.
     */
    @Override
    public void b() {
        if (c != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        a = (KeySecurityDataColumnInfo) context.c();
        c = new ProxyState<KeySecurityData>(this);
        c.a(context.e());
        c.b(context.f());
        c.a(context.b());
        c.a(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return c;
    }

    /**
     * Reads the string in column a.c of the row returned by c.d().
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$keyId() {
        c.c().n();
        return c.d().i(a.c);
    }

    /**
     * Never writes the value: it throws when c.f() is false and otherwise returns without touching
     * the row, because the key is set when the row is created with that primary key.
     */
    @Override
    public void realmSet$keyId(String value) {
        // The primary key can only be set while the object is being constructed.
        if (!c.f()) {
            c.c().n();
            throw new RealmException("Primary key field 'keyId' cannot be changed after object was created.");
        }
    }

    /**
     * Same read path as keyId, using column a.d.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$encryptedPassword() {
        c.c().n();
        return c.d().i(a.d);
    }

    /**
     * When c.f() is true, the write goes through the row's table and row index and is skipped when
     * c.a() is false; otherwise it goes to the row itself. Both paths give null its own setter
     * call.
     */
    @Override
    public void realmSet$encryptedPassword(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.g().a(a.d, row.i(), true);
            } else {
                row.g().a(a.d, row.i(), value, true);
            }
            return;
        }
        c.c().n();
        if (value == null) {
            c.d().b(a.d);
            return;
        }
        c.d().a(a.d, value);
    }

    /**
     * Returns the schema built once by p(), the same object on every call.
     */
    public static OsObjectSchemaInfo q() {
        return d;
    }

    public static KeySecurityDataColumnInfo a(OsSchemaInfo schemaInfo) {
        return new KeySecurityDataColumnInfo(schemaInfo);
    }

    /**
     * Returns the table name, the same string used for the schema and the column lookups.
     */
    public static String r() {
        return "KeySecurityData";
    }

    /**
     * Writes one object through native table calls and returns its row index. An object already
     * managed by a Realm whose s() equals realm.s() is not written; its row index is returned.
     * Otherwise the row is found by keyId (null keys via nativeFindFirstNull) and created with
     * that key when the search gives -1. Example: keyId "k1" already at row 5 means row 5 gets the
     * new encryptedPassword and 5 is returned.
     */
    public static long a(Realm realm, KeySecurityData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy) object).a().c() != null) && (((RealmObjectProxy) object).a().c().s().equals(realm.s()))) {
            return ((RealmObjectProxy) object).a().d().i();
        }
        Table table = realm.a(KeySecurityData.class);
        long tableNativePtr = table.getNativePtr();
        KeySecurityDataColumnInfo columnInfo = (KeySecurityDataColumnInfo) realm.t().a(KeySecurityData.class);
        long keyIdIndex = columnInfo.c;
        String primaryKeyValue = ((KeySecurityDataRealmProxyInterface) object).realmGet$keyId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, keyIdIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, keyIdIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, keyIdIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$encryptedPassword = ((KeySecurityDataRealmProxyInterface) object).realmGet$encryptedPassword();
        if (realmGet$encryptedPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$encryptedPassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same lookup-or-create rule for each object, returning nothing; objects already in cache are
     * skipped, so one repeated in the iterator is written only once.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(KeySecurityData.class);
        long tableNativePtr = table.getNativePtr();
        KeySecurityDataColumnInfo columnInfo = (KeySecurityDataColumnInfo) realm.t().a(KeySecurityData.class);
        long keyIdIndex = columnInfo.c;
        KeySecurityData object = null;
        while (objects.hasNext()) {
            object = (KeySecurityData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && (((RealmObjectProxy) object).a().c() != null) && (((RealmObjectProxy) object).a().c().s().equals(realm.s()))) {
                    cache.put(object, ((RealmObjectProxy) object).a().d().i());
                    continue;
                }
                String primaryKeyValue = ((KeySecurityDataRealmProxyInterface) object).realmGet$keyId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, keyIdIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, keyIdIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, keyIdIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$encryptedPassword = ((KeySecurityDataRealmProxyInterface) object).realmGet$encryptedPassword();
                if (realmGet$encryptedPassword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$encryptedPassword, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of both fields, or null for a null input or when currentDepth
     * exceeds maxDepth. Example: a copy made at depth 2 and reached again at depth 1 is refilled
     * and its depth lowered to 1; reached at depth 2 or 3 it comes back unchanged.
     */
    public static KeySecurityData a(KeySecurityData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KeySecurityData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new KeySecurityData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (KeySecurityData) cachedObject.b;
            } else {
                unmanagedObject = (KeySecurityData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        unmanagedObject.realmSet$keyId(((KeySecurityDataRealmProxyInterface) realmObject).realmGet$keyId());
        unmanagedObject.realmSet$encryptedPassword(((KeySecurityDataRealmProxyInterface) realmObject).realmGet$encryptedPassword());
        return unmanagedObject;
    }

    /**
     * Copies only encryptedPassword, since keyId identifies the row and realmSet$keyId rejects
     * changes; cache is unused.
     */
    static KeySecurityData a(Realm realm, KeySecurityData realmObject, KeySecurityData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((KeySecurityDataRealmProxyInterface) realmObject).realmSet$encryptedPassword(((KeySecurityDataRealmProxyInterface) newObject).realmGet$encryptedPassword());
        return realmObject;
    }

    /**
     * Creates a managed object whose row is keyed by newObject's keyId, then copies
     * encryptedPassword. newObject is cached before the field copy, and a cache hit returns at
     * once, so repeated calls give one managed object.
     */
    public static KeySecurityData a(Realm realm, KeySecurityData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KeySecurityData) cachedRealmObject;
        }
        KeySecurityData realmObject = realm.a(KeySecurityData.class, ((KeySecurityDataRealmProxyInterface) newObject).realmGet$keyId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((KeySecurityDataRealmProxyInterface) realmObject).realmSet$encryptedPassword(((KeySecurityDataRealmProxyInterface) newObject).realmGet$encryptedPassword());
        return realmObject;
    }

    /**
     * Objects from a Realm whose a differs from realm.a throw IllegalArgumentException; objects
     * managed by a Realm with the same s() are returned as is. With update, a row found by keyId
     * is wrapped in a new proxy and passed to the update helper; when none matches, canUpdate
     * turns false and a new object is created, as when update is false.
     */
    public static KeySecurityData b(Realm realm, KeySecurityData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KeySecurityData) cachedRealmObject;
        }
        KeySecurityData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(KeySecurityData.class);
            long keyIdIndex = ((KeySecurityDataColumnInfo) realm.t().a(KeySecurityData.class)).c;
            String primaryKeyValue = ((KeySecurityDataRealmProxyInterface) object).realmGet$keyId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = table.a(keyIdIndex);
            } else {
                rowIndex = table.a(keyIdIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy is constructed because b() on a proxy
                    // reads from this same context object; the finally block calls
                    // objectContext.a() even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(KeySecurityData.class), false, Collections.<String>emptyList());
                    realmObject = new KeySecurityDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            return a(realm, realmObject, object, cache);
        }
        return a(realm, object, update, cache);
    }

    /**
     * Prints null fields as "null", for example KeySecurityData =
     * proxy[{keyId:k1},{encryptedPassword:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KeySecurityData = proxy[");
        stringBuilder.append("{keyId:");
        stringBuilder.append(realmGet$keyId() != null ? realmGet$keyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{encryptedPassword:");
        stringBuilder.append(realmGet$encryptedPassword() != null ? realmGet$encryptedPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not field values: s() of the proxy's Realm, the table name and
     * the row index, combined with the 17/31 scheme. The index's upper 32 bits are XORed into the
     * lower ones before the int cast, so index 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = c.c().s();
        String tableName = c.d().g().d();
        long rowIndex = c.d().i();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares the same three inputs as hashCode after a class check; field values are not
     * compared, so two proxies of one row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || KeySecurityDataRealmProxy.class != o.getClass()) return false;

        KeySecurityDataRealmProxy aKeySecurityData = (KeySecurityDataRealmProxy)o;

        String path = c.c().s();
        String otherPath = aKeySecurityData.c.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d().g().d();
        String otherTableName = aKeySecurityData.c.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (c.d().i() != aKeySecurityData.c.d().i()) return false;

        return true;
    }
}

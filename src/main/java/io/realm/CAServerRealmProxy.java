/*
 * Maps the CAServer model onto a stored table with three string columns, id, url and port, with id
 * serving as the primary-key column for every lookup here. The schema description is built once,
 * and CAServerColumnInfo resolves each column's index from it so that accessors can address the
 * row by index. copyOrUpdate either binds to an existing row found by id and overwrites url and
 * port, or copies the object into a new row. insertOrUpdate and insertOrUpdateAll write straight
 * into the table without building proxies, while createDetachedCopy produces a plain CAServer. A
 * proxy needs b() to run before its accessors, since they read columnInfo and proxyState.
 */
package io.realm;

import com.dorvilio.ukey.data.model.caprovider.CAServer;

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

public class CAServerRealmProxy extends CAServer
    implements RealmObjectProxy, CAServerRealmProxyInterface {

    /**
     * Holds the column index of each field, looked up by name in the CAServer object schema, so
     * reads and writes use stored indexes instead of names.
     */
    static final class CAServerColumnInfo extends ColumnInfo {
        long idIndex;
        long urlIndex;
        long portIndex;

        CAServerColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three indexes this class fills: id, url and port.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CAServer");
            this.idIndex = a("id", objectSchemaInfo);
            this.urlIndex = a("url", objectSchemaInfo);
            this.portIndex = a("port", objectSchemaInfo);
        }

        /**
         * Copies all three indexes from src to dst; both arguments are cast, so any other
         * ColumnInfo subclass fails with ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final CAServerColumnInfo srcInfo = (CAServerColumnInfo) src;
            final CAServerColumnInfo dstInfo = (CAServerColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.urlIndex = srcInfo.urlIndex;
            dstInfo.portIndex = srcInfo.portIndex;
        }
    }

    /**
     * Static final, so the description is built once when the class loads and getSchemaInfo hands
     * back that same instance every time.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    static {
        List<String> fieldNames = new ArrayList<>(3);
        fieldNames.add("id");
        fieldNames.add("url");
        fieldNames.add("port");
        Collections.unmodifiableList(fieldNames);
    }

    CAServerRealmProxy() {
        proxyState.i();
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // Declares three string fields; id gets different flag values from url and port, matching
        // its use as the key column in the lookups below.
        OsObjectSchemaInfo.Builder result = new OsObjectSchemaInfo.Builder("CAServer", 3, 0);
        result.a("id", RealmFieldType.STRING, true, true, false);
        result.a("url", RealmFieldType.STRING, false, false, false);
        result.a("port", RealmFieldType.STRING, false, false, false);
        return result.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static String getClassName() {
        return "CAServer";
    }

    public static CAServerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CAServerColumnInfo(schemaInfo);
    }

    /**
     * Returns the object itself when it is already a proxy whose BaseRealm has the same s() value
     * as this realm, or the cached result for the same source. With update true, the id is
     * searched: a hit binds a new proxy to that row and update overwrites url and port; a miss, or
     * update false, goes to copy. For example, an incoming id "a" already stored yields a row
     * index other than -1 and is updated, while an unknown id yields -1 and is copied.
     */
    public static CAServer copyOrUpdate(Realm realm, CAServer object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.a().c() != null) {
                BaseRealm otherRealm = realmObjectProxy.a().c();
                // A proxy whose BaseRealm differs from this realm in field a is rejected with
                // IllegalArgumentException before anything is read or written.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // Each source object maps to a single result in the cache, so meeting the same source
        // twice in one call returns the proxy made the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CAServer) cachedRealmObject;
        }

        CAServer realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(CAServer.class);
            CAServerColumnInfo columnInfo = (CAServerColumnInfo) realm.t().a(CAServer.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            Object value = ((CAServerRealmProxyInterface) object).realmGet$id();
            // A null id goes to the null-key search, since the string search takes a String value.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, (String)value);
            }
            // -1 means no row holds this id, so the call falls back to copy instead of update.
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                // The call in finally pairs with the setup call and runs even if building the
                // proxy throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(CAServer.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.CAServerRealmProxy();
                    // Caching before update runs means a later request for the same source returns
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, then copies url and port; id travels with the
     * create call and is not set afterwards. The source is cached before its fields are copied.
     */
    public static CAServer copy(Realm realm, CAServer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CAServer) cachedRealmObject;
        }

        CAServer realmObject = realm.a(CAServer.class, ((CAServerRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        CAServerRealmProxyInterface realmObjectSource = (CAServerRealmProxyInterface) newObject;
        CAServerRealmProxyInterface realmObjectCopy = (CAServerRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectCopy.realmSet$port(realmObjectSource.realmGet$port());
        return realmObject;
    }

    /**
     * Writes the object into the table and returns its row index without creating a proxy. A proxy
     * whose BaseRealm has the same s() value as this realm returns its current row index and
     * writes nothing. Otherwise the row is found by id or created, and url and port are
     * overwritten.
     */
    public static long insertOrUpdate(Realm realm, CAServer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).a().d().i();
        }
        Table table = realm.a(CAServer.class);
        long tableNativePtr = table.getNativePtr();
        CAServerColumnInfo columnInfo = (CAServerColumnInfo) realm.t().a(CAServer.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        Object primaryKeyValue = ((CAServerRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1) {
            // The row is created only when the id search found nothing, so an existing id is
            // updated rather than added twice.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recording the row index lets callers map each source object to the row it landed in.
        cache.put(object, rowIndex);
        String realmGet$url = ((CAServerRealmProxyInterface) object).realmGet$url();
        // A null url is stored as a null column value rather than skipped, so an earlier value is
        // cleared.
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$port = ((CAServerRealmProxyInterface) object).realmGet$port();
        if (realmGet$port != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.portIndex, rowIndex, realmGet$port, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.portIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Runs the same per-object steps as insertOrUpdate, but resolves the table, its pointer and
     * the column info once for the whole iterator. An empty iterator writes nothing.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(CAServer.class);
        long tableNativePtr = table.getNativePtr();
        CAServerColumnInfo columnInfo = (CAServerColumnInfo) realm.t().a(CAServer.class);
        long pkColumnIndex = columnInfo.idIndex;
        CAServer object = null;
        while (objects.hasNext()) {
            // Every element is cast, so an iterator holding another model type throws
            // ClassCastException partway, after earlier elements are written.
            object = (CAServer) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the input is written
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
                    // Proxies that match this realm are only recorded with their existing row
                    // index.
                    cache.put(object, ((RealmObjectProxy) object).a().d().i());
                    continue;
                }
                long rowIndex;
                Object primaryKeyValue = ((CAServerRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$url = ((CAServerRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                String realmGet$port = ((CAServerRealmProxyInterface) object).realmGet$port();
                if (realmGet$port != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.portIndex, rowIndex, realmGet$port, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.portIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged CAServer with the same id, url and port, or returns null past maxDepth
     * or for null input. Each source keeps one copy in the cache.
     */
    public static CAServer createDetachedCopy(CAServer realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CAServer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CAServer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the entry's a is at most currentDepth, its b is returned unchanged; otherwise the
            // same object is refilled and a is lowered. For example, an entry with a = 2 is
            // returned as-is at depth 3, but at depth 1 it is refilled and a becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (CAServer) cachedObject.b;
            }
            unmanagedObject = (CAServer) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        CAServerRealmProxyInterface unmanagedCopy = (CAServerRealmProxyInterface) unmanagedObject;
        CAServerRealmProxyInterface realmSource = (CAServerRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$port(realmSource.realmGet$port());
        return unmanagedObject;
    }

    /**
     * Overwrites only url and port on the bound proxy; id is untouched because the row was found
     * by that same id.
     */
    static CAServer update(Realm realm, CAServer realmObject, CAServer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CAServerRealmProxyInterface realmObjectTarget = (CAServerRealmProxyInterface) realmObject;
        CAServerRealmProxyInterface realmObjectSource = (CAServerRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectTarget.realmSet$port(realmObjectSource.realmGet$port());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checks validity first, so no getter reads the row of an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like CAServer = proxy[{id:a},{url:null},{port:443}], with null fields
        // printed as the text null.
        StringBuilder stringBuilder = new StringBuilder("CAServer = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{port");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$port() != null ? realmGet$port() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Combines the strings held in realmName and tableName with the row index, which are the three
     * values equals compares, so equal proxies share a hash. The 64-bit row index is folded to an
     * int by XOR of its halves.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().s();
        String tableName = proxyState.d().g().d();
        long rowIndex = proxyState.d().i();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.CAServerRealmProxy aCAServer = (io.realm.CAServerRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aCAServer.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aCAServer.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().i() != aCAServer.proxyState.d().i()) return false;

        return true;
    }

    /**
     * Both fields stay null until b() runs, and every accessor below dereferences proxyState.
     */
    private CAServerColumnInfo columnInfo;
    private ProxyState<CAServer> proxyState;
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (CAServerColumnInfo) context.c();
        proxyState = new ProxyState<CAServer>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }
    public String realmGet$id() {
        // Each getter calls n() on the BaseRealm before reading the row column.
        proxyState.c().n();
        return proxyState.d().i(columnInfo.idIndex);
    }
    public void realmSet$id(String value) {
        // While under construction the primary key is ignored here; afterwards it cannot change.
        if (!proxyState.f()) {
            proxyState.c().n();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }
    public String realmGet$url() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.urlIndex);
    }
    /**
     * Chooses a path by proxyState.f(). When f() is true, nothing happens if proxyState.a() is
     * false; otherwise the value is written through the row's g() at the row's index. When f() is
     * false, the BaseRealm's n() runs first and the row column is written directly. In both paths
     * a null value takes a separate call from a non-null one.
     */
    public void realmSet$url(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.urlIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.urlIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.urlIndex);
            } else {
                proxyState.d().a(columnInfo.urlIndex, value);
            }
        }
    }
    public String realmGet$port() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.portIndex);
    }
    /**
     * Mirrors realmSet$url for the port column, with the same two paths and the same null
     * handling.
     */
    public void realmSet$port(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.portIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.portIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.portIndex);
            } else {
                proxyState.d().a(columnInfo.portIndex, value);
            }
        }
    }
}

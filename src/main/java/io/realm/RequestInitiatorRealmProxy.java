/*
 * Binds a RequestInitiator to one row of its Realm table. The table has four string columns:
 * requestId is the primary key, and logoPath is the only column whose setter accepts null.
 * RequestInitiatorColumnInfo maps each field name to a column index, and b() fills columnInfo and
 * proxyState from the current object context; every accessor, equals and hashCode depends on those
 * two fields. The static helpers move unmanaged objects in: copyOrUpdate returns an object already
 * in this Realm, refreshes a row found by primary key through update, or creates one through copy.
 * insertOrUpdate and insertOrUpdateAll write rows directly with native Table calls, while
 * createDetachedCopy builds unmanaged copies.
 */
package io.realm;

import com.dorvilio.ukey.data.model.request.RequestInitiator;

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

public class RequestInitiatorRealmProxy extends RequestInitiator
    implements RealmObjectProxy, RequestInitiatorRealmProxyInterface {

    /**
     * Holds the table column index of each of the four fields, looked up by field name in the
     * RequestInitiator object schema, so accessors address columns by index rather than by name.
     */
    static final class RequestInitiatorColumnInfo extends ColumnInfo {
        long requestIdColumn;
        long initTypeColumn;
        long nameColumn;
        long logoPathColumn;

        RequestInitiatorColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the number of fields looked up below and declared in
            // createExpectedObjectSchemaInfo; adding a field means raising it in both places.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RequestInitiator");
            this.requestIdColumn = a("requestId", objectSchemaInfo);
            this.initTypeColumn = a("initType", objectSchemaInfo);
            this.nameColumn = a("name", objectSchemaInfo);
            this.logoPathColumn = a("logoPath", objectSchemaInfo);
        }

        /**
         * Copies every column index from src into dst; both must be RequestInitiatorColumnInfo or
         * the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final RequestInitiatorColumnInfo srcInfo = (RequestInitiatorColumnInfo) src;
            final RequestInitiatorColumnInfo dstInfo = (RequestInitiatorColumnInfo) dst;
            dstInfo.requestIdColumn = srcInfo.requestIdColumn;
            dstInfo.initTypeColumn = srcInfo.initTypeColumn;
            dstInfo.nameColumn = srcInfo.nameColumn;
            dstInfo.logoPathColumn = srcInfo.logoPathColumn;
        }
    }

    /**
     * Built once at class load and handed out unchanged by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    static {
        List<String> fieldNames = new ArrayList<String>(4);
        fieldNames.add("requestId");
        fieldNames.add("initType");
        fieldNames.add("name");
        fieldNames.add("logoPath");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until b() assigns them.
     */
    private RequestInitiatorColumnInfo columnInfo;
    private ProxyState<RequestInitiator> proxyState;

    RequestInitiatorRealmProxy() {
        proxyState.i();
    }

    /**
     * Returns at once if proxyState is already set, so repeated calls keep the first state.
     * Otherwise it casts the context's column info to this class's type and passes four values
     * from the context into a new ProxyState.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (RequestInitiatorColumnInfo) context.c();
        proxyState = new ProxyState<RequestInitiator>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$requestId() {
        // Like every accessor here, calls n() on proxyState.c() first, then reads the string at
        // the column index cached in columnInfo.
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.requestIdColumn);
    }

    @Override
    public void realmSet$requestId(String value) {
        // When proxyState.f() is true the call does nothing. Otherwise every call throws
        // RealmException, even when the value equals the current key.
        if (proxyState.f()) {
            // Primary key
            return;
        }
        proxyState.c().n();
        throw new RealmException(
                "Primary key field 'requestId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$initType() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.initTypeColumn);
    }

    @Override
    public void realmSet$initType(String value) {
        // Two paths: with proxyState.f() true the write goes through row.g() with the row's index
        // i(), and is skipped when proxyState.a() is false. Otherwise it writes on the row
        // directly after n().
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // initType is declared required in the schema, so null is refused on both paths before
            // anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'initType' to null.");
            }
            row.g().a(columnInfo.initTypeColumn, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        // Null is checked before the write, so a rejected value leaves the column unchanged.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'initType' to null.");
        }
        proxyState.d().a(columnInfo.initTypeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // Same structure as realmSet$initType; name is also required, so null throws
        // IllegalArgumentException on either path before any write.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().a(columnInfo.nameColumn, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.d().a(columnInfo.nameColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$logoPath() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.logoPathColumn);
    }

    @Override
    public void realmSet$logoPath(String value) {
        // Same two paths as the other setters, but null is accepted here because logoPath is
        // declared optional.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                // The three-argument overload, with no value, handles null instead of the string
                // write.
                row.g().a(columnInfo.logoPathColumn, row.i(), true);
                return;
            }
            row.g().a(columnInfo.logoPathColumn, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            // Null goes through the row's b() with the column index instead of a string write.
            proxyState.d().b(columnInfo.logoPathColumn);
            return;
        }
        proxyState.d().a(columnInfo.logoPathColumn, value);
    }

    /**
     * Declares four STRING properties under the name "RequestInitiator". The last flag is true for
     * requestId, initType and name and false for logoPath, matching which setters refuse null.
     * Only requestId has its two middle flags set, in line with its primary-key role.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RequestInitiator", 4, 0);
        builder.a("requestId", RealmFieldType.STRING, true, true, true);
        builder.a("initType", RealmFieldType.STRING, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, true);
        builder.a("logoPath", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static RequestInitiatorColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new RequestInitiatorColumnInfo(osSchemaInfo);
    }

    /**
     * The same name used by the schema builder and by the column lookup.
     */
    public static String getSimpleClassName() {
        return "RequestInitiator";
    }

    /**
     * Produces a managed RequestInitiator for object. A proxy from a Realm with a different a
     * field is refused. A proxy whose Realm s() equals this Realm's s() is returned as is. The
     * cache maps each source to its result, so a source met twice yields one copy. With update
     * true, a row holding the same requestId gets a fresh proxy and is overwritten through update.
     * If no row matches, or update is false, copy creates a new row.
     */
    public static RequestInitiator copyOrUpdate(Realm realm, RequestInitiator object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().c() != null) {
                BaseRealm otherRealm = objectProxy.a().c();
                // Managed objects may only be copied within the thread that owns their Realm
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RequestInitiator) cachedRealmObject;
        }
        RequestInitiator realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(RequestInitiator.class);
            long rowIndex = table.a(((RequestInitiatorColumnInfo) realm.t().a(RequestInitiator.class)).requestIdColumn,
                    object.realmGet$requestId());
            // -1 means no row holds this requestId, so control falls through to copy, which
            // creates the row.
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The a(...) call hands the context the found row from table.f(rowIndex). The
                    // paired a() in finally runs even if creating the proxy throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(RequestInitiator.class), false, Collections.emptyList());
                    realmObject = new RequestInitiatorRealmProxy();
                    // Cached before update runs, so the same source reached again maps to this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            update(realm, realmObject, object, cache);
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * Creates a new row keyed by newObject's requestId through realm.a. The result is cached
     * before its fields are filled, so a repeated source returns this object. It then copies the
     * other three fields through the setters, which throw on a null initType or name.
     */
    public static RequestInitiator copy(Realm realm, RequestInitiator newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RequestInitiator) cachedRealmObject;
        }
        RequestInitiator realmObject = realm.a(RequestInitiator.class, newObject.realmGet$requestId(), false,
                Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$initType(newObject.realmGet$initType());
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$logoPath(newObject.realmGet$logoPath());
        return realmObject;
    }

    /**
     * Writes object's fields straight into the table without building a proxy and returns the row
     * index. An object already managed by a Realm with equal s() keeps its row, and that row's
     * index is returned. A null requestId skips the search and goes straight to
     * createRowWithPrimaryKey. A found row is reused and overwritten. For every field, null goes
     * to nativeSetNull and a string to nativeSetString.
     */
    public static long insertOrUpdate(Realm realm, RequestInitiator object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(RequestInitiator.class);
        long tableNativePtr = table.getNativePtr();
        RequestInitiatorColumnInfo columnInfo = (RequestInitiatorColumnInfo) realm.t().a(RequestInitiator.class);
        long primaryKeyColumnIndex = columnInfo.requestIdColumn;
        String primaryKeyValue = object.realmGet$requestId();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Cached before the fields are written, keyed by the source object.
        cache.put(object, rowIndex);
        String realmGet$initType = object.realmGet$initType();
        long columnIndex = columnInfo.initTypeColumn;
        if (realmGet$initType != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$initType, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        columnIndex = columnInfo.nameColumn;
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        String realmGet$logoPath = object.realmGet$logoPath();
        columnIndex = columnInfo.logoPathColumn;
        if (realmGet$logoPath != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$logoPath, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Runs the same per-object steps as insertOrUpdate, but fetches the table, native pointer and
     * column info once for the whole iterator. Objects already in cache are skipped, so a
     * duplicate is written only once. Each element is cast to RequestInitiator, so any other model
     * type throws ClassCastException.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(RequestInitiator.class);
        long tableNativePtr = table.getNativePtr();
        RequestInitiatorColumnInfo columnInfo = (RequestInitiatorColumnInfo) realm.t().a(RequestInitiator.class);
        long primaryKeyColumnIndex = columnInfo.requestIdColumn;
        RequestInitiator object = null;
        while (objects.hasNext()) {
            object = (RequestInitiator) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this same Realm only records its existing row index; nothing
                // is written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                String primaryKeyValue = ((RequestInitiatorRealmProxyInterface) object).realmGet$requestId();
                long rowIndex = -1;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$initType = ((RequestInitiatorRealmProxyInterface) object).realmGet$initType();
                long columnIndex = columnInfo.initTypeColumn;
                if (realmGet$initType != null) {
                    Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$initType, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
                }
                String realmGet$name = ((RequestInitiatorRealmProxyInterface) object).realmGet$name();
                columnIndex = columnInfo.nameColumn;
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
                }
                String realmGet$logoPath = ((RequestInitiatorRealmProxyInterface) object).realmGet$logoPath();
                columnIndex = columnInfo.logoPathColumn;
                if (realmGet$logoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnIndex, rowIndex, realmGet$logoPath, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null until b() has run.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Builds an unmanaged RequestInitiator with the same four values. It returns null once
     * currentDepth exceeds maxDepth or realmObject is null. The cache keeps each source's copy
     * together with a depth in cachedObject.a. At an equal or greater depth the cached copy is
     * returned untouched. At a smaller depth the copy is reused, the new depth is stored, and the
     * fields are rewritten. Example: cached at 2 and met at 1, 1 < 2, so a becomes 1 and the
     * fields are copied again.
     */
    public static RequestInitiator createDetachedCopy(RequestInitiator realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RequestInitiator unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RequestInitiator();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        else {
            if (currentDepth >= cachedObject.a) {
                return (RequestInitiator) cachedObject.b;
            }
            unmanagedObject = (RequestInitiator) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$requestId(realmObject.realmGet$requestId());
        unmanagedObject.realmSet$initType(realmObject.realmGet$initType());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$logoPath(realmObject.realmGet$logoPath());
        return unmanagedObject;
    }

    /**
     * Overwrites initType, name and logoPath on the managed realmObject with newObject's values
     * and returns realmObject. requestId is not copied, because it is the key the row was found
     * by.
     */
    static RequestInitiator update(Realm realm, RequestInitiator realmObject, RequestInitiator newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RequestInitiatorRealmProxyInterface realmObjectTarget = (RequestInitiatorRealmProxyInterface) realmObject;
        RequestInitiatorRealmProxyInterface realmObjectSource = (RequestInitiatorRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$initType(realmObjectSource.realmGet$initType());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$logoPath(realmObjectSource.realmGet$logoPath());
        return realmObject;
    }

    /**
     * An invalid proxy returns "Invalid object" without reading its row. Otherwise each field is
     * listed in braces, e.g. RequestInitiator =
     * proxy[{requestId:r1},{initType:t},{name:n},{logoPath:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RequestInitiator = proxy[");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initType:");
        stringBuilder.append(realmGet$initType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoPath:");
        stringBuilder.append(realmGet$logoPath() != null ? realmGet$logoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not its field values: the same two strings and row index that
     * equals compares, so two proxies on one row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().s();
        String tableName = proxyState.d().g().d();
        long rowIndex = proxyState.d().i();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR of its high and low halves; index 5 gives 5 ^ 0
        // = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when both are exactly this class and agree on the c().s() string, the
     * d().g().d() string (null matching null) and the row index i(). Separate proxy instances for
     * the same row therefore compare equal whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestInitiatorRealmProxy aRequestInitiator = (RequestInitiatorRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aRequestInitiator.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aRequestInitiator.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().i() != aRequestInitiator.proxyState.d().i()) return false;

        return true;
    }
}

/*
 * Stores RequestRequirements objects in a table with four columns: a requestId string that serves
 * as the primary key, two nullable booleans, and a link to a RequestKeyFilter. Static methods
 * cover three jobs: writing objects straight into rows (one object or an iterator of them),
 * copying objects into a Realm as managed proxies (b() chooses between updating a row with the
 * same key and creating one), and making detached copies down to a depth limit. Each proxy reads
 * and writes its fields through proxyState and columnInfo, which stay null until b() fills them
 * from the thread's object context, so every accessor depends on b() having run. Nested
 * RequestKeyFilter values go to RequestKeyFilterRealmProxy with the same cache map, so an object
 * reached twice in one call is handled once.
 */
package io.realm;

import com.dorvilio.ukey.data.model.request.RequestKeyFilter;
import com.dorvilio.ukey.data.model.request.RequestRequirements;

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

public class RequestRequirementsRealmProxy extends com.dorvilio.ukey.data.model.request.RequestRequirements
    implements RealmObjectProxy, RequestRequirementsRealmProxyInterface {

    /**
     * Holds the column index of each of the four fields, found by name in the schema. The static
     * writers and the accessors use these indices and never the names.
     */
    static final class RequestRequirementsColumnInfo extends ColumnInfo {
        long requestIdIndex;
        long signWithTimestampIndex;
        long internalSignatureIndex;
        long keyFiltersIndex;

        /**
         * super(4) sizes the info for four columns. The object schema is looked up under
         * "RequestRequirements", the same name r() returns and the schema builder declares. Each
         * field name must match a name declared in createExpectedObjectSchemaInfo. A new model
         * field needs a new index field, a line here and a line in the copy method below.
         */
        RequestRequirementsColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RequestRequirements");
            this.requestIdIndex = a("requestId", objectSchemaInfo);
            this.signWithTimestampIndex = a("signWithTimestamp", objectSchemaInfo);
            this.internalSignatureIndex = a("internalSignature", objectSchemaInfo);
            this.keyFiltersIndex = a("keyFilters", objectSchemaInfo);
        }

        /**
         * Copies all four indices from src to dst. Both must be this subtype, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final RequestRequirementsColumnInfo srcInfo = (RequestRequirementsColumnInfo) src;
            final RequestRequirementsColumnInfo dstInfo = (RequestRequirementsColumnInfo) dst;
            dstInfo.requestIdIndex = srcInfo.requestIdIndex;
            dstInfo.signWithTimestampIndex = srcInfo.signWithTimestampIndex;
            dstInfo.internalSignatureIndex = srcInfo.internalSignatureIndex;
            dstInfo.keyFiltersIndex = srcInfo.keyFiltersIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by q(). It describes the table shape that the
     * column indices are resolved against.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are null until b() runs, which sets them once. Later calls to b() leave them
     * untouched.
     */
    private RequestRequirementsColumnInfo columnInfo;
    private ProxyState<com.dorvilio.ukey.data.model.request.RequestRequirements> proxyState;

    static {
        List<String> fieldNames = new ArrayList<>(4);
        fieldNames.add("requestId");
        fieldNames.add("signWithTimestamp");
        fieldNames.add("internalSignature");
        fieldNames.add("keyFilters");
        Collections.unmodifiableList(fieldNames);
    }

    RequestRequirementsRealmProxy() {
        proxyState.i();
    }

    /**
     * Inserts or overwrites one object's row by primary key and returns the row index, without
     * building a proxy for it. The cache maps each object written during the call to its row, so a
     * RequestKeyFilter reached again reuses its row. Example: requestId "r1" already stored at row
     * 5, so row 5 gets the booleans and the link, and 5 is returned.
     */
    @SuppressWarnings("cast")
    public static long a(Realm realm, com.dorvilio.ukey.data.model.request.RequestRequirements object, Map<RealmModel, Long> cache) {
        // An object that is already a proxy of this same Realm (same s() value) is not rewritten.
        // The index its proxy state holds is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(com.dorvilio.ukey.data.model.request.RequestRequirements.class);
        long tableNativePtr = table.getNativePtr();
        RequestRequirementsColumnInfo columnInfo = (RequestRequirementsColumnInfo) realm.t().a(com.dorvilio.ukey.data.model.request.RequestRequirements.class);
        long pkColumnIndex = columnInfo.requestIdIndex;
        String primaryKeyValue = ((RequestRequirementsRealmProxyInterface) object).realmGet$requestId();
        // -1 means no match. A null requestId skips the lookup, so a row is always created with a
        // null key.
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // This is reached only when no row has the key, so an existing row is overwritten
            // rather than duplicated.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The object is recorded before its link is written, so anything later in the same call
        // that reaches it finds its row in the cache.
        cache.put(object, rowIndex);
        Boolean aBoolean = ((RequestRequirementsRealmProxyInterface) object).realmGet$signWithTimestamp();
        // A null Boolean is stored as a null cell, not as false, so "unset" stays distinct from
        // false in both boolean columns.
        if (aBoolean != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.signWithTimestampIndex, rowIndex, aBoolean, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signWithTimestampIndex, rowIndex, false);
        }
        Boolean aBoolean1 = ((RequestRequirementsRealmProxyInterface) object).realmGet$internalSignature();
        if (aBoolean1 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.internalSignatureIndex, rowIndex, aBoolean1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internalSignatureIndex, rowIndex, false);
        }

        com.dorvilio.ukey.data.model.request.RequestKeyFilter keyFiltersObj = ((RequestRequirementsRealmProxyInterface) object).realmGet$keyFilters();
        // The filter's row comes from the cache if it was already written in this call. Otherwise
        // RequestKeyFilterRealmProxy writes it first and returns its row. A null filter clears the
        // link instead.
        if (keyFiltersObj != null) {
            Long cacheKeyFiltersIndex = cache.get(keyFiltersObj);
            if (cacheKeyFiltersIndex == null) {
                cacheKeyFiltersIndex = RequestKeyFilterRealmProxy.a(realm, keyFiltersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.keyFiltersIndex, rowIndex, cacheKeyFiltersIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.keyFiltersIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Builds a detached copy down to maxDepth levels, using the cache to map each source to its
     * copy. Example: with maxDepth 0 the three plain fields are copied, but keyFilters is
     * requested at depth 1, which is greater than 0, so it comes back null.
     */
    public static com.dorvilio.ukey.data.model.request.RequestRequirements a(com.dorvilio.ukey.data.model.request.RequestRequirements realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorvilio.ukey.data.model.request.RequestRequirements unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorvilio.ukey.data.model.request.RequestRequirements();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy first made at the same or a shallower depth already reaches at least as deep,
            // so it is returned as is. A copy made deeper is refilled from this depth and gets the
            // lower depth, so fields that were cut off before are copied. Example: cached at depth
            // 2 and now reached at depth 1, so it is refilled and recorded as 1.
            if (currentDepth >= cachedObject.a) {
                return (com.dorvilio.ukey.data.model.request.RequestRequirements) cachedObject.b;
            }
            unmanagedObject = (com.dorvilio.ukey.data.model.request.RequestRequirements) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((RequestRequirementsRealmProxyInterface) unmanagedObject).realmSet$requestId(((RequestRequirementsRealmProxyInterface) realmObject).realmGet$requestId());
        ((RequestRequirementsRealmProxyInterface) unmanagedObject).realmSet$signWithTimestamp(((RequestRequirementsRealmProxyInterface) realmObject).realmGet$signWithTimestamp());
        ((RequestRequirementsRealmProxyInterface) unmanagedObject).realmSet$internalSignature(((RequestRequirementsRealmProxyInterface) realmObject).realmGet$internalSignature());

        // Deep copy of keyFilters
        ((RequestRequirementsRealmProxyInterface) unmanagedObject).realmSet$keyFilters(RequestKeyFilterRealmProxy.a(((RequestRequirementsRealmProxyInterface) realmObject).realmGet$keyFilters(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Writes the source's fields onto newObject, an existing managed proxy. b() uses this when
     * update finds a row with the same key. requestId is not written because it is the key that
     * matched. A linked filter is reused from the cache when it was already copied in this call;
     * otherwise RequestKeyFilterRealmProxy.b copies it.
     */
    static com.dorvilio.ukey.data.model.request.RequestRequirements a(Realm realm, com.dorvilio.ukey.data.model.request.RequestRequirements newObject, com.dorvilio.ukey.data.model.request.RequestRequirements realmObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RequestRequirementsRealmProxyInterface) newObject).realmSet$signWithTimestamp(((RequestRequirementsRealmProxyInterface) realmObject).realmGet$signWithTimestamp());
        ((RequestRequirementsRealmProxyInterface) newObject).realmSet$internalSignature(((RequestRequirementsRealmProxyInterface) realmObject).realmGet$internalSignature());

        com.dorvilio.ukey.data.model.request.RequestKeyFilter keyFiltersObj = ((RequestRequirementsRealmProxyInterface) realmObject).realmGet$keyFilters();
        if (keyFiltersObj != null) {
            com.dorvilio.ukey.data.model.request.RequestKeyFilter cachekeyFilters = (com.dorvilio.ukey.data.model.request.RequestKeyFilter) cache.get(keyFiltersObj);
            if (cachekeyFilters != null) {
                ((RequestRequirementsRealmProxyInterface) newObject).realmSet$keyFilters(cachekeyFilters);
            } else {
                ((RequestRequirementsRealmProxyInterface) newObject).realmSet$keyFilters(RequestKeyFilterRealmProxy.b(realm, keyFiltersObj, true, cache));
            }
        } else {
            ((RequestRequirementsRealmProxyInterface) newObject).realmSet$keyFilters(null);
        }
        return newObject;
    }

    /**
     * Gets a managed object from realm.a, keyed by newObject's requestId, and copies the other
     * fields onto it. Putting it in the cache before following keyFilters means a later reference
     * to the same source in this copy resolves to this object instead of a second row with the
     * same key.
     */
    public static com.dorvilio.ukey.data.model.request.RequestRequirements a(Realm realm, com.dorvilio.ukey.data.model.request.RequestRequirements newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source that was already copied in this call gets its earlier copy back, so shared
        // references stay shared.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorvilio.ukey.data.model.request.RequestRequirements) cachedRealmObject;
        }

        com.dorvilio.ukey.data.model.request.RequestRequirements realmObject = null;

        realmObject = realm.a(com.dorvilio.ukey.data.model.request.RequestRequirements.class, ((RequestRequirementsRealmProxyInterface) newObject).realmGet$requestId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((RequestRequirementsRealmProxyInterface) realmObject).realmSet$signWithTimestamp(((RequestRequirementsRealmProxyInterface) newObject).realmGet$signWithTimestamp());
        ((RequestRequirementsRealmProxyInterface) realmObject).realmSet$internalSignature(((RequestRequirementsRealmProxyInterface) newObject).realmGet$internalSignature());

        com.dorvilio.ukey.data.model.request.RequestKeyFilter keyFiltersObj = ((RequestRequirementsRealmProxyInterface) newObject).realmGet$keyFilters();
        // Unlike the overload above, the nested filter copy receives the caller's update flag.
        if (keyFiltersObj != null) {
            com.dorvilio.ukey.data.model.request.RequestKeyFilter cachekeyFilters = (com.dorvilio.ukey.data.model.request.RequestKeyFilter) cache.get(keyFiltersObj);
            if (cachekeyFilters != null) {
                ((RequestRequirementsRealmProxyInterface) realmObject).realmSet$keyFilters(cachekeyFilters);
            } else {
                ((RequestRequirementsRealmProxyInterface) realmObject).realmSet$keyFilters(RequestKeyFilterRealmProxy.b(realm, keyFiltersObj, update, cache));
            }
        } else {
            ((RequestRequirementsRealmProxyInterface) realmObject).realmSet$keyFilters(null);
        }
        return realmObject;
    }

    /**
     * Resolves the four column indices against the given schema. RequestRequirementsColumnInfo's
     * constructor does the work.
     */
    @SuppressWarnings("cast")
    public static RequestRequirementsColumnInfo a(OsSchemaInfo schemaInfo) {
        return new RequestRequirementsColumnInfo(schemaInfo);
    }

    /**
     * Does the same per-object write as the single-object insert, but in a loop that shares one
     * table, one column info and one cache. Objects already in the cache are skipped, so a
     * duplicate in the iterator is written once. Each element must be a RequestRequirements, or
     * the cast throws ClassCastException.
     */
    @SuppressWarnings("cast")
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(com.dorvilio.ukey.data.model.request.RequestRequirements.class);
        long tableNativePtr = table.getNativePtr();
        RequestRequirementsColumnInfo columnInfo = (RequestRequirementsColumnInfo) realm.t().a(com.dorvilio.ukey.data.model.request.RequestRequirements.class);
        long pkColumnIndex = columnInfo.requestIdIndex;
        com.dorvilio.ukey.data.model.request.RequestRequirements object = null;
        while (objects.hasNext()) {
            object = (com.dorvilio.ukey.data.model.request.RequestRequirements) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy of this same Realm only has its current index recorded. None of its
                // fields are written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                String primaryKeyValue = ((RequestRequirementsRealmProxyInterface) object).realmGet$requestId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean aBoolean = ((RequestRequirementsRealmProxyInterface) object).realmGet$signWithTimestamp();
                if (aBoolean != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.signWithTimestampIndex, rowIndex, aBoolean, false);
                } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.signWithTimestampIndex, rowIndex, false);
                }
                Boolean aBoolean1 = ((RequestRequirementsRealmProxyInterface) object).realmGet$internalSignature();
                if (aBoolean1 != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.internalSignatureIndex, rowIndex, aBoolean1, false);
                } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.internalSignatureIndex, rowIndex, false);
                }

                com.dorvilio.ukey.data.model.request.RequestKeyFilter keyFiltersObj = ((RequestRequirementsRealmProxyInterface) object).realmGet$keyFilters();
                if (keyFiltersObj != null) {
                    Long cacheKeyFiltersIndex = cache.get(keyFiltersObj);
                    if (cacheKeyFiltersIndex == null) {
                        cacheKeyFiltersIndex = RequestKeyFilterRealmProxy.a(realm, keyFiltersObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.keyFiltersIndex, rowIndex, cacheKeyFiltersIndex, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.keyFiltersIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Entry point for copying an object into realm. A proxy whose Realm differs in its a field is
     * refused with IllegalArgumentException, whose message calls it another thread's object. A
     * proxy that already belongs to this Realm (same s()) is returned unchanged. A source already
     * copied in this call gets its cached copy back.
     */
    public static com.dorvilio.ukey.data.model.request.RequestRequirements b(Realm realm, com.dorvilio.ukey.data.model.request.RequestRequirements object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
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
            return (com.dorvilio.ukey.data.model.request.RequestRequirements) cachedRealmObject;
        }

        com.dorvilio.ukey.data.model.request.RequestRequirements cachedRealmObject2 = null;
        boolean canUpdate = update;
        // With update on, a row whose key matches means the fields are written onto a new proxy
        // over that row through the first a overload. If there is no row, canUpdate turns false
        // and a new object is created. Example: update true and key "r1" absent gives rowIndex -1,
        // so the create path runs with update still true for the nested filter.
        if (canUpdate) {
            Table table = realm.a(com.dorvilio.ukey.data.model.request.RequestRequirements.class);
            long pkColumnIndex = ((RequestRequirementsColumnInfo) realm.t().a(com.dorvilio.ukey.data.model.request.RequestRequirements.class)).requestIdIndex;
            long rowIndex = table.a(pkColumnIndex, ((RequestRequirementsRealmProxyInterface) object).realmGet$requestId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block runs objectContext.a() whether or not building the proxy
                // throws, so the context set just before is always paired with that call. The
                // proxy is cached before its fields are filled.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(com.dorvilio.ukey.data.model.request.RequestRequirements.class), false, Collections.<String> emptyList());
                    cachedRealmObject2 = new RequestRequirementsRealmProxy();
                    cache.put(object, (RealmObjectProxy) cachedRealmObject2);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? a(realm, cachedRealmObject2, object, cache) : a(realm, object, update, cache);
    }

    /**
     * Declares the columns in the order the column info resolves them: the STRING requestId that
     * this class uses as primary key, two BOOLEAN columns, and an OBJECT column naming the
     * RequestKeyFilter table. The first count given to the builder equals the four fields
     * declared.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RequestRequirements", 4, 0);
        builder.a("requestId", RealmFieldType.STRING, true, true, true);
        builder.a("signWithTimestamp", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("internalSignature", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("keyFilters", RealmFieldType.OBJECT, "RequestKeyFilter");
        return builder.a();
    }

    /**
     * Returns the shared schema built once when the class loads.
     */
    public static OsObjectSchemaInfo q() {
        return expectedObjectSchemaInfo;
    }

    /**
     * This table name matches the one used by the column info and the schema builder. The three
     * must change together.
     */
    public static String r() {
        return "RequestRequirements";
    }

    /**
     * Returns null until b() has run.
     */
    @Override
    public ProxyState<?> a() {
        return this.proxyState;
    }

    /**
     * Lazy setup that runs once, because later calls return at the null check. It reads the column
     * info and the state it hands to the new ProxyState from the current thread's object context,
     * so the result depends on what that context holds at the time of the call.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        this.columnInfo = (RequestRequirementsColumnInfo) objectContext.c();

        this.proxyState = new ProxyState<com.dorvilio.ukey.data.model.request.RequestRequirements>(this);
        proxyState.a(objectContext.e());
        proxyState.b(objectContext.f());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
    }

    /**
     * Two proxies are equal when three values read through their proxyState match: c().s(),
     * d().g().d() and d().i(). The two strings are compared null-safely. The exact class check
     * rejects plain model objects and subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (RequestRequirementsRealmProxy.class != o.getClass()) {
            return false;
        }
        RequestRequirementsRealmProxy aRequestRequirements = (RequestRequirementsRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aRequestRequirements.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aRequestRequirements.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().i() != aRequestRequirements.proxyState.d().i()) return false;

        return true;
    }

    /**
     * Mixes the same three values that equals compares, with seed 17 and multiplier 31, so equal
     * proxies hash equally. The long is folded into an int by XORing its high 32 bits into the low
     * ones. For example, 5 stays 5.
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

    /**
     * An invalid object prints a fixed text. The link shows only "RequestKeyFilter" or "null", so
     * the nested object's fields are never printed.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RequestRequirements = proxy[");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signWithTimestamp:");
        stringBuilder.append(realmGet$signWithTimestamp() != null ? realmGet$signWithTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalSignature:");
        stringBuilder.append(realmGet$internalSignature() != null ? realmGet$internalSignature() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyFilters:");
        stringBuilder.append(realmGet$keyFilters() != null ? "RequestKeyFilter" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public String realmGet$requestId() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.requestIdIndex);
    }

    /**
     * The primary key cannot be reassigned. When proxyState.f() is false, any call throws
     * RealmException, even if the value equals the stored key.
     */
    @Override
    public void realmSet$requestId(String value) {
        // Primary Key
        if (!proxyState.f()) {
            proxyState.c().n();
            throw new RealmException("Primary key field 'requestId' cannot be changed after object was created.");
        }
    }

    /**
     * A null cell is returned as null, not false, mirroring how the writers store a null Boolean.
     */
    @Override
    public Boolean realmGet$signWithTimestamp() {
        proxyState.c().n();
        if (proxyState.d().l(columnInfo.signWithTimestampIndex)) {
            return null;
        }
        return proxyState.d().e(columnInfo.signWithTimestampIndex);
    }

    /**
     * When proxyState.f() is true, the write is dropped unless proxyState.a() is true, and
     * otherwise goes through the row's table with a trailing true flag. When it is false, the row
     * is written directly, and a null value sets the cell to null.
     */
    @Override
    public void realmSet$signWithTimestamp(Boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.signWithTimestampIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.signWithTimestampIndex, row.i(), value.booleanValue(), true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.signWithTimestampIndex);
            } else {
                proxyState.d().a(columnInfo.signWithTimestampIndex, value.booleanValue());
            }
        }
    }

    /**
     * Returns null for a null cell, like the other boolean getter.
     */
    @Override
    public Boolean realmGet$internalSignature() {
        proxyState.c().n();
        if (proxyState.d().l(columnInfo.internalSignatureIndex)) {
            return null;
        }
        return proxyState.d().e(columnInfo.internalSignatureIndex);
    }

    /**
     * Follows the same two write paths as realmSet$signWithTimestamp, on the internalSignature
     * column.
     */
    @Override
    public void realmSet$internalSignature(Boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.internalSignatureIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.internalSignatureIndex, row.i(), value.booleanValue(), true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.internalSignatureIndex);
            } else {
                proxyState.d().a(columnInfo.internalSignatureIndex, value.booleanValue());
            }
        }
    }

    /**
     * A null link yields null. Otherwise a RequestKeyFilter proxy is obtained for the index read
     * from the link column.
     */
    @Override
    public com.dorvilio.ukey.data.model.request.RequestKeyFilter realmGet$keyFilters() {
        proxyState.c().n();
        if (proxyState.d().a(columnInfo.keyFiltersIndex)) {
            return null;
        }
        return proxyState.c().a(com.dorvilio.ukey.data.model.request.RequestKeyFilter.class, proxyState.d().f(columnInfo.keyFiltersIndex), false, Collections.<String>emptyList());
    }

    /**
     * When proxyState.f() is true, the call is ignored if proxyState.a() is false or if
     * "keyFilters" is listed in proxyState.b(). An unmanaged value first goes through the Realm's
     * b() before it is linked. On the other path the value must already be a RealmObjectProxy,
     * since its state supplies the target index, and a plain object would fail the cast.
     */
    @Override
    public void realmSet$keyFilters(com.dorvilio.ukey.data.model.request.RequestKeyFilter value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("keyFilters")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.c()).b(value);
            }
            Row row = proxyState.d();
            if (value == null) {
                row.o(columnInfo.keyFiltersIndex);
            } else {
                this.proxyState.a(value);
                row.g().a(columnInfo.keyFiltersIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().o(columnInfo.keyFiltersIndex);
                return;
            }
            this.proxyState.a(value);
            proxyState.d().a(columnInfo.keyFiltersIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }
}

/*
 * Maps the RequestKeyFilter model onto a Realm table with a string primary key requestId, a string
 * list keyIds and two nullable strings EDRPOU and DRFO. Column indices are resolved by field name
 * into RequestKeyFilterColumnInfo and used by both the instance accessors and the static helpers.
 * A proxy's accessors dereference columnInfo and proxyState, which stay null until b() fills them
 * from the object context in BaseRealm.l. copyOrUpdate finds an existing row by primary key and
 * either updates it or creates one via copy, insertOrUpdate writes straight to the native table,
 * and createDetachedCopy builds an unmanaged copy going the other way.
 */
package io.realm;

import com.dorvilio.ukey.data.model.request.RequestKeyFilter;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

public class RequestKeyFilterRealmProxy extends RequestKeyFilter
    implements RealmObjectProxy, RequestKeyFilterRealmProxyInterface {

    /**
     * Holds the table column index of each of the four persisted fields, looked up by name in the
     * "RequestKeyFilter" object schema.
     */
    static final class RequestKeyFilterColumnInfo extends ColumnInfo {
        long requestIdIndex;
        long keyIdsIndex;
        long EDRPOUIndex;
        long DRFOIndex;

        RequestKeyFilterColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four indices resolved below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RequestKeyFilter");
            this.requestIdIndex = a("requestId", objectSchemaInfo);
            this.keyIdsIndex = a("keyIds", objectSchemaInfo);
            this.EDRPOUIndex = a("EDRPOU", objectSchemaInfo);
            this.DRFOIndex = a("DRFO", objectSchemaInfo);
        }

        // Copies the column indices from one column info to another
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to this class, so passing any other ColumnInfo subclass
            // throws ClassCastException.
            final RequestKeyFilterColumnInfo src = (RequestKeyFilterColumnInfo) rawSrc;
            final RequestKeyFilterColumnInfo dst = (RequestKeyFilterColumnInfo) rawDst;
            dst.requestIdIndex = src.requestIdIndex;
            dst.keyIdsIndex = src.keyIdsIndex;
            dst.EDRPOUIndex = src.EDRPOUIndex;
            dst.DRFOIndex = src.DRFOIndex;
        }
    }

    /**
     * Built once at class load and handed out unchanged by getExpectedObjectSchema.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchema();

    /**
     * Set only in b(), so it stays null for a proxy whose b() has not run.
     */
    private RequestKeyFilterColumnInfo columnInfo;
    private ProxyState<RequestKeyFilter> proxyState;
    /**
     * Created on the first realmGet$keyIds call and returned by every later one, so repeated reads
     * share one RealmList over the same native list.
     */
    private RealmList<String> keyIdsCache;

    static {
        List<String> fieldNames = new ArrayList<String>(4);
        fieldNames.add("requestId");
        fieldNames.add("keyIds");
        fieldNames.add("EDRPOU");
        fieldNames.add("DRFO");
        Collections.unmodifiableList(fieldNames);
    }

    RequestKeyFilterRealmProxy() {
        proxyState.i();
    }

    // Injects the realm object context into this proxy
    @SuppressWarnings("cast")
    @Override
    public void b() {
        // Returning early makes repeated calls keep the first state instead of reading the context
        // again.
        if (proxyState != null) {
            return;
        }
        // copyOrUpdate fills this context with objectContext.a(...) just before constructing a
        // proxy and resets it in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (RequestKeyFilterColumnInfo) context.c();
        proxyState = new ProxyState<RequestKeyFilter>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }


    @SuppressWarnings("cast")
    public String realmGet$requestId() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.requestIdIndex);
    }

    /**
     * The key is never written here: when f() is true the call returns without effect, otherwise
     * it throws, so requestId stays as set when the row was created.
     */
    public void realmSet$requestId(String value) {
        // Primary Key
        if (proxyState.f()) {
            // Don't allow change Primary Key.
        } else {
            proxyState.c().n();
            throw new RealmException("Primary key field 'requestId' cannot be changed after object was created.");
        }
    }

    public RealmList<String> realmGet$keyIds() {
        proxyState.c().n();
        // The cached list is returned without repeating the column lookup below.
        if (keyIdsCache != null) {
            return keyIdsCache;
        }
        OsList osList = proxyState.d().a(columnInfo.keyIdsIndex, RealmFieldType.STRING_LIST);
        keyIdsCache = new RealmList<String>(String.class, osList, proxyState.c());
        return keyIdsCache;
    }

    public void realmSet$keyIds(RealmList<String> value) {
        if (proxyState.f()) {
            // When f() is true, the write is dropped unless a() is true and b() does not contain
            // "keyIds".
            if (!proxyState.a() || proxyState.b().contains("keyIds")) {
                return;
            }
        }
        proxyState.c().n();
        OsList osList = proxyState.d().a(columnInfo.keyIdsIndex, RealmFieldType.STRING_LIST);
        // e() is called before the null check, so a null value still reaches it and then returns
        // without adding anything.
        osList.e();
        if (value == null) {
            return;
        }
        Iterator<String> it = value.iterator();
        while (it.hasNext()) {
            String element = it.next();
            // Each element maps to exactly one call in iteration order: null goes to the
            // no-argument a() and others to a(String).
            if (element == null) {
                osList.a();
            } else {
                osList.a((String) element);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$EDRPOU() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.EDRPOUIndex);
    }

    public void realmSet$EDRPOU(String value) {
        // When f() is true, nothing is written unless a() is true, and the write then goes through
        // the row's table g() with the row index i() instead of through the row itself.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.EDRPOUIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.EDRPOUIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        // Null is routed to b() rather than to a(index, value).
        if (value == null) {
            proxyState.d().b(columnInfo.EDRPOUIndex);
        } else {
            proxyState.d().a(columnInfo.EDRPOUIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$DRFO() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.DRFOIndex);
    }

    public void realmSet$DRFO(String value) {
        // Same branching as realmSet$EDRPOU, applied to DRFOIndex.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.DRFOIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.DRFOIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.DRFOIndex);
        } else {
            proxyState.d().a(columnInfo.DRFOIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        // The names declared here are the same four strings RequestKeyFilterColumnInfo resolves to
        // indices.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RequestKeyFilter", 4, 0);
        builder.a("requestId", RealmFieldType.STRING, true, true, true);
        builder.a("keyIds", RealmFieldType.STRING_LIST, false);
        builder.a("EDRPOU", RealmFieldType.STRING, false, false, false);
        builder.a("DRFO", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchema() {
        return schemaInfo;
    }

    public static RequestKeyFilterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RequestKeyFilterColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RequestKeyFilter";
    }

    public static RequestKeyFilter copyOrUpdate(Realm realm, RequestKeyFilter object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm objectRealm = proxy.a().c();
            if (objectRealm != null) {
                // A source object whose Realm has a different a field is rejected; when a and s()
                // both match, the object is already managed here and is returned unchanged.
                if (objectRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (objectRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache is keyed by source object, so a source met again during the same call returns
        // the copy already made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RequestKeyFilter) cachedRealmObject;
        }

        RequestKeyFilter realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(RequestKeyFilter.class);
            long pkColumnIndex = ((RequestKeyFilterColumnInfo) realm.t().a(RequestKeyFilter.class)).requestIdIndex;
            // -1 means no row holds this requestId, which turns the call into a plain copy.
            long rowIndex = table.a(pkColumnIndex, object.realmGet$requestId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally block resets the context whether or not constructing the proxy
                    // succeeds.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(RequestKeyFilter.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.RequestKeyFilterRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update is true but no row has requestId "r1", so canUpdate becomes false and
        // copy is called with update still true.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static RequestKeyFilter copy(Realm realm, RequestKeyFilter newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RequestKeyFilter) cachedRealmObject;
        }

        // The row is created with the source's requestId, which is why copy and update transfer
        // only the other three fields.
        RequestKeyFilter realmObject = realm.a(RequestKeyFilter.class, newObject.realmGet$requestId(), false, Collections.<String>emptyList());
        // The new object is cached before its fields are filled, matching the cache lookup at the
        // top.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RequestKeyFilterRealmProxyInterface realmObjectSource = (RequestKeyFilterRealmProxyInterface) newObject;
        RequestKeyFilterRealmProxyInterface realmObjectCopy = (RequestKeyFilterRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$keyIds(realmObjectSource.realmGet$keyIds());
        realmObjectCopy.realmSet$EDRPOU(realmObjectSource.realmGet$EDRPOU());
        realmObjectCopy.realmSet$DRFO(realmObjectSource.realmGet$DRFO());
        return realmObject;
    }

    public static long insertOrUpdate(Realm realm, RequestKeyFilter object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by this Realm is not rewritten; only its row index is
            // returned.
            if (proxy.a().c() != null && proxy.a().c().s().equals(realm.s())) {
                return proxy.a().d().i();
            }
        }
        Table table = realm.a(RequestKeyFilter.class);
        long tableNativePtr = table.getNativePtr();
        RequestKeyFilterColumnInfo columnInfo = (RequestKeyFilterColumnInfo) realm.t().a(RequestKeyFilter.class);
        long pkColumnIndex = columnInfo.requestIdIndex;
        String primaryKeyValue = ((RequestKeyFilterRealmProxyInterface) object).realmGet$requestId();
        long rowIndex = -1L;
        // With a null key the lookup is skipped, rowIndex stays -1 and a row is created with a
        // null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache maps each source object to the row index it was written to.
        cache.put(object, rowIndex);
        // The list is rebuilt by calling e() and then appending each element, null elements
        // through a() and others through a(String).
        OsList keyIdsOsList = new OsList(table.f(rowIndex), columnInfo.keyIdsIndex);
        keyIdsOsList.e();
        RealmList<String> keyIdsList = ((RequestKeyFilterRealmProxyInterface) object).realmGet$keyIds();
        if (keyIdsList != null) {
            for (String keyIdsItem : keyIdsList) {
                if (keyIdsItem == null) {
                    keyIdsOsList.a();
                } else {
                    keyIdsOsList.a((String) keyIdsItem);
                }
            }
        }
        String realmGet$EDRPOU = ((RequestKeyFilterRealmProxyInterface) object).realmGet$EDRPOU();
        if (realmGet$EDRPOU != null) {
            // A null field is written as null rather than skipped, so an existing row's old value
            // does not survive the update.
            Table.nativeSetString(tableNativePtr, columnInfo.EDRPOUIndex, rowIndex, realmGet$EDRPOU, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EDRPOUIndex, rowIndex, false);
        }
        String realmGet$DRFO = ((RequestKeyFilterRealmProxyInterface) object).realmGet$DRFO();
        if (realmGet$DRFO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DRFOIndex, rowIndex, realmGet$DRFO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DRFOIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object steps to each object, reading the table pointer and column info
     * once for the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(RequestKeyFilter.class);
        long tableNativePtr = table.getNativePtr();
        RequestKeyFilterColumnInfo columnInfo = (RequestKeyFilterColumnInfo) realm.t().a(RequestKeyFilter.class);
        long pkColumnIndex = columnInfo.requestIdIndex;
        RequestKeyFilter object = null;
        while (objects.hasNext()) {
            object = (RequestKeyFilter) objects.next();
            // Objects already in the cache are skipped, so one appearing twice in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.a().c() != null && proxy.a().c().s().equals(realm.s())) {
                        cache.put(object, proxy.a().d().i());
                        continue;
                    }
                }
                String primaryKeyValue = ((RequestKeyFilterRealmProxyInterface) object).realmGet$requestId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                OsList keyIdsOsList = new OsList(table.f(rowIndex), columnInfo.keyIdsIndex);
                keyIdsOsList.e();
                RealmList<String> keyIdsList = ((RequestKeyFilterRealmProxyInterface) object).realmGet$keyIds();
                if (keyIdsList != null) {
                    for (String keyIdsItem : keyIdsList) {
                        if (keyIdsItem == null) {
                            keyIdsOsList.a();
                        } else {
                            keyIdsOsList.a((String) keyIdsItem);
                        }
                    }
                }

                String realmGet$EDRPOU = ((RequestKeyFilterRealmProxyInterface) object).realmGet$EDRPOU();
                if (realmGet$EDRPOU != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EDRPOUIndex, rowIndex, realmGet$EDRPOU, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EDRPOUIndex, rowIndex, false);
                }

                String realmGet$DRFO = ((RequestKeyFilterRealmProxyInterface) object).realmGet$DRFO();
                if (realmGet$DRFO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DRFOIndex, rowIndex, realmGet$DRFO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DRFOIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input; otherwise an unmanaged RequestKeyFilter
     * holding the source's values.
     */
    public static RequestKeyFilter createDetachedCopy(RequestKeyFilter realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RequestKeyFilter unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RequestKeyFilter();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first copied at depth 2 and met again at depth 1 has 1 < 2, so
            // its copy is refilled and its recorded depth becomes 1; met again at depth 3 instead,
            // the cached copy is returned as is.
            if (currentDepth >= cachedObject.a) {
                return (RequestKeyFilter) cachedObject.b;
            } else {
                unmanagedObject = (RequestKeyFilter) cachedObject.b;
                cachedObject.a = currentDepth; // Update cache data with newer object.
            }
        }
        RequestKeyFilterRealmProxyInterface unmanagedCopy = (RequestKeyFilterRealmProxyInterface) unmanagedObject;
        RequestKeyFilterRealmProxyInterface realmSource = (RequestKeyFilterRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$requestId(realmSource.realmGet$requestId());

        // Deep copy of keyIds
        unmanagedCopy.realmSet$keyIds(new RealmList<String>());
        // Elements go into the fresh unmanaged list set just above, so the detached object holds
        // its own list rather than the managed one.
        unmanagedCopy.realmGet$keyIds().addAll(realmSource.realmGet$keyIds());
        unmanagedCopy.realmSet$EDRPOU(realmSource.realmGet$EDRPOU());
        unmanagedCopy.realmSet$DRFO(realmSource.realmGet$DRFO());

        return unmanagedObject;
    }

    /**
     * Overwrites every field but the primary key on the existing row and returns that same object.
     */
    static RequestKeyFilter update(Realm realm, RequestKeyFilter realmObject, RequestKeyFilter newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RequestKeyFilterRealmProxyInterface realmObjectTarget = (RequestKeyFilterRealmProxyInterface) realmObject;
        RequestKeyFilterRealmProxyInterface realmObjectSource = (RequestKeyFilterRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$keyIds(realmObjectSource.realmGet$keyIds());
        realmObjectTarget.realmSet$EDRPOU(realmObjectSource.realmGet$EDRPOU());
        realmObjectTarget.realmSet$DRFO(realmObjectSource.realmGet$DRFO());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields this string without any field being read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: requestId "r1", two keyIds, EDRPOU null and DRFO "x" give RequestKeyFilter =
        // proxy[{requestId:r1},{keyIds:RealmList<String>[2]},{EDRPOU:null},{DRFO:x}].
        StringBuilder stringBuilder = new StringBuilder("RequestKeyFilter = proxy[");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyIds:");
        // Only the list size is printed, not its elements.
        stringBuilder.append("RealmList<String>[").append(realmGet$keyIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EDRPOU:");
        stringBuilder.append(realmGet$EDRPOU() != null ? realmGet$EDRPOU() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DRFO:");
        stringBuilder.append(realmGet$DRFO() != null ? realmGet$DRFO() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Returns the proxy state of this object
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the same three values equals compares: the Realm's s(), the table name and the
        // row index.
        String realmName = proxyState.c().s();
        String tableName = proxyState.d().g().d();
        long rowIndex = proxyState.d().i();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high and low 32 bits of the row index are folded together; example: both names null
        // and rowIndex 5 give 17, 527, 16337, then 16337*31+5 = 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class is required, so a plain RequestKeyFilter never equals a proxy.
        if (RequestKeyFilterRealmProxy.class != o.getClass()) return false;

        RequestKeyFilterRealmProxy aRequestKeyFilter = (RequestKeyFilterRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aRequestKeyFilter.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aRequestKeyFilter.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Objects in the same Realm and table are equal only when their row indices match.
        if (proxyState.d().i() != aRequestKeyFilter.proxyState.d().i()) return false;

        return true;
    }

}

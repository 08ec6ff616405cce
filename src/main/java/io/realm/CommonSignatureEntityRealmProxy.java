/*
 * Maps CommonSignatureEntity objects onto rows of a Realm table with eight properties: a string
 * key, five scalar fields (three of whose setters reject null) and two object links.
 * CommonSignatureEntityColumnInfo resolves each property name to a column index. The instance
 * fields m and n, set once by b(), give every getter and setter its column indexes and proxy
 * state. Static methods write plain objects into the table by row index (the insert pair) or as
 * managed copies (b, which can reuse a row with the same key), and copy managed objects back out
 * to plain ones up to a depth limit. Links to request and key-details objects are followed through
 * the matching proxy classes, with a per-call cache map so that an object reached twice maps to
 * one row or copy.
 */
package io.realm;

import com.dorvilio.ukey.data.local.database.entity.CommonRequestEntity;
import com.dorvilio.ukey.data.local.database.entity.CommonSignatureEntity;
import com.dorvilio.ukey.data.local.database.entity.SignatureKeyDetailsEntity;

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
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonSignatureEntityRealmProxy extends CommonSignatureEntity
        implements RealmObjectProxy, CommonSignatureEntityRealmProxyInterface {

    /**
     * Holds, for each of the eight properties, the column index found in the schema. c through j
     * follow the order signatureId, userId, createDate, deleteDate, status, signatureDataType,
     * request, keyDetails, and every accessor below reads or writes its column through one of
     * them.
     */
    static final class CommonSignatureEntityColumnInfo extends ColumnInfo {
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        CommonSignatureEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 equals the number of column indexes looked up below.
            super(8);
            // The schema entry is found by the same class name that v() returns and t() declares,
            // so all three must stay the same string.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CommonSignatureEntity");
            this.c = this.a("signatureId", objectSchemaInfo);
            this.d = this.a("userId", objectSchemaInfo);
            this.e = this.a("createDate", objectSchemaInfo);
            this.f = this.a("deleteDate", objectSchemaInfo);
            this.g = this.a("status", objectSchemaInfo);
            this.h = this.a("signatureDataType", objectSchemaInfo);
            this.i = this.a("request", objectSchemaInfo);
            this.j = this.a("keyDetails", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final io.realm.CommonSignatureEntityRealmProxy.CommonSignatureEntityColumnInfo src_ = (io.realm.CommonSignatureEntityRealmProxy.CommonSignatureEntityColumnInfo) src;
            final io.realm.CommonSignatureEntityRealmProxy.CommonSignatureEntityColumnInfo dst_ = (io.realm.CommonSignatureEntityRealmProxy.CommonSignatureEntityColumnInfo) dst;
            dst_.c = src_.c;
            dst_.d = src_.d;
            dst_.e = src_.e;
            dst_.f = src_.f;
            dst_.g = src_.g;
            dst_.h = src_.h;
            dst_.i = src_.i;
            dst_.j = src_.j;
        }
    }

    /**
     * Schema description built once when the class loads, by t(), and handed out by u().
     */
    private static final OsObjectSchemaInfo p = t();

    /**
     * Declares the eight properties with the same names, in the same order, that the column info
     * constructor looks up. The two OBJECT properties name their target classes.
     */
    private static OsObjectSchemaInfo t() {
        // The 8 is kept equal to the count of properties added below, as is super(8) in the column
        // info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CommonSignatureEntity", 8, 0);
        // Only signatureId passes true in the second and third flags, setting it apart as the key
        // column. The last flag is false exactly for deleteDate and signatureDataType, the two
        // properties whose setters accept null.
        builder.a("signatureId", RealmFieldType.STRING, true, true, true);
        builder.a("userId", RealmFieldType.STRING, false, false, true);
        builder.a("createDate", RealmFieldType.DATE, false, false, true);
        builder.a("deleteDate", RealmFieldType.DATE, false, false, false);
        builder.a("status", RealmFieldType.STRING, false, false, true);
        builder.a("signatureDataType", RealmFieldType.STRING, false, false, false);
        builder.a("request", RealmFieldType.OBJECT, "CommonRequestEntity");
        builder.a("keyDetails", RealmFieldType.OBJECT, "SignatureKeyDetailsEntity");
        return builder.a();
    }

    @Override
    public ProxyState<?> a() {
        return n;
    }

    /**
     * Column indexes for this object's table, taken from the object context in b().
     */
    private CommonSignatureEntityColumnInfo m;
    /**
     * Proxy state, created in b(). Because b() returns at once when n is already set, later calls
     * leave m and n unchanged.
     */
    private ProxyState<CommonSignatureEntity> n;
    static {
        // The field name list is built, but its read-only view is not kept.
        List<String> field_names = new ArrayList<>(8);
        field_names.add("signatureId");
        field_names.add("userId");
        field_names.add("createDate");
        field_names.add("deleteDate");
        field_names.add("status");
        field_names.add("signatureDataType");
        field_names.add("request");
        field_names.add("keyDetails");
        Collections.unmodifiableList(field_names);
    }

    CommonSignatureEntityRealmProxy() {
        this.n.i();
    }

    @Override
    public void b() {
        if (this.n != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        this.m = (CommonSignatureEntityColumnInfo) context.c();

        this.n = new ProxyState<CommonSignatureEntity>(this);
        n.a(context.e());
        n.b(context.f());
        n.a(context.b());
        n.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$signatureId() {
        n.c().n();
        return (java.lang.String) n.d().i(m.c);
    }

    /**
     * Never writes the key. When n.f() is true the call returns with no effect, and otherwise it
     * throws, so a key can only be given when the row or object is created, as
     * createRowWithPrimaryKey and realm.a do in the static methods.
     */
    public void realmSet$signatureId(String value) {
        if (!n.f()) {
            n.c().n();
            throw new RealmException("Primary key field 'signatureId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$userId() {
        n.c().n();
        return (java.lang.String) n.d().i(m.d);
    }

    /**
     * Two paths. When n.f() is true, the value is written only if n.a() is also true, through the
     * row's table and row index. Otherwise n.c().n() runs first and the value goes straight to the
     * row. Both paths throw IllegalArgumentException on null, so a null never reaches column d.
     */
    public void realmSet$userId(String value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }

            // Only this path passes the trailing true to the table call; the direct row write
            // below takes no such flag.
            row.g().a(m.d, row.i(), value, true);
            return;
        } else {
            n.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }
            n.d().a(m.d, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$createDate() {
        n.c().n();
        return (java.util.Date) n.d().k(m.e);
    }

    /**
     * Same two paths as realmSet$userId, with null rejected on both, so createDate always holds a
     * date.
     */
    public void realmSet$createDate(Date value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
            }

            row.g().a(m.e, row.i(), value, true);
            return;
        } else {
            n.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
            }
            n.d().a(m.e, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date i() {
        n.c().n();
        if (n.d().l(m.f)) {
            return null;
        }
        return (java.util.Date) n.d().k(m.f);
    }

    @Override
    public void a(Date value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.d();
            if (value == null) {
                row.g().a(m.f, row.i(), true);
                return;
            }

            row.g().a(m.f, row.i(), value, true);
            return;
        } else {
            n.c().n();
            if (value == null) {
                n.d().b(m.f);
                return;
            }
            n.d().a(m.f, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$status() {
        n.c().n();
        return (java.lang.String) n.d().i(m.g);
    }

    /**
     * Same pattern as realmSet$userId; null is rejected on both paths.
     */
    public void realmSet$status(String value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }

            row.g().a(m.g, row.i(), value, true);
            return;
        } else {
            n.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            n.d().a(m.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String c() {
        n.c().n();
        return (java.lang.String) n.d().i(m.h);
    }

    @Override
    public void d(String value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.d();
            if (value == null) {
                row.g().a(m.h, row.i(), true);
                return;
            }

            row.g().a(m.h, row.i(), value, true);
            return;
        } else {
            n.c().n();
            if (value == null) {
                n.d().b(m.h);
                return;
            }
            n.d().a(m.h, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public CommonRequestEntity g() {
        n.c().n();
        if (n.d().a(m.i)) {
            return null;
        }
        return n.c().a(CommonRequestEntity.class, n.d().f(m.i), false, Collections.<String>emptyList());
    }

    @Override
    public void a(CommonRequestEntity value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            // A listed field name makes the call skip this link entirely, even when value is null.
            if (n.b().contains("request")) {
                return;
            }
            // isManaged decides whether the value needs this conversion; a managed value is linked
            // as is.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) this.n.c()).b(value);
            }
            final Row row = this.n.d();
            if (value == null) {
                row.o(m.i);
            } else {
                n.a((RealmModel) value);
                // The link stores the row index read from the target's own proxy state, so the
                // target must be a RealmObjectProxy by this point.
                row.g().a(m.i, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
            return;
        } else {
            n.c().n();
            if (value == null) {
                n.d().o(m.i);
                return;
            }
            n.a((RealmModel) value);
            n.d().a(m.i, ((RealmObjectProxy) value).a().d().i());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public SignatureKeyDetailsEntity h() {
        n.c().n();
        if (n.d().a(m.j)) {
            return null;
        }
        return n.c().a(SignatureKeyDetailsEntity.class, n.d().f(m.j), false, Collections.<String>emptyList());
    }

    @Override
    public void a(SignatureKeyDetailsEntity value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            if (n.b().contains("keyDetails")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) this.n.c()).b(value);
            }
            final Row row = this.n.d();
            if (value == null) {
                row.o(m.j);
            } else {
                n.a((RealmModel) value);
                row.g().a(m.j, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
            return;
        } else {
            n.c().n();
            if (value == null) {
                n.d().o(m.j);
                return;
            }
            n.a((RealmModel) value);
            n.d().a(m.j, ((RealmObjectProxy) value).a().d().i());
        }
    }

    /**
     * Table name, identical to the string used by t() and by the column info constructor.
     */
    public static String v() {
        return "CommonSignatureEntity";
    }

    public static OsObjectSchemaInfo u() {
        return p;
    }

    /**
     * Builds a fresh column info by looking up each property in the given schema.
     */
    public static CommonSignatureEntityColumnInfo a(OsSchemaInfo schemaInfo) {
        return new CommonSignatureEntityColumnInfo(schemaInfo);
    }

    /**
     * Writes one object into the table and returns its row index. An object that is already a
     * proxy of a realm whose s() equals this realm's s() is not written, and its existing row
     * index is returned. Otherwise the row is found by signatureId or created, recorded in cache,
     * and every non-key field is written, with nulls written as explicit nulls, so old values on a
     * reused row are overwritten rather than merged.
     */
    public static long a(Realm realm, CommonSignatureEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).a().c() != null
                && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).a().d().i();
        }
        Table table = realm.a(CommonSignatureEntity.class);
        long tableNativePtr = table.getNativePtr();
        CommonSignatureEntityColumnInfo columnInfo = (CommonSignatureEntityColumnInfo) realm.t().a(CommonSignatureEntity.class);
        long primaryKeyColumnIndex = columnInfo.c;
        String primaryKeyValue = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$signatureId();
        // -1 marks "no row found". With a null key the lookup is skipped, so a null key goes
        // straight to createRowWithPrimaryKey.
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Recorded before any link is followed, so any later cache lookup for this object, such as
        // the batch loop's containsKey check, gets this row index instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$userId = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        java.util.Date realmGet$createDate = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$createDate();
        if (realmGet$createDate != null) {
            // Dates are stored as their getTime() millisecond value; deleteDate below is stored
            // the same way.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.e, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        java.util.Date deleteDate = ((CommonSignatureEntityRealmProxyInterface) object).i();
        if (deleteDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, deleteDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$status = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String signatureDataType = ((CommonSignatureEntityRealmProxyInterface) object).c();
        if (signatureDataType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, signatureDataType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        CommonRequestEntity commonRequestObj = ((CommonSignatureEntityRealmProxyInterface) object).g();
        if (commonRequestObj != null) {
            // When the cache has no row for the request, it is inserted through its own proxy with
            // the same cache, and the row index that call returns is linked.
            Long cachecommonRequest = cache.get(commonRequestObj);
            if (cachecommonRequest == null) {
                cachecommonRequest = CommonRequestEntityRealmProxy.a(realm, commonRequestObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachecommonRequest, false);
        } else {
            // A null request clears the link, so a link left on a reused row does not survive.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }

        SignatureKeyDetailsEntity keyDetailsObj = ((CommonSignatureEntityRealmProxyInterface) object).h();
        if (keyDetailsObj != null) {
            Long cachekeyDetails = cache.get(keyDetailsObj);
            if (cachekeyDetails == null) {
                cachekeyDetails = SignatureKeyDetailsEntityRealmProxy.a(realm, keyDetailsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, cachekeyDetails, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Inserts every object the iterator yields with the same row logic as the single-object
     * insert, sharing one table, one column info and one cache across the loop. Objects already in
     * cache are skipped, and same-realm proxies are only recorded with their row index, not
     * rewritten.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(CommonSignatureEntity.class);
        long tableNativePtr = table.getNativePtr();
        CommonSignatureEntityColumnInfo columnInfo = (CommonSignatureEntityColumnInfo) realm.t().a(CommonSignatureEntity.class);
        long primaryKeyColumnIndex = columnInfo.c;
        CommonSignatureEntity object = null;
        while (objects.hasNext()) {
            object = (CommonSignatureEntity) objects.next();
            // Skipping cached objects means an iterator that yields the same object twice writes
            // it once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).a().c() != null
                        && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
                    // continue leaves the proxy's row exactly as it is.
                    cache.put(object, ((RealmObjectProxy) object).a().d().i());
                    continue;
                }
                String primaryKeyValue = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$signatureId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
                java.util.Date realmGet$createDate = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.e, rowIndex, realmGet$createDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                java.util.Date deleteDate = ((CommonSignatureEntityRealmProxyInterface) object).i();
                if (deleteDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, deleteDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$status = ((CommonSignatureEntityRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String signatureDataType = ((CommonSignatureEntityRealmProxyInterface) object).c();
                if (signatureDataType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, signatureDataType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }

                CommonRequestEntity commonRequestObj = ((CommonSignatureEntityRealmProxyInterface) object).g();
                if (commonRequestObj != null) {
                    // Objects that share one linked request reuse its cached row index. For
                    // example, two signatures pointing at the same request produce one request
                    // insert and two links to its row.
                    Long cachecommonRequest = cache.get(commonRequestObj);
                    if (cachecommonRequest == null) {
                        cachecommonRequest = CommonRequestEntityRealmProxy.a(realm, commonRequestObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachecommonRequest, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                }

                SignatureKeyDetailsEntity keyDetailsObj = ((CommonSignatureEntityRealmProxyInterface) object).h();
                if (keyDetailsObj != null) {
                    Long cachekeyDetails = cache.get(keyDetailsObj);
                    if (cachekeyDetails == null) {
                        cachekeyDetails = SignatureKeyDetailsEntityRealmProxy.a(realm, keyDetailsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, cachekeyDetails, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain CommonSignatureEntity holding this object's values, following links while
     * currentDepth does not exceed maxDepth; beyond that, null is returned for the link. The cache
     * maps each source object to its copy together with a depth, so shared or cyclic links lead to
     * one copy.
     */
    public static CommonSignatureEntity a(CommonSignatureEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CommonSignatureEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CommonSignatureEntity();
            // The copy is cached before its fields and links are filled, so a cycle back to this
            // object finds the entry on the second visit and returns it, because that visit is
            // deeper.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as is. A copy made deeper
            // is refilled so that its links get more room. With maxDepth 2, an object first
            // reached at depth 2 copies its links as null (depth 3). Reaching it again at depth 1
            // stores 1 in cachedObject.a and copies its links at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (CommonSignatureEntity) cachedObject.b;
            } else {
                unmanagedObject = (CommonSignatureEntity) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        unmanagedObject.realmSet$signatureId(((CommonSignatureEntityRealmProxyInterface) realmObject).realmGet$signatureId());
        unmanagedObject.realmSet$userId(((CommonSignatureEntityRealmProxyInterface) realmObject).realmGet$userId());
        unmanagedObject.realmSet$createDate(((CommonSignatureEntityRealmProxyInterface) realmObject).realmGet$createDate());
        unmanagedObject.a(((CommonSignatureEntityRealmProxyInterface) realmObject).i());
        unmanagedObject.realmSet$status(((CommonSignatureEntityRealmProxyInterface) realmObject).realmGet$status());
        unmanagedObject.d(((CommonSignatureEntityRealmProxyInterface) realmObject).c());

        // Linked objects are copied at currentDepth + 1 with the shared cache.
        unmanagedObject.a(CommonRequestEntityRealmProxy.a(((CommonSignatureEntityRealmProxyInterface) realmObject).g(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.a(SignatureKeyDetailsEntityRealmProxy.a(((CommonSignatureEntityRealmProxyInterface) realmObject).h(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values and
     * returns realmObject. signatureId is left alone because its proxy setter never writes the
     * key. A null link clears the link. A target already in cache is linked to its managed copy,
     * and any other target is copied in through its proxy's b() with update true.
     */
    static CommonSignatureEntity a(Realm realm, CommonSignatureEntity realmObject, CommonSignatureEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CommonSignatureEntityRealmProxyInterface) realmObject).realmSet$userId(((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$userId());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).realmSet$createDate(((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$createDate());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).a(((CommonSignatureEntityRealmProxyInterface) newObject).i());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).realmSet$status(((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$status());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).d(((CommonSignatureEntityRealmProxyInterface) newObject).c());

        CommonRequestEntity commonRequestObj = ((CommonSignatureEntityRealmProxyInterface) newObject).g();
        if (commonRequestObj == null) {
            ((CommonSignatureEntityRealmProxyInterface) realmObject).a((CommonRequestEntity) null);
        } else {
            CommonRequestEntity cachecommonRequest = (CommonRequestEntity) cache.get(commonRequestObj);
            if (cachecommonRequest != null) {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(cachecommonRequest);
            } else {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(CommonRequestEntityRealmProxy.b(realm, commonRequestObj, true, cache));
            }
        }

        SignatureKeyDetailsEntity keyDetailsObj = ((CommonSignatureEntityRealmProxyInterface) newObject).h();
        if (keyDetailsObj == null) {
            ((CommonSignatureEntityRealmProxyInterface) realmObject).a((SignatureKeyDetailsEntity) null);
        } else {
            SignatureKeyDetailsEntity cachekeyDetails = (SignatureKeyDetailsEntity) cache.get(keyDetailsObj);
            if (cachekeyDetails != null) {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(cachekeyDetails);
            } else {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(SignatureKeyDetailsEntityRealmProxy.b(realm, keyDetailsObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Makes a new managed object for newObject's key and fills it from newObject, or returns the
     * existing copy when cache already holds one for newObject. Linked targets are copied with the
     * caller's update flag.
     */
    public static CommonSignatureEntity a(Realm realm, CommonSignatureEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommonSignatureEntity) cachedRealmObject;
        }

        // realm.a receives the key so that the object starts with it, since realmSet$signatureId
        // cannot set it afterwards.
        CommonSignatureEntity realmObject = realm.a(CommonSignatureEntity.class, ((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$signatureId(), false, Collections.<String>emptyList());
        // Cached before links are copied, so any later cache lookup for newObject in this copy
        // returns this object rather than creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((CommonSignatureEntityRealmProxyInterface) realmObject).realmSet$userId(((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$userId());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).realmSet$createDate(((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$createDate());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).a(((CommonSignatureEntityRealmProxyInterface) newObject).i());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).realmSet$status(((CommonSignatureEntityRealmProxyInterface) newObject).realmGet$status());
        ((CommonSignatureEntityRealmProxyInterface) realmObject).d(((CommonSignatureEntityRealmProxyInterface) newObject).c());

        CommonRequestEntity commonRequestObj = ((CommonSignatureEntityRealmProxyInterface) newObject).g();
        if (commonRequestObj == null) {
            ((CommonSignatureEntityRealmProxyInterface) realmObject).a((CommonRequestEntity) null);
        } else {
            CommonRequestEntity cachecommonRequest = (CommonRequestEntity) cache.get(commonRequestObj);
            if (cachecommonRequest != null) {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(cachecommonRequest);
            } else {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(CommonRequestEntityRealmProxy.b(realm, commonRequestObj, update, cache));
            }
        }

        SignatureKeyDetailsEntity keyDetailsObj = ((CommonSignatureEntityRealmProxyInterface) newObject).h();
        if (keyDetailsObj == null) {
            ((CommonSignatureEntityRealmProxyInterface) realmObject).a((SignatureKeyDetailsEntity) null);
        } else {
            SignatureKeyDetailsEntity cachekeyDetails = (SignatureKeyDetailsEntity) cache.get(keyDetailsObj);
            if (cachekeyDetails != null) {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(cachekeyDetails);
            } else {
                ((CommonSignatureEntityRealmProxyInterface) realmObject).a(SignatureKeyDetailsEntityRealmProxy.b(realm, keyDetailsObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Copies object into realm, or returns it unchanged when it already belongs to a realm whose
     * s() equals realm's s(). With update true, an existing row holding the same signatureId is
     * wrapped in a new proxy and overwritten by the update method. When no such row exists, or
     * update is false, a new object is made by the create method.
     */
    public static CommonSignatureEntity b(Realm realm, CommonSignatureEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
            // When the two realms' a fields differ, the copy ends with IllegalArgumentException
            // before anything is written.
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
            return (CommonSignatureEntity) cachedRealmObject;
        }

        CommonSignatureEntity realmObject = null;
        // canUpdate starts from update and drops to false when no row holds the key, which sends
        // the call down the create path. update itself is still passed to create, so linked
        // objects keep the caller's choice.
        boolean canUpdate = update;
        if (canUpdate) {
            // Reuse the row that already holds this primary key, if there is one.
            Table table = realm.a(CommonSignatureEntity.class);
            // The result is compared with -1 just below, and -1 sends the call down the create
            // path.
            long rowIndex = table.a(((CommonSignatureEntityColumnInfo) realm.t().a(CommonSignatureEntity.class)).c, ((CommonSignatureEntityRealmProxyInterface) object).realmGet$signatureId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The new proxy is built while the object context holds this realm, row and
                    // column info, and b() reads its state from that same context through
                    // BaseRealm.l.get(). The finally block runs objectContext.a() even if building
                    // fails.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(CommonSignatureEntity.class), false, Collections.<String>emptyList());
                    realmObject = new CommonSignatureEntityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            a(realm, realmObject, object, cache);
        } else {
            realmObject = a(realm, object, update, cache);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommonSignatureEntity = proxy[");
        stringBuilder.append("{signatureId:");
        stringBuilder.append(realmGet$signatureId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        stringBuilder.append(realmGet$createDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleteDate:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signatureDataType:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{request:");
        stringBuilder.append(g() != null ? "CommonRequestEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyDetails:");
        stringBuilder.append(h() != null ? "SignatureKeyDetailsEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = n.c().s();
        String tableName = n.d().g().d();
        long rowIndex = n.d().i();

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

        io.realm.CommonSignatureEntityRealmProxy aCommonSignatureEntity = (io.realm.CommonSignatureEntityRealmProxy)o;

        String path = n.c().s();
        String otherPath = aCommonSignatureEntity.n.c().s();
        // Null-safe comparison: two null strings count as equal here, while a null and a non-null
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = n.d().g().d();
        String otherTableName = aCommonSignatureEntity.n.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (n.d().i() != aCommonSignatureEntity.n.d().i()) return false;

        return true;
    }

}

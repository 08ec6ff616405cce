/*
 * Maps the Request model onto one stored row with eight columns. RequestColumnInfo resolves each
 * field's column index by name, and every realmGet$/realmSet$ accessor reads or writes that column
 * through proxyState; b() fills columnInfo and proxyState once, and the accessors use both, so b()
 * must run first. Static helpers bring whole objects in: copyOrUpdate either updates the row found
 * by requestId or copies into a new one, and insertOrUpdate/insertOrUpdateList write column values
 * directly through the table pointer. createDetachedCopy goes the other way and builds plain
 * Request objects down to a depth limit. A cache keyed by source object, shared across each pass
 * and with SignInitiatorRealmProxy, keeps an object reached twice from being written or copied
 * twice.
 */
package io.realm;

import com.dorvilio.ukey.data.model.request.Request;
import com.dorvilio.ukey.data.model.sign.SignInitiator;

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

/**
 * Extends Request so a proxy can be used wherever a Request is expected, while its accessors go
 * through proxyState instead of instance fields.
 */
public class RequestRealmProxy extends Request
        implements RealmObjectProxy, RequestRealmProxyInterface {

    /**
     * Holds one column index per Request field, looked up by field name so accessor code never
     * depends on column order.
     */
    static final class RequestColumnInfo extends ColumnInfo {
        long requestIdIndex;
        long userIdIndex;
        long statusIndex;
        long createDateIndex;
        long bufferIndex;
        long bufferEncodingIndex;
        long signInitiatorIndex;
        long signatureIdIndex;

        RequestColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 matches the eight index fields looked up below.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Request");
            this.requestIdIndex = this.a("requestId", objectSchemaInfo);
            this.userIdIndex = this.a("userId", objectSchemaInfo);
            this.statusIndex = this.a("status", objectSchemaInfo);
            this.createDateIndex = this.a("createDate", objectSchemaInfo);
            this.bufferIndex = this.a("buffer", objectSchemaInfo);
            this.bufferEncodingIndex = this.a("bufferEncoding", objectSchemaInfo);
            this.signInitiatorIndex = this.a("signInitiator", objectSchemaInfo);
            this.signatureIdIndex = this.a("signatureId", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final RequestColumnInfo srcInfo = (RequestColumnInfo) src;
            final RequestColumnInfo dstInfo = (RequestColumnInfo) dst;
            dstInfo.requestIdIndex = srcInfo.requestIdIndex;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.createDateIndex = srcInfo.createDateIndex;
            dstInfo.bufferIndex = srcInfo.bufferIndex;
            dstInfo.bufferEncodingIndex = srcInfo.bufferEncodingIndex;
            dstInfo.signInitiatorIndex = srcInfo.signInitiatorIndex;
            dstInfo.signatureIdIndex = srcInfo.signatureIdIndex;
        }
    }

    /**
     * Both stay null until b() runs, and every accessor dereferences them.
     */
    private RequestColumnInfo columnInfo;
    private ProxyState<Request> proxyState;
    static {
        // The eight persisted field names, in the same order as the column lookups and the schema
        // builder.
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("requestId");
        fieldNames.add("userId");
        fieldNames.add("status");
        fieldNames.add("createDate");
        fieldNames.add("buffer");
        fieldNames.add("bufferEncoding");
        fieldNames.add("signInitiator");
        fieldNames.add("signatureId");
        Collections.unmodifiableList(fieldNames);
    }

    RequestRealmProxy() {
        proxyState.i();
    }

    @Override
    @SuppressWarnings("cast")
    public void b() {
        // Returning early keeps the first proxyState and columnInfo if b() is called again, rather
        // than replacing them.
        if (proxyState != null) {
            return;
        }
        // Takes the context object from BaseRealm.l and copies its values into a fresh ProxyState;
        // the cast needs that context to carry a RequestColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (RequestColumnInfo) context.c();
        proxyState = new ProxyState<Request>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$requestId() {
        // Like every getter here, makes the proxyState.c().n() call first and then reads this
        // field's column from the row in proxyState.d().
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.requestIdIndex);
    }

    @Override
    public void realmSet$requestId(String value) {
        // When proxyState.f() is true the call does nothing; otherwise it always throws. So this
        // setter never stores a value, and requestId is only placed when the row is created, as
        // copy and insertOrUpdate do.
        if (proxyState.f()) {
            return;
        }
        proxyState.c().n();
        throw new RealmException("Primary key field 'requestId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        // Two paths. When proxyState.f() is true, the write goes through row.g() with row.i() and
        // a trailing true flag, and it is skipped entirely unless proxyState.a() is true.
        // Otherwise the value is written straight to the row from proxyState.d().
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            // Null is rejected on both paths before any write, so a failed call leaves the stored
            // value unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }
            row.g().a(columnInfo.userIdIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }
            proxyState.d().a(columnInfo.userIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(String value) {
        // Same pattern and null rule as userId.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.g().a(columnInfo.statusIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            proxyState.d().a(columnInfo.statusIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$createDate() {
        proxyState.c().n();
        return (java.util.Date) proxyState.d().k(columnInfo.createDateIndex);
    }

    @Override
    public void realmSet$createDate(Date value) {
        // Same pattern as userId, applied to a Date value.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
            }
            row.g().a(columnInfo.createDateIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
            }
            proxyState.d().a(columnInfo.createDateIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$buffer() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.bufferIndex);
    }

    @Override
    public void realmSet$buffer(String value) {
        // Same pattern and null rule as userId.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buffer' to null.");
            }
            row.g().a(columnInfo.bufferIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buffer' to null.");
            }
            proxyState.d().a(columnInfo.bufferIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bufferEncoding() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.bufferEncodingIndex);
    }

    @Override
    public void realmSet$bufferEncoding(String value) {
        // Unlike userId, null is accepted here. It takes the overloads that carry no value (the
        // three-argument a on the table, or b on the row) instead of throwing.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.bufferEncodingIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.bufferEncodingIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.bufferEncodingIndex);
            } else {
                proxyState.d().a(columnInfo.bufferEncodingIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public SignInitiator realmGet$signInitiator() {
        proxyState.c().n();
        // When proxyState.d().a for this column is true, the getter returns null without any
        // lookup. Otherwise the index from f() is passed with SignInitiator.class to
        // proxyState.c().a to build the result.
        if (proxyState.d().a(columnInfo.signInitiatorIndex)) {
            return null;
        }
        return (SignInitiator) proxyState.c().a(SignInitiator.class, proxyState.d().f(columnInfo.signInitiatorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$signInitiator(SignInitiator value) {
        if (proxyState.f()) {
            // If proxyState.a() is false, the set is dropped silently with no error.
            if (!proxyState.a()) {
                return;
            }
            // Also skipped when the field name appears in the list from proxyState.b().
            if (proxyState.b().contains("signInitiator")) {
                return;
            }
            // A SignInitiator that is not yet managed is first passed through ((Realm)
            // proxyState.c()).b. The object returned replaces it, so the link written below refers
            // to that returned object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (SignInitiator) ((Realm) proxyState.c()).b((RealmModel) value);
            }
            Row row = proxyState.d();
            if (value == null) {
                row.o(columnInfo.signInitiatorIndex);
            } else {
                proxyState.a(value);
                // The link stores the value of d().i() taken from the target's own ProxyState.
                row.g().a(columnInfo.signInitiatorIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
        } else {
            proxyState.c().n();
            // Null clears the link with o() and returns before proxyState.a(value) is called.
            if (value == null) {
                proxyState.d().o(columnInfo.signInitiatorIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.signInitiatorIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$signatureId() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.signatureIdIndex);
    }

    @Override
    public void realmSet$signatureId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                // Same null handling as bufferEncoding.
                row.g().a(columnInfo.signatureIdIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.signatureIdIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.signatureIdIndex);
            } else {
                proxyState.d().a(columnInfo.signatureIdIndex, value);
            }
        }
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Built once when the class loads. The earlier static block does not read it, so declaring it
     * after getSchemaInfo is harmless.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The 8 matches the eight property calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Request", 8, 0);
        // requestId is the only field with its first two flags true. bufferEncoding and
        // signatureId are the only ones with the last flag false, and they are the same two whose
        // setters accept null.
        builder.a("requestId", RealmFieldType.STRING, true, true, true);
        builder.a("userId", RealmFieldType.STRING, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, true);
        builder.a("createDate", RealmFieldType.DATE, false, false, true);
        builder.a("buffer", RealmFieldType.STRING, false, false, true);
        builder.a("bufferEncoding", RealmFieldType.STRING, false, false, false);
        // signInitiator is declared as an object link to the SignInitiator class instead of with
        // the flag triple.
        builder.a("signInitiator", RealmFieldType.OBJECT, "SignInitiator");
        builder.a("signatureId", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static RequestColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RequestColumnInfo(schemaInfo);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {
        // Equality compares only three values: the s() string of proxyState.c(), the string from
        // d().g().d(), and d().i(), with null matching null. Field contents are never compared.
        if (this == o) return true;
        if (o == null) return false;
        Class otherClass = o.getClass();
        // An exact class check, so a plain Request is never equal to a proxy even when its field
        // values match.
        if (!RequestRealmProxy.class.equals(otherClass)) return false;
        RequestRealmProxy otherObj = (RequestRealmProxy)o;
        String path = this.proxyState.c().s();
        String otherPath = otherObj.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = this.proxyState.d().g().d();
        String otherTableName = otherObj.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (this.proxyState.d().i() != otherObj.proxyState.d().i()) return false;
        return true;
    }

    @Override
    @SuppressWarnings("cast")
    public int hashCode() {
        String realmName = proxyState.c().s();
        String tableName = proxyState.d().g().d();
        long rowIndex = proxyState.d().i();

        // Uses the 17/31 combination over the same three values that equals compares, so equal
        // proxies hash alike. The long is folded by XOR of its halves: 5 gives 5, and 1L<<32 gives
        // (int)((1L<<32) ^ 1) = 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    public static String getSimpleClassName() {
        return "Request";
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // Returns a fixed string before any getter runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Request = proxy[");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        stringBuilder.append(realmGet$createDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buffer:");
        stringBuilder.append(realmGet$buffer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bufferEncoding:");
        // Nullable fields print the literal "null". The link prints only the class name, not its
        // contents, so printing never recurses into SignInitiator.
        stringBuilder.append(realmGet$bufferEncoding() != null ? realmGet$bufferEncoding() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signInitiator:");
        stringBuilder.append(realmGet$signInitiator() != null ? "SignInitiator" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signatureId:");
        stringBuilder.append(realmGet$signatureId() != null ? realmGet$signatureId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static long insertOrUpdate(Realm realm, Request object, Map<RealmModel, Long> cache) {
        // An object held by a Realm with the same s() value as realm returns its d().i() value,
        // with nothing written and nothing cached.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(Request.class);
        long tableNativePtr = table.getNativePtr();
        RequestColumnInfo columnInfo = (RequestColumnInfo) realm.t().a(Request.class);
        long primaryKeyColumnIndex = columnInfo.requestIdIndex;
        // -1 means no row matched. A null requestId skips the search and goes straight to creating
        // a row with a null key.
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$requestId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Recorded before the link is followed, so the cache already maps this object to its row
        // when SignInitiatorRealmProxy.insertOrUpdate runs with the same cache.
        cache.put(object, rowIndex);
        String realmGet$userId = object.realmGet$userId();
        // Every column is written on each call, and a null value writes null instead of keeping
        // the old content, so an update replaces the whole row.
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$status = object.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        java.util.Date realmGet$createDate = object.realmGet$createDate();
        if (realmGet$createDate != null) {
            // Dates are stored as their getTime() milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
        }
        String realmGet$buffer = object.realmGet$buffer();
        if (realmGet$buffer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bufferIndex, rowIndex, realmGet$buffer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bufferIndex, rowIndex, false);
        }
        String realmGet$bufferEncoding = object.realmGet$bufferEncoding();
        if (realmGet$bufferEncoding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bufferEncodingIndex, rowIndex, realmGet$bufferEncoding, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bufferEncodingIndex, rowIndex, false);
        }

        SignInitiator signInitiatorObj = object.realmGet$signInitiator();
        if (signInitiatorObj != null) {
            // A SignInitiator already written in this pass reuses its cached row index. Otherwise
            // it is inserted or updated first, so its index exists before the link is set.
            Long cacheSignInitiator = cache.get(signInitiatorObj);
            if (cacheSignInitiator == null) {
                cacheSignInitiator = SignInitiatorRealmProxy.insertOrUpdate(realm, signInitiatorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.signInitiatorIndex, rowIndex, cacheSignInitiator, false);
        } else {
            // A null link clears any earlier link instead of leaving it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.signInitiatorIndex, rowIndex);
        }
        String realmGet$signatureId = object.realmGet$signatureId();
        if (realmGet$signatureId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureIdIndex, rowIndex, realmGet$signatureId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signatureIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Writes each object the same way as insertOrUpdate, but looks up the table, its pointer and
     * the column info once for the whole iteration.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Request.class);
        long tableNativePtr = table.getNativePtr();
        RequestColumnInfo columnInfo = (RequestColumnInfo) realm.t().a(Request.class);
        long primaryKeyColumnIndex = columnInfo.requestIdIndex;
        Request object = null;
        while (objects.hasNext()) {
            object = (Request) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    // Unlike insertOrUpdate, a proxy of the same Realm is still recorded in the
                    // cache with its existing d().i() value.
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.realmGet$requestId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = object.realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$status = object.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                java.util.Date realmGet$createDate = object.realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
                }
                String realmGet$buffer = object.realmGet$buffer();
                if (realmGet$buffer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bufferIndex, rowIndex, realmGet$buffer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bufferIndex, rowIndex, false);
                }
                String realmGet$bufferEncoding = object.realmGet$bufferEncoding();
                if (realmGet$bufferEncoding != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bufferEncodingIndex, rowIndex, realmGet$bufferEncoding, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bufferEncodingIndex, rowIndex, false);
                }

                SignInitiator signInitiatorObj = object.realmGet$signInitiator();
                if (signInitiatorObj != null) {
                    Long cacheSignInitiator = cache.get(signInitiatorObj);
                    if (cacheSignInitiator == null) {
                        cacheSignInitiator = SignInitiatorRealmProxy.insertOrUpdate(realm, signInitiatorObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.signInitiatorIndex, rowIndex, cacheSignInitiator, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.signInitiatorIndex, rowIndex);
                }
                String realmGet$signatureId = object.realmGet$signatureId();
                if (realmGet$signatureId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signatureIdIndex, rowIndex, realmGet$signatureId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signatureIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth. With maxDepth 2, depth 2 is still copied
     * and depth 3 yields null.
     */
    public static Request createDetachedCopy(Request realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Request unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Request();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is reused as is. If it was
            // cached deeper, say at depth 2 and now met at depth 1, the same instance is refilled
            // and its depth lowered to 1, so its link is now copied at depth 2 instead of 3.
            if (currentDepth >= cachedObject.a) {
                return (Request) cachedObject.b;
            } else {
                unmanagedObject = (Request) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Plain fields are copied through the unmanaged Request's own setters; only the link is
        // copied recursively, one level deeper.
        unmanagedObject.realmSet$requestId(realmObject.realmGet$requestId());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$createDate(realmObject.realmGet$createDate());
        unmanagedObject.realmSet$buffer(realmObject.realmGet$buffer());
        unmanagedObject.realmSet$bufferEncoding(realmObject.realmGet$bufferEncoding());

        // Deep copy of signInitiator
        unmanagedObject.realmSet$signInitiator(SignInitiatorRealmProxy.createDetachedCopy(realmObject.realmGet$signInitiator(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$signatureId(realmObject.realmGet$signatureId());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except requestId on an already managed object. The link reuses a
     * proxy already cached for the same source SignInitiator; otherwise it calls copyOrUpdate with
     * update forced to true.
     */
    static Request update(Realm realm, Request realmObject, Request newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$userId(newObject.realmGet$userId());
        realmObject.realmSet$status(newObject.realmGet$status());
        realmObject.realmSet$createDate(newObject.realmGet$createDate());
        realmObject.realmSet$buffer(newObject.realmGet$buffer());
        realmObject.realmSet$bufferEncoding(newObject.realmGet$bufferEncoding());
        SignInitiator signInitiatorObj = newObject.realmGet$signInitiator();
        if (signInitiatorObj == null) {
            realmObject.realmSet$signInitiator(null);
        } else {
            SignInitiator cachesignInitiator = (SignInitiator) cache.get(signInitiatorObj);
            if (cachesignInitiator != null) {
                realmObject.realmSet$signInitiator(cachesignInitiator);
            } else {
                realmObject.realmSet$signInitiator(SignInitiatorRealmProxy.copyOrUpdate(realm, signInitiatorObj, true, cache));
            }
        }
        realmObject.realmSet$signatureId(newObject.realmGet$signatureId());
        return realmObject;
    }

    /**
     * A source already copied in this pass returns its cached proxy.
     */
    public static Request copy(Realm realm, Request newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Request) cachedRealmObject;
        }
        // requestId goes into realm.a here rather than being set afterward, because its setter
        // never stores a value.
        Request realmObject = realm.a(Request.class, newObject.realmGet$requestId(), false, Collections.<String>emptyList());
        // Cached before the fields and link are set, so a later lookup of this source during the
        // recursion gets this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$userId(newObject.realmGet$userId());
        realmObject.realmSet$status(newObject.realmGet$status());
        realmObject.realmSet$createDate(newObject.realmGet$createDate());
        realmObject.realmSet$buffer(newObject.realmGet$buffer());
        realmObject.realmSet$bufferEncoding(newObject.realmGet$bufferEncoding());
        SignInitiator signInitiatorObj = newObject.realmGet$signInitiator();
        if (signInitiatorObj == null) {
            realmObject.realmSet$signInitiator(null);
        } else {
            SignInitiator cachesignInitiator = (SignInitiator) cache.get(signInitiatorObj);
            if (cachesignInitiator != null) {
                realmObject.realmSet$signInitiator(cachesignInitiator);
            } else {
                // Passes the caller's update flag on, so the linked SignInitiator follows the same
                // copy-or-update choice.
                realmObject.realmSet$signInitiator(SignInitiatorRealmProxy.copyOrUpdate(realm, signInitiatorObj, update, cache));
            }
        }
        realmObject.realmSet$signatureId(newObject.realmGet$signatureId());
        return realmObject;
    }

    public static Request copyOrUpdate(Realm realm, Request object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
            // An object from a Realm whose a field differs from realm's is refused; one with the
            // same s() value is returned unchanged.
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache is checked after the Realm checks, so a proxy of this Realm is returned even
        // when it is absent from the cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Request) cachedRealmObject;
        }

        Request realmObject = null;
        boolean canUpdate = update;
        // With update requested, requestId is looked up through table.a. A result of -1 falls back
        // to copy, so an update on a missing key creates the object instead of failing.
        if (canUpdate) {
            Table table = realm.a(Request.class);
            long pkColumnIndex = ((RequestColumnInfo) realm.t().a(Request.class)).requestIdIndex;
            long rowIndex = table.a(pkColumnIndex, object.realmGet$requestId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // objectContext.a(...) fills the context object held in BaseRealm.l, which b()
                // reads. The finally block calls objectContext.a() even if construction throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(Request.class), false, Collections.<String>emptyList());
                    realmObject = new RequestRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // On update, the fields are written into the proxy built above; otherwise copy builds the
        // object from the source.
        if (canUpdate) {
            update(realm, realmObject, object, cache);
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }
}

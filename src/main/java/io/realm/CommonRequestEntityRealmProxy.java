/*
 * Maps CommonRequestEntity onto a stored table row. A proxy subclass binds to one row and reads or
 * writes each field through column indexes, which its nested column-info class resolves by field
 * name from the object schema. The instance state is the pair columnInfo and proxyState, both set
 * by b() from the context object in BaseRealm.l, so accessors, toString, hashCode and equals need
 * b() to have run first. The static methods insert or update plain entities in the table keyed by
 * requestId, make unmanaged depth-limited copies, and copy objects into a realm by creating or
 * overwriting rows. The RequestInitiator and RequestRequirements links are handled through their
 * own proxy classes, with a shared map passed along so a linked object already recorded is reused
 * rather than processed again.
 */
package io.realm;

import com.dorvilio.ukey.data.local.database.entity.CommonRequestEntity;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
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
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance stands for one row. Its getters and setters override the entity's or interface's
 * methods and work on that row rather than on Java fields, and equality and hashing follow the
 * row's location, not its field values.
 */
public class CommonRequestEntityRealmProxy extends CommonRequestEntity
    implements RealmObjectProxy, CommonRequestEntityRealmProxyInterface {

    /**
     * Holds one column index per persisted field. The accessors and the static insert code pass
     * these to the row and table calls, so a wrong index reads or writes a different column.
     */
    static final class CommonRequestEntityColumnInfo extends ColumnInfo {
        long requestIdIndex;
        long userIdIndex;
        long statusIndex;
        long createDateIndex;
        long requestInitiatorIndex;
        long payloadTypeIndex;
        long actionTypeIndex;
        long resultIdIndex;
        long moduleIndex;
        long descriptionIndex;
        long certificateIndex;
        long requirementsIndex;

        CommonRequestEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Twelve matches the twelve index fields set below and the twelve properties declared
            // in createExpectedObjectSchemaInfo.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CommonRequestEntity");
            // Each lookup uses a literal name that must be spelled exactly as in
            // createExpectedObjectSchemaInfo and the static field list; renaming a Java field does
            // not change these strings.
            this.requestIdIndex = this.a("requestId", objectSchemaInfo);
            this.userIdIndex = this.a("userId", objectSchemaInfo);
            this.statusIndex = this.a("status", objectSchemaInfo);
            this.createDateIndex = this.a("createDate", objectSchemaInfo);
            this.requestInitiatorIndex = this.a("requestInitiator", objectSchemaInfo);
            this.payloadTypeIndex = this.a("payloadType", objectSchemaInfo);
            this.actionTypeIndex = this.a("actionType", objectSchemaInfo);
            this.resultIdIndex = this.a("resultId", objectSchemaInfo);
            this.moduleIndex = this.a("module", objectSchemaInfo);
            this.descriptionIndex = this.a("description", objectSchemaInfo);
            this.certificateIndex = this.a("certificate", objectSchemaInfo);
            this.requirementsIndex = this.a("requirements", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final CommonRequestEntityColumnInfo srcInfo = (CommonRequestEntityColumnInfo) src;
            final CommonRequestEntityColumnInfo dstInfo = (CommonRequestEntityColumnInfo) dst;
            dstInfo.requestIdIndex = srcInfo.requestIdIndex;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.createDateIndex = srcInfo.createDateIndex;
            dstInfo.requestInitiatorIndex = srcInfo.requestInitiatorIndex;
            dstInfo.payloadTypeIndex = srcInfo.payloadTypeIndex;
            dstInfo.actionTypeIndex = srcInfo.actionTypeIndex;
            dstInfo.resultIdIndex = srcInfo.resultIdIndex;
            dstInfo.moduleIndex = srcInfo.moduleIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.certificateIndex = srcInfo.certificateIndex;
            dstInfo.requirementsIndex = srcInfo.requirementsIndex;
        }
    }

    /**
     * Set by b(); the getters and non-key setters read their column index from it without a null
     * check.
     */
    private CommonRequestEntityColumnInfo columnInfo;
    /**
     * Null until b() runs; all accessors, hashCode and equals go through it to reach the realm and
     * the row.
     */
    private ProxyState<CommonRequestEntity> proxyState;
    /**
     * Built once when the class loads and returned unchanged by x().
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    static {
        // Names of the persisted fields
        List<String> fieldNames = new ArrayList<String>(12);
        // Same twelve names, in the same order, as the column info fields and the schema builder.
        fieldNames.add("requestId");
        fieldNames.add("userId");
        fieldNames.add("status");
        fieldNames.add("createDate");
        fieldNames.add("requestInitiator");
        fieldNames.add("payloadType");
        fieldNames.add("actionType");
        fieldNames.add("resultId");
        fieldNames.add("module");
        fieldNames.add("description");
        fieldNames.add("certificate");
        fieldNames.add("requirements");
        Collections.unmodifiableList(fieldNames);
    }

    CommonRequestEntityRealmProxy() {
        proxyState.i();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // The cast throws ClassCastException if the context holds column info for a different
        // class.
        columnInfo = (CommonRequestEntityColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$requestId() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.requestIdIndex);
    }

    @Override
    public void realmSet$requestId(String value) {
        if (proxyState.f()) {
            // Primary Key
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
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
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
        // Dates are read with k(), where the string getters use i().
        return (java.util.Date) proxyState.d().k(columnInfo.createDateIndex);
    }

    @Override
    public void realmSet$createDate(Date value) {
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
    public RequestInitiator k() {
        proxyState.c().n();
        if (proxyState.d().a(columnInfo.requestInitiatorIndex)) {
            return null;
        }
        return proxyState.c().a(RequestInitiator.class, proxyState.d().f(columnInfo.requestInitiatorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void a(RequestInitiator value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("requestInitiator")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).b(value);
                }
            }

            Row row = proxyState.d();
            // Null clears the link with o(index) instead of writing an index; this check comes
            // after the copy step, which null skips.
            if (value == null) {
                row.o(columnInfo.requestInitiatorIndex);
                return;
            }
            proxyState.a(value);
            // Example: if value's proxy is bound to row 7, the link column of this row receives 7.
            row.g().a(columnInfo.requestInitiatorIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().o(columnInfo.requestInitiatorIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.requestInitiatorIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String m() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.payloadTypeIndex);
    }

    @Override
    public void f(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'payloadType' to null.");
            }
            row.g().a(columnInfo.payloadTypeIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'payloadType' to null.");
            }
            proxyState.d().a(columnInfo.payloadTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String n() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.actionTypeIndex);
    }

    @Override
    public void b(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actionType' to null.");
            }
            row.g().a(columnInfo.actionTypeIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actionType' to null.");
            }
            proxyState.d().a(columnInfo.actionTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String o() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.resultIdIndex);
    }

    @Override
    public void c(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.resultIdIndex, row.i(), true);
                return;
            }
            row.g().a(columnInfo.resultIdIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.resultIdIndex);
                return;
            }
            proxyState.d().a(columnInfo.resultIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String d() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.moduleIndex);
    }

    @Override
    public void e(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.moduleIndex, row.i(), true);
                return;
            }
            row.g().a(columnInfo.moduleIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.moduleIndex);
                return;
            }
            proxyState.d().a(columnInfo.moduleIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.descriptionIndex, row.i(), true);
                return;
            }
            row.g().a(columnInfo.descriptionIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.descriptionIndex);
                return;
            }
            proxyState.d().a(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String f() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.certificateIndex);
    }

    @Override
    public void g(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.certificateIndex, row.i(), true);
                return;
            }
            row.g().a(columnInfo.certificateIndex, row.i(), value, true);
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.certificateIndex);
                return;
            }
            proxyState.d().a(columnInfo.certificateIndex, value);
        }
    }

    @Override
    public RequestRequirements e() {
        proxyState.c().n();
        if (proxyState.d().a(columnInfo.requirementsIndex)) {
            return null;
        }
        return proxyState.c().a(RequestRequirements.class, proxyState.d().f(columnInfo.requirementsIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void a(RequestRequirements value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("requirements")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).b(value);
                }
            }

            Row row = proxyState.d();
            if (value == null) {
                row.o(columnInfo.requirementsIndex);
                return;
            }
            proxyState.a(value);
            row.g().a(columnInfo.requirementsIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().o(columnInfo.requirementsIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.requirementsIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the twelve properties in the same order as the column info. The string and date
        // entries carry three flags: all three are true only for requestId. The last flag is true
        // exactly for the five fields whose setters reject null (userId, status, createDate,
        // payloadType, actionType) and false for the four that accept it. The two OBJECT entries
        // name their target classes instead of flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CommonRequestEntity", 12, 0);
        builder.a("requestId", RealmFieldType.STRING, true, true, true);
        builder.a("userId", RealmFieldType.STRING, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, true);
        builder.a("createDate", RealmFieldType.DATE, false, false, true);
        builder.a("requestInitiator", RealmFieldType.OBJECT, "RequestInitiator");
        builder.a("payloadType", RealmFieldType.STRING, false, false, true);
        builder.a("actionType", RealmFieldType.STRING, false, false, true);
        builder.a("resultId", RealmFieldType.STRING, false, false, false);
        builder.a("module", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("certificate", RealmFieldType.STRING, false, false, false);
        builder.a("requirements", RealmFieldType.OBJECT, "RequestRequirements");
        return builder.a();
    }

    /**
     * Returns the schema built once in the static initializer, so each call returns the same
     * instance.
     */
    public static OsObjectSchemaInfo x() {
        return schemaInfo;
    }

    /**
     * Same class name as the schema lookup in the column info constructor and in the builder; the
     * three must agree.
     */
    public static String y() {
        return "CommonRequestEntity";
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommonRequestEntity = proxy[");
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
        stringBuilder.append("{requestInitiator:");
        stringBuilder.append(k() != null ? "RequestInitiator" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payloadType:");
        stringBuilder.append(m());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionType:");
        stringBuilder.append(n());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resultId:");
        // Nullable getters are called twice here, once for the test and once for the value.
        stringBuilder.append(o() != null ? o() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{module:");
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certificate:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requirements:");
        stringBuilder.append(e() != null ? "RequestRequirements" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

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
        if (o == null) return false;
        if (this.getClass() != o.getClass()) return false;

        CommonRequestEntityRealmProxy aCommonRequestEntity = (CommonRequestEntityRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aCommonRequestEntity.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aCommonRequestEntity.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().i() != aCommonRequestEntity.proxyState.d().i()) return false;

        return true;
    }

    /**
     * Writes one object into the table and returns its row index. A proxy whose realm has the same
     * s() string as the target returns its existing row index without writing or touching the map.
     * Otherwise the row is found by requestId with nativeFindFirstString, where -1 means no match;
     * a null key skips the search and so always creates a row. Every other column is then
     * overwritten from the object, nulls included.
     */
    public static long a(Realm realm, CommonRequestEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(CommonRequestEntity.class);
        long tableNativePtr = table.getNativePtr();
        CommonRequestEntityColumnInfo columnInfo = (CommonRequestEntityColumnInfo) realm.t().a(CommonRequestEntity.class);
        long primaryKeyColumnIndex = columnInfo.requestIdIndex;
        long rowIndex = -1L;
        String primaryKeyValue = ((CommonRequestEntityRealmProxyInterface) object).realmGet$requestId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Recorded before the links are followed, so a later lookup of this same object in the
        // shared map during the recursive link inserts gets this row instead of inserting it
        // again.
        cache.put(object, rowIndex);
        String realmGet$userId = ((CommonRequestEntityRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$status = ((CommonRequestEntityRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        java.util.Date realmGet$createDate = ((CommonRequestEntityRealmProxyInterface) object).realmGet$createDate();
        if (realmGet$createDate != null) {
            // The Date goes in as getTime() milliseconds; for example, one second after the epoch
            // is stored as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
        }

        RequestInitiator requestInitiatorObj = ((CommonRequestEntityRealmProxyInterface) object).k();
        if (requestInitiatorObj != null) {
            // A linked object already in the map reuses its row, so two entities sharing one
            // RequestInitiator in a call link to one row. Otherwise RequestInitiatorRealmProxy
            // inserts it and returns its row index.
            Long cacheRequestInitiator = cache.get(requestInitiatorObj);
            if (cacheRequestInitiator == null) {
                cacheRequestInitiator = RequestInitiatorRealmProxy.a(realm, requestInitiatorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.requestInitiatorIndex, rowIndex, cacheRequestInitiator, false);
        } else {
            // Null clears the link with nativeNullifyLink rather than writing a row index.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.requestInitiatorIndex, rowIndex);
        }
        String realmGet$payloadType = ((CommonRequestEntityRealmProxyInterface) object).m();
        if (realmGet$payloadType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadTypeIndex, rowIndex, realmGet$payloadType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadTypeIndex, rowIndex, false);
        }
        String realmGet$actionType = ((CommonRequestEntityRealmProxyInterface) object).n();
        if (realmGet$actionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, realmGet$actionType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, false);
        }
        String realmGet$resultId = ((CommonRequestEntityRealmProxyInterface) object).o();
        if (realmGet$resultId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resultIdIndex, rowIndex, realmGet$resultId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resultIdIndex, rowIndex, false);
        }
        String realmGet$module = ((CommonRequestEntityRealmProxyInterface) object).d();
        if (realmGet$module != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleIndex, rowIndex, realmGet$module, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.moduleIndex, rowIndex, false);
        }
        String realmGet$description = ((CommonRequestEntityRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$certificate = ((CommonRequestEntityRealmProxyInterface) object).f();
        if (realmGet$certificate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certificateIndex, rowIndex, realmGet$certificate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certificateIndex, rowIndex, false);
        }

        RequestRequirements requirementsObj = ((CommonRequestEntityRealmProxyInterface) object).e();
        if (requirementsObj != null) {
            // Same check-the-map-then-insert order as for requestInitiator, through
            // RequestRequirementsRealmProxy.
            Long cacheRequirements = cache.get(requirementsObj);
            if (cacheRequirements == null) {
                cacheRequirements = RequestRequirementsRealmProxy.a(realm, requirementsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.requirementsIndex, rowIndex, cacheRequirements, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.requirementsIndex, rowIndex);
        }
        // This is the same row index that was recorded in the map for object.
        return rowIndex;
    }

    /**
     * Batch form of the single insert: the table, column info and key column are looked up once,
     * then each element goes through the same find-or-create and column writes. It differs in two
     * ways. Elements already in the map are skipped, so a duplicate in the iterator is written
     * once, and same-realm proxies are recorded in the map with their row index before being
     * skipped. Every element must be a CommonRequestEntity or the cast throws ClassCastException,
     * and row indexes come back only through the map.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(CommonRequestEntity.class);
        long tableNativePtr = table.getNativePtr();
        CommonRequestEntityColumnInfo columnInfo = (CommonRequestEntityColumnInfo) realm.t().a(CommonRequestEntity.class);
        long primaryKeyColumnIndex = columnInfo.requestIdIndex;
        CommonRequestEntity object = null;
        while (objects.hasNext()) {
            object = (CommonRequestEntity) objects.next();
            // Any earlier entry, including one added by a link insert, stops this element from
            // being written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    // Stored so that later links to this proxy resolve to its existing row.
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((CommonRequestEntityRealmProxyInterface) object).realmGet$requestId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                // A -1 from the search, or a null key that skipped it, leads to a new row.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                // Same early recording as in the single insert, made before links are followed.
                cache.put(object, rowIndex);
                String realmGet$userId = ((CommonRequestEntityRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$status = ((CommonRequestEntityRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                java.util.Date realmGet$createDate = ((CommonRequestEntityRealmProxyInterface) object).realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
                }

                RequestInitiator requestInitiatorObj = ((CommonRequestEntityRealmProxyInterface) object).k();
                if (requestInitiatorObj != null) {
                    // Linked objects share the map with this loop, so an element inserted here
                    // through a link is skipped when the loop reaches it.
                    Long cacheRequestInitiator = cache.get(requestInitiatorObj);
                    if (cacheRequestInitiator == null) {
                        cacheRequestInitiator = RequestInitiatorRealmProxy.a(realm, requestInitiatorObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.requestInitiatorIndex, rowIndex, cacheRequestInitiator, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.requestInitiatorIndex, rowIndex);
                }
                String realmGet$payloadType = ((CommonRequestEntityRealmProxyInterface) object).m();
                if (realmGet$payloadType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payloadTypeIndex, rowIndex, realmGet$payloadType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payloadTypeIndex, rowIndex, false);
                }
                String realmGet$actionType = ((CommonRequestEntityRealmProxyInterface) object).n();
                if (realmGet$actionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, realmGet$actionType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, false);
                }
                String realmGet$resultId = ((CommonRequestEntityRealmProxyInterface) object).o();
                if (realmGet$resultId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resultIdIndex, rowIndex, realmGet$resultId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resultIdIndex, rowIndex, false);
                }
                String realmGet$module = ((CommonRequestEntityRealmProxyInterface) object).d();
                if (realmGet$module != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleIndex, rowIndex, realmGet$module, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.moduleIndex, rowIndex, false);
                }
                String realmGet$description = ((CommonRequestEntityRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$certificate = ((CommonRequestEntityRealmProxyInterface) object).f();
                if (realmGet$certificate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certificateIndex, rowIndex, realmGet$certificate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.certificateIndex, rowIndex, false);
                }

                RequestRequirements requirementsObj = ((CommonRequestEntityRealmProxyInterface) object).e();
                if (requirementsObj != null) {
                    Long cacheRequirements = cache.get(requirementsObj);
                    if (cacheRequirements == null) {
                        cacheRequirements = RequestRequirementsRealmProxy.a(realm, requirementsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.requirementsIndex, rowIndex, cacheRequirements, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.requirementsIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy limited to maxDepth levels of links. Null input or a depth past
     * maxDepth yields null, so links at that depth are cut off. The map holds each source object's
     * copy together with the depth it was filled at.
     */
    public static CommonRequestEntity a(CommonRequestEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CommonRequestEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CommonRequestEntity();
            // The copy is cached before its fields are filled, so any later lookup of this source
            // object in the map, including one made while copying its links, finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached again at the same or a deeper depth is returned as it is.
            // Reached at a shallower depth, the same copy is refilled and its depth lowered, so
            // links cut off before can now be copied. Example: with maxDepth 1, an object first
            // copied at depth 1 gets null links (depth 2 > 1); reached again at depth 0, 0 < 1, so
            // it is refilled and its links are copied at depth 1.
            if (currentDepth >= cachedObject.a) {
                return (CommonRequestEntity) cachedObject.b;
            }
            unmanagedObject = (CommonRequestEntity) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$requestId(((CommonRequestEntityRealmProxyInterface) realmObject).realmGet$requestId());
        unmanagedObject.realmSet$userId(((CommonRequestEntityRealmProxyInterface) realmObject).realmGet$userId());
        unmanagedObject.realmSet$status(((CommonRequestEntityRealmProxyInterface) realmObject).realmGet$status());
        unmanagedObject.realmSet$createDate(((CommonRequestEntityRealmProxyInterface) realmObject).realmGet$createDate());

        // Deep copy of requestInitiator
        unmanagedObject.a(RequestInitiatorRealmProxy.a(((CommonRequestEntityRealmProxyInterface) realmObject).k(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.f(((CommonRequestEntityRealmProxyInterface) realmObject).m());
        unmanagedObject.b(((CommonRequestEntityRealmProxyInterface) realmObject).n());
        unmanagedObject.c(((CommonRequestEntityRealmProxyInterface) realmObject).o());
        unmanagedObject.e(((CommonRequestEntityRealmProxyInterface) realmObject).d());
        unmanagedObject.realmSet$description(((CommonRequestEntityRealmProxyInterface) realmObject).realmGet$description());
        unmanagedObject.g(((CommonRequestEntityRealmProxyInterface) realmObject).f());

        // Deep copy of requirements
        unmanagedObject.a(RequestRequirementsRealmProxy.a(((CommonRequestEntityRealmProxyInterface) realmObject).e(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed object with the values of newObject and returns it. Every
     * field except requestId is copied, since realmSet$requestId never stores a value. For each
     * link, null clears it, a counterpart already in the map is reused, and anything else goes
     * through the target class's b(...) with update fixed at true.
     */
    static CommonRequestEntity a(Realm realm, CommonRequestEntity realmObject, CommonRequestEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$userId(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$userId());
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$status(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$status());
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$createDate(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$createDate());
        // The null cast on the next call selects the RequestInitiator overload of a(...).
        RequestInitiator requestInitiatorObj = ((CommonRequestEntityRealmProxyInterface) newObject).k();
        if (requestInitiatorObj == null) {
            ((CommonRequestEntityRealmProxyInterface) realmObject).a((RequestInitiator) null);
        } else {
            // The map lookup returns the counterpart recorded earlier for this linked object, if
            // there is one.
            RequestInitiator cacherequestInitiator = (RequestInitiator) cache.get(requestInitiatorObj);
            if (cacherequestInitiator != null) {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(cacherequestInitiator);
            } else {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(RequestInitiatorRealmProxy.b(realm, requestInitiatorObj, true, cache));
            }
        }
        ((CommonRequestEntityRealmProxyInterface) realmObject).f(((CommonRequestEntityRealmProxyInterface) newObject).m());
        ((CommonRequestEntityRealmProxyInterface) realmObject).b(((CommonRequestEntityRealmProxyInterface) newObject).n());
        ((CommonRequestEntityRealmProxyInterface) realmObject).c(((CommonRequestEntityRealmProxyInterface) newObject).o());
        ((CommonRequestEntityRealmProxyInterface) realmObject).e(((CommonRequestEntityRealmProxyInterface) newObject).d());
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$description(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$description());
        ((CommonRequestEntityRealmProxyInterface) realmObject).g(((CommonRequestEntityRealmProxyInterface) newObject).f());
        // Same three cases as for requestInitiator; the null cast selects the RequestRequirements
        // overload.
        RequestRequirements requirementsObj = ((CommonRequestEntityRealmProxyInterface) newObject).e();
        if (requirementsObj == null) {
            ((CommonRequestEntityRealmProxyInterface) realmObject).a((RequestRequirements) null);
        } else {
            RequestRequirements cacherequirements = (RequestRequirements) cache.get(requirementsObj);
            if (cacherequirements != null) {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(cacherequirements);
            } else {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(RequestRequirementsRealmProxy.b(realm, requirementsObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Creates a new row keyed by newObject's requestId and fills it from newObject. An entry
     * already in the map for newObject is returned as it is, so an object reached twice in one
     * copy yields one row. The new object is put in the map before its links are copied, so later
     * lookups of newObject during those copies get this object. Links use the caller's update flag
     * rather than the fixed true of the update path.
     */
    public static CommonRequestEntity a(Realm realm, CommonRequestEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommonRequestEntity) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        CommonRequestEntity realmObject = realm.a(CommonRequestEntity.class, ((CommonRequestEntityRealmProxyInterface) newObject).realmGet$requestId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$userId(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$userId());
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$status(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$status());
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$createDate(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$createDate());
        RequestInitiator requestInitiatorObj = ((CommonRequestEntityRealmProxyInterface) newObject).k();
        if (requestInitiatorObj == null) {
            ((CommonRequestEntityRealmProxyInterface) realmObject).a((RequestInitiator) null);
        } else {
            RequestInitiator cacherequestInitiator = (RequestInitiator) cache.get(requestInitiatorObj);
            if (cacherequestInitiator != null) {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(cacherequestInitiator);
            } else {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(RequestInitiatorRealmProxy.b(realm, requestInitiatorObj, update, cache));
            }
        }
        ((CommonRequestEntityRealmProxyInterface) realmObject).f(((CommonRequestEntityRealmProxyInterface) newObject).m());
        ((CommonRequestEntityRealmProxyInterface) realmObject).b(((CommonRequestEntityRealmProxyInterface) newObject).n());
        ((CommonRequestEntityRealmProxyInterface) realmObject).c(((CommonRequestEntityRealmProxyInterface) newObject).o());
        ((CommonRequestEntityRealmProxyInterface) realmObject).e(((CommonRequestEntityRealmProxyInterface) newObject).d());
        ((CommonRequestEntityRealmProxyInterface) realmObject).realmSet$description(((CommonRequestEntityRealmProxyInterface) newObject).realmGet$description());
        ((CommonRequestEntityRealmProxyInterface) realmObject).g(((CommonRequestEntityRealmProxyInterface) newObject).f());
        RequestRequirements requirementsObj = ((CommonRequestEntityRealmProxyInterface) newObject).e();
        if (requirementsObj == null) {
            ((CommonRequestEntityRealmProxyInterface) realmObject).a((RequestRequirements) null);
        } else {
            RequestRequirements cacherequirements = (RequestRequirements) cache.get(requirementsObj);
            if (cacherequirements != null) {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(cacherequirements);
            } else {
                ((CommonRequestEntityRealmProxyInterface) realmObject).a(RequestRequirementsRealmProxy.b(realm, requirementsObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Entry point for copying one entity into realm. An object already bound to a realm is
     * rejected with IllegalArgumentException when that realm's a value differs from the target's,
     * and is returned unchanged when both s() strings match. With update set, the row for
     * requestId is looked up; if it is found, a proxy is created for it and overwritten from
     * object. Otherwise, or when update is false, a new row is created. Example: update true with
     * key "abc" already stored overwrites that row; with "abc" absent, a new row is made.
     */
    public static CommonRequestEntity b(Realm realm, CommonRequestEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        // Read before the map check but used only when an existing row is found.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CommonRequestEntity) cachedRealmObject;
        }

        CommonRequestEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(CommonRequestEntity.class);
            long pkColumnIndex = ((CommonRequestEntityColumnInfo) realm.t().a(CommonRequestEntity.class)).requestIdIndex;
            long rowIndex = table.a(pkColumnIndex, ((CommonRequestEntityRealmProxyInterface) object).realmGet$requestId());
            // -1 means no row has that key, so the code falls through to creating one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Fills the context that b() reads with the realm, the found row and the
                    // column info before the proxy is built. The finally block clears it even if
                    // construction throws, so no row stays in the context.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(CommonRequestEntity.class), false, Collections.<String>emptyList());
                    realmObject = new CommonRequestEntityRealmProxy();
                    // Cached before the update copy runs, so lookups of object in the map during
                    // that copy find this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is true only when update was requested and a row with the key was found.
        return (canUpdate) ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
    }

    /**
     * Returns a fresh column info on each call, resolving all twelve indexes from osSchemaInfo.
     */
    public static CommonRequestEntityColumnInfo a(OsSchemaInfo osSchemaInfo) {
        return new CommonRequestEntityColumnInfo(osSchemaInfo);
    }
}

/*
 * Backs the Key model with a row of the "Key" table: this subclass overrides every
 * realmGet$/realmSet$ accessor to read and write cells through its ProxyState field c, using
 * column indexes held in a KeyColumnInfo. Static helpers move Key objects in and out of the table:
 * two insert paths write values straight into native cells found by the keyId primary key, a copy
 * path creates or updates managed objects field by field, and a detached-copy path walks managed
 * objects into new plain Key instances up to a depth limit. Each helper threads a caller-supplied
 * identity map through recursive calls into KeyDeviceRealmProxy and CertificateInfoRealmProxy, so
 * an object reached twice is handled once.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeyDevice;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;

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
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclass of Key whose accessors never touch Key's own fields; they read and write the table row
 * through c, which b() assigns along with the column info in a.
 */
public class KeyRealmProxy extends Key
    implements RealmObjectProxy, KeyRealmProxyInterface {

    /**
     * Maps each of the twelve Key properties to the column index the schema reports for it. The
     * fields c through n are read by every accessor and static helper, so a new property needs a
     * field here, a lookup in the constructor, a copy line in a(src, dst) and a builder entry in
     * p().
     */
    static final class KeyColumnInfo extends ColumnInfo {
        long c; // keyId
        long d; // userId
        long e; // name
        long f; // createDate
        long g; // category
        long h; // status
        long i; // type
        long j; // isAvailableOnThisDevice
        long k; // deviceInfo
        long l; // caProviderId
        long m; // cryptoProvider
        long n; // certificatesInfo

        KeyColumnInfo(OsSchemaInfo schemaInfo) {
            // super(12) sizes the base for twelve columns, matching the twelve lookups below and
            // the twelve properties registered in p().
            super(12);
            // All indexes come from the schema object named "Key", the same name r() returns and
            // p() registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Key");
            this.c = a("keyId", objectSchemaInfo);
            this.d = a("userId", objectSchemaInfo);
            this.e = a("name", objectSchemaInfo);
            this.f = a("createDate", objectSchemaInfo);
            this.g = a("category", objectSchemaInfo);
            this.h = a("status", objectSchemaInfo);
            this.i = a("type", objectSchemaInfo);
            this.j = a("isAvailableOnThisDevice", objectSchemaInfo);
            this.k = a("deviceInfo", objectSchemaInfo);
            this.l = a("caProviderId", objectSchemaInfo);
            this.m = a("cryptoProvider", objectSchemaInfo);
            this.n = a("certificatesInfo", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final KeyColumnInfo srcInfo = (KeyColumnInfo) src;
            final KeyColumnInfo dstInfo = (KeyColumnInfo) dst;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
        }
    }

    /**
     * Column indexes for this proxy, filled in by b() from the context's c(); accessors find
     * column positions only through this field.
     */
    private KeyColumnInfo a;
    /**
     * Per-object state that every accessor goes through; b() assigns it once, and a() hands it to
     * the static helpers and to other proxies.
     */
    private ProxyState<Key> c;
    /**
     * Lazily created wrapper for the certificatesInfo list, built on the first
     * realmGet$certificatesInfo call and returned unchanged afterwards.
     */
    private RealmList<CertificateInfo> d;

    /**
     * Built once when the class loads and handed out by q().
     */
    private static final OsObjectSchemaInfo e = p();

    /**
     * Registers the twelve properties in the same order KeyColumnInfo looks them up. deviceInfo is
     * an OBJECT link to "KeyDevice" and certificatesInfo a LIST of "CertificateInfo"; these two
     * are the properties the insert and copy helpers resolve through the other proxies.
     */
    private static OsObjectSchemaInfo p() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Key", 12, 0);
        builder.a("keyId", RealmFieldType.STRING, true, true, false);
        builder.a("userId", RealmFieldType.STRING, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, true);
        builder.a("createDate", RealmFieldType.DATE, false, false, true);
        builder.a("category", RealmFieldType.STRING, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, true);
        builder.a("type", RealmFieldType.STRING, false, false, true);
        builder.a("isAvailableOnThisDevice", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("deviceInfo", RealmFieldType.OBJECT, "KeyDevice");
        builder.a("caProviderId", RealmFieldType.STRING, false, false, false);
        builder.a("cryptoProvider", RealmFieldType.STRING, false, false, false);
        builder.a("certificatesInfo", RealmFieldType.LIST, "CertificateInfo");
        return builder.a();
    }

    static {
        List<String> fieldNames = new ArrayList<String>(12);
        fieldNames.add("keyId");
        fieldNames.add("userId");
        fieldNames.add("name");
        fieldNames.add("createDate");
        fieldNames.add("category");
        fieldNames.add("status");
        fieldNames.add("type");
        fieldNames.add("isAvailableOnThisDevice");
        fieldNames.add("deviceInfo");
        fieldNames.add("caProviderId");
        fieldNames.add("cryptoProvider");
        fieldNames.add("certificatesInfo");
        Collections.unmodifiableList(fieldNames);
    }

    KeyRealmProxy() {
        c.i();
    }

    @Override
    public void b() {
        if (c != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        a = (KeyColumnInfo) context.c();
        c = new ProxyState<Key>(this);
        c.a(context.e());
        c.b(context.f());
        c.a(context.b());
        c.a(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return c;
    }


    @Override
    public String realmGet$keyId() {
        // Each getter calls c.c().n() before reading its cell from c.d() at the column index held
        // in a; this one reads the primary key column.
        c.c().n();
        return c.d().i(a.c);
    }

    @Override
    public void realmSet$keyId(String value) {
        // When c.f() is true the call is ignored, so the key stays as it was; in any other state
        // it calls c.c().n() and then always throws RealmException, whatever value is passed, even
        // the current key.
        if (c.f()) {
        // Primary key fields cannot be changed after the object has been added
        // to the Realm.
        } else {
            c.c().n();
            throw new RealmException("Primary key field 'keyId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$userId() {
        c.c().n();
        return c.d().i(a.d);
    }

    @Override
    public void realmSet$userId(String value) {
        // The setters share one shape: when c.f() is true they write only if c.a() is also true,
        // through row.g() with row.i(), and otherwise they call c.c().n() first and write through
        // c.d() directly. userId rejects null in both branches before anything is written.
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                }
                row.g().a(a.d, row.i(), value, true);
            }

        } else {
            c.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }
            c.d().a(a.d, value);
        }
    }

    @Override
    public String realmGet$name() {
        c.c().n();
        return c.d().i(a.e);
    }

    @Override
    public void realmSet$name(String value) {
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
                }
                row.g().a(a.e, row.i(), value, true);
            }

        } else {
            c.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            c.d().a(a.e, value);
        }
    }

    @Override
    public Date realmGet$createDate() {
        c.c().n();
        return c.d().k(a.f);
    }

    @Override
    public void realmSet$createDate(Date value) {
        // Same null rule as the string columns: a null Date throws before either write path runs,
        // and a non-null one is passed through unchanged.
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
                }
                row.g().a(a.f, row.i(), value, true);
            }

        } else {
            c.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
            }
            c.d().a(a.f, value);
        }
    }

    @Override
    public String realmGet$category() {
        c.c().n();
        return c.d().i(a.g);
    }

    @Override
    public void realmSet$category(String value) {
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category' to null.");
                }
                row.g().a(a.g, row.i(), value, true);
            }

        } else {
            c.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category' to null.");
            }
            c.d().a(a.g, value);
        }
    }

    @Override
    public String realmGet$status() {
        c.c().n();
        return c.d().i(a.h);
    }

    @Override
    public void realmSet$status(String value) {
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                }
                row.g().a(a.h, row.i(), value, true);
            }

        } else {
            c.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            c.d().a(a.h, value);
        }
    }

    @Override
    public String realmGet$type() {
        c.c().n();
        return c.d().i(a.i);
    }

    @Override
    public void realmSet$type(String value) {
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
                row.g().a(a.i, row.i(), value, true);
            }

        } else {
            c.c().n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            c.d().a(a.i, value);
        }
    }

    @Override
    public boolean realmGet$isAvailableOnThisDevice() {
        c.c().n();
        return c.d().e(a.j);
    }

    @Override
    public void realmSet$isAvailableOnThisDevice(boolean value) {
        // A primitive boolean cannot be null, so unlike the other required columns there is no
        // null check in either branch.
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                row.g().a(a.j, row.i(), value, true);
            }

        } else {
            c.c().n();
            c.d().a(a.j, value);
        }
    }

    @Override
    public KeyDevice realmGet$deviceInfo() {
        c.c().n();
        // c.d().a(a.k) is checked first and a true result yields null without calling c.c().a;
        // otherwise the KeyDevice is built from the index that c.d().f(a.k) returns.
        if (c.d().a(a.k)) {
            return null;
        }
        return c.c().a(KeyDevice.class, c.d().f(a.k), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$deviceInfo(KeyDevice value) {
        RealmModel model = value;
        if (c.f()) {
            if (c.a()) {
                // When c.b() lists "deviceInfo" the call returns without writing anything.
                if (c.b().contains("deviceInfo")) {
                    return;
                }
                // A value RealmObject.isManaged reports as unmanaged is first passed through
                // ((Realm) c.c()).b so a proxy with a row exists to link to; a managed value is
                // linked as is.
                if (value != null && !RealmObject.isManaged(value)) {
                    model = (KeyDevice) ((Realm) c.c()).b(value);
                }

                Row row = c.d();
                // A null model goes through row.o(a.k), the same call the other branch uses for
                // null.
                if (model == null) {
                    row.o(a.k);
                } else {
                    // c.a(model) runs before the model's row index is read from a().d().i(), here
                    // and in the other branch.
                    this.c.a(model);
                    row.g().a(a.k, row.i(), ((RealmObjectProxy) model).a().d().i(), true);
                }
            }

        } else {
            c.c().n();
            if (value == null) {
                c.d().o(a.k);
            } else {
                this.c.a(model);
                c.d().a(a.k, ((RealmObjectProxy) model).a().d().i());
            }
        }
    }

    @Override
    public String realmGet$caProviderId() {
        c.c().n();
        return c.d().i(a.l);
    }

    @Override
    public void realmSet$caProviderId(String value) {
        // caProviderId is the first column here that accepts null: instead of throwing, null goes
        // to row.g().a(column, row.i(), true) or to c.d().b(column), and any other string is
        // written like userId.
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    row.g().a(a.l, row.i(), true);
                } else {
                    row.g().a(a.l, row.i(), value, true);
                }
            }

        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.l);
            } else {
                c.d().a(a.l, value);
            }
        }
    }

    @Override
    public String realmGet$cryptoProvider() {
        c.c().n();
        return c.d().i(a.m);
    }

    @Override
    public void realmSet$cryptoProvider(String value) {
        // Same null handling as caProviderId, on the cryptoProvider column.
        if (c.f()) {
            if (c.a()) {
                Row row = c.d();
                if (value == null) {
                    row.g().a(a.m, row.i(), true);
                } else {
                    row.g().a(a.m, row.i(), value, true);
                }
            }

        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.m);
            } else {
                c.d().a(a.m, value);
            }
        }
    }

    @Override
    public RealmList<CertificateInfo> realmGet$certificatesInfo() {
        c.c().n();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            // First call only: wraps the OsList from c.d().j(a.n) in a RealmList bound to c.c();
            // later calls return that same instance from field d, and the setter below never
            // replaces it.
            OsList osList = c.d().j(a.n);
            d = new RealmList<CertificateInfo>(CertificateInfo.class, osList, c.c());
            return d;
        }
    }

    @Override
    public void realmSet$certificatesInfo(RealmList<CertificateInfo> value) {
        // Under c.f() the call returns unless c.a() is true and c.b() does not list
        // "certificatesInfo"; past those checks it falls through to the same write code the other
        // branch uses.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            if (c.b().contains("certificatesInfo")) {
                return;
            }
            // When value.b() is false the list is rebuilt: null and managed items are kept in
            // place and unmanaged ones are replaced by realm.b(item), so order and length are
            // preserved. Example: [managed A, unmanaged B] becomes [A, realm.b(B)].
            if (value != null && !value.b()) {
                Realm realm = (Realm) this.c.c();
                RealmList<CertificateInfo> original = value;
                value = new RealmList<CertificateInfo>();
                for (CertificateInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b(item));
                    }
                }
            }
        }

        c.c().n();
        OsList osList = c.d().j(a.n);
        // If the new list's size equals osList.f(), each position i goes to osList.d(i, row
        // index); otherwise osList.e() runs first and each row index is passed to osList.b in
        // order. Example: 3 items over an OsList whose f() is 3 take the first path, over one
        // whose f() is 2 the second.
        if (value != null && value.size() == osList.f()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CertificateInfo linkedObject = value.get(i);
                // c.a(linkedObject) runs on each item before its row index is read.
                c.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).a().d().i());
            }
        } else {
            osList.e();
            // A null value always reaches this branch and stops right after osList.e().
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CertificateInfo linkedObject = value.get(i);
                c.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).a().d().i());
            }
        }
    }

    /**
     * Name of the model class in the schema, the same name p() and KeyColumnInfo use.
     */
    public static String r() {
        return "Key";
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Key = proxy[");
        stringBuilder.append("{keyId:");
        stringBuilder.append(realmGet$keyId() != null ? realmGet$keyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        stringBuilder.append(realmGet$createDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAvailableOnThisDevice:");
        stringBuilder.append(realmGet$isAvailableOnThisDevice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceInfo:");
        stringBuilder.append(realmGet$deviceInfo() != null ? "KeyDevice" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caProviderId:");
        stringBuilder.append(realmGet$caProviderId() != null ? realmGet$caProviderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cryptoProvider:");
        stringBuilder.append(realmGet$cryptoProvider() != null ? realmGet$cryptoProvider() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certificatesInfo:");
        stringBuilder.append("RealmList<CertificateInfo>[").append(realmGet$certificatesInfo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (KeyRealmProxy.class != o.getClass()) return false;

        KeyRealmProxy aKey = (KeyRealmProxy)o;

        @SuppressWarnings("unchecked")
        String path = c.c().s();
        @SuppressWarnings("unchecked")
        String otherPath = aKey.c.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d().g().d();
        String otherTableName = aKey.c.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (c.d().i() != aKey.c.d().i()) return false;

        return true;
    }

    /**
     * Builds a fresh KeyColumnInfo; all the index lookups happen in its constructor.
     */
    public static io.realm.KeyRealmProxy.KeyColumnInfo a(OsSchemaInfo schemaInfo) {
        return new io.realm.KeyRealmProxy.KeyColumnInfo(schemaInfo);
    }

    /**
     * Writes object into the Key table and returns its row index. A proxy whose realm reports the
     * same s() as realm is not rewritten; its existing index is returned. Otherwise the row is
     * searched by keyId, with nativeFindFirstNull for a null key, and created when the search
     * returns -1.
     */
    public static long a(Realm realm, Key object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(Key.class);
        long tableNativePtr = table.getNativePtr();
        KeyColumnInfo columnInfo = (KeyColumnInfo) realm.t().a(Key.class);
        long primaryKeyColumnIndex = columnInfo.c;
        String primaryKeyValue = ((KeyRealmProxyInterface) object).realmGet$keyId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // The row is cached before any field or link is written, so if a linked KeyDevice or
        // CertificateInfo leads back to this object the recursive call finds its index in cache
        // instead of inserting it again.
        cache.put(object, rowIndex);

        // Null strings are written with nativeSetNull here rather than rejected, so this path
        // skips the null checks the setters make.
        String realmGet$userId = ((KeyRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }

        String realmGet$name = ((KeyRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }

        java.util.Date realmGet$createDate = ((KeyRealmProxyInterface) object).realmGet$createDate();
        if (realmGet$createDate != null) {
            // The Date is stored as its epoch milliseconds from getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }

        String realmGet$category = ((KeyRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }

        String realmGet$status = ((KeyRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        String realmGet$type = ((KeyRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }

        // The boolean is written as is, so no null branch is needed.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, ((KeyRealmProxyInterface) object).realmGet$isAvailableOnThisDevice(), false);

        KeyDevice deviceInfoObj = ((KeyRealmProxyInterface) object).realmGet$deviceInfo();
        if (deviceInfoObj != null) {
            // A KeyDevice already in cache is linked by its stored index; otherwise
            // KeyDeviceRealmProxy.a inserts it first and returns the index.
            Long cachedmKeyDevice = cache.get(deviceInfoObj);
            if (cachedmKeyDevice == null) {
                cachedmKeyDevice = KeyDeviceRealmProxy.a(realm, deviceInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cachedmKeyDevice, false);
        } else {
            // A null deviceInfo clears the link rather than leaving whatever the row held before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }

        String realmGet$caProviderId = ((KeyRealmProxyInterface) object).realmGet$caProviderId();
        if (realmGet$caProviderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$caProviderId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }

        String realmGet$cryptoProvider = ((KeyRealmProxyInterface) object).realmGet$cryptoProvider();
        if (realmGet$cryptoProvider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$cryptoProvider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }

        // The OsList is built from table.f(rowIndex) for the row just found or created and the
        // certificatesInfo column index.
        OsList osList = new OsList(table.f(rowIndex), columnInfo.n);
        RealmList<CertificateInfo> certificatesInfoList = ((KeyRealmProxyInterface) object).realmGet$certificatesInfo();
        // Same rule as the list setter: equal length replaces by position with osList.d, any other
        // length or a null list runs osList.e() first and then appends with osList.b, so a null
        // list ends right after e().
        if (certificatesInfoList != null && certificatesInfoList.size() == osList.f()) {
            int objectCount = certificatesInfoList.size();
            for (int i = 0; i < objectCount; i++) {
                CertificateInfo certificatesInfoItem = certificatesInfoList.get(i);
                Long cacheItemIndexcertificatesInfo = cache.get(certificatesInfoItem);
                if (cacheItemIndexcertificatesInfo == null) {
                    cacheItemIndexcertificatesInfo = CertificateInfoRealmProxy.a(realm, certificatesInfoItem, cache);
                }
                osList.d(i, cacheItemIndexcertificatesInfo);
            }
        } else {
            osList.e();
            if (certificatesInfoList != null) {
                for (CertificateInfo certificatesInfoItem : certificatesInfoList) {
                    Long cacheItemIndexcertificatesInfo = cache.get(certificatesInfoItem);
                    if (cacheItemIndexcertificatesInfo == null) {
                        cacheItemIndexcertificatesInfo = CertificateInfoRealmProxy.a(realm, certificatesInfoItem, cache);
                    }
                    osList.b(cacheItemIndexcertificatesInfo);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Same per-object work as the single insert for every object the iterator yields, with the
     * table pointer and column info fetched once for the whole batch. Each next() is cast to Key,
     * so the iterator must yield only Key objects.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Key.class);
        long tableNativePtr = table.getNativePtr();
        KeyColumnInfo columnInfo = (KeyColumnInfo) realm.t().a(Key.class);
        long primaryKeyColumnIndex = columnInfo.c;
        Key object = null;
        while (objects.hasNext()) {
            object = (Key) objects.next();
            // Objects already in cache, for example inserted earlier as a link of another item,
            // are skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    // A proxy whose realm reports the same s() is only recorded with its existing
                    // row index; its fields are not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                String primaryKeyValue = ((KeyRealmProxyInterface) object).realmGet$keyId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((KeyRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
                String realmGet$name = ((KeyRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                java.util.Date realmGet$createDate = ((KeyRealmProxyInterface) object).realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, realmGet$createDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$category = ((KeyRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$status = ((KeyRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$type = ((KeyRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, ((KeyRealmProxyInterface) object).realmGet$isAvailableOnThisDevice(), false);

                KeyDevice deviceInfoObj = ((KeyRealmProxyInterface) object).realmGet$deviceInfo();
                if (deviceInfoObj != null) {
                    Long cachedmKeyDevice = cache.get(deviceInfoObj);
                    if (cachedmKeyDevice == null) {
                        cachedmKeyDevice = KeyDeviceRealmProxy.a(realm, deviceInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cachedmKeyDevice, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
                }
                String realmGet$caProviderId = ((KeyRealmProxyInterface) object).realmGet$caProviderId();
                if (realmGet$caProviderId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$caProviderId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$cryptoProvider = ((KeyRealmProxyInterface) object).realmGet$cryptoProvider();
                if (realmGet$cryptoProvider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$cryptoProvider, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                OsList osList = new OsList(table.f(rowIndex), columnInfo.n);
                RealmList<CertificateInfo> certificatesInfoList = ((KeyRealmProxyInterface) object).realmGet$certificatesInfo();
                if (certificatesInfoList != null && certificatesInfoList.size() == osList.f()) {
                    int objectCount = certificatesInfoList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CertificateInfo certificatesInfoItem = certificatesInfoList.get(i);
                        Long cacheItemIndexcertificatesInfo = cache.get(certificatesInfoItem);
                        if (cacheItemIndexcertificatesInfo == null) {
                            cacheItemIndexcertificatesInfo = CertificateInfoRealmProxy.a(realm, certificatesInfoItem, cache);
                        }
                        osList.d(i, cacheItemIndexcertificatesInfo);
                    }
                } else {
                    osList.e();
                    if (certificatesInfoList != null) {
                        for (CertificateInfo certificatesInfoItem : certificatesInfoList) {
                            Long cacheItemIndexcertificatesInfo = cache.get(certificatesInfoItem);
                            if (cacheItemIndexcertificatesInfo == null) {
                                cacheItemIndexcertificatesInfo = CertificateInfoRealmProxy.a(realm, certificatesInfoItem, cache);
                            }
                            osList.b(cacheItemIndexcertificatesInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Produces a plain Key copy of realmObject, recursing into links until maxDepth. Returns null
     * for a null object or when currentDepth exceeds maxDepth. cache maps each source object to
     * its copy and the depth it was copied at, so an object reached twice shares one copy.
     */
    public static Key a(Key realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Key unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Key();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is. One first reached
            // deeper is refilled from here, with its a field lowered to currentDepth, so more of
            // its links fit under maxDepth. Example: first met at depth 2 and met again at depth
            // 1, it is copied again and recorded at depth 1.
            if (currentDepth >= cachedObject.a) {
                return (Key) cachedObject.b;
            }
            unmanagedObject = (Key) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        unmanagedObject.realmSet$keyId(realmObject.realmGet$keyId());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$createDate(realmObject.realmGet$createDate());
        unmanagedObject.realmSet$category(realmObject.realmGet$category());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$isAvailableOnThisDevice(realmObject.realmGet$isAvailableOnThisDevice());

        // Deep copy of deviceInfo
        unmanagedObject.realmSet$deviceInfo(KeyDeviceRealmProxy.a(realmObject.realmGet$deviceInfo(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$caProviderId(realmObject.realmGet$caProviderId());
        unmanagedObject.realmSet$cryptoProvider(realmObject.realmGet$cryptoProvider());

        // Deep copy of certificatesInfo
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$certificatesInfo(null);
        } else {
            RealmList<CertificateInfo> managedcertificatesInfoList = realmObject.realmGet$certificatesInfo();
            RealmList<CertificateInfo> unmanagedcertificatesInfoList = new RealmList<CertificateInfo>();
            unmanagedObject.realmSet$certificatesInfo(unmanagedcertificatesInfoList);
            int nextDepth = currentDepth + 1;
            int size = managedcertificatesInfoList.size();
            for (int i = 0; i < size; i++) {
                CertificateInfo item = CertificateInfoRealmProxy.a(managedcertificatesInfoList.get(i), nextDepth, maxDepth, cache);
                unmanagedcertificatesInfoList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every property of the managed realmObject except keyId with newObject's values
     * and returns realmObject. Linked objects come from cache when present; otherwise they are
     * copied through the other proxies' b(...) with true as the update argument.
     */
    static Key a(Realm realm, Key realmObject, Key newObject, Map<RealmModel, RealmObjectProxy> cache) {
        KeyRealmProxyInterface realmObjectTarget = (KeyRealmProxyInterface) realmObject;
        KeyRealmProxyInterface realmObjectSource = (KeyRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$createDate(realmObjectSource.realmGet$createDate());
        realmObjectTarget.realmSet$category(realmObjectSource.realmGet$category());
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$isAvailableOnThisDevice(realmObjectSource.realmGet$isAvailableOnThisDevice());
        KeyDevice deviceInfoObj = realmObjectSource.realmGet$deviceInfo();
        if (deviceInfoObj == null) {
            realmObjectTarget.realmSet$deviceInfo(null);
        } else {
            KeyDevice cachedmKeyDevice = (KeyDevice) cache.get(deviceInfoObj);
            if (cachedmKeyDevice != null) {
                realmObjectTarget.realmSet$deviceInfo(cachedmKeyDevice);
            } else {
                realmObjectTarget.realmSet$deviceInfo(KeyDeviceRealmProxy.b(realm, deviceInfoObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$caProviderId(realmObjectSource.realmGet$caProviderId());
        realmObjectTarget.realmSet$cryptoProvider(realmObjectSource.realmGet$cryptoProvider());
        RealmList<CertificateInfo> certificatesInfoList = realmObjectSource.realmGet$certificatesInfo();
        RealmList<CertificateInfo> certificatesInfoRealmList = realmObjectTarget.realmGet$certificatesInfo();
        // Equal-length lists are replaced by position with set(i); otherwise the target list is
        // cleared and refilled, and a null source list leaves it cleared.
        if (certificatesInfoList != null && certificatesInfoList.size() == certificatesInfoRealmList.size()) {
            int objectCount = certificatesInfoList.size();
            for (int i = 0; i < objectCount; i++) {
                CertificateInfo certificatesInfoItem = certificatesInfoList.get(i);
                CertificateInfo cachecertificatesInfo = (CertificateInfo) cache.get(certificatesInfoItem);
                if (cachecertificatesInfo != null) {
                    certificatesInfoRealmList.set(i, cachecertificatesInfo);
                } else {
                    certificatesInfoRealmList.set(i, CertificateInfoRealmProxy.b(realm, certificatesInfoItem, true, cache));
                }
            }
        } else {
            certificatesInfoRealmList.clear();
            if (certificatesInfoList != null) {
                for (int i = 0; i < certificatesInfoList.size(); i++) {
                    CertificateInfo certificatesInfoItem = certificatesInfoList.get(i);
                    CertificateInfo cachecertificatesInfo = (CertificateInfo) cache.get(certificatesInfoItem);
                    if (cachecertificatesInfo != null) {
                        certificatesInfoRealmList.add(cachecertificatesInfo);
                    } else {
                        certificatesInfoRealmList.add(CertificateInfoRealmProxy.b(realm, certificatesInfoItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns a managed Key for object by reusing, updating or creating. A proxy bound to a realm
     * first has that realm's a field checked against realm.a, throwing IllegalArgumentException on
     * a mismatch, and is returned unchanged when its s() equals realm.s().
     */
    public static Key b(Realm realm, Key object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null) {
            final BaseRealm realm1 = ((RealmObjectProxy)object).a().c();
            if (realm1.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (realm1.s().equals(realm.s())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // Next the cache is consulted, so one source object within a single call tree always maps
        // to one result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Key) cachedRealmObject;
        }
        io.realm.KeyRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update requested, the row is searched by keyId, a null key through table.a(column);
        // -1 means no such row, and the call falls back to the create path below.
        if (canUpdate) {
            Table table = realm.a(Key.class);
            long pkColumnIndex = ((KeyColumnInfo)realm.t().a(Key.class)).c;
            long rowIndex;
            String value = ((KeyRealmProxyInterface) object).realmGet$keyId();
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy's b() pulls its column info and state from BaseRealm.l.get(), the
                    // same object filled here, so construction sits between this call and the
                    // no-arg objectContext.a() in finally, which runs even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(Key.class), false, Collections.<String>emptyList());
                    realmObject = new io.realm.KeyRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // The create path still receives the original update flag, so linked objects are copied
        // with it even when this Key had no row yet.
        return (canUpdate) ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
    }

    /**
     * Creates a row through realm.a with newObject's keyId and copies every other property onto
     * it. The result is cached before the copies, so a link that leads back to newObject resolves
     * to this object instead of creating another.
     */
    public static Key a(Realm realm, Key newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Key) cachedRealmObject;
        }
        Key realmObject = realm.a(Key.class, ((KeyRealmProxyInterface) newObject).realmGet$keyId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        KeyRealmProxyInterface realmObjectSource = (KeyRealmProxyInterface) newObject;
        KeyRealmProxyInterface realmObjectCopy = (KeyRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$createDate(realmObjectSource.realmGet$createDate());
        realmObjectCopy.realmSet$category(realmObjectSource.realmGet$category());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$isAvailableOnThisDevice(realmObjectSource.realmGet$isAvailableOnThisDevice());
        KeyDevice deviceInfoObj = realmObjectSource.realmGet$deviceInfo();
        if (deviceInfoObj == null) {
            realmObjectCopy.realmSet$deviceInfo(null);
        } else {
            KeyDevice cachedmKeyDevice = (KeyDevice) cache.get(deviceInfoObj);
            if (cachedmKeyDevice != null) {
                realmObjectCopy.realmSet$deviceInfo(cachedmKeyDevice);
            } else {
                realmObjectCopy.realmSet$deviceInfo(KeyDeviceRealmProxy.b(realm, deviceInfoObj, update, cache));
            }
        }
        realmObjectCopy.realmSet$caProviderId(realmObjectSource.realmGet$caProviderId());
        realmObjectCopy.realmSet$cryptoProvider(realmObjectSource.realmGet$cryptoProvider());
        RealmList<CertificateInfo> certificatesInfoList = realmObjectSource.realmGet$certificatesInfo();
        // Unlike the update path, a null source list leaves the new object's list as realm.a
        // produced it; a non-null one is cleared and refilled in order.
        if (certificatesInfoList != null) {
            RealmList<CertificateInfo> certificatesInfoRealmList = realmObjectCopy.realmGet$certificatesInfo();
            certificatesInfoRealmList.clear();
            for (int i = 0; i < certificatesInfoList.size(); i++) {
                CertificateInfo certificatesInfoItem = certificatesInfoList.get(i);
                CertificateInfo cachecertificatesInfo = (CertificateInfo) cache.get(certificatesInfoItem);
                if (cachecertificatesInfo != null) {
                    certificatesInfoRealmList.add(cachecertificatesInfo);
                } else {
                    certificatesInfoRealmList.add(CertificateInfoRealmProxy.b(realm, certificatesInfoItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns the schema built once by p(); every call gets the same instance.
     */
    public static OsObjectSchemaInfo q() {
        return e;
    }
}

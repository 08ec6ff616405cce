/*
 * Maps a CAProvider model onto a Realm table with seven columns: a string primary key id, two
 * nullable strings, a string list and three links to CAServer. The static p() builds the schema
 * once, and CAProviderColumnInfo turns each field name into a column index held in a field. An
 * instance serves reads and writes through those indices once b() has filled its state from the
 * shared context. The static methods copy unmanaged objects in (b, then a), insert rows straight
 * by primary key, and make detached copies. Each passes an identity cache, so an object reached
 * twice in one call is handled once.
 */
package io.realm;

import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.data.model.caprovider.CAServer;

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

public class CAProviderRealmProxy extends CAProvider
    implements RealmObjectProxy, CAProviderRealmProxyInterface {

    /**
     * Holds one column index per model field, each found by name in the "CAProvider" object
     * schema. The letters c to i follow the order id, name, address, aliases, ocsp, cmp, tsp, and
     * every accessor below reads them through the field a.
     */
    static final class CAProviderColumnInfo extends ColumnInfo {
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        /**
         * The count 7 passed to super matches the seven lookups below. A field added to the model
         * needs a new index field, a new lookup here, a new line in the copy method and a larger
         * count.
         */
        CAProviderColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CAProvider");
            this.c = a("id", objectSchemaInfo);
            this.d = a("name", objectSchemaInfo);
            this.e = a("address", objectSchemaInfo);
            this.f = a("aliases", objectSchemaInfo);
            this.g = a("ocsp", objectSchemaInfo);
            this.h = a("cmp", objectSchemaInfo);
            this.i = a("tsp", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CAProviderColumnInfo src = (CAProviderColumnInfo) rawSrc;
            final CAProviderColumnInfo dst = (CAProviderColumnInfo) rawDst;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * Built once when the class loads, by p(), and handed out unchanged by q().
     */
    private static final OsObjectSchemaInfo e = p();

    /**
     * Declares the fields in the same order CAProviderColumnInfo looks them up. The 7 given to the
     * builder equals the number of builder.a calls that follow.
     */
    private static OsObjectSchemaInfo p() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CAProvider", 7, 0);
        // Only id passes true for its second and third flags. name and address pass false for all
        // three.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("address", RealmFieldType.STRING, false, false, false);
        // aliases holds a list of strings, and ocsp, cmp and tsp each name "CAServer" as their
        // target, which is why the getters below return CAServer objects.
        builder.a("aliases", RealmFieldType.STRING_LIST, false);
        builder.a("ocsp", RealmFieldType.OBJECT, "CAServer");
        builder.a("cmp", RealmFieldType.OBJECT, "CAServer");
        builder.a("tsp", RealmFieldType.OBJECT, "CAServer");
        return builder.a();
    }

    public static OsObjectSchemaInfo q() {
        return e;
    }

    /**
     * The same table name that the schema builder and the column lookup use; the three must stay
     * equal.
     */
    public static String r() {
        return "CAProvider";
    }

    /**
     * Builds a new CAProviderColumnInfo for the given schema, so each call looks all seven columns
     * up again.
     */
    public static CAProviderColumnInfo a(OsSchemaInfo schemaInfo) {
        return new CAProviderColumnInfo(schemaInfo);
    }

    /**
     * Column indices for this object, cast from the context in b(); null until b() runs.
     */
    private CAProviderColumnInfo a;
    /**
     * Proxy state built once in b(). Every getter and setter goes through it.
     */
    private ProxyState<CAProvider> c;
    /**
     * Aliases list made on the first realmGet$aliases call and returned on every later one.
     */
    private RealmList<String> d;

    CAProviderRealmProxy() {
        c.i();
    }

    @Override
    public void b() {
        if (c != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        a = (CAProviderColumnInfo) context.c();
        c = new ProxyState<CAProvider>(this);
        c.a(context.e());
        c.b(context.f());
        c.a(context.b());
        c.a(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // c.c().n() runs before each read, and the value comes from the row at the index looked up
        // for id. name and address below do the same with a.d and a.e.
        c.c().n();
        return c.d().i(a.c);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        c.c().n();
        return c.d().i(a.d);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$address() {
        c.c().n();
        return c.d().i(a.e);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<String> realmGet$aliases() {
        c.c().n();
        // After the first call the same RealmList is returned, so every caller shares one instance
        // built over column a.f.
        if (d != null) {
            return d;
        } else {
            OsList osList = c.d().a(a.f, RealmFieldType.STRING_LIST);
            d = new RealmList<String>(String.class, osList, c.c());
            return d;
        }
    }

    @SuppressWarnings("cast")
    @Override
    public CAServer realmGet$ocsp() {
        c.c().n();
        // Returns null when c.d().a(a.g) is true. Otherwise the CAServer is got with the value of
        // f(a.g), passing false and an empty list. cmp and tsp repeat this with columns h and i.
        if (c.d().a(a.g)) {
            return null;
        }
        return c.c().a(CAServer.class, c.d().f(a.g), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public CAServer realmGet$cmp() {
        c.c().n();
        if (c.d().a(a.h)) {
            return null;
        }
        return c.c().a(CAServer.class, c.d().f(a.h), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public CAServer realmGet$tsp() {
        c.c().n();
        if (c.d().a(a.i)) {
            return null;
        }
        return c.c().a(CAServer.class, c.d().f(a.i), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$id(String value) {
        // When c.f() is true the call returns and does nothing. Otherwise it always throws after
        // c.c().n(), so id can only be given when the object is made, as the copy method a does by
        // passing realmGet$id to realm.a.
        if (c.f()) {
            return;
        }
        c.c().n();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$name(String value) {
        // There are two paths. With c.f() false the value is written on the row at once, and null
        // goes to b(a.d) instead of the string setter. With c.f() true nothing happens unless
        // c.a() is true, and the write then goes through row.g() with a trailing true.
        if (!c.f()) {
            c.c().n();
            if (value == null) {
                c.d().b(a.d);
                return;
            }
            c.d().a(a.d, value);
            return;
        }

        if (!c.a()) {
            return;
        }

        Row row = c.d();
        if (value == null) {
            row.g().a(a.d, row.i(), true);
            return;
        }
        row.g().a(a.d, row.i(), value, true);
    }

    @Override
    public void realmSet$address(String value) {
        // Same two paths as realmSet$name, on column a.e.
        if (!c.f()) {
            c.c().n();
            if (value == null) {
                c.d().b(a.e);
                return;
            }
            c.d().a(a.e, value);
            return;
        }

        if (!c.a()) {
            return;
        }

        Row row = c.d();
        if (value == null) {
            row.g().a(a.e, row.i(), true);
            return;
        }
        row.g().a(a.e, row.i(), value, true);
    }

    @Override
    public void realmSet$aliases(RealmList<String> value) {
        // With c.f() true, the list is left alone when c.a() is false or when c.b() contains
        // "aliases". Otherwise, and always when c.f() is false, the stored list is rebuilt from
        // value.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            if (c.b().contains("aliases")) {
                return;
            }
        }

        c.c().n();
        OsList osList = c.d().a(a.f, RealmFieldType.STRING_LIST);
        // e() is called before anything is added, and a null value returns right after it, so
        // passing null leaves the list as e() leaves it.
        osList.e();
        if (value == null) {
            return;
        }
        // Null elements go through a() with no argument and the rest through a(element), keeping
        // the order of value.
        for (String element : value){
            if (element == null) {
                osList.a();
            } else {
                osList.a(element);
            }
        }
    }

    @Override
    public void realmSet$ocsp(CAServer value) {
        // With c.f() false, null goes to o(a.g). A non-null value is passed to c.a first, and then
        // its d().i() value, the one hashCode calls rowIndex, is stored in column a.g.
        if (!c.f()) {
            c.c().n();
            if (value == null) {
                c.d().o(a.g);
                return;
            }
            c.a(value);
            c.d().a(a.g, ((RealmObjectProxy) value).a().d().i());
            return;
        }

        if (!c.a()) {
            return;
        }
        // When c.b() contains "ocsp" the call does nothing.
        if (c.b().contains("ocsp")) {
            return;
        }
        // A value that RealmObject.isManaged rejects is first passed to b on the realm, and the
        // object returned is linked in place of the one given.
        if (value != null && !RealmObject.isManaged(value)) {
            value = (CAServer) ((Realm) this.c.c()).b(value);
        }

        Row row = c.d();
        // The null and non-null cases mirror the first path, but the write goes through row.g()
        // with a trailing true.
        if (value == null) {
            row.o(a.g);
            return;
        }
        c.a(value);
        row.g().a(a.g, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
    }

    @Override
    public void realmSet$cmp(CAServer value) {
        // Same steps as realmSet$ocsp, with column a.h and the name "cmp".
        if (!c.f()) {
            c.c().n();
            if (value == null) {
                c.d().o(a.h);
                return;
            }
            c.a(value);
            c.d().a(a.h, ((RealmObjectProxy) value).a().d().i());
            return;
        }

        if (!c.a()) {
            return;
        }
        if (c.b().contains("cmp")) {
            return;
        }
        if (value != null && !RealmObject.isManaged(value)) {
            value = (CAServer) ((Realm) this.c.c()).b(value);
        }

        Row row = c.d();
        if (value == null) {
            row.o(a.h);
            return;
        }
        c.a(value);
        row.g().a(a.h, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
    }

    @Override
    public void realmSet$tsp(CAServer value) {
        // Same steps as realmSet$ocsp, with column a.i and the name "tsp".
        if (!c.f()) {
            c.c().n();
            if (value == null) {
                c.d().o(a.i);
                return;
            }
            c.a(value);
            c.d().a(a.i, ((RealmObjectProxy) value).a().d().i());
            return;
        }

        if (!c.a()) {
            return;
        }
        if (c.b().contains("tsp")) {
            return;
        }
        if (value != null && !RealmObject.isManaged(value)) {
            value = (CAServer) ((Realm) this.c.c()).b(value);
        }

        Row row = c.d();
        if (value == null) {
            row.o(a.i);
            return;
        }
        c.a(value);
        row.g().a(a.i, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
    }

    @Override
    public ProxyState<?> a() {
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != CAProviderRealmProxy.class) return false;

        CAProviderRealmProxy aCAProvider = (CAProviderRealmProxy)o;

        String path = this.c.c().s();
        String otherPath = aCAProvider.c.c().s();
        // Null-safe: two null paths compare equal, and one null with one non-null does not. The
        // table name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.c.d().g().d();
        String otherTableName = aCAProvider.c.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.c.d().i() != aCAProvider.c.d().i()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = c.c().s();
        String tableName = c.d().g().d();
        long rowIndex = c.d().i();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For rowIndex 5 the term is 5, and for
        // 4294967297 (2^32 + 1) the high and low halves, both 1, cancel to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints as "Invalid object" before any getter
        // runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CAProvider = proxy[");
        stringBuilder.append("{id:");
        // Each non-null string getter is called twice, once for the test and once to append.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliases:");
        // aliases shows only its size, and each link shows only CAServer or null. A provider with
        // id p1, no name or address, two aliases and only ocsp set prints CAProvider =
        // proxy[{id:p1},{name:null},{address:null},{aliases:RealmList<String>[2]},{ocsp:CAServer},{cmp:null},{tsp:null}].
        stringBuilder.append("RealmList<String>[").append(realmGet$aliases().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ocsp:");
        stringBuilder.append(realmGet$ocsp() != null ? "CAServer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmp:");
        stringBuilder.append(realmGet$cmp() != null ? "CAServer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tsp:");
        stringBuilder.append(realmGet$tsp() != null ? "CAServer" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    static {
        List<String> fieldNames = new ArrayList<String>(7);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("address");
        fieldNames.add("aliases");
        fieldNames.add("ocsp");
        fieldNames.add("cmp");
        fieldNames.add("tsp");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Returns a managed CAProvider in realm for object. An object managed by a realm with the same
     * path is returned as it is, and one found in cache returns its earlier copy. With update
     * true, a row that has the same id is wrapped in a new proxy and overwritten by the update
     * method a. When no row has that id, or update is false, the copy method a makes a new object.
     */
    public static CAProvider b(Realm realm, CAProvider object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
            // An object whose realm has an a value different from realm.a is rejected with
            // IllegalArgumentException before the path check.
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
            return (CAProvider) cachedRealmObject;
        }

        CAProvider realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(CAProvider.class);
            long primaryKeyColumnIndex = ((CAProviderColumnInfo) realm.t().a(CAProvider.class)).c;
            String primaryKeyValue = ((CAProviderRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            // A null id is searched with the one-argument table.a and a non-null id with the
            // two-argument form. A result of -1 means no row, which falls back to creating one.
            if (primaryKeyValue == null) {
                rowIndex = table.a(primaryKeyColumnIndex);
            } else {
                rowIndex = table.a(primaryKeyColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is built between objectContext.a(...) and objectContext.a(), and the
                // finally makes the second call run even if construction throws. It is cached
                // before its fields are copied.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(CAProvider.class), false, Collections.<String>emptyList());
                    realmObject = new CAProviderRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is true here only when update was true and a row with the id was found.
        if (canUpdate) {
            a(realm, realmObject, object, cache);
        } else {
            realmObject = a(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * Creates a new object with newObject's id, then copies name, address, aliases and the three
     * links. It is cached before the links are copied, so any later lookup of newObject in the
     * same cache, including during those link copies, gets this object.
     */
    public static CAProvider a(Realm realm, CAProvider newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CAProvider) cachedRealmObject;
        }

        CAProvider realmObject = realm.a(CAProvider.class, ((CAProviderRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((CAProviderRealmProxyInterface) realmObject).realmSet$name(((CAProviderRealmProxyInterface) newObject).realmGet$name());
        ((CAProviderRealmProxyInterface) realmObject).realmSet$address(((CAProviderRealmProxyInterface) newObject).realmGet$address());
        ((CAProviderRealmProxyInterface) realmObject).realmSet$aliases(((CAProviderRealmProxyInterface) newObject).realmGet$aliases());

        // A null link is written as null, a CAServer already in cache reuses its copy, and any
        // other goes through CAServerRealmProxy.b with the same update flag. cmp and tsp follow
        // the same three cases.
        CAServer ocspObj = ((CAProviderRealmProxyInterface) newObject).realmGet$ocsp();
        if (ocspObj == null) {
            ((CAProviderRealmProxyInterface) realmObject).realmSet$ocsp(null);
        } else {
            CAServer cacheocsp = (CAServer) cache.get(ocspObj);
            if (cacheocsp != null) {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$ocsp(cacheocsp);
            } else {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$ocsp(CAServerRealmProxy.b(realm, ocspObj, update, cache));
            }
        }

        CAServer cmpObj = ((CAProviderRealmProxyInterface) newObject).realmGet$cmp();
        if (cmpObj == null) {
            ((CAProviderRealmProxyInterface) realmObject).realmSet$cmp(null);
        } else {
            CAServer cachecmp = (CAServer) cache.get(cmpObj);
            if (cachecmp != null) {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$cmp(cachecmp);
            } else {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$cmp(CAServerRealmProxy.b(realm, cmpObj, update, cache));
            }
        }

        CAServer tspObj = ((CAProviderRealmProxyInterface) newObject).realmGet$tsp();
        if (tspObj == null) {
            ((CAProviderRealmProxyInterface) realmObject).realmSet$tsp(null);
        } else {
            CAServer cachetsp = (CAServer) cache.get(tspObj);
            if (cachetsp != null) {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$tsp(cachetsp);
            } else {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$tsp(CAServerRealmProxy.b(realm, tspObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes object into realm's table without building a proxy and returns its row index. A
     * managed object of a realm with the same path returns its own row index, and nothing is
     * written. Otherwise the row with the same id is reused, or created when the search gives -1,
     * and every non-key column is overwritten, so a null name, address or link replaces the stored
     * value.
     */
    public static long a(Realm realm, CAProvider object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(CAProvider.class);
        long tableNativePtr = table.getNativePtr();
        CAProviderColumnInfo columnInfo = (CAProviderColumnInfo) realm.t().a(CAProvider.class);
        long primaryKeyColumnIndex = columnInfo.c;
        String primaryKeyValue = ((CAProviderRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // The row is cached before the links are written, so any later lookup of object in this
        // cache, including inside CAServerRealmProxy.a, gets this row.
        cache.put(object, rowIndex);

        String realmGet$name = ((CAProviderRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }

        String realmGet$address = ((CAProviderRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }

        // e() runs on the list before the items are added, and a null aliases list leaves it as
        // e() leaves it.
        OsList aliasesOsList = new OsList(table.f(rowIndex), columnInfo.f);
        aliasesOsList.e();
        RealmList<String> aliasesList = ((CAProviderRealmProxyInterface) object).realmGet$aliases();
        if (aliasesList != null) {
            for (String aliasesItem : aliasesList) {
                if (aliasesItem == null) {
                    aliasesOsList.a();
                } else {
                    aliasesOsList.a(aliasesItem);
                }
            }
        }

        // A link uses the cached row index when the CAServer was already written; otherwise
        // CAServerRealmProxy.a writes it and returns its index. A null link is nullified. cmp and
        // tsp do the same with columns h and i.
        CAServer ocspObj = ((CAProviderRealmProxyInterface) object).realmGet$ocsp();
        if (ocspObj != null) {
            Long cacheocsp = cache.get(ocspObj);
            if (cacheocsp == null) {
                cacheocsp = CAServerRealmProxy.a(realm, ocspObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheocsp, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
        }

        CAServer cmpObj = ((CAProviderRealmProxyInterface) object).realmGet$cmp();
        if (cmpObj != null) {
            Long cachecmp = cache.get(cmpObj);
            if (cachecmp == null) {
                cachecmp = CAServerRealmProxy.a(realm, cmpObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cachecmp, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
        }

        CAServer tspObj = ((CAProviderRealmProxyInterface) object).realmGet$tsp();
        if (tspObj != null) {
            Long cachetsp = cache.get(tspObj);
            if (cachetsp == null) {
                cachetsp = CAServerRealmProxy.a(realm, tspObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachetsp, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object steps for each object from the iterator, sharing one table, one
     * column info and one cache. Objects already in cache are skipped, so a duplicate in the
     * iterator is written once. A managed object of a realm with the same path only records its
     * row index.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(CAProvider.class);
        long tableNativePtr = table.getNativePtr();
        CAProviderColumnInfo columnInfo = (CAProviderColumnInfo) realm.t().a(CAProvider.class);
        long primaryKeyColumnIndex = columnInfo.c;
        CAProvider object = null;
        while (objects.hasNext()) {
            object = (CAProvider) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((CAProviderRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                // As in the single-object form, a row is created only when no row has the id, and
                // the index is cached before any field is written.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((CAProviderRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
                String realmGet$address = ((CAProviderRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }

                OsList aliasesOsList = new OsList(table.f(rowIndex), columnInfo.f);
                aliasesOsList.e();
                RealmList<String> aliasesList = ((CAProviderRealmProxyInterface) object).realmGet$aliases();
                if (aliasesList != null) {
                    for (String aliasesItem : aliasesList) {
                        if (aliasesItem == null) {
                            aliasesOsList.a();
                        } else {
                            aliasesOsList.a((String) aliasesItem);
                        }
                    }
                }

                CAServer ocspObj = ((CAProviderRealmProxyInterface) object).realmGet$ocsp();
                if (ocspObj != null) {
                    Long cacheocsp = cache.get(ocspObj);
                    if (cacheocsp == null) {
                        cacheocsp = CAServerRealmProxy.a(realm, ocspObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheocsp, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
                }

                CAServer cmpObj = ((CAProviderRealmProxyInterface) object).realmGet$cmp();
                if (cmpObj != null) {
                    Long cachecmp = cache.get(cmpObj);
                    if (cachecmp == null) {
                        cachecmp = CAServerRealmProxy.a(realm, cmpObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cachecmp, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
                }

                CAServer tspObj = ((CAProviderRealmProxyInterface) object).realmGet$tsp();
                if (tspObj != null) {
                    Long cachetsp = cache.get(tspObj);
                    if (cachetsp == null) {
                        cachetsp = CAServerRealmProxy.a(realm, tspObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachetsp, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of realmObject down to maxDepth levels of links. It returns null for
     * a null object or when currentDepth is past maxDepth. With currentDepth 0 and maxDepth 1, the
     * provider is copied at depth 0 and its three links are passed to CAServerRealmProxy.a at
     * depth 1.
     */
    public static CAProvider a(CAProvider realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CAProvider unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CAProvider();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a smaller depth is returned as it is. One made
            // deeper is refilled and its depth lowered: first reached at depth 3 and now at depth
            // 1, the stored 3 becomes 1, and the fields and links are copied again so they can
            // reach further within maxDepth.
            if (currentDepth >= cachedObject.a) {
                return (CAProvider) cachedObject.b;
            }
            unmanagedObject = (CAProvider) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$id(((CAProviderRealmProxyInterface) realmObject).realmGet$id());
        unmanagedObject.realmSet$name(((CAProviderRealmProxyInterface) realmObject).realmGet$name());
        unmanagedObject.realmSet$address(((CAProviderRealmProxyInterface) realmObject).realmGet$address());

        // Aliases go into a new RealmList, so the copy does not share the managed list.
        unmanagedObject.realmSet$aliases(new RealmList<String>());
        unmanagedObject.realmGet$aliases().addAll(((CAProviderRealmProxyInterface) realmObject).realmGet$aliases());

        unmanagedObject.realmSet$ocsp(CAServerRealmProxy.a(((CAProviderRealmProxyInterface) realmObject).realmGet$ocsp(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$cmp(CAServerRealmProxy.a(((CAProviderRealmProxyInterface) realmObject).realmGet$cmp(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$tsp(CAServerRealmProxy.a(((CAProviderRealmProxyInterface) realmObject).realmGet$tsp(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites every field of realmObject except id with newObject's values, nulls included. A
     * linked CAServer that is not in cache goes through CAServerRealmProxy.b with update true.
     */
    static CAProvider a(Realm realm, CAProvider realmObject, CAProvider newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CAProviderRealmProxyInterface) realmObject).realmSet$name(((CAProviderRealmProxyInterface) newObject).realmGet$name());
        ((CAProviderRealmProxyInterface) realmObject).realmSet$address(((CAProviderRealmProxyInterface) newObject).realmGet$address());
        ((CAProviderRealmProxyInterface) realmObject).realmSet$aliases(((CAProviderRealmProxyInterface) newObject).realmGet$aliases());

        CAServer ocspObj = ((CAProviderRealmProxyInterface) newObject).realmGet$ocsp();
        if (ocspObj == null) {
            ((CAProviderRealmProxyInterface) realmObject).realmSet$ocsp(null);
        } else {
            CAServer cacheocsp = (CAServer) cache.get(ocspObj);
            if (cacheocsp != null) {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$ocsp(cacheocsp);
            } else {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$ocsp(CAServerRealmProxy.b(realm, ocspObj, true, cache));
            }
        }

        CAServer cmpObj = ((CAProviderRealmProxyInterface) newObject).realmGet$cmp();
        if (cmpObj == null) {
            ((CAProviderRealmProxyInterface) realmObject).realmSet$cmp(null);
        } else {
            CAServer cachecmp = (CAServer) cache.get(cmpObj);
            if (cachecmp != null) {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$cmp(cachecmp);
            } else {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$cmp(CAServerRealmProxy.b(realm, cmpObj, true, cache));
            }
        }

        CAServer tspObj = ((CAProviderRealmProxyInterface) newObject).realmGet$tsp();
        if (tspObj == null) {
            ((CAProviderRealmProxyInterface) realmObject).realmSet$tsp(null);
        } else {
            CAServer cachetsp = (CAServer) cache.get(tspObj);
            if (cachetsp != null) {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$tsp(cachetsp);
            } else {
                ((CAProviderRealmProxyInterface) realmObject).realmSet$tsp(CAServerRealmProxy.b(realm, tspObj, true, cache));
            }
        }
        return realmObject;
    }
}

/*
 * Maps the CertificateIssuer model onto a Realm table of eight string columns, with certificateId
 * as the primary key. A proxy instance gets its ProxyState and column indexes in b() from the
 * BaseRealm.l context, and each accessor then reads or writes the current row through those
 * indexes. The static methods serve the realm: p() and q() supply the schema, and a(OsSchemaInfo)
 * resolves column indexes. b(...) copies or updates a model into a realm by primary key, the
 * Map<RealmModel, Long> methods write rows directly through native table calls, and the
 * depth-bounded a(...) builds an unmanaged copy. equals and hashCode identify a proxy by realm
 * string, table name and row index.
 */
package io.realm;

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

/**
 * Subclasses the model so a managed object can be handed out as a CertificateIssuer while its
 * accessors go to the database row.
 */
public class CertificateIssuerRealmProxy extends com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer
    implements RealmObjectProxy, CertificateIssuerRealmProxyInterface {

    /**
     * Holds one column value per model property, resolved against a given schema, so the accessors
     * never look columns up by name.
     */
    static final class CertificateIssuerColumnInfo extends ColumnInfo {
        /**
         * Fields c through j follow schema order: c certificateId, d issuer, e serialNumber, f
         * commonName, g organization, h organizationUnit, i locality, j country; every accessor
         * and insert method passes them as the column argument.
         */
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        CertificateIssuerColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 matches the eight column fields set below.
            super(8);
            // The lookup name must match the name used in p() and returned by r(), or the
            // properties below are resolved against a different schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CertificateIssuer");
            this.c = a("certificateId", objectSchemaInfo);
            this.d = a("issuer", objectSchemaInfo);
            this.e = a("serialNumber", objectSchemaInfo);
            this.f = a("commonName", objectSchemaInfo);
            this.g = a("organization", objectSchemaInfo);
            this.h = a("organizationUnit", objectSchemaInfo);
            this.i = a("locality", objectSchemaInfo);
            this.j = a("country", objectSchemaInfo);
        }

        /**
         * Copies all eight column values from one column info to another; both arguments are cast,
         * so passing column info of any other model throws ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo other, ColumnInfo dst) {
            final CertificateIssuerColumnInfo src = (CertificateIssuerColumnInfo) other;
            final CertificateIssuerColumnInfo dstInfo = (CertificateIssuerColumnInfo) dst;
            dstInfo.c = src.c;
            dstInfo.d = src.d;
            dstInfo.e = src.e;
            dstInfo.f = src.f;
            dstInfo.g = src.g;
            dstInfo.h = src.h;
            dstInfo.i = src.i;
            dstInfo.j = src.j;
        }
    }

    /**
     * Built once at class load by p(); q() hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo d = p();

    /**
     * Column indexes for this proxy, set in b() and read by every accessor, so accessors called
     * before b() throw NullPointerException.
     */
    private CertificateIssuerColumnInfo a;
    /**
     * Per-instance binding state; b() fills it only while it is still null, so it is assigned at
     * most once per proxy.
     */
    private ProxyState<com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer> c;

    // Field names of the model; the resulting list is not kept
    static {
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("certificateId");
        fieldNames.add("issuer");
        fieldNames.add("serialNumber");
        fieldNames.add("commonName");
        fieldNames.add("organization");
        fieldNames.add("organizationUnit");
        fieldNames.add("locality");
        fieldNames.add("country");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * c has no initializer, so it must already be set when this body runs, which can only happen
     * during the superclass constructor; otherwise this call throws NullPointerException.
     */
    CertificateIssuerRealmProxy() {
        c.i();
    }

    /**
     * Binds the proxy to the pending object context; a second call returns at once and keeps the
     * first binding.
     */
    @Override
    public void b() {
        if (this.c != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // The context's column info must belong to this model, since the cast throws
        // ClassCastException for any other ColumnInfo subclass.
        this.a = (CertificateIssuerColumnInfo) context.c();

        this.c = new ProxyState<com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer>(this);
        // Copies four values from the context into the new state before any accessor can use it;
        // accessors depend on c.c() and c.d() returning what was set here.
        c.a(context.e());
        c.b(context.f());
        c.a(context.b());
        c.a(context.d());
    }

    /**
     * Each getter follows the same steps: n() on the BaseRealm from c.c(), then a read of its
     * column from the row c.d() returns, cast to String; a null column yields null.
     */
    @SuppressWarnings("cast")
    public String realmGet$certificateId() {
        c.c().n();
        return (java.lang.String) c.d().i(a.c);
    }

    /**
     * The key column can be written only when a row is created, which the copy and insert methods
     * do by passing the value to realm.a or createRowWithPrimaryKey.
     */
    public void realmSet$certificateId(String value) {
        // When f() is true the value is dropped without error; otherwise the call always throws,
        // even when the new value equals the stored key.
        if (c.f()) {
            // Primary Key
            return;
        } else {
            c.c().n();
            throw new RealmException("Primary key field 'certificateId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$issuer() {
        c.c().n();
        return (java.lang.String) c.d().i(a.d);
    }

    /**
     * Each remaining setter shares this shape and differs only in the column field it writes.
     */
    public void realmSet$issuer(String value) {
        // Writes made while f() is true go through the row's g() object with the row index and a
        // trailing true, instead of the direct row calls in the else branch.
        if (c.f()) {
            // If c.a() is false the value is discarded without error.
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                // A null value uses the three-argument a(...) form, and any other value uses the
                // four-argument form that carries the string.
                row.g().a(a.d, row.i(), true);
            } else {
                row.g().a(a.d, row.i(), value, true);
            }
        } else {
            // n() runs before the write, as in the getters.
            c.c().n();
            if (value == null) {
                // Null is stored with b(column) rather than a(column, null), so the column itself
                // takes the null.
                c.d().b(a.d);
            } else {
                c.d().a(a.d, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$serialNumber() {
        c.c().n();
        return (java.lang.String) c.d().i(a.e);
    }

    public void realmSet$serialNumber(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.g().a(a.e, row.i(), true);
            } else {
                row.g().a(a.e, row.i(), value, true);
            }
        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.e);
            } else {
                c.d().a(a.e, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$commonName() {
        c.c().n();
        return (java.lang.String) c.d().i(a.f);
    }

    public void realmSet$commonName(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.g().a(a.f, row.i(), true);
            } else {
                row.g().a(a.f, row.i(), value, true);
            }
        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.f);
            } else {
                c.d().a(a.f, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$organization() {
        c.c().n();
        return (java.lang.String) c.d().i(a.g);
    }

    public void realmSet$organization(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.g().a(a.g, row.i(), true);
            } else {
                row.g().a(a.g, row.i(), value, true);
            }
        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.g);
            } else {
                c.d().a(a.g, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$organizationUnit() {
        c.c().n();
        return (java.lang.String) c.d().i(a.h);
    }

    public void realmSet$organizationUnit(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.g().a(a.h, row.i(), true);
            } else {
                row.g().a(a.h, row.i(), value, true);
            }
        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.h);
            } else {
                c.d().a(a.h, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$locality() {
        c.c().n();
        return (java.lang.String) c.d().i(a.i);
    }

    public void realmSet$locality(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.g().a(a.i, row.i(), true);
            } else {
                row.g().a(a.i, row.i(), value, true);
            }
        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.i);
            } else {
                c.d().a(a.i, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$country() {
        c.c().n();
        return (java.lang.String) c.d().i(a.j);
    }

    public void realmSet$country(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.g().a(a.j, row.i(), true);
            } else {
                row.g().a(a.j, row.i(), value, true);
            }
        } else {
            c.c().n();
            if (value == null) {
                c.d().b(a.j);
            } else {
                c.d().a(a.j, value);
            }
        }
    }

    /**
     * Describes the table as eight STRING properties in the same order as the column info; a
     * property added to the model has to be added here, in the column info and in every copy
     * method.
     */
    private static OsObjectSchemaInfo p() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CertificateIssuer", 8, 0);
        // Only certificateId gets true for the first two flags; every other property passes false,
        // false, false.
        builder.a("certificateId", RealmFieldType.STRING, true, true, false);
        builder.a("issuer", RealmFieldType.STRING, false, false, false);
        builder.a("serialNumber", RealmFieldType.STRING, false, false, false);
        builder.a("commonName", RealmFieldType.STRING, false, false, false);
        builder.a("organization", RealmFieldType.STRING, false, false, false);
        builder.a("organizationUnit", RealmFieldType.STRING, false, false, false);
        builder.a("locality", RealmFieldType.STRING, false, false, false);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo q() {
        return d;
    }

    /**
     * Gives a fresh column info per schema, resolved by the constructor above.
     */
    public static CertificateIssuerColumnInfo a(OsSchemaInfo schemaInfo) {
        return new CertificateIssuerColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that p() and the column info lookup use.
     */
    public static String r() {
        return "CertificateIssuer";
    }

    /**
     * Returns a managed CertificateIssuer for object. A proxy already held by a realm with the
     * same s() string is returned as is; otherwise the cache, then an existing row with the same
     * key when update is true, then a new row is used.
     */
    public static com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer b(Realm realm, com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer object, boolean update, Map<RealmModel, RealmObjectProxy> cache)


 {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).a().c();
            // Compares field a of both realms and throws IllegalArgumentException when they
            // differ, so nothing is copied in that case.
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Returns the very same instance when both realms give equal s() strings; no field is
            // copied.
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache maps source objects to proxies made earlier in the same copy, so a source met
        // twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer) cachedRealmObject;
        } else {
            com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer realmObject = null;
            boolean canUpdate = update;
            // Key lookup happens only when update is true; with false a new row is always created
            // through the a(...) copy method.
            if (canUpdate) {
                Table table = realm.a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class);
                long pkColumnIndex = ((CertificateIssuerColumnInfo) realm.t().a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class)).c;
                String value = ((CertificateIssuerRealmProxyInterface) object).realmGet$certificateId();
                long rowIndex;
                // A null key looks up with the one-argument table.a, and any other key with
                // table.a(column, value).
                if (value == null) {
                    rowIndex = table.a(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                // -1 means no row holds this key, so the code falls back to creating a new one;
                // for example, key "A1" absent with update true still inserts a fresh row.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // Loads the shared context with the realm, the row at rowIndex and this
                        // model's column info; b() reads from the same BaseRealm.l context.
                        objectContext.a(realm, table.f(rowIndex), realm.t().a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.CertificateIssuerRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // In finally, so the no-argument a() runs on the context even if building
                        // the proxy throws.
                        objectContext.a();
                    }
                }
            }

            // With an existing row, the seven non-key fields of object overwrite that row;
            // otherwise a new row is made.
            if (canUpdate) {
                return a(realm, realmObject, object, cache);
            } else {
                return a(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the source's certificateId and copies the seven other fields into it.
     * A source already in the cache returns its earlier proxy without creating a row.
     */
    public static com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer a(Realm realm, com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)


 {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer) cachedRealmObject;
        } else {
            // The key goes into realm.a(...) here because realmSet$certificateId on the resulting
            // proxy would not store it.
            com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer realmObject = realm.a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class, ((CertificateIssuerRealmProxyInterface) newObject).realmGet$certificateId(), false, Collections.<String>emptyList());
            // The cache entry is written before the fields are copied, so the source maps to this
            // proxy from this point on.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$issuer(((CertificateIssuerRealmProxyInterface) newObject).realmGet$issuer());
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$serialNumber(((CertificateIssuerRealmProxyInterface) newObject).realmGet$serialNumber());
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$commonName(((CertificateIssuerRealmProxyInterface) newObject).realmGet$commonName());
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$organization(((CertificateIssuerRealmProxyInterface) newObject).realmGet$organization());
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$organizationUnit(((CertificateIssuerRealmProxyInterface) newObject).realmGet$organizationUnit());
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$locality(((CertificateIssuerRealmProxyInterface) newObject).realmGet$locality());
            ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$country(((CertificateIssuerRealmProxyInterface) newObject).realmGet$country());
            return realmObject;
        }
    }

    /**
     * Writes object's fields straight into the table through native calls and returns the row
     * index; an object managed by a realm with the same s() string returns its own row index
     * without writes or caching.
     */
    public static long a(Realm realm, com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class);
        long tableNativePtr = table.getNativePtr();
        CertificateIssuerColumnInfo columnInfo = (CertificateIssuerColumnInfo) realm.t().a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class);
        long pkColumnIndex = columnInfo.c;
        long rowIndex;
        String primaryKeyValue = ((CertificateIssuerRealmProxyInterface) object).realmGet$certificateId();
        // A null key is looked up as a null value in the key column, so at most one row per key
        // value, null included, is reused.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No row with this key: a new row is made with the key set, so every later write targets a
        // valid index.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Records the row index per source object so callers can resolve it to the written row.
        cache.put(object, rowIndex);
        String realmGet$issuer = ((CertificateIssuerRealmProxyInterface)object).realmGet$issuer();
        // Each field is written even when null, so a null property overwrites whatever value the
        // existing row held.
        if (realmGet$issuer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$issuer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        String realmGet$serialNumber = ((CertificateIssuerRealmProxyInterface)object).realmGet$serialNumber();
        if (realmGet$serialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$serialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$commonName = ((CertificateIssuerRealmProxyInterface)object).realmGet$commonName();
        if (realmGet$commonName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$commonName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$organization = ((CertificateIssuerRealmProxyInterface)object).realmGet$organization();
        if (realmGet$organization != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$organization, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$organizationUnit = ((CertificateIssuerRealmProxyInterface)object).realmGet$organizationUnit();
        if (realmGet$organizationUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$organizationUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$locality = ((CertificateIssuerRealmProxyInterface)object).realmGet$locality();
        if (realmGet$locality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locality, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$country = ((CertificateIssuerRealmProxyInterface)object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Does the same work as the single-object method for every object the iterator yields,
     * resolving the table, pointer and column info only once for the batch.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class);
        long tableNativePtr = table.getNativePtr();
        CertificateIssuerColumnInfo columnInfo = (CertificateIssuerColumnInfo) realm.t().a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer.class);
        long pkColumnIndex = columnInfo.c;
        com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException if the iterator yields a model of any other
            // class.
            object = (com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer) objects.next();
            // Objects already in the cache are skipped entirely, so an object repeated in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // Objects managed by a realm with the same s() string are cached with their
                // existing row index and not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((CertificateIssuerRealmProxyInterface) object).realmGet$certificateId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single-object method, a missing key creates the row before any column
                // is set.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$issuer = ((CertificateIssuerRealmProxyInterface)object).realmGet$issuer();
                if (realmGet$issuer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$issuer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
                String realmGet$serialNumber = ((CertificateIssuerRealmProxyInterface)object).realmGet$serialNumber();
                if (realmGet$serialNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$serialNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$commonName = ((CertificateIssuerRealmProxyInterface)object).realmGet$commonName();
                if (realmGet$commonName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$commonName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$organization = ((CertificateIssuerRealmProxyInterface)object).realmGet$organization();
                if (realmGet$organization != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$organization, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$organizationUnit = ((CertificateIssuerRealmProxyInterface)object).realmGet$organizationUnit();
                if (realmGet$organizationUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$organizationUnit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$locality = ((CertificateIssuerRealmProxyInterface)object).realmGet$locality();
                if (realmGet$locality != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locality, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$country = ((CertificateIssuerRealmProxyInterface)object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged CertificateIssuer carrying all eight fields of realmSource. Returns null
     * when realmSource is null or currentDepth exceeds maxDepth; for example depth 3 with max 2
     * yields null.
     */
    public static com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer a(com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer realmSource, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmSource);
        com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer();
            // Remembers the depth at which this source was first copied, so later visits can
            // compare against it.
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer) cachedObject.b;
            } else {
                // For example, a source cached at depth 2 and reached again at depth 1 keeps its
                // object, records depth 1, and has its fields copied again below.
                unmanagedObject = (com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$certificateId(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$certificateId());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$issuer(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$issuer());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$serialNumber(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$serialNumber());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$commonName(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$commonName());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$organization(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$organization());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$organizationUnit(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$organizationUnit());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$locality(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$locality());
        ((CertificateIssuerRealmProxyInterface) unmanagedObject).realmSet$country(((CertificateIssuerRealmProxyInterface) realmSource).realmGet$country());
        return unmanagedObject;
    }

    /**
     * Overwrites the seven non-key fields of a managed object with those of newObject and returns
     * the same managed object; certificateId is left as stored.
     */
    static com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer a(Realm realm, com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer realmObject, com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$issuer(((CertificateIssuerRealmProxyInterface) newObject).realmGet$issuer());
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$serialNumber(((CertificateIssuerRealmProxyInterface) newObject).realmGet$serialNumber());
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$commonName(((CertificateIssuerRealmProxyInterface) newObject).realmGet$commonName());
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$organization(((CertificateIssuerRealmProxyInterface) newObject).realmGet$organization());
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$organizationUnit(((CertificateIssuerRealmProxyInterface) newObject).realmGet$organizationUnit());
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$locality(((CertificateIssuerRealmProxyInterface) newObject).realmGet$locality());
        ((CertificateIssuerRealmProxyInterface) realmObject).realmSet$country(((CertificateIssuerRealmProxyInterface) newObject).realmGet$country());
        return realmObject;
    }

    /**
     * Returns the state set in b(), or null if b() has not run.
     */
    @Override
    public ProxyState<?> a() {
        return c;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed marker instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces for instance CertificateIssuer = proxy[{certificateId:A1},{issuer:null},...]
        // with all eight fields in schema order.
        StringBuilder stringBuilder = new StringBuilder("CertificateIssuer = proxy[");
        stringBuilder.append("{certificateId:");
        // Each getter is called twice, once for the null test and once for the value; a null value
        // prints as the text null.
        stringBuilder.append(realmGet$certificateId() != null ? realmGet$certificateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuer:");
        stringBuilder.append(realmGet$issuer() != null ? realmGet$issuer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commonName:");
        stringBuilder.append(realmGet$commonName() != null ? realmGet$commonName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organization:");
        stringBuilder.append(realmGet$organization() != null ? realmGet$organization() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizationUnit:");
        stringBuilder.append(realmGet$organizationUnit() != null ? realmGet$organizationUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locality:");
        stringBuilder.append(realmGet$locality() != null ? realmGet$locality() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares, so proxies that are equal get the same
     * hash.
     */
    @Override
    public int hashCode() {
        String realmName = c.c().s();
        String tableName = c.d().g().d();
        long rowIndex = c.d().i();

        // For example, with both strings null and rowIndex 5, result goes 17, 527, 16337, then 31
        // * 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves before adding
        // it.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class; a plain CertificateIssuer or any subclass is never equal
        // to a proxy.
        if (o == null || CertificateIssuerRealmProxy.class != o.getClass()) return false;

        CertificateIssuerRealmProxy aCertificateIssuer = (CertificateIssuerRealmProxy)o;

        String path = c.c().s();
        String otherPath = aCertificateIssuer.c.c().s();
        // Two null realm strings count as matching; one null against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d().g().d();
        String otherTableName = aCertificateIssuer.c.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies are equal when realm string, table name and row index all match, whatever their
        // field values.
        return c.d().i() == aCertificateIssuer.c.d().i();

    }
}

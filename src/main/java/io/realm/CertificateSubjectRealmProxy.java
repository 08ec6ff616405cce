/*
 * Backs the CertificateSubject model with a table of ten string columns, with certificateId as the
 * key that all copy and insert paths search on. CertificateSubjectColumnInfo resolves each
 * column's index from the table schema. b() loads that column info and the row state from the
 * context returned by BaseRealm.l.get() into proxyState, and every accessor, equals and hashCode
 * reads through proxyState. copyOrUpdate, copy and update move an object's fields in through the
 * realmSet$ accessors, while both insertOrUpdate overloads write columns directly on the table by
 * row index; createDetachedCopy goes the other way into a plain CertificateSubject. The
 * caller-supplied cache map in each of these paths keeps an object that appears twice from being
 * copied or written twice.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.certificate.CertificateSubject;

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
 * copyOrUpdate constructs an instance of this class on an existing row after filling the object
 * context. Instances read and write that row rather than the inherited fields, so columnInfo and
 * proxyState must be set before any accessor is called.
 */
@SuppressWarnings("all")
public class CertificateSubjectRealmProxy extends CertificateSubject
    implements RealmObjectProxy, CertificateSubjectRealmProxyInterface {

    /**
     * Holds one long column index per model field, and every proxy's accessors address the row
     * through them. The ten fields must stay in step with super(10), the constructor below, the
     * copy method a(src, dst) and the names in createExpectedObjectSchemaInfo; a field added to
     * only some of these is left unset or uncopied.
     */
    static final class CertificateSubjectColumnInfo extends ColumnInfo {
        long certificateIdIndex;
        long subjectIndex;
        long serialNumberIndex;
        long commonNameIndex;
        long organizationIndex;
        long organizationUnitIndex;
        long localityIndex;
        long countryIndex;
        long emailIndex;
        long phoneIndex;

        CertificateSubjectColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed here is ten, one per index field declared above.
            super(10);
            // The schema is looked up under "CertificateSubject", the same name that
            // getSimpleClassName returns and createExpectedObjectSchemaInfo builds with.
            OsObjectSchemaInfo info = schemaInfo.a("CertificateSubject");
            // Each a(name, info) call resolves the index of the column with exactly that field
            // name in info, so these strings must match the builder's names character for
            // character.
            this.certificateIdIndex = a("certificateId", info);
            this.subjectIndex = a("subject", info);
            this.serialNumberIndex = a("serialNumber", info);
            this.commonNameIndex = a("commonName", info);
            this.organizationIndex = a("organization", info);
            this.organizationUnitIndex = a("organizationUnit", info);
            this.localityIndex = a("locality", info);
            this.countryIndex = a("country", info);
            this.emailIndex = a("email", info);
            this.phoneIndex = a("phone", info);
        }

        /**
         * Copies all ten indices from src into dst. The two casts require both arguments to be
         * CertificateSubjectColumnInfo, and any other ColumnInfo subclass throws
         * ClassCastException here.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final CertificateSubjectColumnInfo srcInfo = (CertificateSubjectColumnInfo) src;
            final CertificateSubjectColumnInfo dstInfo = (CertificateSubjectColumnInfo) dst;
            dstInfo.certificateIdIndex = srcInfo.certificateIdIndex;
            dstInfo.subjectIndex = srcInfo.subjectIndex;
            dstInfo.serialNumberIndex = srcInfo.serialNumberIndex;
            dstInfo.commonNameIndex = srcInfo.commonNameIndex;
            dstInfo.organizationIndex = srcInfo.organizationIndex;
            dstInfo.organizationUnitIndex = srcInfo.organizationUnitIndex;
            dstInfo.localityIndex = srcInfo.localityIndex;
            dstInfo.countryIndex = srcInfo.countryIndex;
            dstInfo.emailIndex = srcInfo.emailIndex;
            dstInfo.phoneIndex = srcInfo.phoneIndex;
        }
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands out this same instance
     * on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until b() assigns them; b() is the only place in this class that sets
     * them.
     */
    private CertificateSubjectColumnInfo columnInfo;
    private ProxyState<CertificateSubject> proxyState;
    static {
        List<String> fieldNames = new ArrayList<>(10);
        fieldNames.add("certificateId");
        fieldNames.add("subject");
        fieldNames.add("serialNumber");
        fieldNames.add("commonName");
        fieldNames.add("organization");
        fieldNames.add("organizationUnit");
        fieldNames.add("locality");
        fieldNames.add("country");
        fieldNames.add("email");
        fieldNames.add("phone");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is assigned only in b(), so b() must already have run on this instance when this
     * body executes, or the call throws NullPointerException.
     */
    CertificateSubjectRealmProxy() {
        proxyState.i();
    }

    /**
     * Runs its setup at most once per instance: when proxyState is already set it returns at once,
     * so a second call cannot rebind the proxy to another row or column set.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // The context's c() value is cast to this class's column info, so the context must have
        // been filled for a CertificateSubject table, as copyOrUpdate does before constructing a
        // proxy.
        columnInfo = (CertificateSubjectColumnInfo) context.c();
        proxyState = new ProxyState<CertificateSubject>(this);
        // The four context values are handed to the new ProxyState before b() returns; the
        // accessors below use proxyState.c() and proxyState.d(), which read from this state.
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$certificateId() {
        // Every accessor calls n() on the BaseRealm from c() before touching the row. The value is
        // then read from the Row that d() returns, at this field's column index, and cast to
        // String.
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.certificateIdIndex);
    }

    /**
     * The key column can't be reassigned through a managed proxy, which is why copy and update
     * never call this setter.
     */
    @Override
    public void realmSet$certificateId(String value) {
        // When f() is true the incoming value is dropped and the method returns without calling
        // n() or touching the row.
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        proxyState.c().n();
        // On the other path n() runs first, and then the call always throws, whatever value was
        // passed, null included.
        throw new RealmException("Primary key field 'certificateId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$subject() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.subjectIndex);
    }

    /**
     * Writes on one of two paths chosen by f(). When f() is true, the write goes to the table from
     * row.g(), addressed by row.i(). When f() is false, n() runs first and the write goes straight
     * to the Row from d().
     */
    @Override
    public void realmSet$subject(String value) {
        if (proxyState.f()) {
            // On the f() path, a false a() makes the setter a silent no-op, so the value is lost
            // without an exception.
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                // A null value takes the overload with no value argument. Both table calls pass
                // true as their last argument, and the direct Row path below has no such flag.
                row.g().a(columnInfo.subjectIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.subjectIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                // On the direct path a null goes to b(column) instead of being passed to a(column,
                // value); every other setter in this class repeats this split.
                proxyState.d().b(columnInfo.subjectIndex);
            } else {
                proxyState.d().a(columnInfo.subjectIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at serialNumberIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$serialNumber() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.serialNumberIndex);
    }

    /**
     * Same two-path write as realmSet$subject, including the null split and the silent return when
     * a() is false, at serialNumberIndex.
     */
    @Override
    public void realmSet$serialNumber(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.serialNumberIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.serialNumberIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.serialNumberIndex);
            } else {
                proxyState.d().a(columnInfo.serialNumberIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at commonNameIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$commonName() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.commonNameIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at commonNameIndex.
     */
    @Override
    public void realmSet$commonName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.commonNameIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.commonNameIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.commonNameIndex);
            } else {
                proxyState.d().a(columnInfo.commonNameIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at organizationIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$organization() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.organizationIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at organizationIndex.
     */
    @Override
    public void realmSet$organization(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.organizationIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.organizationIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.organizationIndex);
            } else {
                proxyState.d().a(columnInfo.organizationIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at organizationUnitIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationUnit() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.organizationUnitIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at organizationUnitIndex.
     */
    @Override
    public void realmSet$organizationUnit(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.organizationUnitIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.organizationUnitIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.organizationUnitIndex);
            } else {
                proxyState.d().a(columnInfo.organizationUnitIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at localityIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$locality() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.localityIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at localityIndex.
     */
    @Override
    public void realmSet$locality(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.localityIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.localityIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.localityIndex);
            } else {
                proxyState.d().a(columnInfo.localityIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at countryIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.countryIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at countryIndex.
     */
    @Override
    public void realmSet$country(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.countryIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.countryIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.countryIndex);
            } else {
                proxyState.d().a(columnInfo.countryIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at emailIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.emailIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at emailIndex.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.emailIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.emailIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.emailIndex);
            } else {
                proxyState.d().a(columnInfo.emailIndex, value);
            }
        }
    }

    /**
     * Same read sequence as realmGet$subject, at phoneIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.phoneIndex);
    }

    /**
     * Same two-path write as realmSet$subject, at phoneIndex.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.phoneIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.phoneIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.phoneIndex);
            } else {
                proxyState.d().a(columnInfo.phoneIndex, value);
            }
        }
    }

    /**
     * Declares the ten string columns that the column info expects to find. The names and their
     * order here match the index fields and the constructor calls above.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The ten passed here matches the ten builder.a calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CertificateSubject", 10, 0);
        // certificateId is the only column declared with its first two flags true; every other
        // column passes false for all three flags.
        builder.a("certificateId", RealmFieldType.STRING, true, true, false);
        builder.a("subject", RealmFieldType.STRING, false, false, false);
        builder.a("serialNumber", RealmFieldType.STRING, false, false, false);
        builder.a("commonName", RealmFieldType.STRING, false, false, false);
        builder.a("organization", RealmFieldType.STRING, false, false, false);
        builder.a("organizationUnit", RealmFieldType.STRING, false, false, false);
        builder.a("locality", RealmFieldType.STRING, false, false, false);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        builder.a("email", RealmFieldType.STRING, false, false, false);
        builder.a("phone", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Returns the instance built by the static initializer rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column info on each call, resolving indices from the given schema as the
     * CertificateSubjectColumnInfo constructor does.
     */
    public static CertificateSubjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CertificateSubjectColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that the column info and schema builder use.
     */
    public static String getSimpleClassName() {
        return "CertificateSubject";
    }

    /**
     * Returns a managed CertificateSubject for object. A proxy whose c() realm has the same s() is
     * returned as it is, and an object already in cache gets its cached result. With update true
     * and an existing row holding the same certificateId, that row is overwritten through
     * update(); in every other case, copy() creates a new row.
     */
    public static CertificateSubject copyOrUpdate(Realm realm, CertificateSubject object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose c() is null skips both checks and is handled like a plain object.
            if (proxy.a().c() != null) {
                final BaseRealm otherRealm = proxy.a().c();
                // A proxy from a BaseRealm whose a field differs from realm.a throws
                // IllegalArgumentException before the cache is consulted.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // When the s() strings match, the object is returned unchanged, and nothing is
                // added to cache.
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // A cache hit returns the earlier result, so an object passed twice in one operation maps
        // to one managed object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (CertificateSubject) cachedRealmObject;
        }

        CertificateSubject realmObject = null;
        // canUpdate starts as update and is cleared when no row matches, which sends the object to
        // copy() instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(CertificateSubject.class);
            long pkColumnIndex = ((CertificateSubjectColumnInfo) realm.t().a(CertificateSubject.class)).certificateIdIndex;
            long rowIndex = -1L;
            String value = ((CertificateSubjectRealmProxyInterface) object).realmGet$certificateId();
            // A null key is searched with the one-argument table.a overload, so a row whose key is
            // null can be found and updated.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // For example, with update true and certificateId "A" not yet in the table, rowIndex
            // is -1, canUpdate becomes false, and copy() creates the row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with this realm, the found row and the column info
                    // before the proxy is constructed, since b() reads its state from
                    // BaseRealm.l.get(). objectContext.a() runs in finally even if construction
                    // throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(CertificateSubject.class), false, Collections.<String> emptyList());
                    realmObject = new CertificateSubjectRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // The same update flag is forwarded to copy() when no row was found.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's certificateId and copies the other nine fields onto
     * it, unless newObject is already in cache, in which case the cached result is returned.
     */
    public static CertificateSubject copy(Realm realm, CertificateSubject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CertificateSubject) cachedRealmObject;
        }

        // The key is supplied when the row is created, because the managed certificateId setter
        // below would throw or ignore the value.
        CertificateSubject realmObject = realm.a(CertificateSubject.class,
            ((CertificateSubjectRealmProxyInterface) newObject).realmGet$certificateId(),
            false,
            Collections.<String>emptyList());
        // The cache entry is recorded before any field is copied, so a later lookup of newObject
        // in this operation finds it even while its fields are still being filled.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        CertificateSubjectRealmProxyInterface realmObjectSource = (CertificateSubjectRealmProxyInterface) newObject;
        CertificateSubjectRealmProxyInterface realmObjectCopy = (CertificateSubjectRealmProxyInterface) realmObject;

        // Only the nine non-key fields are copied, each through the new proxy's two-path setter.
        realmObjectCopy.realmSet$subject(realmObjectSource.realmGet$subject());
        realmObjectCopy.realmSet$serialNumber(realmObjectSource.realmGet$serialNumber());
        realmObjectCopy.realmSet$commonName(realmObjectSource.realmGet$commonName());
        realmObjectCopy.realmSet$organization(realmObjectSource.realmGet$organization());
        realmObjectCopy.realmSet$organizationUnit(realmObjectSource.realmGet$organizationUnit());
        realmObjectCopy.realmSet$locality(realmObjectSource.realmGet$locality());
        realmObjectCopy.realmSet$country(realmObjectSource.realmGet$country());
        realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectCopy.realmSet$phone(realmObjectSource.realmGet$phone());
        return realmObject;
    }

    /**
     * Writes object's fields directly onto the table by row index and returns that index. A proxy
     * whose c() realm has the same s() is only looked up, and its row index is returned with
     * nothing written. The cache is written here but never read.
     */
    public static long insertOrUpdate(Realm realm, CertificateSubject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(CertificateSubject.class);
        long tableNativePtr = table.getNativePtr();
        CertificateSubjectColumnInfo columnInfo = (CertificateSubjectColumnInfo) realm.t().a(CertificateSubject.class);
        long pkColumnIndex = columnInfo.certificateIdIndex;
        String primaryKeyValue = object.realmGet$certificateId();
        long rowIndex = -1;
        // A null key is searched with nativeFindFirstNull and a non-null key with
        // nativeFindFirstString on the key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row holds this key, so a new row is created with the key already set; an
        // existing row is reused and overwritten.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The object is mapped to its row index before its columns are written.
        cache.put(object, rowIndex);
        // Each of the nine columns is written from the object's current value, and a null source
        // value is written with nativeSetNull. An update therefore clears stored values that are
        // null in the object, rather than keeping them. Every write passes false as its last flag.
        String realmGet$subject = ((CertificateSubjectRealmProxyInterface) object).realmGet$subject();
        if (realmGet$subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectIndex, rowIndex, false);
        }
        String realmGet$serialNumber = ((CertificateSubjectRealmProxyInterface) object).realmGet$serialNumber();
        if (realmGet$serialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
        }
        String realmGet$commonName = ((CertificateSubjectRealmProxyInterface) object).realmGet$commonName();
        if (realmGet$commonName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commonNameIndex, rowIndex, realmGet$commonName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commonNameIndex, rowIndex, false);
        }
        String realmGet$organization = ((CertificateSubjectRealmProxyInterface) object).realmGet$organization();
        if (realmGet$organization != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIndex, rowIndex, realmGet$organization, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIndex, rowIndex, false);
        }
        String realmGet$organizationUnit = ((CertificateSubjectRealmProxyInterface) object).realmGet$organizationUnit();
        if (realmGet$organizationUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationUnitIndex, rowIndex, realmGet$organizationUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationUnitIndex, rowIndex, false);
        }
        String realmGet$locality = ((CertificateSubjectRealmProxyInterface) object).realmGet$locality();
        if (realmGet$locality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localityIndex, rowIndex, realmGet$locality, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localityIndex, rowIndex, false);
        }
        String realmGet$country = ((CertificateSubjectRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        String realmGet$email = ((CertificateSubjectRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$phone = ((CertificateSubjectRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        // For a new row this is the index returned by createRowWithPrimaryKey; otherwise it is the
        // index the key search found.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, its native pointer and the column info are fetched
     * once, and each element then follows the single-object steps. Every element is cast to
     * CertificateSubject, so an element of another model type throws ClassCastException.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(CertificateSubject.class);
        long tableNativePtr = table.getNativePtr();
        CertificateSubjectColumnInfo columnInfo = (CertificateSubjectColumnInfo) realm.t().a(CertificateSubject.class);
        long pkColumnIndex = columnInfo.certificateIdIndex;
        CertificateSubject object = null;
        while (objects.hasNext()) {
            object = (CertificateSubject) objects.next();
            // Elements already in cache are skipped, so a duplicate in the iterator, or one
            // written by an earlier call that shared this cache, is written only once.
            if(!cache.containsKey(object)) {
                // A proxy from the same s() realm has its existing row index recorded and is not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                // The same lookup, create-if-missing, cache and nine-column write as the
                // single-object overload, reusing the pointer and indices fetched above the loop.
                String primaryKeyValue = ((CertificateSubjectRealmProxyInterface) object).realmGet$certificateId();
                long rowIndex = -1;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$subject = ((CertificateSubjectRealmProxyInterface) object).realmGet$subject();
                if (realmGet$subject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectIndex, rowIndex, false);
                }
                String realmGet$serialNumber = ((CertificateSubjectRealmProxyInterface) object).realmGet$serialNumber();
                if (realmGet$serialNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
                }
                String realmGet$commonName = ((CertificateSubjectRealmProxyInterface) object).realmGet$commonName();
                if (realmGet$commonName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commonNameIndex, rowIndex, realmGet$commonName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commonNameIndex, rowIndex, false);
                }
                String realmGet$organization = ((CertificateSubjectRealmProxyInterface) object).realmGet$organization();
                if (realmGet$organization != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIndex, rowIndex, realmGet$organization, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIndex, rowIndex, false);
                }
                String realmGet$organizationUnit = ((CertificateSubjectRealmProxyInterface) object).realmGet$organizationUnit();
                if (realmGet$organizationUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationUnitIndex, rowIndex, realmGet$organizationUnit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationUnitIndex, rowIndex, false);
                }
                String realmGet$locality = ((CertificateSubjectRealmProxyInterface) object).realmGet$locality();
                if (realmGet$locality != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localityIndex, rowIndex, realmGet$locality, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localityIndex, rowIndex, false);
                }
                String realmGet$country = ((CertificateSubjectRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
                }
                String realmGet$email = ((CertificateSubjectRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$phone = ((CertificateSubjectRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain CertificateSubject, all ten fields included. cache
     * maps each source object to its copy and to the shallowest depth at which it was reached.
     */
    public static CertificateSubject createDetachedCopy(CertificateSubject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null for a null source or a depth past the limit. With maxDepth 0, for example,
        // a call at currentDepth 0 copies the object and a call at currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CertificateSubject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CertificateSubject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A source reached again at the same depth or deeper gets its earlier copy back
            // untouched. For example, when the cached depth is 1, a call at depth 3 returns the
            // copy as it is, while a call at depth 0 refills it below.
            if (currentDepth >= cachedObject.a) {
                return (CertificateSubject) cachedObject.b;
            }
            unmanagedObject = (CertificateSubject) cachedObject.b;
            // The recorded depth is lowered before the fields are rewritten, so later deeper
            // visits stop early.
            cachedObject.a = currentDepth;
        }
        CertificateSubjectRealmProxyInterface unmanagedCopy = (CertificateSubjectRealmProxyInterface) unmanagedObject;
        CertificateSubjectRealmProxyInterface realmSource = (CertificateSubjectRealmProxyInterface) realmObject;
        // certificateId is copied here, unlike in copy and update, because the target is created
        // with new CertificateSubject(). Its runtime class is therefore not this proxy, and the
        // throwing key setter above is not the one called.
        unmanagedCopy.realmSet$certificateId(realmSource.realmGet$certificateId());
        unmanagedCopy.realmSet$subject(realmSource.realmGet$subject());
        unmanagedCopy.realmSet$serialNumber(realmSource.realmGet$serialNumber());
        unmanagedCopy.realmSet$commonName(realmSource.realmGet$commonName());
        unmanagedCopy.realmSet$organization(realmSource.realmGet$organization());
        unmanagedCopy.realmSet$organizationUnit(realmSource.realmGet$organizationUnit());
        unmanagedCopy.realmSet$locality(realmSource.realmGet$locality());
        unmanagedCopy.realmSet$country(realmSource.realmGet$country());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());

        return unmanagedObject;
    }

    /**
     * Overwrites the nine non-key fields of realmObject with newObject's values and returns
     * realmObject. The key is left alone, because copyOrUpdate found this row by that key. A null
     * source value is written as null, not skipped.
     */
    static CertificateSubject update(Realm realm, CertificateSubject realmObject, CertificateSubject newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CertificateSubjectRealmProxyInterface realmObjectTarget = (CertificateSubjectRealmProxyInterface) realmObject;
        CertificateSubjectRealmProxyInterface realmObjectSource = (CertificateSubjectRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$subject(realmObjectSource.realmGet$subject());
        realmObjectTarget.realmSet$serialNumber(realmObjectSource.realmGet$serialNumber());
        realmObjectTarget.realmSet$commonName(realmObjectSource.realmGet$commonName());
        realmObjectTarget.realmSet$organization(realmObjectSource.realmGet$organization());
        realmObjectTarget.realmSet$organizationUnit(realmObjectSource.realmGet$organizationUnit());
        realmObjectTarget.realmSet$locality(realmObjectSource.realmGet$locality());
        realmObjectTarget.realmSet$country(realmObjectSource.realmGet$country());
        realmObjectTarget.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectTarget.realmSet$phone(realmObjectSource.realmGet$phone());
        return realmObject;
    }

    /**
     * Returns the state that copyOrUpdate and both insertOrUpdate overloads read through
     * ((RealmObjectProxy) object).a(); it is null until b() has run.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they sit at the same location: equal s() strings from c(), equal
     * table names, and the same row index. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain CertificateSubject never equals a proxy, even with
        // identical field values.
        if (o == null || CertificateSubjectRealmProxy.class != o.getClass()) return false;

        CertificateSubjectRealmProxy aCertificateSubject = (CertificateSubjectRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aCertificateSubject.proxyState.c().s();
        // The null-safe comparison treats two null s() values as equal and a null against a
        // non-null value as unequal; the table-name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aCertificateSubject.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Both row values come from d().i(), the same value insertOrUpdate returns as the row
        // index.
        if (proxyState.d().i() != aCertificateSubject.proxyState.d().i()) return false;

        return true;
    }

    /**
     * Built from the same three values as equals, so equal proxies get equal hashes. For example,
     * with both strings null and row 5, the result is 17*31=527, then 527*31=16337, then
     * 16337*31+5=506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().s();
        String tableName = proxyState.d().g().d();
        long rowIndex = proxyState.d().i();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index's upper 32 bits are folded into the lower ones before the int cast. For
        // example, row 4294967297 (2^32+1) gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Produces text of the form CertificateSubject = proxy[{certificateId:A},{subject:null},...]
     * with all ten fields in schema order, each in braces and separated by commas.
     */
    @Override
    public String toString() {
        // When RealmObject.isValid reports false, no getter is called and the fixed text is
        // returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CertificateSubject = proxy[");
        stringBuilder.append("{certificateId:");
        // A non-null field calls its getter twice, once to test it and once to append it. A null
        // field prints the text null, which reads the same as a stored string "null".
        stringBuilder.append(realmGet$certificateId() != null ? realmGet$certificateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject:");
        stringBuilder.append(realmGet$subject() != null ? realmGet$subject() : "null");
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
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

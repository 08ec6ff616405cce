/*
 * Backs a CertificateSubjectAttributes object with a Realm table row of four string columns keyed
 * by certificateId, and provides the static helpers that copy, insert, update and detach such
 * objects. Instance getters and setters read and write the row held by proxyState at column
 * indices kept in the nested CertificateSubjectAttributesColumnInfo, so b() must have filled both
 * fields before any accessor runs. copyOrUpdate looks up an existing row by certificateId and
 * hands off to update when one is found, or to copy otherwise. insertOrUpdate and
 * insertOrUpdateList write straight to the native table instead of going through proxies. The
 * cache maps passed into the static methods record each source object's result, so an object met
 * twice is handled once.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.certificate.CertificateSubjectAttributes;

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

public class CertificateSubjectAttributesRealmProxy extends CertificateSubjectAttributes
        implements RealmObjectProxy, CertificateSubjectAttributesRealmProxyInterface {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    static {
        // The four names match, in order, the properties declared in
        // createExpectedObjectSchemaInfo and looked up in CertificateSubjectAttributesColumnInfo.
        List<String> fieldNames = new ArrayList<>(4);
        fieldNames.add("certificateId");
        fieldNames.add("SPFMCode");
        fieldNames.add("DRFOCode");
        fieldNames.add("EDRPOUCode");
        // The read-only list of field names is built but not kept.
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set by b() and holds the column indices every accessor uses; both this and proxyState stay
     * null until b() runs.
     */
    private CertificateSubjectAttributesColumnInfo columnInfo;
    private ProxyState<CertificateSubjectAttributes> proxyState;

    CertificateSubjectAttributesRealmProxy() {
        proxyState.i();
    }

    @Override
    public void b() {
        // Returns early once proxyState is set, so repeated calls keep the first context's values.
        if (proxyState != null) {
            return;
        }
        // Everything b() needs comes from the context returned by BaseRealm.l.get(): the column
        // info from c(), and the four proxyState values from e(), f(), b() and d(), set in that
        // order.
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (CertificateSubjectAttributesColumnInfo) context.c();
        proxyState = new ProxyState<CertificateSubjectAttributes>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Each getter calls n() on proxyState.c() before reading the string at its column index from
     * the row given by proxyState.d(); the four getters differ only in the index they pass.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$certificateId() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.certificateIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$SPFMCode() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.spfmCodeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$DRFOCode() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.drfoCodeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$EDRPOUCode() {
        proxyState.c().n();
        return proxyState.d().i(columnInfo.edrpouCodeIndex);
    }

    /**
     * Acts only when proxyState.f() is false, calling n() and then throwing a RealmException; when
     * f() is true the call returns without changing anything.
     */
    @Override
    public void realmSet$certificateId(String value) {
        if (!proxyState.f()) {
            // Primary Key
            proxyState.c().n();
            throw new RealmException("Primary key field 'certificateId' cannot be changed after object was created.");
        }
    }

    /**
     * Takes one of two paths, chosen by proxyState.f(). When f() is true it returns early if
     * proxyState.a() is false, otherwise it writes through the row's table (row.g()) at row index
     * row.i(). When f() is false it calls n() first and then writes on the row itself. In both
     * paths a null value goes to a separate null-writing call rather than being passed as a value.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$SPFMCode(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.spfmCodeIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.spfmCodeIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.spfmCodeIndex);
            } else {
                proxyState.d().a(columnInfo.spfmCodeIndex,  value);
            }
        }
    }

    /**
     * Same two-path write as realmSet$SPFMCode, applied to the DRFOCode column index.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$DRFOCode(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.drfoCodeIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.drfoCodeIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.drfoCodeIndex);
            } else {
                proxyState.d().a(columnInfo.drfoCodeIndex,  value);
            }
        }
    }

    /**
     * Same two-path write as realmSet$SPFMCode, applied to the EDRPOUCode column index.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$EDRPOUCode(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.edrpouCodeIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.edrpouCodeIndex, row.i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.edrpouCodeIndex);
            } else {
                proxyState.d().a(columnInfo.edrpouCodeIndex,  value);
            }
        }
    }

    /**
     * Describes the four string properties under the name CertificateSubjectAttributes; the count
     * 4 passed to the builder matches the four properties added. Only certificateId gets true for
     * the first two flags, matching its use as the lookup key in copyOrUpdate and insertOrUpdate.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CertificateSubjectAttributes", 4, 0);
        builder.a("certificateId", RealmFieldType.STRING, true, true, false);
        builder.a("SPFMCode", RealmFieldType.STRING, false, false, false);
        builder.a("DRFOCode", RealmFieldType.STRING, false, false, false);
        builder.a("EDRPOUCode", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a managed object for object in realm. The result is the object itself if it already
     * belongs to this realm, or an earlier cached result. When update is true and the key is
     * found, the existing row is updated in place; otherwise a new copy is made.
     */
    public static CertificateSubjectAttributes copyOrUpdate(Realm realm, CertificateSubjectAttributes object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.a().c();
            if (otherRealm != null) {
                // A proxy whose c().a differs from realm.a is rejected, and the exception message
                // ties that mismatch to another thread; a matching s() value means the object
                // already lives in this realm, so it is returned as is.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // A source already handled in this call tree returns its earlier result, so one object
        // passed twice maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CertificateSubjectAttributes) cachedRealmObject;
        }

        CertificateSubjectAttributes realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(CertificateSubjectAttributes.class);
            CertificateSubjectAttributesColumnInfo columnInfo = (CertificateSubjectAttributesColumnInfo) realm.t().a(CertificateSubjectAttributes.class);
            long pkColumnIndex = columnInfo.certificateIdIndex;
            String value = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$certificateId();
            long rowIndex;
            // A null key is looked up with the one-argument table.a and a non-null key with the
            // two-argument form; -1 means no row holds that key.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // With no matching row there is nothing to update, so the final step falls through to
            // copy, which creates the row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled with the found row before the proxy is built, and
                // objectContext.a() sits in finally so it runs even if construction throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(CertificateSubjectAttributes.class), false, Collections.<String> emptyList());
                    realmObject = new CertificateSubjectAttributesRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: with update true and a row already holding the key, update overwrites that
        // row's other three fields; with update false, or with no row found, copy creates a new
        // row.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Builds a plain CertificateSubjectAttributes holding the same four values. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth, for example at depth 3 with
     * maxDepth 2.
     */
    public static CertificateSubjectAttributes createDetachedCopy(CertificateSubjectAttributes realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CertificateSubjectAttributes unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CertificateSubjectAttributes();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: a copy cached at depth 1 and reached again at depth 2 is returned
                // unchanged; a copy cached at depth 2 and reached at depth 1 has its fields
                // refilled and its depth lowered to 1.
                return (CertificateSubjectAttributes) cachedObject.b;
            } else {
                unmanagedObject = (CertificateSubjectAttributes) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        CertificateSubjectAttributesRealmProxyInterface unmanagedCopy = (CertificateSubjectAttributesRealmProxyInterface) unmanagedObject;
        CertificateSubjectAttributesRealmProxyInterface realmSource = (CertificateSubjectAttributesRealmProxyInterface) realmObject;
        // Unlike update, this copies the key as well, because the target is a new unmanaged
        // object.
        unmanagedCopy.realmSet$certificateId(realmSource.realmGet$certificateId());
        unmanagedCopy.realmSet$SPFMCode(realmSource.realmGet$SPFMCode());
        unmanagedCopy.realmSet$DRFOCode(realmSource.realmGet$DRFOCode());
        unmanagedCopy.realmSet$EDRPOUCode(realmSource.realmGet$EDRPOUCode());

        return unmanagedObject;
    }

    /**
     * Copies the three non-key fields from newObject onto the managed realmObject. certificateId
     * is left alone since the row was found by that value, and the cache is not consulted.
     */
    static CertificateSubjectAttributes update(Realm realm, CertificateSubjectAttributes realmObject, CertificateSubjectAttributes newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CertificateSubjectAttributesRealmProxyInterface realmObjectTarget = (CertificateSubjectAttributesRealmProxyInterface) realmObject;
        CertificateSubjectAttributesRealmProxyInterface realmObjectSource = (CertificateSubjectAttributesRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$SPFMCode(realmObjectSource.realmGet$SPFMCode());
        realmObjectTarget.realmSet$DRFOCode(realmObjectSource.realmGet$DRFOCode());
        realmObjectTarget.realmSet$EDRPOUCode(realmObjectSource.realmGet$EDRPOUCode());
        return realmObject;
    }

    /**
     * Example output: CertificateSubjectAttributes =
     * proxy[{certificateId:abc},{SPFMCode:null},{DRFOCode:123},{EDRPOUCode:null}], where null
     * fields print as the word null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CertificateSubjectAttributes = proxy[");
        stringBuilder.append("{certificateId:");
        stringBuilder.append(realmGet$certificateId() != null ? realmGet$certificateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SPFMCode:");
        stringBuilder.append(realmGet$SPFMCode() != null ? realmGet$SPFMCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DRFOCode:");
        stringBuilder.append(realmGet$DRFOCode() != null ? realmGet$DRFOCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EDRPOUCode:");
        stringBuilder.append(realmGet$EDRPOUCode() != null ? realmGet$EDRPOUCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Mixes the realm's s() string, the table name and the row index, the same three values equals
     * compares, so equal proxies hash alike. The long index is folded into an int: rowIndex
     * 0x100000002 XOR (rowIndex >>> 32 = 1) gives 0x100000003, and its low 32 bits give 3.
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
     * Two proxies are equal when their realms' s() strings, their table names (d().g().d()) and
     * their row indices all match. A null on both sides counts as a match for the first two.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CertificateSubjectAttributesRealmProxy.class != o.getClass()) return false;

        CertificateSubjectAttributesRealmProxy aCertificateSubjectAttributes = (CertificateSubjectAttributesRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aCertificateSubjectAttributes.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aCertificateSubjectAttributes.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.d().i() == aCertificateSubjectAttributes.proxyState.d().i();
    }

    /**
     * Column indices of the four properties, looked up by name in the schema so that accessors
     * work by index instead of by name.
     */
    static final class CertificateSubjectAttributesColumnInfo extends ColumnInfo {
        long certificateIdIndex;
        long spfmCodeIndex;
        long drfoCodeIndex;
        long edrpouCodeIndex;

        CertificateSubjectAttributesColumnInfo(OsSchemaInfo schemaInfo) {
            // Given 4, the number of columns read below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CertificateSubjectAttributes");
            this.certificateIdIndex = a("certificateId", objectSchemaInfo);
            this.spfmCodeIndex = a("SPFMCode", objectSchemaInfo);
            this.drfoCodeIndex = a("DRFOCode", objectSchemaInfo);
            this.edrpouCodeIndex = a("EDRPOUCode", objectSchemaInfo);
        }

        /**
         * Copies all four indices from src to dst; both must be instances of this class or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final CertificateSubjectAttributesColumnInfo srcInfo = (CertificateSubjectAttributesColumnInfo) src;
            final CertificateSubjectAttributesColumnInfo dstInfo = (CertificateSubjectAttributesColumnInfo) dst;
            dstInfo.certificateIdIndex = srcInfo.certificateIdIndex;
            dstInfo.spfmCodeIndex = srcInfo.spfmCodeIndex;
            dstInfo.drfoCodeIndex = srcInfo.drfoCodeIndex;
            dstInfo.edrpouCodeIndex = srcInfo.edrpouCodeIndex;
        }
    }

    /**
     * Creates a new managed row for newObject unless the cache already holds a result for it.
     */
    public static CertificateSubjectAttributes copy(Realm realm, CertificateSubjectAttributes newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CertificateSubjectAttributes) cachedRealmObject;
        } else {
            // The row is created with certificateId already set, so only the other three fields
            // are copied afterwards.
            CertificateSubjectAttributes realmObject = realm.a(CertificateSubjectAttributes.class, ((CertificateSubjectAttributesRealmProxyInterface) newObject).realmGet$certificateId(), false, Collections.<String>emptyList());
            // Cached before the fields are written, following the same cache rule that
            // copyOrUpdate relies on.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            CertificateSubjectAttributesRealmProxyInterface realmObjectSource = (CertificateSubjectAttributesRealmProxyInterface) newObject;
            CertificateSubjectAttributesRealmProxyInterface realmObjectCopy = (CertificateSubjectAttributesRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$SPFMCode(realmObjectSource.realmGet$SPFMCode());
            realmObjectCopy.realmSet$DRFOCode(realmObjectSource.realmGet$DRFOCode());
            realmObjectCopy.realmSet$EDRPOUCode(realmObjectSource.realmGet$EDRPOUCode());
            return realmObject;
        }
    }

    /**
     * Writes object into realm's table directly and returns the row index used, creating the row
     * when no row holds its key.
     */
    public static long insertOrUpdate(Realm realm, CertificateSubjectAttributes object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same s() value needs no write, so its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(CertificateSubjectAttributes.class);
        long tableNativePtr = table.getNativePtr();
        CertificateSubjectAttributesColumnInfo columnInfo = (CertificateSubjectAttributesColumnInfo) realm.t().a(CertificateSubjectAttributes.class);
        long pkColumnIndex = columnInfo.certificateIdIndex;
        long rowIndex;
        String primaryKeyValue = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$certificateId();
        // Null and non-null keys use different native searches; -1 from either means no row holds
        // the key, and a new row is then created with that key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Each field writes the string when it is non-null and an explicit null otherwise, so an
        // existing row ends up with exactly the source's values.
        String realmGet$SPFMCode = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$SPFMCode();
        if (realmGet$SPFMCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spfmCodeIndex, rowIndex, realmGet$SPFMCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spfmCodeIndex, rowIndex, false);
        }
        String realmGet$DRFOCode = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$DRFOCode();
        if (realmGet$DRFOCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drfoCodeIndex, rowIndex, realmGet$DRFOCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.drfoCodeIndex, rowIndex, false);
        }
        String realmGet$EDRPOUCode = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$EDRPOUCode();
        if (realmGet$EDRPOUCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.edrpouCodeIndex, rowIndex, realmGet$EDRPOUCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.edrpouCodeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object work as insertOrUpdate, but the table, native pointer and column info are
     * resolved once for the whole iterator, and no row indices are returned.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(CertificateSubjectAttributes.class);
        long tableNativePtr = table.getNativePtr();
        CertificateSubjectAttributesColumnInfo columnInfo = (CertificateSubjectAttributesColumnInfo) realm.t().a(CertificateSubjectAttributes.class);
        long pkColumnIndex = columnInfo.certificateIdIndex;
        CertificateSubjectAttributes object = null;
        while (objects.hasNext()) {
            object = (CertificateSubjectAttributes) objects.next();
            // Objects already in the cache, such as duplicates in the iterator, are skipped
            // entirely.
            if(!cache.containsKey(object)) {
                // A managed object from a realm with the same s() value is cached with its own row
                // index and not written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$certificateId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$SPFMCode = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$SPFMCode();
                if (realmGet$SPFMCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spfmCodeIndex, rowIndex, realmGet$SPFMCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.spfmCodeIndex, rowIndex, false);
                }
                String realmGet$DRFOCode = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$DRFOCode();
                if (realmGet$DRFOCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.drfoCodeIndex, rowIndex, realmGet$DRFOCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.drfoCodeIndex, rowIndex, false);
                }
                String realmGet$EDRPOUCode = ((CertificateSubjectAttributesRealmProxyInterface) object).realmGet$EDRPOUCode();
                if (realmGet$EDRPOUCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.edrpouCodeIndex, rowIndex, realmGet$EDRPOUCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.edrpouCodeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a fresh set of column indices from the given schema on every call.
     */
    public static CertificateSubjectAttributesColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new CertificateSubjectAttributesColumnInfo(osSchemaInfo);
    }

    /**
     * Matches the table name given to the schema builder and used for the column lookups.
     */
    public static String getSimpleClassName() {
        return "CertificateSubjectAttributes";
    }
}

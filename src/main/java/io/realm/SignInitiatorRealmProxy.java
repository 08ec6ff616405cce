/*
 * Maps the SignInitiator model onto a database table: each proxy instance wraps one row, and its
 * realmGet$/realmSet$ methods read and write that row's six string columns through the indexes
 * held in SignInitiatorColumnInfo. b() must fill proxyState and columnInfo from the shared context
 * in BaseRealm.l before any accessor runs. The static methods move objects into the table:
 * copyOrUpdate chooses between updating a row found by requestId and copying into a new row,
 * insertOrUpdate writes columns straight through native table calls, and createDetachedCopy reads
 * a row back into a plain SignInitiator. hashCode and equals identify a proxy by three values
 * taken from its realm, table and row.
 */
package io.realm;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Managed proxy for {@link SignInitiator}: its getters and setters read from and write to the native database row.
 */
public class SignInitiatorRealmProxy extends SignInitiator
    implements RealmObjectProxy, SignInitiatorRealmProxyInterface {

    /**
     * Built once during class initialization. The six builder.a calls list every column as STRING,
     * and the last flag is true for exactly requestId, initType and name, the three whose setters
     * refuse null or cannot change the value.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    static {
        final List<String> fieldNames = new ArrayList<String>(6);
        fieldNames.add("requestId");
        fieldNames.add("initType");
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("identifier");
        fieldNames.add("logoPath");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until b() runs, and every accessor, hashCode and equals dereferences
     * them, so b() has to come first.
     */
    private SignInitiatorColumnInfo columnInfo;
    private ProxyState<SignInitiator> proxyState;

    SignInitiatorRealmProxy() {
        proxyState.i();
    }

    /**
     * Runs its body at most once per instance: once proxyState is non-null, later calls return at
     * once. The four values are copied from whatever the context in BaseRealm.l holds at the time
     * of that first call, so what the proxy sees depends on that moment.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (SignInitiatorColumnInfo) context.c();
        proxyState = new ProxyState<SignInitiator>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$requestId() {
        // Each getter makes this c().n() call first, then reads the value at this field's column
        // index and casts it to String. The other five getters follow the same pattern.
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.requestIdIndex);
    }

    @Override
    public void realmSet$requestId(String value) {
        // Only the branch where f() is true returns quietly. Otherwise the method always throws
        // after the c().n() call, so requestId keeps the value it was given when the row was
        // created.
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        proxyState.c().n();
        throw new RealmException("Primary key field 'requestId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$initType() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.initTypeIndex);
    }

    @Override
    public void realmSet$initType(String value) {
        // The setters for initType and name have two paths. When f() is true, the write goes
        // through the row's table g() with the row index i() and a trailing true, and it is
        // skipped entirely when a() is false. Otherwise it goes through the row directly. Both
        // paths throw IllegalArgumentException on null, so these columns never receive null
        // through this setter.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'initType' to null.");
            }
            row.g().a(columnInfo.initTypeIndex, row.i(), value, true);
            return;
        }

        proxyState.c().n();
        if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'initType' to null.");
        }
        proxyState.d().a(columnInfo.initTypeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.g().a(columnInfo.nameIndex, row.i(), value, true);
            return;
        }

        proxyState.c().n();
        if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.d().a(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        // description, identifier and logoPath accept null. On the first path, null is written
        // with the table call that takes no value argument; on the second, it goes through the
        // row's b(index).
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
            return;
        }

        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.descriptionIndex);
            return;
        }
        proxyState.d().a(columnInfo.descriptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.identifierIndex);
    }

    @Override
    public void realmSet$identifier(String value) {
        // Same two-path, null-accepting pattern as description, applied to the identifier column.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.identifierIndex, row.i(), true);
                return;
            }
            row.g().a(columnInfo.identifierIndex, row.i(), value, true);
            return;
        }

        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.identifierIndex);
            return;
        }
        proxyState.d().a(columnInfo.identifierIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$logoPath() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.logoPathIndex);
    }

    @Override
    public void realmSet$logoPath(String value) {
        // Same two-path, null-accepting pattern as description, applied to the logoPath column.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.logoPathIndex, row.i(), true);
                return;
            }
            row.g().a(columnInfo.logoPathIndex, row.i(), value, true);
            return;
        }

        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.logoPathIndex);
            return;
        }
        proxyState.d().a(columnInfo.logoPathIndex, value);
    }

    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The 6 matches the six a(...) calls below and the super(6) in SignInitiatorColumnInfo;
        // adding a property means changing all three.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                "SignInitiator", 6, 0);
        builder.a("requestId", RealmFieldType.STRING, true, true, true);
        builder.a("initType", RealmFieldType.STRING, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, true);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("identifier", RealmFieldType.STRING, false, false, false);
        builder.a("logoPath", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static String getTableName() {
        return "SignInitiator";
    }

    /**
     * The schema passed in must contain a "SignInitiator" object. The indexes built here are the
     * ones every accessor and static writer uses.
     */
    public static SignInitiatorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SignInitiatorColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed SignInitiator for object. Example: with update true and a requestId that
     * already has a row, table.a gives a row index other than -1, a proxy is created and cached,
     * and update copies the five other fields onto it. If the lookup gives -1, canUpdate turns
     * false and copy inserts a new row instead.
     */
    public static SignInitiator copyOrUpdate(Realm realm, SignInitiator object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.a().c() != null) {
                final BaseRealm realm$cache = realmObjectProxy.a().c();
                // An object from a realm whose a field differs is rejected. One from a realm with
                // an equal s() is returned unchanged because it is already stored there. A managed
                // object with the same a but a different s() falls through and is copied.
                if (realm$cache.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$cache.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // Checked before any lookup, so a source already handled during this operation returns the
        // same proxy instead of being written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SignInitiator) cachedRealmObject;
        }

        SignInitiator realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(SignInitiator.class);
            SignInitiatorColumnInfo columnInfo = (SignInitiatorColumnInfo) realm.t().a(SignInitiator.class);
            long pkColumnIndex = columnInfo.requestIdIndex;
            long rowIndex = table.a(pkColumnIndex, ((SignInitiatorRealmProxyInterface) object).realmGet$requestId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the realm, the found row and its column info just
                    // before the proxy is constructed. The finally call runs even if construction
                    // throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(SignInitiator.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.SignInitiatorRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's requestId as its key through realm.a, so requestId needs
     * no setter call afterwards. The other five fields go through the new proxy's setters, which
     * throw on a null initType or name.
     */
    public static SignInitiator copy(Realm realm, SignInitiator newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SignInitiator) cachedRealmObject;
        }

        SignInitiator realmObject = realm.a(SignInitiator.class, ((SignInitiatorRealmProxyInterface) newObject).realmGet$requestId(), false, Collections.<String>emptyList());
        // Registered before the fields are copied, so a repeated source during the same operation
        // resolves to this proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        SignInitiatorRealmProxyInterface realmObjectSource = (SignInitiatorRealmProxyInterface) newObject;
        SignInitiatorRealmProxyInterface realmObjectCopy = (SignInitiatorRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$initType(realmObjectSource.realmGet$initType());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectCopy.realmSet$identifier(realmObjectSource.realmGet$identifier());
        realmObjectCopy.realmSet$logoPath(realmObjectSource.realmGet$logoPath());
        return realmObject;
    }

    /**
     * Writes object into the table with native calls and returns its row index. A managed object
     * of this same realm is not rewritten; only its existing row index is returned.
     */
    public static long insertOrUpdate(Realm realm, SignInitiator object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).a().d().i();
        }
        Table table = realm.a(SignInitiator.class);
        long tableNativePtr = table.getNativePtr();
        SignInitiatorColumnInfo columnInfo = (SignInitiatorColumnInfo) realm.t().a(SignInitiator.class);
        long pkColumnIndex = columnInfo.requestIdIndex;
        String primaryKeyValue = ((SignInitiatorRealmProxyInterface) object).realmGet$requestId();
        long rowIndex = -1L;
        // A null requestId skips the search, so a new row with a null key is created. Example: key
        // "r1" found at row 4 means row 4's five columns are overwritten; a key that is not found
        // gives -1 and a new row.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // This path has no null check: any null, including for initType or name, goes to
        // nativeSetNull. Every native write here passes a trailing false.
        String realmGet$initType = ((SignInitiatorRealmProxyInterface) object).realmGet$initType();
        if (realmGet$initType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initTypeIndex, rowIndex, realmGet$initType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initTypeIndex, rowIndex, false);
        }
        String realmGet$name = ((SignInitiatorRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = ((SignInitiatorRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$identifier = ((SignInitiatorRealmProxyInterface) object).realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$identifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identifierIndex, rowIndex, false);
        }
        String realmGet$logoPath = ((SignInitiatorRealmProxyInterface) object).realmGet$logoPath();
        if (realmGet$logoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoPathIndex, rowIndex, realmGet$logoPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoPathIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Does the same writes as the single-object version, but the table, its native pointer and the
     * column info are looked up once for the whole iterator. Nothing is returned; row indexes end
     * up in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(SignInitiator.class);
        long tableNativePtr = table.getNativePtr();
        SignInitiatorColumnInfo columnInfo = (SignInitiatorColumnInfo) realm.t().a(SignInitiator.class);
        long pkColumnIndex = columnInfo.requestIdIndex;
        SignInitiator object = null;
        while (objects.hasNext()) {
            object = (SignInitiator) objects.next();
            // Objects already in cache are skipped, including a second occurrence of the same
            // object in the iterator, so each one is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
                    // A managed object of this realm only has its existing row index recorded.
                    cache.put(object, ((RealmObjectProxy) object).a().d().i());
                    continue;
                }
                String primaryKeyValue = ((SignInitiatorRealmProxyInterface) object).realmGet$requestId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$initType = ((SignInitiatorRealmProxyInterface) object).realmGet$initType();
                if (realmGet$initType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initTypeIndex, rowIndex, realmGet$initType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initTypeIndex, rowIndex, false);
                }
                String realmGet$name = ((SignInitiatorRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$description = ((SignInitiatorRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$identifier = ((SignInitiatorRealmProxyInterface) object).realmGet$identifier();
                if (realmGet$identifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$identifier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identifierIndex, rowIndex, false);
                }
                String realmGet$logoPath = ((SignInitiatorRealmProxyInterface) object).realmGet$logoPath();
                if (realmGet$logoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoPathIndex, rowIndex, realmGet$logoPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoPathIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged SignInitiator from a managed one. It returns null for a null input or
     * when currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1.
     */
    public static SignInitiator createDetachedCopy(SignInitiator realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SignInitiator unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SignInitiator();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object first reached at depth 3 and later at depth 1 has its cached
                // copy refilled, because 1 is below 3, and its recorded depth set to 1. Reached
                // again at depth 3, the copy is returned as is.
                return (SignInitiator) cachedObject.b;
            } else {
                unmanagedObject = (SignInitiator) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        SignInitiatorRealmProxyInterface unmanagedCopy = (SignInitiatorRealmProxyInterface) unmanagedObject;
        SignInitiatorRealmProxyInterface realmSource = (SignInitiatorRealmProxyInterface) realmObject;
        // All six fields are copied, requestId included, because the target is a new plain object
        // rather than a stored row.
        unmanagedCopy.realmSet$requestId(realmSource.realmGet$requestId());
        unmanagedCopy.realmSet$initType(realmSource.realmGet$initType());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$identifier(realmSource.realmGet$identifier());
        unmanagedCopy.realmSet$logoPath(realmSource.realmGet$logoPath());

        return unmanagedObject;
    }

    /**
     * Overwrites the five non-key fields of an existing managed object with the source's values
     * and returns that same object. requestId is left alone because the row was found by that
     * value.
     */
    static SignInitiator update(Realm realm, SignInitiator realmObject, SignInitiator newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SignInitiatorRealmProxyInterface realmObjectTarget = (SignInitiatorRealmProxyInterface) realmObject;
        SignInitiatorRealmProxyInterface realmObjectSource = (SignInitiatorRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$initType(realmObjectSource.realmGet$initType());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectTarget.realmSet$identifier(realmObjectSource.realmGet$identifier());
        realmObjectTarget.realmSet$logoPath(realmObjectSource.realmGet$logoPath());
        return realmObject;
    }

    /**
     * Returns this instance's proxyState, which is null until b() has run.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An invalid object prints only "Invalid object" without reading its row. Otherwise the
        // output looks like SignInitiator =
        // proxy[{requestId:r1},{initType:t},{name:n},{description:null},...], with the nullable
        // fields writing "null" explicitly.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SignInitiator = proxy[");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initType:");
        stringBuilder.append(realmGet$initType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifier:");
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoPath:");
        stringBuilder.append(realmGet$logoPath() != null ? realmGet$logoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines three values with the 17/31 scheme: the realm's s(), the table's d() and the
        // row index. The index is folded to 32 bits by XOR of its two halves, so rowIndex 5
        // contributes 5. These are the values equals compares, so equal proxies hash alike.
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
        // Exact class comparison, so a plain SignInitiator or any subclass is never equal to a
        // proxy.
        if (o == null || SignInitiatorRealmProxy.class != o.getClass()) return false;

        SignInitiatorRealmProxy aSignInitiator = (SignInitiatorRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aSignInitiator.proxyState.c().s();
        // Null-safe comparison in which two null values count as equal; the same form is used for
        // the table name below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aSignInitiator.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table but a different row index means a different object.
        if (proxyState.d().i() != aSignInitiator.proxyState.d().i()) return false;

        return true;
    }

    /**
     * Holds one column index per property, each filled from a(name, objectSchemaInfo) with its
     * property name. The getters, setters and native writers read these fields instead of names.
     */
    static final class SignInitiatorColumnInfo extends ColumnInfo {
        long requestIdIndex;
        long initTypeIndex;
        long nameIndex;
        long descriptionIndex;
        long identifierIndex;
        long logoPathIndex;

        SignInitiatorColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SignInitiator");
            this.requestIdIndex = a("requestId", objectSchemaInfo);
            this.initTypeIndex = a("initType", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.descriptionIndex = a("description", objectSchemaInfo);
            this.identifierIndex = a("identifier", objectSchemaInfo);
            this.logoPathIndex = a("logoPath", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final SignInitiatorColumnInfo srcInfo = (SignInitiatorColumnInfo) src;
            final SignInitiatorColumnInfo dstInfo = (SignInitiatorColumnInfo) dst;
            dstInfo.requestIdIndex = srcInfo.requestIdIndex;
            dstInfo.initTypeIndex = srcInfo.initTypeIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.identifierIndex = srcInfo.identifierIndex;
            dstInfo.logoPathIndex = srcInfo.logoPathIndex;
        }
    }
}

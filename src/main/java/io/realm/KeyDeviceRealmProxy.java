/*
 * Maps the KeyDevice model onto a Realm table of eight string columns whose key column is keyId.
 * KeyDeviceColumnInfo looks up one column index per field in the "KeyDevice" schema. The static
 * helpers move data between unmanaged objects and rows: insert and insertList write rows directly,
 * copyOrUpdate sends each object to updateFields or copy, and createDetachedCopy reads a row back
 * into a plain KeyDevice. Each instance is a managed proxy whose getters and setters reach its row
 * through proxyState, using the indexes in columnInfo. Both of those fields are assigned only in
 * b(), from the thread's BaseRealm.l context, so b() has to run before any accessor is called.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.KeyDevice;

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

public class KeyDeviceRealmProxy extends KeyDevice
    implements RealmObjectProxy, KeyDeviceRealmProxyInterface {

    /**
     * Holds one column index per KeyDevice field, looked up by field name, so the accessors never
     * search by name; super(8) matches the eight fields listed here.
     */
    static final class KeyDeviceColumnInfo extends ColumnInfo {
        long keyIdIndex;
        long osIndex;
        long osVersionIndex;
        long deviceModelIndex;
        long uuidIndex;
        long imeiIndex;
        long applicationVersionIndex;
        long applicationIdIndex;

        KeyDeviceColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("KeyDevice");
            // Each name passed to the inherited a(name, schema) lookup must match a field name in
            // createExpectedSchemaInfo.
            this.keyIdIndex = this.a("keyId", objectSchemaInfo);
            this.osIndex = this.a("os", objectSchemaInfo);
            this.osVersionIndex = this.a("osVersion", objectSchemaInfo);
            this.deviceModelIndex = this.a("deviceModel", objectSchemaInfo);
            this.uuidIndex = this.a("uuid", objectSchemaInfo);
            this.imeiIndex = this.a("imei", objectSchemaInfo);
            this.applicationVersionIndex = this.a("applicationVersion", objectSchemaInfo);
            this.applicationIdIndex = this.a("applicationId", objectSchemaInfo);
        }

        /**
         * Copies all eight indexes from src to dst; both arguments must be KeyDeviceColumnInfo
         * instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final KeyDeviceColumnInfo srcInfo = (KeyDeviceColumnInfo) src;
            final KeyDeviceColumnInfo dstInfo = (KeyDeviceColumnInfo) dst;
            dstInfo.keyIdIndex = srcInfo.keyIdIndex;
            dstInfo.osIndex = srcInfo.osIndex;
            dstInfo.osVersionIndex = srcInfo.osVersionIndex;
            dstInfo.deviceModelIndex = srcInfo.deviceModelIndex;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.imeiIndex = srcInfo.imeiIndex;
            dstInfo.applicationVersionIndex = srcInfo.applicationVersionIndex;
            dstInfo.applicationIdIndex = srcInfo.applicationIdIndex;
        }
    }

    /**
     * Index table used by every getter and setter; it stays null until b() assigns it from the
     * context.
     */
    private KeyDeviceColumnInfo columnInfo;
    /**
     * Gives each accessor its realm through c() and its row through d(); it is set only by b(),
     * and a() returns it as is.
     */
    private ProxyState<KeyDevice> proxyState;
    /**
     * Built once when the class loads, so getExpectedSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedSchemaInfo();

    // Field names of the model; the unmodifiable view is built but not kept.
    static {
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("keyId");
        fieldNames.add("os");
        fieldNames.add("osVersion");
        fieldNames.add("deviceModel");
        fieldNames.add("uuid");
        fieldNames.add("imei");
        fieldNames.add("applicationVersion");
        fieldNames.add("applicationId");
        Collections.unmodifiableList(fieldNames);
    }

    KeyDeviceRealmProxy() {
        // proxyState is assigned nowhere but b(), so this line needs b() to have run already; if
        // it has not, it throws NullPointerException.
        this.proxyState.i();
    }

    /**
     * Writes one object into the table and returns its row index. A proxy whose realm s() equals
     * this realm's s() already has a row, so its index is returned and nothing is written.
     * Otherwise the row is found by keyId, or created when the lookup returns -1, and then every
     * non-key column is overwritten. Inserting an object whose key already exists therefore
     * updates that row instead of adding a second one.
     */
    public static long insert(Realm realm, KeyDevice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null
                    && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).a().d().i();
        }
        Table table = realm.a(KeyDevice.class);
        long tableNativePtr = table.getNativePtr();
        KeyDeviceColumnInfo columnInfo = (KeyDeviceColumnInfo) realm.t().a(KeyDevice.class);
        long pkColumnIndex = columnInfo.keyIdIndex;
        long rowIndex = -1;
        String primaryKeyValue = ((KeyDeviceRealmProxyInterface) object).realmGet$keyId();
        // A null keyId is matched against the first null in the key column, so at most one
        // null-keyed row is reused.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row has this key; a new row is created holding only the key, and the loop
        // below fills the other columns.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The object is recorded in cache before its columns are written, so later lookups of the
        // same object during this pass find the row.
        cache.put(object, rowIndex);
        String realmGet$os = ((KeyDeviceRealmProxyInterface) object).realmGet$os();
        // Each column gets either the string or an explicit null; both branches write, so a value
        // that is null now also clears whatever the reused row held before.
        if (realmGet$os != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.osIndex, rowIndex, realmGet$os, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.osIndex, rowIndex, false);
        }
        String realmGet$osVersion = ((KeyDeviceRealmProxyInterface) object).realmGet$osVersion();
        if (realmGet$osVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.osVersionIndex, rowIndex, realmGet$osVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.osVersionIndex, rowIndex, false);
        }
        String realmGet$deviceModel = ((KeyDeviceRealmProxyInterface) object).realmGet$deviceModel();
        if (realmGet$deviceModel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, false);
        }
        String realmGet$uuid = ((KeyDeviceRealmProxyInterface) object).realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
        }
        String realmGet$imei = ((KeyDeviceRealmProxyInterface) object).realmGet$imei();
        if (realmGet$imei != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imeiIndex, rowIndex, realmGet$imei, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imeiIndex, rowIndex, false);
        }
        String realmGet$applicationVersion = ((KeyDeviceRealmProxyInterface) object).realmGet$applicationVersion();
        if (realmGet$applicationVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.applicationVersionIndex, rowIndex, realmGet$applicationVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.applicationVersionIndex, rowIndex, false);
        }
        String realmGet$applicationId = ((KeyDeviceRealmProxyInterface) object).realmGet$applicationId();
        if (realmGet$applicationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.applicationIdIndex, rowIndex, realmGet$applicationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.applicationIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged KeyDevice holding the row's current values. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth. The cache maps each source to a
     * (depth, copy) pair, so one source yields one copy per pass. KeyDevice has no link fields, so
     * depth only decides whether an existing copy is refilled.
     */
    public static KeyDevice createDetachedCopy(KeyDevice realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        KeyDevice unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new KeyDevice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned unchanged. Example: cached
            // at depth 2 and asked for at depth 1, 1 >= 2 is false, so the copy is refilled below
            // and its depth becomes 1.
            if (currentDepth >= cachedObject.a) {

                return (KeyDevice) cachedObject.b;
            } else {
                unmanagedObject = (KeyDevice) cachedObject.b;
                // Reset unmanaged object for reuse.
                cachedObject.a = currentDepth;
            }
        }
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$keyId(((KeyDeviceRealmProxyInterface) realmObject).realmGet$keyId());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$os(((KeyDeviceRealmProxyInterface) realmObject).realmGet$os());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$osVersion(((KeyDeviceRealmProxyInterface) realmObject).realmGet$osVersion());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$deviceModel(((KeyDeviceRealmProxyInterface) realmObject).realmGet$deviceModel());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$uuid(((KeyDeviceRealmProxyInterface) realmObject).realmGet$uuid());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$imei(((KeyDeviceRealmProxyInterface) realmObject).realmGet$imei());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$applicationVersion(((KeyDeviceRealmProxyInterface) realmObject).realmGet$applicationVersion());
        ((KeyDeviceRealmProxyInterface) unmanagedObject).realmSet$applicationId(((KeyDeviceRealmProxyInterface) realmObject).realmGet$applicationId());
        return unmanagedObject;
    }

    /**
     * Copies the seven non-key fields from newObject onto the managed realmObject and returns it.
     * keyId is left out because the proxy's keyId setter throws instead of storing. The os and
     * uuid setters throw IllegalArgumentException if newObject holds null there.
     */
    static KeyDevice updateFields(Realm realm, KeyDevice realmObject, KeyDevice newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$os(((KeyDeviceRealmProxyInterface) newObject).realmGet$os());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$osVersion(((KeyDeviceRealmProxyInterface) newObject).realmGet$osVersion());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$deviceModel(((KeyDeviceRealmProxyInterface) newObject).realmGet$deviceModel());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$uuid(((KeyDeviceRealmProxyInterface) newObject).realmGet$uuid());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$imei(((KeyDeviceRealmProxyInterface) newObject).realmGet$imei());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$applicationVersion(((KeyDeviceRealmProxyInterface) newObject).realmGet$applicationVersion());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$applicationId(((KeyDeviceRealmProxyInterface) newObject).realmGet$applicationId());
        return realmObject;
    }

    /**
     * Returns the proxy already made for newObject in this pass, if there is one. Otherwise it
     * calls realm.a with KeyDevice.class and newObject's keyId, which fixes the key, then sets the
     * seven other fields through the proxy setters. A null os or uuid throws
     * IllegalArgumentException.
     */
    public static KeyDevice copy(Realm realm, KeyDevice newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KeyDevice) cachedRealmObject;
        }
        KeyDevice realmObject = realm.a(KeyDevice.class, ((KeyDeviceRealmProxyInterface) newObject).realmGet$keyId(), false, Collections.<String>emptyList());
        // Cached before the fields are set, so any repeated reference to newObject resolves to
        // this one proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$os(((KeyDeviceRealmProxyInterface) newObject).realmGet$os());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$osVersion(((KeyDeviceRealmProxyInterface) newObject).realmGet$osVersion());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$deviceModel(((KeyDeviceRealmProxyInterface) newObject).realmGet$deviceModel());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$uuid(((KeyDeviceRealmProxyInterface) newObject).realmGet$uuid());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$imei(((KeyDeviceRealmProxyInterface) newObject).realmGet$imei());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$applicationVersion(((KeyDeviceRealmProxyInterface) newObject).realmGet$applicationVersion());
        ((KeyDeviceRealmProxyInterface) realmObject).realmSet$applicationId(((KeyDeviceRealmProxyInterface) newObject).realmGet$applicationId());
        return realmObject;
    }

    /**
     * Called with the schema; each call builds a new column-index table through the
     * KeyDeviceColumnInfo constructor.
     */
    public static KeyDeviceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KeyDeviceColumnInfo(schemaInfo);
    }

    /**
     * Applies insert's row-writing logic to each object from the iterator, fetching the table,
     * native pointer and column info once for the whole batch. Each element is cast to KeyDevice,
     * so any other RealmModel throws ClassCastException. Nothing is returned; the row index of
     * each object is left in cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(KeyDevice.class);
        long tableNativePtr = table.getNativePtr();
        KeyDeviceColumnInfo columnInfo = (KeyDeviceColumnInfo) realm.t().a(KeyDevice.class);
        long pkColumnIndex = columnInfo.keyIdIndex;
        KeyDevice object = null;
        while (objects.hasNext()) {
            object = (KeyDevice) objects.next();
            // Objects already in cache are skipped, so an object that appears twice in the
            // iterator, or was written earlier with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                // A proxy from this same realm already has a row, so only its index is recorded
                // and its columns are not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy) object).a().d().i());
                    continue;
                }
                long rowIndex = -1;
                String primaryKeyValue = object.realmGet$keyId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$os = object.realmGet$os();
                if (realmGet$os != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.osIndex, rowIndex, realmGet$os, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.osIndex, rowIndex, false);
                }
                String realmGet$osVersion = object.realmGet$osVersion();
                if (realmGet$osVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.osVersionIndex, rowIndex, realmGet$osVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.osVersionIndex, rowIndex, false);
                }
                String realmGet$deviceModel = object.realmGet$deviceModel();
                if (realmGet$deviceModel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, false);
                }
                String realmGet$uuid = object.realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
                }
                String realmGet$imei = object.realmGet$imei();
                if (realmGet$imei != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imeiIndex, rowIndex, realmGet$imei, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imeiIndex, rowIndex, false);
                }
                String realmGet$applicationVersion = object.realmGet$applicationVersion();
                if (realmGet$applicationVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.applicationVersionIndex, rowIndex, realmGet$applicationVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.applicationVersionIndex, rowIndex, false);
                }
                String realmGet$applicationId = object.realmGet$applicationId();
                if (realmGet$applicationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.applicationIdIndex, rowIndex, realmGet$applicationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.applicationIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns a managed KeyDevice for object. A proxy from a realm whose s() matches is returned
     * unchanged, and an object already in cache returns its cached proxy. With update true and a
     * row found by keyId, a new proxy is bound to that row and its fields are overwritten by
     * updateFields. Otherwise copy creates a row.
     */
    public static KeyDevice copyOrUpdate(Realm realm, KeyDevice object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
            // The a fields of the two realms must be equal; if they differ,
            // IllegalArgumentException is thrown before any lookup or write.
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        // Read before the cache check; this thread-held context carries what b() reads when the
        // proxy below is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KeyDevice) cachedRealmObject;
        }
        KeyDevice realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(KeyDevice.class);
            long pkColumnIndex = ((KeyDeviceColumnInfo) realm.t().a(KeyDevice.class)).keyIdIndex;
            long rowIndex = -1;
            String primaryKeyValue = ((KeyDeviceRealmProxyInterface) object).realmGet$keyId();
            if (primaryKeyValue == null) {
                // Same key lookup as insert, but through the Table object: the no-argument-value
                // form for a null key and the string form otherwise, with -1 for no match.
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1) {
                // With no row for this key the call falls back to copy, which creates the row with
                // this key.
                canUpdate = false;
            } else {
                try {
                    // The realm, the row from table.f(rowIndex) and the column info are put into
                    // the context before the proxy is built, because b() takes columnInfo and
                    // proxyState from that context.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(KeyDevice.class), false, Collections.<String> emptyList());
                    realmObject = new KeyDeviceRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs even if the constructor throws, so objectContext.a() is always called
                    // after the context is filled.
                    objectContext.a();
                }
            }
        }
        // canUpdate is true only when update was requested and the key lookup found a row; in
        // every other case copy is used.
        return (canUpdate) ? updateFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Declares the expected table: "KeyDevice" with eight string fields in the same order as the
     * column lookups in KeyDeviceColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KeyDevice", 8, 0);
        // keyId is the only field given true for the second and third arguments, and it is the
        // column used as the key by insert, copy and copyOrUpdate.
        builder.a("keyId", RealmFieldType.STRING, true, true, false);
        // os and uuid are the two fields with true as the last argument, and they are also the two
        // whose setters reject null.
        builder.a("os", RealmFieldType.STRING, false, false, true);
        builder.a("osVersion", RealmFieldType.STRING, false, false, false);
        builder.a("deviceModel", RealmFieldType.STRING, false, false, false);
        builder.a("uuid", RealmFieldType.STRING, false, false, true);
        builder.a("imei", RealmFieldType.STRING, false, false, false);
        builder.a("applicationVersion", RealmFieldType.STRING, false, false, false);
        builder.a("applicationId", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedSchemaInfo() {
        return schemaInfo;
    }

    public static String getSimpleClassName() {
        return "KeyDevice";
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Fills columnInfo and proxyState from the thread's BaseRealm.l context. If proxyState is
     * already set it returns at once, so later calls keep the first binding. The context's c()
     * must hold a KeyDeviceColumnInfo, or the cast throws ClassCastException.
     */
    @Override
    @SuppressWarnings("cast")
    public void b() {
        ProxyState<KeyDevice> state = proxyState;
        if (state != null) return;
        BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        this.columnInfo = (KeyDeviceColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Two proxies are equal when both are exactly KeyDeviceRealmProxy, the strings from c().s()
     * and d().g().d() match (two nulls count as equal), and the row index d().i() is the same.
     * This compares row identity, not field values, and a plain KeyDevice never equals a proxy
     * because the class check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (KeyDeviceRealmProxy.class != o.getClass()) return false;
        KeyDeviceRealmProxy aKeyDevice = (KeyDeviceRealmProxy)o;
        String path = this.proxyState.c().s();
        String otherPath = aKeyDevice.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = this.proxyState.d().g().d();
        String otherTableName = aKeyDevice.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return this.proxyState.d().i() == aKeyDevice.proxyState.d().i();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.c().s();
        String tableName = proxyState.d().g().d();
        long rowIndex = proxyState.d().i();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Example: for row index 5 the high half is 0, so
        // 5 is added to 31 times the running result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Every getter calls proxyState.c().n() first and then reads the string at this field's
     * columnInfo index from row d(). It works only after b() has set both fields.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$applicationId() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.applicationIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$applicationVersion() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.applicationVersionIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$deviceModel() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.deviceModelIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$imei() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.imeiIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$keyId() {
        proxyState.c().n();
        // Reads the key column; on a managed proxy this value cannot change, because
        // realmSet$keyId never writes.
        return (java.lang.String) this.proxyState.d().i(columnInfo.keyIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$os() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.osIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$osVersion() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.osVersionIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.c().n();
        return (java.lang.String) this.proxyState.d().i(columnInfo.uuidIndex);
    }

    /**
     * Each nullable setter has two paths. When proxyState.f() is true, it writes nothing if
     * proxyState.a() is false; otherwise it writes through the row's table g() at row index i().
     * When f() is false, it calls c().n() and then writes through row d(), using b(index) for null
     * and a(index, value) otherwise.
     */
    @Override
    public void realmSet$applicationId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                row.g(). a(columnInfo.applicationIdIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.applicationIdIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.applicationIdIndex);
        } else {
            proxyState.d().a(columnInfo.applicationIdIndex, value);
        }
    }

    @Override
    public void realmSet$applicationVersion(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                row.g(). a(columnInfo.applicationVersionIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.applicationVersionIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.applicationVersionIndex);
        } else {
            proxyState.d().a(columnInfo.applicationVersionIndex, value);
        }
    }

    @Override
    public void realmSet$deviceModel(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                row.g(). a(columnInfo.deviceModelIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.deviceModelIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.deviceModelIndex);
        } else {
            proxyState.d().a(columnInfo.deviceModelIndex, value);
        }
    }

    @Override
    public void realmSet$imei(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                row.g(). a(columnInfo.imeiIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.imeiIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.imeiIndex);
        } else {
            proxyState.d().a(columnInfo.imeiIndex, value);
        }
    }

    /**
     * Never stores a value: when proxyState.f() is true the call is ignored, and otherwise it
     * throws RealmException after c().n(). This is why copy passes the key to realm.a and
     * updateFields skips keyId.
     */
    @Override
    public void realmSet$keyId(String value) {
        if (proxyState.f()) {
            return;
        }
        proxyState.c().n();
        throw new io.realm.exceptions.RealmException("Primary key field 'keyId' cannot be changed after object was created.");
    }

    /**
     * Rejects null with IllegalArgumentException on both paths. On the f() path, a false a()
     * returns first, so a null passed there is ignored and does not throw.
     */
    @Override
    public void realmSet$os(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'os' to null.");
            }
            row.g().a(columnInfo.osIndex, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'os' to null.");
        }
        proxyState.d().a(columnInfo.osIndex, value);
    }

    @Override
    public void realmSet$osVersion(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                row.g(). a(columnInfo.osVersionIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.osVersionIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.osVersionIndex);
        } else {
            proxyState.d().a(columnInfo.osVersionIndex, value);
        }
    }

    /**
     * Same null rule and paths as realmSet$os, for the uuid column.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.f()) {
            if (!proxyState.a())
                return;
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null.");
            }
            row.g().a(columnInfo.uuidIndex, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null.");
        }
        proxyState.d().a(columnInfo.uuidIndex, value);
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false. Otherwise it lists each field in
     * schema order as {name:value}, for example KeyDevice = proxy[{keyId:k1},{os:A},...]. The
     * nullable fields call their getter twice and print "null" for a missing value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KeyDevice = proxy[");
        stringBuilder.append("{keyId:");
        stringBuilder.append(realmGet$keyId() != null ? realmGet$keyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{os:");
        // os and uuid are appended with no null check, because their setters reject null.
        stringBuilder.append(realmGet$os());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{osVersion:");
        stringBuilder.append(realmGet$osVersion() != null ? realmGet$osVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceModel:");
        stringBuilder.append(realmGet$deviceModel() != null ? realmGet$deviceModel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imei:");
        stringBuilder.append(realmGet$imei() != null ? realmGet$imei() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{applicationVersion:");
        stringBuilder.append(realmGet$applicationVersion() != null ? realmGet$applicationVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{applicationId:");
        stringBuilder.append(realmGet$applicationId() != null ? realmGet$applicationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}

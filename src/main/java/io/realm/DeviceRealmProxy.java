/*
 * Maps a Device's nine string fields onto a table named "Device". DeviceColumnInfo resolves each
 * column index by field name, and the realmGet$/realmSet$ accessors read and write the bound row
 * through proxyState using those indices. The static methods move Device values into a Realm
 * (copy, copyOrUpdate), out of it (createDetachedCopy) or straight into table rows
 * (insertOrUpdate, insertOrUpdateAll), each sharing a caller-supplied cache map so an object met
 * twice in one operation is handled once. copyOrUpdate and the insert methods find an existing row
 * by the deviceId column and fall back to creating one. Accessors dereference columnInfo and
 * proxyState, which only b() assigns, so b() must run before any get or set.
 */
package io.realm;

import com.dorvilio.ukey.data.model.user.Device;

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

public class DeviceRealmProxy extends Device implements RealmObjectProxy, DeviceRealmProxyInterface {

    /**
     * Holds the column index of each of the nine Device fields; accessors and the static write
     * methods address columns through these indices instead of by name.
     */
    static final class DeviceColumnInfo extends ColumnInfo {
        long osIndex;
        long osVersionIndex;
        long deviceModelIndex;
        long notificationsTokenIndex;
        long uuidIndex;
        long deviceIdIndex;
        long imeiIndex;
        long applicationVersionIndex;
        long applicationIdIndex;

        DeviceColumnInfo(OsSchemaInfo schemaInfo) {
            // super(9) matches the nine index fields; each this.a(name, objectSchemaInfo) call
            // resolves one column by its name in the "Device" object schema, so every name here
            // must match a field name registered in createExpectedObjectSchemaInfo.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Device");
            this.osIndex = this.a("os", objectSchemaInfo);
            this.osVersionIndex = this.a("osVersion", objectSchemaInfo);
            this.deviceModelIndex = this.a("deviceModel", objectSchemaInfo);
            this.notificationsTokenIndex = this.a("notificationsToken", objectSchemaInfo);
            this.uuidIndex = this.a("uuid", objectSchemaInfo);
            this.deviceIdIndex = this.a("deviceId", objectSchemaInfo);
            this.imeiIndex = this.a("imei", objectSchemaInfo);
            this.applicationVersionIndex = this.a("applicationVersion", objectSchemaInfo);
            this.applicationIdIndex = this.a("applicationId", objectSchemaInfo);
        }

        // Copies all column indices from src into dst.
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            DeviceColumnInfo src2 = (DeviceColumnInfo) src;
            DeviceColumnInfo dst2 = (DeviceColumnInfo) dst;
            dst2.osIndex = src2.osIndex;
            dst2.osVersionIndex = src2.osVersionIndex;
            dst2.deviceModelIndex = src2.deviceModelIndex;
            dst2.notificationsTokenIndex = src2.notificationsTokenIndex;
            dst2.uuidIndex = src2.uuidIndex;
            dst2.deviceIdIndex = src2.deviceIdIndex;
            dst2.imeiIndex = src2.imeiIndex;
            dst2.applicationVersionIndex = src2.applicationVersionIndex;
            dst2.applicationIdIndex = src2.applicationIdIndex;
        }
    }

    /**
     * Both fields stay null until b() runs, and every getter and setter dereferences them, so
     * using an unbound proxy fails with a NullPointerException.
     */
    private DeviceColumnInfo columnInfo;
    private ProxyState<Device> proxyState;
    /**
     * Built once at class initialisation and handed out by getExpectedObjectSchemaInfo, so all
     * callers share this one instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    static {
        List<String> fieldNames = new ArrayList<>(9);
        fieldNames.add("os");
        fieldNames.add("osVersion");
        fieldNames.add("deviceModel");
        fieldNames.add("notificationsToken");
        fieldNames.add("uuid");
        fieldNames.add("deviceId");
        fieldNames.add("imei");
        fieldNames.add("applicationVersion");
        fieldNames.add("applicationId");
        Collections.unmodifiableList(fieldNames);
    }

    DeviceRealmProxy() {
        this.proxyState.i();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void b() {
        // The null check makes binding happen once; a later call keeps the first realm, row and
        // column info even if the current context has changed since.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // The cast requires the context to carry a DeviceColumnInfo; copyOrUpdate fills the
        // context with the Device column info before it constructs a proxy.
        this.columnInfo = (DeviceColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.a(context.e());
        this.proxyState.b(context.f());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
    }

    /**
     * Returns the state assigned in b(), or null if the proxy was never bound.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Every getter calls proxyState.c().n() first, then reads the string at the column index
     * cached in columnInfo from the row returned by proxyState.d().
     */
    public String realmGet$os() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.osIndex);
    }

    /**
     * Setters take one of two branches: when proxyState.f() is false the value is written through
     * the row from d(); when f() is true the write happens only if proxyState.a() is also true,
     * through row.g() with the row's i() value. With f() true and a() false the call does nothing.
     * os rejects null in both branches with IllegalArgumentException, before anything is written.
     */
    public void realmSet$os(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException(("Trying to set non-nullable field 'os' to null."));
            }
            this.proxyState.d().a(this.columnInfo.osIndex, value);
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException(("Trying to set non-nullable field 'os' to null."));
            }
            row.g().a(this.columnInfo.osIndex, row.i(), value, true);
        }
    }

    public String realmGet$osVersion() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.osVersionIndex);
    }

    /**
     * Nullable field: null is stored by b(index) on the row in the first branch and by the
     * value-less overload of row.g().a(...) in the second, so passing null clears the column
     * instead of throwing.
     */
    public void realmSet$osVersion(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                this.proxyState.d().b(this.columnInfo.osVersionIndex);
                return;
            } else {
                this.proxyState.d().a(this.columnInfo.osVersionIndex, value);
            }
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                row.g().a(this.columnInfo.osVersionIndex, row.i(), true);
            } else {
                row.g().a(this.columnInfo.osVersionIndex, row.i(), value, true);
            }
        }
    }

    public String realmGet$deviceModel() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.deviceModelIndex);
    }

    /**
     * Same null handling as osVersion: a null model clears the column rather than raising an
     * error.
     */
    public void realmSet$deviceModel(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                this.proxyState.d().b(this.columnInfo.deviceModelIndex);
                return;
            } else {
                this.proxyState.d().a(this.columnInfo.deviceModelIndex, value);
            }
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                row.g().a(this.columnInfo.deviceModelIndex, row.i(), true);
            } else {
                row.g().a(this.columnInfo.deviceModelIndex, row.i(), value, true);
            }
        }
    }

    public String realmGet$notificationsToken() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.notificationsTokenIndex);
    }

    /**
     * notificationsToken follows the nullable pattern too; os and uuid are the only setters in
     * this class that throw on null.
     */
    public void realmSet$notificationsToken(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                this.proxyState.d().b(this.columnInfo.notificationsTokenIndex);
                return;
            } else {
                this.proxyState.d().a(this.columnInfo.notificationsTokenIndex, value);
            }
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                row.g().a(this.columnInfo.notificationsTokenIndex, row.i(), true);
            } else {
                row.g().a(this.columnInfo.notificationsTokenIndex, row.i(), value, true);
            }
        }
    }

    public String realmGet$uuid() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.uuidIndex);
    }

    /**
     * Like os, uuid is non-nullable: the null check precedes the write in either branch, so a
     * rejected call leaves the row unchanged.
     */
    public void realmSet$uuid(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                throw new IllegalArgumentException(("Trying to set non-nullable field 'uuid' to null."));
            }
            this.proxyState.d().a(this.columnInfo.uuidIndex, value);
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException(("Trying to set non-nullable field 'uuid' to null."));
            }
            row.g().a(this.columnInfo.uuidIndex, row.i(), value, true);
        }
    }

    public String realmGet$deviceId() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.deviceIdIndex);
    }

    /**
     * deviceId is the key column used by copyOrUpdate and the insert methods, and this setter
     * never writes it: with f() false it throws RealmException, with f() true it returns silently.
     * This is why updateFields and copy leave deviceId out; copy instead supplies it when the
     * object is created.
     */
    public void realmSet$deviceId(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            throw new RealmException("Primary key field 'deviceId' cannot be changed after object was created.");
        }
    }

    public String realmGet$imei() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.imeiIndex);
    }

    public void realmSet$imei(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                this.proxyState.d().b(this.columnInfo.imeiIndex);
                return;
            } else {
                this.proxyState.d().a(this.columnInfo.imeiIndex, value);
            }
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                row.g().a(this.columnInfo.imeiIndex, row.i(), true);
            } else {
                row.g().a(this.columnInfo.imeiIndex, row.i(), value, true);
            }
        }
    }

    public String realmGet$applicationVersion() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.applicationVersionIndex);
    }

    /**
     * Nullable like imei; a non-null value overwrites the column, null clears it.
     */
    public void realmSet$applicationVersion(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                this.proxyState.d().b(this.columnInfo.applicationVersionIndex);
                return;
            } else {
                this.proxyState.d().a(this.columnInfo.applicationVersionIndex, value);
            }
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                row.g().a(this.columnInfo.applicationVersionIndex, row.i(), true);
            } else {
                row.g().a(this.columnInfo.applicationVersionIndex, row.i(), value, true);
            }
        }
    }

    public String realmGet$applicationId() {
        this.proxyState.c().n();
        return this.proxyState.d().i(this.columnInfo.applicationIdIndex);
    }

    /**
     * applicationId completes the six nullable columns: osVersion, deviceModel,
     * notificationsToken, imei, applicationVersion and applicationId.
     */
    public void realmSet$applicationId(String value) {
        if (!this.proxyState.f()) {
            this.proxyState.c().n();
            if (value == null) {
                this.proxyState.d().b(this.columnInfo.applicationIdIndex);
                return;
            } else {
                this.proxyState.d().a(this.columnInfo.applicationIdIndex, value);
            }
        } else if (this.proxyState.a()) {
            Row row = this.proxyState.d();
            if (value == null) {
                row.g().a(this.columnInfo.applicationIdIndex, row.i(), true);
            } else {
                row.g().a(this.columnInfo.applicationIdIndex, row.i(), value, true);
            }
        }
    }

    /**
     * Describes the expected table: nine STRING fields registered in the same order as the index
     * fields of DeviceColumnInfo. Only deviceId has all three flags true, and it is the column
     * this class uses for key lookups; os and uuid are the other fields whose last flag is true,
     * matching the two setters that reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Device", 9, 0);
        builder.a("os", RealmFieldType.STRING, false, false, true);
        builder.a("osVersion", RealmFieldType.STRING, false, false, false);
        builder.a("deviceModel", RealmFieldType.STRING, false, false, false);
        builder.a("notificationsToken", RealmFieldType.STRING, false, false, false);
        builder.a("uuid", RealmFieldType.STRING, false, false, true);
        builder.a("deviceId", RealmFieldType.STRING, true, true, true);
        builder.a("imei", RealmFieldType.STRING, false, false, false);
        builder.a("applicationVersion", RealmFieldType.STRING, false, false, false);
        builder.a("applicationId", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds fresh index lookups against the given schema on each call; unlike the expected schema
     * info, the result is not cached here.
     */
    public static DeviceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DeviceColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Device";
    }

    /**
     * Returns a plain Device filled from realmObject, or null when realmObject is null or
     * currentDepth exceeds maxDepth. The cache maps each source to the copy made for it plus a
     * recorded depth: a cached copy is returned untouched when currentDepth >= that depth,
     * otherwise it is reused, given the smaller depth and refilled. For example, a copy cached at
     * depth 2 and met again at depth 1 is refilled and recorded at 1; met at depth 3 it is
     * returned as is.
     */
    public static Device createDetachedCopy(Device realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Device object;
        if (cachedObject == null) {
            object = new Device();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, object));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Device) cachedObject.b;
            }
            object = (Device) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // All nine fields, deviceId included, are copied into the Device created above; only
        // updateFields and copy leave deviceId out.
        object.realmSet$os(realmObject.realmGet$os());
        object.realmSet$osVersion(realmObject.realmGet$osVersion());
        object.realmSet$deviceModel(realmObject.realmGet$deviceModel());
        object.realmSet$notificationsToken(realmObject.realmGet$notificationsToken());
        object.realmSet$uuid(realmObject.realmGet$uuid());
        object.realmSet$deviceId(realmObject.realmGet$deviceId());
        object.realmSet$imei(realmObject.realmGet$imei());
        object.realmSet$applicationVersion(realmObject.realmGet$applicationVersion());
        object.realmSet$applicationId(realmObject.realmGet$applicationId());

        return object;
    }

    /**
     * Overwrites the eight non-key fields of an existing managed object with newObject's values
     * and returns that same object. deviceId is skipped because realmObject already sits at the
     * row with that key and its setter throws when proxyState.f() is false.
     */
    static Device updateFields(Realm realm, Device realmObject, Device newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$os(newObject.realmGet$os());
        realmObject.realmSet$osVersion(newObject.realmGet$osVersion());
        realmObject.realmSet$deviceModel(newObject.realmGet$deviceModel());
        realmObject.realmSet$notificationsToken(newObject.realmGet$notificationsToken());
        realmObject.realmSet$uuid(newObject.realmGet$uuid());
        realmObject.realmSet$imei(newObject.realmGet$imei());
        realmObject.realmSet$applicationVersion(newObject.realmGet$applicationVersion());
        realmObject.realmSet$applicationId(newObject.realmGet$applicationId());
        return realmObject;
    }

    public static Device copyOrUpdate(Realm realm, Device object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        DeviceRealmProxy realmObject;
        // An object already bound to a realm is checked first: a differing a field throws
        // IllegalArgumentException, and equal s() values return the object itself, so nothing is
        // copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.a().c();
            if (otherRealm != null) {
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // A cache hit returns the proxy already produced for this object earlier in the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Device) cachedRealmObject;
        } else {
            if (update) {
                Table table = realm.a(Device.class);
                DeviceColumnInfo columnInfo = (DeviceColumnInfo) realm.t().a(Device.class);
                long pkColumnIndex = columnInfo.deviceIdIndex;
                // table.a(pkColumnIndex, deviceId) yields -1 when no row matches; for example,
                // with update true and an unknown deviceId, update is switched to false and copy
                // below creates a new row instead.
                long rowIndex = table.a(pkColumnIndex, object.realmGet$deviceId());
                if (rowIndex != -1L) {
                    try {
                        // The context is filled before the proxy is constructed so that b() can
                        // bind it to this row and columnInfo; the finally block calls context.a()
                        // whether or not construction succeeds.
                        context.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new DeviceRealmProxy();
                        cache.put(object, realmObject);
                    } finally {
                        context.a();
                    }
                } else {
                    update = false;
                    realmObject = null;
                }
            } else {
                realmObject = null;
            }

            if (update) {
                // Reached only when the lookup found a row, so realmObject was assigned above.
                return updateFields(realm, realmObject, object, cache);
            }
            return copy(realm, object, update, cache);
        }
    }

    public static Device copy(Realm realm, Device newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Device) cachedRealmObject;
        } else {
            // realm.a receives the deviceId up front, which is why the assignments below never set
            // deviceId. The result is put into the cache before its fields are filled, so lookups
            // for newObject in the same map return it from now on.
            Device realmObject = realm.a(Device.class, newObject.realmGet$deviceId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.realmSet$os(newObject.realmGet$os());
            realmObject.realmSet$osVersion(newObject.realmGet$osVersion());
            realmObject.realmSet$deviceModel(newObject.realmGet$deviceModel());
            realmObject.realmSet$notificationsToken(newObject.realmGet$notificationsToken());
            realmObject.realmSet$uuid(newObject.realmGet$uuid());
            realmObject.realmSet$imei(newObject.realmGet$imei());
            realmObject.realmSet$applicationVersion(newObject.realmGet$applicationVersion());
            realmObject.realmSet$applicationId(newObject.realmGet$applicationId());
            return realmObject;
        }
    }

    /**
     * Writes object straight into the Device table through native calls without creating a proxy
     * and returns the row index. An object already managed by a realm whose s() equals this
     * realm's gets its existing row index back and nothing is written.
     */
    public static long insertOrUpdate(Realm realm, Device object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).a().d().i();
        }
        Table table = realm.a(Device.class);
        long tableNativePtr = table.getNativePtr();
        DeviceColumnInfo columnInfo = (DeviceColumnInfo) realm.t().a(Device.class);
        long pkColumnIndex = columnInfo.deviceIdIndex;

        String primaryKeyValue = object.realmGet$deviceId();
        // A null deviceId skips the search and yields -1, so a new row is created with a null key;
        // otherwise the first row whose deviceId column holds the value is reused and overwritten.
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached under the source object before any field is written.
        cache.put(object, rowIndex);
        String realmGet$os = object.realmGet$os();
        // Each field follows the same pattern: a non-null value goes through nativeSetString, a
        // null one through nativeSetNull, both passing false as the last argument.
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
        String realmGet$notificationsToken = object.realmGet$notificationsToken();
        if (realmGet$notificationsToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationsTokenIndex, rowIndex, realmGet$notificationsToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationsTokenIndex, rowIndex, false);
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
        return rowIndex;
    }

    /**
     * Same per-object logic as insertOrUpdate, but the table, its native pointer and the column
     * info are fetched once for the whole iterator. Objects already in the cache are skipped, so
     * one appearing twice is written once; each element is cast to Device, so any other model type
     * throws ClassCastException.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Device.class);
        long tableNativePtr = table.getNativePtr();
        DeviceColumnInfo columnInfo = (DeviceColumnInfo) realm.t().a(Device.class);
        long pkColumnIndex = columnInfo.deviceIdIndex;
        Device object = null;
        while (objects.hasNext()) {
            object = (Device) objects.next();
            if (!cache.containsKey(object)) {
                // Objects already managed by this realm only have their existing row index
                // recorded; their fields are not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null && ((RealmObjectProxy) object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy) object).a().d().i());
                } else {
                    String primaryKeyValue = ((DeviceRealmProxyInterface) object).realmGet$deviceId();
                    long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L;
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$os = ((DeviceRealmProxyInterface) object).realmGet$os();
                    if (realmGet$os != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.osIndex, rowIndex, realmGet$os, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.osIndex, rowIndex, false);
                    }
                    String realmGet$osVersion = ((DeviceRealmProxyInterface) object).realmGet$osVersion();
                    if (realmGet$osVersion != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.osVersionIndex, rowIndex, realmGet$osVersion, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.osVersionIndex, rowIndex, false);
                    }
                    String realmGet$deviceModel = ((DeviceRealmProxyInterface) object).realmGet$deviceModel();
                    if (realmGet$deviceModel != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, false);
                    }
                    String realmGet$notificationsToken = ((DeviceRealmProxyInterface) object).realmGet$notificationsToken();
                    if (realmGet$notificationsToken != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.notificationsTokenIndex, rowIndex, realmGet$notificationsToken, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.notificationsTokenIndex, rowIndex, false);
                    }
                    String realmGet$uuid = ((DeviceRealmProxyInterface) object).realmGet$uuid();
                    if (realmGet$uuid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, realmGet$uuid, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
                    }
                    String realmGet$imei = ((DeviceRealmProxyInterface) object).realmGet$imei();
                    if (realmGet$imei != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.imeiIndex, rowIndex, realmGet$imei, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.imeiIndex, rowIndex, false);
                    }
                    String realmGet$applicationVersion = ((DeviceRealmProxyInterface) object).realmGet$applicationVersion();
                    if (realmGet$applicationVersion != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.applicationVersionIndex, rowIndex, realmGet$applicationVersion, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.applicationVersionIndex, rowIndex, false);
                    }
                    String realmGet$applicationId = ((DeviceRealmProxyInterface) object).realmGet$applicationId();
                    if (realmGet$applicationId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.applicationIdIndex, rowIndex, realmGet$applicationId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.applicationIdIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Two proxies are equal when they share the realm's s() value, the table name and the row
     * index, so separate proxy instances for one row compare equal. The exact-class test means a
     * plain Device never equals a proxy, even with identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && DeviceRealmProxy.class == o.getClass()) {
            DeviceRealmProxy aDevice = (DeviceRealmProxy) o;
            String path = this.proxyState.c().s();
            String otherPath = aDevice.proxyState.c().s();
            if (path != null ? !path.equals(otherPath) : otherPath != null) {
                return false;
            }
            String tableName = this.proxyState.d().g().d();
            String otherTableName = aDevice.proxyState.d().g().d();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                return false;
            }
            return this.proxyState.d().i() == aDevice.proxyState.d().i();

        } else {
            return false;
        }
    }

    /**
     * Combines the same three values that equals compares, so equal proxies hash alike. The row
     * index is folded to an int by XORing its high and low halves; with both names null and row
     * index 5, the result is 31*(31*(31*17)) + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.c().s();
        String tableName = this.proxyState.d().g().d();
        long rowIndex = this.proxyState.d().i();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid proxy returns a fixed string before any getter runs. Otherwise the output
        // reads Device = proxy[{os:...},{osVersion:...},...] with the nine fields in schema order;
        // os, uuid and deviceId are appended directly, the others print the word null when absent.
        if (!io.realm.RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Device = proxy[");
        stringBuilder.append("{os:");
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
        stringBuilder.append("{notificationsToken:");
        stringBuilder.append(realmGet$notificationsToken() != null ? realmGet$notificationsToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceId:");
        stringBuilder.append(realmGet$deviceId());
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

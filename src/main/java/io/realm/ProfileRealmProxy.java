/*
 * Maps the Profile model onto a Realm table of ten columns keyed by the string userId, with a list
 * of links to Device rows. A ProfileRealmProxy instance is bound to one row. b() takes its column
 * indexes and ProxyState from the context in BaseRealm.l, and the realmGet$/realmSet$ accessors
 * read and write that row through those indexes. The static copyOrUpdate, copy and update
 * functions turn an unmanaged Profile into a managed one, and insertOrUpdate writes plain objects
 * straight into native columns and returns row indexes. createDetachedCopy goes the other way, to
 * a depth-limited unmanaged copy. The static paths share a caller-supplied identity cache map, so
 * an object met twice in one pass maps to the same result.
 */
package io.realm;

import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.model.user.Profile;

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
 * A Profile whose realmGet$/realmSet$ accessors are overridden to read and write one Realm row
 * instead of Java fields. The static functions below create managed instances and move data
 * between unmanaged objects and the table.
 */
public class ProfileRealmProxy extends Profile
    implements RealmObjectProxy, ProfileRealmProxyInterface {

    /**
     * Holds one column index per persisted Profile field, each looked up by name in the "Profile"
     * object schema. super(10) matches the ten names looked up below and the ten properties
     * declared in createSchemaInfo.
     */
    static final class ProfileColumnInfo extends ColumnInfo {
        long userIdIndex;
        long emailIndex;
        long firstNameIndex;
        long lastNameIndex;
        long displayNameIndex;
        long profileImageURLIndex;
        long createdIndex;
        long providerIndex;
        long usernameIndex;
        long devicesIndex;

        ProfileColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Profile");
            // Each field gets its index by column name, not by position, so the order of these ten
            // lookups does not affect the result.
            this.userIdIndex = a("userId", objectSchemaInfo);
            this.emailIndex = a("email", objectSchemaInfo);
            this.firstNameIndex = a("firstName", objectSchemaInfo);
            this.lastNameIndex = a("lastName", objectSchemaInfo);
            this.displayNameIndex = a("displayName", objectSchemaInfo);
            this.profileImageURLIndex = a("profileImageURL", objectSchemaInfo);
            this.createdIndex = a("created", objectSchemaInfo);
            this.providerIndex = a("provider", objectSchemaInfo);
            this.usernameIndex = a("username", objectSchemaInfo);
            this.devicesIndex = a("devices", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProfileColumnInfo src = (ProfileColumnInfo) rawSrc;
            final ProfileColumnInfo dst = (ProfileColumnInfo) rawDst;
            dst.userIdIndex = src.userIdIndex;
            dst.emailIndex = src.emailIndex;
            dst.firstNameIndex = src.firstNameIndex;
            dst.lastNameIndex = src.lastNameIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.profileImageURLIndex = src.profileImageURLIndex;
            dst.createdIndex = src.createdIndex;
            dst.providerIndex = src.providerIndex;
            dst.usernameIndex = src.usernameIndex;
            dst.devicesIndex = src.devicesIndex;
        }
    }

    /**
     * Column indexes for this proxy's row, set by b() from the context's c() value.
     */
    private ProfileColumnInfo columnInfo;
    /**
     * Null until b() runs. b() treats that null as its run-once test, and each getter and setter
     * dereferences it.
     */
    private ProxyState<Profile> proxyState;
    /**
     * Lazily built wrapper over the row's device link list, created by the first realmGet$devices
     * call and returned on later calls.
     */
    private RealmList<Device> devices;
    /**
     * Built once at class load. getSchemaInfo returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    static {
        // Lists the ten persisted field names in the same order as createSchemaInfo declares them.
        List<String> field_names = new ArrayList<>(10);
        field_names.add("userId");
        field_names.add("email");
        field_names.add("firstName");
        field_names.add("lastName");
        field_names.add("displayName");
        field_names.add("profileImageURL");
        field_names.add("created");
        field_names.add("provider");
        field_names.add("username");
        field_names.add("devices");
        Collections.unmodifiableList(field_names);
    }

    ProfileRealmProxy() {
        proxyState.i();
    }

    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        this.columnInfo = (ProfileColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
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
            return;
        }
        proxyState.c().n();
        throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.emailIndex);
    }

    @Override
    public void realmSet$email(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            row.g().a(columnInfo.emailIndex, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
        }
        proxyState.d().a(columnInfo.emailIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$firstName() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.firstNameIndex);
    }

    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
            }
            row.g().a(columnInfo.firstNameIndex, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        proxyState.d().a(columnInfo.firstNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastName() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.lastNameIndex);
    }

    @Override
    public void realmSet$lastName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
            }
            row.g().a(columnInfo.lastNameIndex, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        proxyState.d().a(columnInfo.lastNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.displayNameIndex);
    }

    @Override
    public void realmSet$displayName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.g().a(columnInfo.displayNameIndex, row.i(), value, true);
            return;
        }
        proxyState.c().n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
        }
        proxyState.d().a(columnInfo.displayNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$profileImageURL() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.profileImageURLIndex);
    }

    @Override
    public void realmSet$profileImageURL(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.profileImageURLIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.profileImageURLIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.profileImageURLIndex);
        } else {
            proxyState.d().a(columnInfo.profileImageURLIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$created() {
        proxyState.c().n();
        // The nullability check comes before k() so the Date cast is reached only when l() is
        // false.
        if (proxyState.d().l(columnInfo.createdIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().k(columnInfo.createdIndex);
    }

    @Override
    public void realmSet$created(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.createdIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.createdIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.createdIndex);
        } else {
            proxyState.d().a(columnInfo.createdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$provider() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.providerIndex);
    }

    @Override
    public void realmSet$provider(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.providerIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.providerIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.providerIndex);
        } else {
            proxyState.d().a(columnInfo.providerIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.usernameIndex);
    }

    @Override
    public void realmSet$username(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g().a(columnInfo.usernameIndex, row.i(), true);
            } else {
                row.g().a(columnInfo.usernameIndex, row.i(), value, true);
            }
            return;
        }
        proxyState.c().n();
        if (value == null) {
            proxyState.d().b(columnInfo.usernameIndex);
        } else {
            proxyState.d().a(columnInfo.usernameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Device> realmGet$devices() {
        proxyState.c().n();
        // use the cached value if available
        if (devices != null) {
            return devices;
        } else {
            OsList osList = proxyState.d().j(columnInfo.devicesIndex);
            // The list is tied to proxyState.c(), the same realm this row is read through.
            devices = new RealmList<Device>(Device.class, osList, proxyState.c());
            return devices;
        }
    }

    @Override
    public void realmSet$devices(RealmList<Device> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("devices")) {
                return;
            }
            // Nulls and items that RealmObject.isManaged reports as managed are kept as they are,
            // and the others are replaced by realmObj.b(item). The rebuilt list is a new
            // RealmList, so the caller's list is not modified.
            if (value != null && !value.b()) {
                Realm realmObj = (Realm) proxyState.c();
                RealmList<Device> original = value;
                value = new RealmList<Device>();
                for (Device item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realmObj.b(item));
                    }
                }
            }
        }

        proxyState.c().n();
        OsList osList = proxyState.d().j(columnInfo.devicesIndex);
        // With equal sizes, position i is overwritten with the row index of the i-th item's proxy;
        // for example, a stored list of 3 and a new list of 3 gives three d() calls and no
        // clearing. Each item must implement RealmObjectProxy, or the cast throws.
        if (value != null && value.size() == osList.f()) {
            int i = 0;
            for (Device linkedObject : value) {
                proxyState.a(linkedObject);
                osList.d(i,((RealmObjectProxy) linkedObject).a().d().i());
                i++;
            }
        } else {
            // With a different size or a null value, the list is emptied first, so passing null
            // leaves the row with no device links.
            osList.e();
            if (value == null) {
                return;
            }
            // Otherwise we need to clear the current list and add the input elements.
            for (Device linkedObject : value) {
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).a().d().i());
            }
        }
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // Declares the Profile class with 10 properties and 0 as the third builder argument.
        // userId has all three flags true. The last flag is true for the four fields whose setters
        // reject null and false for the four nullable ones. devices is a LIST that links to the
        // "Device" class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Profile", 10, 0);
        builder.a("userId", RealmFieldType.STRING, true, true, true);
        builder.a("email", RealmFieldType.STRING, false, false, true);
        builder.a("firstName", RealmFieldType.STRING, false, false, true);
        builder.a("lastName", RealmFieldType.STRING, false, false, true);
        builder.a("displayName", RealmFieldType.STRING, false, false, true);
        builder.a("profileImageURL", RealmFieldType.STRING, false, false, false);
        builder.a("created", RealmFieldType.DATE, false, false, false);
        builder.a("provider", RealmFieldType.STRING, false, false, false);
        builder.a("username", RealmFieldType.STRING, false, false, false);
        builder.a("devices", RealmFieldType.LIST, "Device");
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds index lookups against the given schema, creating a new ProfileColumnInfo on each
     * call.
     */
    public static ProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProfileColumnInfo(schemaInfo);
    }

    /**
     * The same class name that createSchemaInfo and the ProfileColumnInfo lookup use.
     */
    public static String getClassName() {
        return "Profile";
    }

    /**
     * Returns a managed Profile in realm for object. A proxy bound to a BaseRealm whose s() equals
     * realm.s() is returned unchanged, one whose a field differs from realm's throws, and an
     * object already in cache returns its cached result. With update true, an existing row with
     * the same userId is wrapped in a new proxy and overwritten by update(). In every other case
     * copy() makes a new row.
     */
    public static Profile copyOrUpdate(Realm realm, Profile object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().c() != null) {
                final BaseRealm otherRealm = proxy.a().c();
                // A proxy whose realm has a different a value than this realm cannot be copied in.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching s() means no copy is needed. A proxy whose realm matches in a but
                // differs in s() falls through and is copied like an unmanaged object.
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache is checked only after the realm checks, so a proxy from a realm with a
        // different a value throws even if it is already cached.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Profile) cachedRealmObject;
        }

        Profile realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.a(Profile.class);
            // Looks up the row by userId using this realm's Profile column info, where -1 means no
            // such row. Example: with update true and userId "u1" absent, canUpdate becomes false
            // and copy makes a fresh row, still receiving update true for its devices.
            long rowIndex = table.a(((ProfileColumnInfo) realm.t().a(Profile.class)).userIdIndex, object.realmGet$userId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Fills the shared context with realm, the found row and the column info
                    // before the proxy is constructed, because b() reads its state from that
                    // context. The finally block calls the context's a() even if construction
                    // throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(Profile.class), false, Collections.emptyList());
                    realmObject = new ProfileRealmProxy();
                    // Cached before update() runs, so any later lookup of object in this pass,
                    // including lookups made while copying devices, gets this proxy instead of a
                    // second copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
                // This is the only branch that can leave canUpdate true, since update is known to
                // be true here.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        if (canUpdate) {
            update(realm, realmObject, object, cache);
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * Creates the row through realm.a with the source's userId as key, then copies each field
     * through the new object's setters. The new object goes into cache before the devices are
     * copied, so a device copy that reaches this Profile again finds it there. A null email,
     * firstName, lastName or displayName in the source makes the matching setter throw after the
     * row already exists.
     */
    public static Profile copy(Realm realm, Profile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Profile) cachedRealmObject;
        }

        Profile realmObject = (Profile) realm.a(Profile.class, newObject.realmGet$userId(), false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.realmSet$email(newObject.realmGet$email());
        realmObject.realmSet$firstName(newObject.realmGet$firstName());
        realmObject.realmSet$lastName(newObject.realmGet$lastName());
        realmObject.realmSet$displayName(newObject.realmGet$displayName());
        realmObject.realmSet$profileImageURL(newObject.realmGet$profileImageURL());
        realmObject.realmSet$created(newObject.realmGet$created());
        realmObject.realmSet$provider(newObject.realmGet$provider());
        realmObject.realmSet$username(newObject.realmGet$username());

        // A null source list leaves the new row's device list as it was created. A non-null one is
        // cleared and refilled in source order, using each device's cached copy if there is one,
        // or else DeviceRealmProxy.copyOrUpdate with the caller's update flag.
        RealmList<Device> devicesList = newObject.realmGet$devices();
        if (devicesList != null) {
            RealmList<Device> devicesRealmList = realmObject.realmGet$devices();
            devicesRealmList.clear();
            for (int i = 0; i < devicesList.size(); i++) {
                Device devicesItem = devicesList.get(i);
                Device cacheDevices = (Device) cache.get(devicesItem);
                if (cacheDevices != null) {
                    devicesRealmList.add(cacheDevices);
                } else {
                    devicesRealmList.add(DeviceRealmProxy.copyOrUpdate(realm, devicesItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites each non-key field of the managed realmObject with newObject's values, leaving
     * userId alone because copyOrUpdate found the row by that key. Devices are copied with update
     * forced to true, whereas copy() passes on the caller's flag.
     */
    static Profile update(Realm realm, Profile realmObject, Profile newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$email(newObject.realmGet$email());
        realmObject.realmSet$firstName(newObject.realmGet$firstName());
        realmObject.realmSet$lastName(newObject.realmGet$lastName());
        realmObject.realmSet$displayName(newObject.realmGet$displayName());
        realmObject.realmSet$profileImageURL(newObject.realmGet$profileImageURL());
        realmObject.realmSet$created(newObject.realmGet$created());
        realmObject.realmSet$provider(newObject.realmGet$provider());
        realmObject.realmSet$username(newObject.realmGet$username());

        RealmList<Device> devicesList = newObject.realmGet$devices();
        RealmList<Device> devicesRealmList = realmObject.realmGet$devices();
        // Example: a stored list of 2 devices and a new list of 2 gives two set() calls. A new
        // list of 3, or null, clears the stored list and then, if the new list is non-null,
        // appends all 3.
        if (devicesList != null && devicesList.size() == devicesRealmList.size()) {
            // Same size: replace the elements in place
            int objects = devicesList.size();
            for (int i = 0; i < objects; i++) {
                Device devicesItem = devicesList.get(i);
                Device cacheDevices = (Device) cache.get(devicesItem);
                if (cacheDevices != null) {
                    devicesRealmList.set(i, cacheDevices);
                } else {
                    devicesRealmList.set(i, DeviceRealmProxy.copyOrUpdate(realm, devicesItem, true, cache));
                }
            }
        } else {
            devicesRealmList.clear();
            if (devicesList != null) {
                for (int i = 0; i < devicesList.size(); i++) {
                    Device devicesItem = devicesList.get(i);
                    Device cacheDevices = (Device) cache.get(devicesItem);
                    if (cacheDevices != null) {
                        devicesRealmList.add(cacheDevices);
                    } else {
                        devicesRealmList.add(DeviceRealmProxy.copyOrUpdate(realm, devicesItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object straight into native columns and returns its row index without building a
     * proxy. A proxy already bound to this realm (same s()) only reports its row index from
     * proxy.a().d().i(). Otherwise the row is found by userId or created, recorded in cache, and
     * each column is written with false as the final native-setter argument.
     */
    public static long insertOrUpdate(Realm realm, Profile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().c() != null && proxy.a().c().s().equals(realm.s())) {
                return proxy.a().d().i();
            }
        }
        Table table = realm.a(Profile.class);
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.t().a(Profile.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = object.realmGet$userId();
        long rowIndex;
        // A null userId skips the search, so createRowWithPrimaryKey is called with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = -1L;
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before the device list is written, so later lookups in this pass, including
        // those made while inserting devices, get this row index.
        cache.put(object, rowIndex);

        String emailValue = object.realmGet$email();
        if (emailValue != null) {
            // Each string column follows the same pattern, with a non-null value going to
            // nativeSetString and null to nativeSetNull. No null check throws on this path, unlike
            // the realmSet$ setters.
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, emailValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String firstNameValue = object.realmGet$firstName();
        if (firstNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, firstNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String lastNameValue = object.realmGet$lastName();
        if (lastNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, lastNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String displayNameValue = object.realmGet$displayName();
        if (displayNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, displayNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        String profileImageURLValue = object.realmGet$profileImageURL();
        if (profileImageURLValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageURLIndex, rowIndex, profileImageURLValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profileImageURLIndex, rowIndex, false);
        }
        Date createdValue = object.realmGet$created();
        if (createdValue != null) {
            // The date is stored from getTime(), its milliseconds since the epoch; for example,
            // new Date(0) is stored as 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, createdValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdIndex, rowIndex, false);
        }
        String providerValue = object.realmGet$provider();
        if (providerValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, rowIndex, providerValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.providerIndex, rowIndex, false);
        }
        String usernameValue = object.realmGet$username();
        if (usernameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, usernameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
        }

        // Binds an OsList to the device column of the row just written. With equal sizes, position
        // i is overwritten with the device's row index. Otherwise the list is emptied and
        // refilled, and a null source leaves it empty. A device not yet in cache is written by
        // DeviceRealmProxy.insertOrUpdate, whose returned row index is then linked.
        OsList devicesOsList = new OsList(table.f(rowIndex), columnInfo.devicesIndex);
        RealmList<Device> devicesList = object.realmGet$devices();
        if (devicesList != null && devicesList.size() == devicesOsList.f()) {
            // Same size: overwrite the links in place
            int objects = devicesList.size();
            for (int i = 0; i < objects; i++) {
                Device devicesItem = devicesList.get(i);
                Long cacheItemIndex = cache.get(devicesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = DeviceRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                }
                devicesOsList.d(i, cacheItemIndex.longValue());
            }
        } else {
            devicesOsList.e();
            if (devicesList != null) {
                for (Device devicesItem : devicesList) {
                    Long cacheItemIndex = cache.get(devicesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = DeviceRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                    }
                    devicesOsList.b(cacheItemIndex.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Performs the same writes as the single-object insertOrUpdate for each object in the
     * iterator, looking up the table, native pointer and column info once before the loop. Objects
     * already in cache are skipped, and proxies bound to this realm only record their row index,
     * so each object is written at most once per cache. Every element must be a Profile, or the
     * cast throws.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Profile.class);
        long tableNativePtr = table.getNativePtr();
        ProfileColumnInfo columnInfo = (ProfileColumnInfo) realm.t().a(Profile.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        while (objects.hasNext()) {
            Profile object = (Profile) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.a().c() != null && proxy.a().c().s().equals(realm.s())) {
                    cache.put(object, proxy.a().d().i());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$userId();
            long rowIndex;
            // A null userId skips the search and creates a row with a null key, as in the
            // single-object version.
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Cached before its devices are written, so lookups later in the same pass find this
            // row index.
            cache.put(object, rowIndex);

            String emailValue = object.realmGet$email();
            if (emailValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, emailValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
            }
            String firstNameValue = object.realmGet$firstName();
            if (firstNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, firstNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
            }
            String lastNameValue = object.realmGet$lastName();
            if (lastNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, lastNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
            }
            String displayNameValue = object.realmGet$displayName();
            if (displayNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, displayNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
            }
            String profileImageURLValue = object.realmGet$profileImageURL();
            if (profileImageURLValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profileImageURLIndex, rowIndex, profileImageURLValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.profileImageURLIndex, rowIndex, false);
            }
            Date createdValue = object.realmGet$created();
            if (createdValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, createdValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdIndex, rowIndex, false);
            }
            String providerValue = object.realmGet$provider();
            if (providerValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, rowIndex, providerValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.providerIndex, rowIndex, false);
            }
            String usernameValue = object.realmGet$username();
            if (usernameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, usernameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
            }

            OsList devicesOsList = new OsList(table.f(rowIndex), columnInfo.devicesIndex);
            RealmList<Device> devicesList = object.realmGet$devices();
            // Overwrites in place when the sizes are equal, and otherwise clears and appends, as
            // in the single-object version.
            if (devicesList != null && devicesList.size() == devicesOsList.f()) {
                int objectCount = devicesList.size();
                for (int i = 0; i < objectCount; i++) {
                    Device devicesItem = devicesList.get(i);
                    Long cacheItemIndex = cache.get(devicesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = DeviceRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                    }
                    devicesOsList.d(i, cacheItemIndex.longValue());
                }
            } else {
                devicesOsList.e();
                if (devicesList != null) {
                    for (Device devicesItem : devicesList) {
                        Long cacheItemIndex = cache.get(devicesItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = DeviceRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                        }
                        devicesOsList.b(cacheItemIndex.longValue());
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged Profile from a managed one, copying devices down to maxDepth, and
     * returns null past maxDepth or for a null input. cache maps each managed object to its copy
     * and the depth that copy was made at. A copy made deeper than currentDepth is refilled and
     * its depth lowered, so it gets the longer device chain a shallower position allows. Example
     * with maxDepth 2: a Profile first reached at depth 2 gets null devices, and when reached
     * again at depth 0 the same object is refilled with devices copied at depth 1.
     */
    public static Profile createDetachedCopy(Profile realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Profile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Profile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the copy unless it was made at a deeper level
            if (currentDepth >= cachedObject.a) {
                return (Profile) cachedObject.b;
            }
            unmanagedObject = (Profile) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
        unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
        unmanagedObject.realmSet$displayName(realmObject.realmGet$displayName());
        unmanagedObject.realmSet$profileImageURL(realmObject.realmGet$profileImageURL());
        unmanagedObject.realmSet$created(realmObject.realmGet$created());
        unmanagedObject.realmSet$provider(realmObject.realmGet$provider());
        unmanagedObject.realmSet$username(realmObject.realmGet$username());

        // At maxDepth the device list is set to null rather than to an empty list; for example,
        // maxDepth 0 gives a Profile with its fields and no device list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$devices(null);
        } else {
            RealmList<Device> managedDevicesList = realmObject.realmGet$devices();
            RealmList<Device> unmanagedDevicesList = new RealmList<Device>();
            unmanagedObject.realmSet$devices(unmanagedDevicesList);
            // Devices are copied at currentDepth + 1, which is at most maxDepth because this
            // branch runs only when currentDepth is below maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedDevicesList.size();
            for (int i = 0; i < size; i++) {
                Device item = DeviceRealmProxy.createDetachedCopy(managedDevicesList.get(i), nextDepth, maxDepth, cache);
                unmanagedDevicesList.add(item);
            }
        }
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Profile = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileImageURL:");
        stringBuilder.append(realmGet$profileImageURL() != null ? realmGet$profileImageURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(realmGet$created() != null ? (Object) realmGet$created() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provider:");
        stringBuilder.append(realmGet$provider() != null ? realmGet$provider() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devices:");
        stringBuilder.append("RealmList<Device>[").append(realmGet$devices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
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
        if (ProfileRealmProxy.class != o.getClass()) return false;
        ProfileRealmProxy aProfile = (ProfileRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aProfile.proxyState.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aProfile.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().i() != aProfile.proxyState.d().i()) return false;

        return true;
    }

}

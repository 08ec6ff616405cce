/*
 * Stores SignatureKeyDetailsEntity objects in a Realm table with three columns: a string primary
 * key signatureId, a nullable string certificateSerialNumber and a link to a Key row. Instance
 * accessors read and write the current Row held by the ProxyState g, using the column indexes in
 * e. b() must run before either field is used, because it fills both from the thread-local object
 * context. Static methods copy unmanaged objects into a Realm (with or without updating an
 * existing row), insert them by direct native row writes, or detach managed objects into plain
 * copies. Each of these threads a cache map through the Key proxy so that shared or cyclic links
 * are handled once. equals and hashCode identify a proxy by realm path, table name and row index.
 */
package io.realm;

import com.dorvilio.ukey.data.local.database.entity.SignatureKeyDetailsEntity;
import com.dorvilio.ukey.data.model.key.Key;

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

public class SignatureKeyDetailsEntityRealmProxy extends SignatureKeyDetailsEntity
    implements RealmObjectProxy, SignatureKeyDetailsEntityRealmProxyInterface {

  /**
   * Schema descriptor built once at class load by r() and returned by s().
   */
  private static final OsObjectSchemaInfo h = r();
  static {
    List<String> fieldNames = new ArrayList<String>(3);
    fieldNames.add("signatureId");
    fieldNames.add("certificateSerialNumber");
    fieldNames.add("key");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indexes for this table, taken from the object context in b().
   */
  private SignatureKeyDetailsEntityColumnInfo e;
  /**
   * Binds this proxy to its realm and row; stays null until b() runs.
   */
  private ProxyState<SignatureKeyDetailsEntity> g;

  SignatureKeyDetailsEntityRealmProxy() {
    g.i();
  }

  @Override
  public void b() {
    if (g != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
    e = (SignatureKeyDetailsEntityColumnInfo) context.c();
    g = new ProxyState<SignatureKeyDetailsEntity>(this);
    g.a(context.e());
    g.b(context.f());
    g.a(context.b());
    g.a(context.d());
  }

  @Override
  public ProxyState<?> a() {
    return g;
  }

  @Override
  public Key j() {
    g.c().n();
    // A null link in the key column maps to a null Key.
    if (g.d().a(e.e)) {
      return null;
    }
    // Wraps the linked row index in a Key proxy of the same realm, with no excluded fields.
    return g.c().a(Key.class, g.d().f(e.e), false, Collections.<String>emptyList());
  }

  @Override
  public void a(Key value) {
    if (g.f()) {
      // Within this branch the write is dropped when g.a() is false or when "key" appears in the
      // list from g.b().
      if (!g.a() || g.b().contains("key")) {
        return;
      }
      if (value != null && !(RealmObject.isManaged(value))) {
        // An unmanaged Key is copied into this realm first, because a link can only target a row
        // of the same realm.
        value = ((Realm) g.c()).b(value);
      }
      Row row = g.d();
      if (value == null) {
        row.o(e.e);
      } else {
        g.a(value);
        // Writes the link at table level for this row's index, pointing at the target proxy's row
        // index.
        row.g().a(e.e, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
      }
    } else {
      g.c().n();
      if (value == null) {
        g.d().o(e.e);
        return;
      }
      g.a(value);
      // The target must be a managed proxy so that its row index can be stored as the link.
      g.d().a(e.e, ((RealmObjectProxy) value).a().d().i());
    }
  }

  @Override
  public String l() {
    g.c().n();
    // Reads certificateSerialNumber, which may be null because the column is nullable.
    return g.d().i(e.d);
  }

  @Override
  public void a(String value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        // Nulls the column through the table, addressed by this row's index.
        row.g().a(e.d, row.i(), true);
      } else {
        row.g().a(e.d, row.i(), value, true);
      }
    } else {
      g.c().n();
      if (value == null) {
        g.d().b(e.d);
      } else {
        g.d().a(e.d, value);
      }
    }
  }

  @Override
  public String realmGet$signatureId() {
    g.c().n();
    return g.d().i(e.c);
  }

  @Override
  public void realmSet$signatureId(String value) {
    // In the g.f() branch a new value is silently ignored; otherwise it throws. The key can only
    // be given when the row is created with it.
    if (g.f()) {
      // Don't allow changes to primary key.
    } else {
      g.c().n();
      throw new RealmException("Primary key field 'signatureId' cannot be changed after object was created.");
    }
  }

  private static OsObjectSchemaInfo r() {
    // Declares the table name and three persisted properties; the link property names its target
    // class Key.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SignatureKeyDetailsEntity", 3, 0);
    builder.a("signatureId", RealmFieldType.STRING, true, true, false);
    builder.a("certificateSerialNumber", RealmFieldType.STRING, false, false, false);
    builder.a("key", RealmFieldType.OBJECT, "Key");
    return builder.a();
  }

  public static OsObjectSchemaInfo s() {
    return h;
  }

  public static SignatureKeyDetailsEntityColumnInfo a(OsSchemaInfo schemaInfo) {
    return new SignatureKeyDetailsEntityColumnInfo(schemaInfo);
  }

  public static String t() {
    return "SignatureKeyDetailsEntity";
  }

  /**
   * Copy-or-update entry point. An object already managed by a realm with the same path is
   * returned unchanged, and one from a realm on another thread is rejected. With update true, an
   * existing row that has the same signatureId is reused and overwritten; otherwise a new row is
   * created. For example, with update true and signatureId "x" absent, the lookup gives -1,
   * canUpdate turns false, and a(realm, object, update, cache) creates the row.
   */
  public static SignatureKeyDetailsEntity b(Realm realm, SignatureKeyDetailsEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().c() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).a().c();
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
      return (SignatureKeyDetailsEntity) cachedRealmObject;
    }
    SignatureKeyDetailsEntity realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.a(SignatureKeyDetailsEntity.class);
      long pkColumnIndex = ((SignatureKeyDetailsEntityColumnInfo) realm.t().a(SignatureKeyDetailsEntity.class)).c;
      String value = object.realmGet$signatureId();
      long rowIndex;
      if (value == null) {
        // A null primary key is looked up as the row whose key cell is null.
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // Puts the found row into the object context so that the proxy constructed next binds to
          // it through b().
          objectContext.a(realm, table.f(rowIndex), realm.t().a(SignatureKeyDetailsEntity.class), false, Collections.<String>emptyList());
          realmObject = new SignatureKeyDetailsEntityRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Clears the context in finally, so no later proxy picks up this row even if
          // construction throws.
          objectContext.a();
        }
      }
    }
    return (canUpdate) ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
  }

  /**
   * Creates a new row keyed by signatureId and copies the other fields into it. A cache hit
   * returns the proxy made earlier for the same source object.
   */
  public static SignatureKeyDetailsEntity a(Realm realm, SignatureKeyDetailsEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SignatureKeyDetailsEntity) cachedRealmObject;
    }
    // The primary key is set when the object is created
    SignatureKeyDetailsEntity realmObject = realm.a(SignatureKeyDetailsEntity.class, newObject.realmGet$signatureId(), false, Collections.<String>emptyList());
    // Caching before the Key link is copied lets a cycle that leads back to this object resolve to
    // the new proxy instead of creating another row.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    realmObject.a(newObject.l());
    Key keyObj = newObject.j();
    if (keyObj == null) {
      realmObject.a((Key) null);
    } else {
      Key cachekey = (Key) cache.get(keyObj);
      if (cachekey != null) {
        realmObject.a(cachekey);
      } else {
        // Copies the Key with the same update flag that this entity was copied with.
        realmObject.a(KeyRealmProxy.b(realm, keyObj, update, cache));
      }
    }
    return realmObject;
  }

  /**
   * Writes one object straight into native table cells and returns its row index. A row is found
   * by primary key or created, and then the other fields are overwritten. An object already
   * managed by this realm only yields its existing index.
   */
  public static long a(Realm realm, SignatureKeyDetailsEntity object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
      return ((RealmObjectProxy)object).a().d().i();
    }
    Table table = realm.a(SignatureKeyDetailsEntity.class);
    long tableNativePtr = table.getNativePtr();
    SignatureKeyDetailsEntityColumnInfo columnInfo = (SignatureKeyDetailsEntityColumnInfo) realm.t().a(SignatureKeyDetailsEntity.class);
    long signatureIdIndex = columnInfo.c;
    String realmGet$signatureId = object.realmGet$signatureId();
    long rowIndex;
    if (realmGet$signatureId == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, signatureIdIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, signatureIdIndex, realmGet$signatureId);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, signatureIdIndex, realmGet$signatureId);
    }
    // Cached before the Key is inserted, so a link back to this object reuses this row.
    cache.put(object, rowIndex);
    String realmGet$certificateSerialNumber = object.l();
    if (realmGet$certificateSerialNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$certificateSerialNumber, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
    }

    Key keyObj = object.j();
    if (keyObj != null) {
      Long cachekey = cache.get(keyObj);
      if (cachekey == null) {
        // Inserts the Key recursively only when it has no row index cached yet.
        cachekey = KeyRealmProxy.a(realm, keyObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cachekey, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Same row writing as the single-object insert, applied to each object from the iterator.
   * Objects already present in the cache are skipped, so duplicates are written once.
   */
  public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.a(SignatureKeyDetailsEntity.class);
    long tableNativePtr = table.getNativePtr();
    SignatureKeyDetailsEntityColumnInfo columnInfo = (SignatureKeyDetailsEntityColumnInfo) realm.t().a(SignatureKeyDetailsEntity.class);
    long signatureIdIndex = columnInfo.c;
    SignatureKeyDetailsEntity object = null;
    while (objects.hasNext()) {
      object = (SignatureKeyDetailsEntity) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
          cache.put(object, ((RealmObjectProxy)object).a().d().i());
          continue;
        }
        String realmGet$signatureId = object.realmGet$signatureId();
        long rowIndex;
        if (realmGet$signatureId == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, signatureIdIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, signatureIdIndex, realmGet$signatureId);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, signatureIdIndex, realmGet$signatureId);
        }
        cache.put(object, rowIndex);
        String realmGet$certificateSerialNumber = object.l();
        if (realmGet$certificateSerialNumber != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$certificateSerialNumber, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }

        Key keyObj = object.j();
        if (keyObj != null) {
          Long cachekey = cache.get(keyObj);
          if (cachekey == null) {
            cachekey = KeyRealmProxy.a(realm, keyObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cachekey, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy, following links down to maxDepth and returning null beyond it. For
   * example, with maxDepth 1 the entity at depth 0 and its Key at depth 1 are copied, and links of
   * that Key, at depth 2, become null.
   */
  public static SignatureKeyDetailsEntity a(SignatureKeyDetailsEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SignatureKeyDetailsEntity unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SignatureKeyDetailsEntity();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (SignatureKeyDetailsEntity)cachedObject.b;
      } else {
        unmanagedObject = (SignatureKeyDetailsEntity)cachedObject.b;
        // Records the shallower depth so the reused copy is refilled with links that reach further
        // down.
        cachedObject.a = currentDepth;
      }
    }
    // Deep copy of signatureId
    unmanagedObject.realmSet$signatureId(realmObject.realmGet$signatureId());
    // Deep copy of certificateSerialNumber
    unmanagedObject.a(realmObject.l());
    // Deep copy of key
    unmanagedObject.a(KeyRealmProxy.a(realmObject.j(), currentDepth + 1, maxDepth, cache));
    return unmanagedObject;
  }

  /**
   * Overwrites every field except the primary key on an existing managed row. A Key without a
   * cached proxy is copied with update true.
   */
  static SignatureKeyDetailsEntity a(Realm realm, SignatureKeyDetailsEntity realmObject, SignatureKeyDetailsEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
    // Add all non-primary key fields
    realmObject.a(newObject.l());
    Key keyObj = newObject.j();
    if (keyObj == null) {
      realmObject.a((Key) null);
    } else {
      Key cachekey = (Key) cache.get(keyObj);
      if (cachekey != null) {
        realmObject.a(cachekey);
      } else {
        realmObject.a(KeyRealmProxy.b(realm, keyObj, true, cache));
      }
    }
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Only the presence of the Key link is shown, as "Key" or "null", not its contents.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SignatureKeyDetailsEntity = proxy[");
    stringBuilder.append("{signatureId:");
    stringBuilder.append(realmGet$signatureId() != null ? realmGet$signatureId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{certificateSerialNumber:");
    stringBuilder.append(l() != null ? l() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{key:");
    stringBuilder.append(j() != null ? "Key" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Mixes realm path, table name and row index with the usual 31-multiplier scheme. The 64-bit
    // index is folded by XOR of its high and low halves.
    String realmName = g.c().s();
    String tableName = g.d().g().d();
    long rowIndex = g.d().i();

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
    // Requires the exact same proxy class, not just any SignatureKeyDetailsEntity.
    if (getClass() != o.getClass()) return false;

    SignatureKeyDetailsEntityRealmProxy aSignatureKeyDetailsEntity = (SignatureKeyDetailsEntityRealmProxy)o;

    String path = g.c().s();
    String otherPath = aSignatureKeyDetailsEntity.g.c().s();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = g.d().g().d();
    String otherTableName = aSignatureKeyDetailsEntity.g.d().g().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (g.d().i() != aSignatureKeyDetailsEntity.g.d().i()) return false;

    return true;
  }

  /**
   * Holds the column indexes of signatureId (c), certificateSerialNumber (d) and key (e), each
   * looked up by property name in the schema.
   */
  static final class SignatureKeyDetailsEntityColumnInfo extends ColumnInfo {
    long c;
    long d;
    long e;

    SignatureKeyDetailsEntityColumnInfo(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SignatureKeyDetailsEntity");
      this.c = a("signatureId", objectSchemaInfo);
      this.d = a("certificateSerialNumber", objectSchemaInfo);
      this.e = a("key", objectSchemaInfo);
    }

    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
      final SignatureKeyDetailsEntityColumnInfo srcInfo = (SignatureKeyDetailsEntityColumnInfo) src;
      final SignatureKeyDetailsEntityColumnInfo dstInfo = (SignatureKeyDetailsEntityColumnInfo) dst;
      dstInfo.c = srcInfo.c;
      dstInfo.d = srcInfo.d;
      dstInfo.e = srcInfo.e;
    }
  }
}

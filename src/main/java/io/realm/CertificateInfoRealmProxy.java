/*
 * Maps the CertificateInfo model onto a ten-column table keyed by a String id, with three link
 * columns that point at issuer, subject and subject-attribute rows. Column positions are looked up
 * once into CertificateInfoColumnInfo and shared by every realmGet$ and realmSet$ accessor, which
 * read and write the row held in proxyState. The static helpers move whole objects between plain
 * instances and stored rows. insertOrUpdate and insertOrUpdateAll write columns directly after a
 * primary-key lookup, copyOrUpdate chooses between update and copy, and createDetachedCopy builds
 * plain copies down to a depth limit. Each of these passes one cache map through its recursive
 * calls into the linked types' proxies, so an object reached twice maps to one row or one copy.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer;
import com.dorvilio.ukey.data.model.key.certificate.CertificateSubject;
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

/**
 * Subclass of CertificateInfo whose accessors work on a stored row reached through proxyState
 * rather than on Java fields. copyOrUpdate constructs one directly for an existing row, inside the
 * objectContext call pair shown there.
 */
public class CertificateInfoRealmProxy extends CertificateInfo
        implements RealmObjectProxy, CertificateInfoRealmProxyInterface {

    /**
     * Holds one column index per model field, resolved by name from the schema. The accessors and
     * the static writers use these indices instead of names, so the field set here must match
     * buildSchemaInfo one for one.
     */
    static final class CertificateInfoColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column. insertOrUpdate, insertOrUpdateAll and copyOrUpdate
         * search this column to find an existing row for an object's id.
         */
        long idIndex;
        long serialNumberIndex;
        long signatureAlgorithmIndex;
        long authorityKeyIdentifierIndex;
        long validFromIndex;
        long validToIndex;
        long statusIndex;
        /**
         * The last three indices are link columns. Their setters store another object's row index
         * in them, and their getters build an object of the linked class from them.
         */
        long issuerIndex;
        long subjectIndex;
        long subjectAttributesIndex;

        CertificateInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 10 equals the ten a(...) lookups below and the ten properties declared in
            // buildSchemaInfo, so all three have to change together when a field is added.
            super(10);
            // The class name must be spelled exactly as in buildSchemaInfo and getClassName, or
            // this lookup and the declared schema refer to different names.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CertificateInfo");
            // Each field-name string must match the one passed to the builder in buildSchemaInfo,
            // because both describe the same property.
            this.idIndex = a("id", objectSchemaInfo);
            this.serialNumberIndex = a("serialNumber", objectSchemaInfo);
            this.signatureAlgorithmIndex = a("signatureAlgorithm", objectSchemaInfo);
            this.authorityKeyIdentifierIndex = a("authorityKeyIdentifier", objectSchemaInfo);
            this.validFromIndex = a("validFrom", objectSchemaInfo);
            this.validToIndex = a("validTo", objectSchemaInfo);
            this.statusIndex = a("status", objectSchemaInfo);
            this.issuerIndex = a("issuer", objectSchemaInfo);
            this.subjectIndex = a("subject", objectSchemaInfo);
            this.subjectAttributesIndex = a("subjectAttributes", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final CertificateInfoColumnInfo srcInfo = (CertificateInfoColumnInfo) src;
            final CertificateInfoColumnInfo dstInfo = (CertificateInfoColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.serialNumberIndex = srcInfo.serialNumberIndex;
            dstInfo.signatureAlgorithmIndex = srcInfo.signatureAlgorithmIndex;
            dstInfo.authorityKeyIdentifierIndex = srcInfo.authorityKeyIdentifierIndex;
            dstInfo.validFromIndex = srcInfo.validFromIndex;
            dstInfo.validToIndex = srcInfo.validToIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.issuerIndex = srcInfo.issuerIndex;
            dstInfo.subjectIndex = srcInfo.subjectIndex;
            dstInfo.subjectAttributesIndex = srcInfo.subjectAttributesIndex;
        }
    }

    /**
     * Set only in b(), from the context's column info. Every accessor dereferences it, so none of
     * them works before b() has run.
     */
    private CertificateInfoColumnInfo columnInfo;
    /**
     * Stays null until b() runs. b() uses that null as its not-yet-initialized test, which makes a
     * second call a no-op.
     */
    private ProxyState<CertificateInfo> proxyState;
    /**
     * Built once when the class initializes. getSchemaInfo hands out this same instance on every
     * call instead of rebuilding it.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    static {
        List<String> fieldNames = new ArrayList<String>(10);
        fieldNames.add("id");
        fieldNames.add("serialNumber");
        fieldNames.add("signatureAlgorithm");
        fieldNames.add("authorityKeyIdentifier");
        fieldNames.add("validFrom");
        fieldNames.add("validTo");
        fieldNames.add("status");
        fieldNames.add("issuer");
        fieldNames.add("subject");
        fieldNames.add("subjectAttributes");
        Collections.unmodifiableList(fieldNames);
    }

    CertificateInfoRealmProxy() {
        proxyState.i();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        // The context is read here rather than passed in, so b() gets its data from BaseRealm.l at
        // the moment it is called. copyOrUpdate constructs the proxy between its two
        // objectContext.a calls to control what that is.
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        columnInfo = (CertificateInfoColumnInfo) context.c();
        // The new ProxyState is given this proxy and then the four context values through separate
        // calls. Any accessor called before this block completes would find proxyState null.
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Returns the same ProxyState that b() created. The static helpers call this on a proxy object
     * and follow it with d().i() to get the row index they store or return.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.c().n();
        // The String getters cast the result of i(...) directly, with no separate null test,
        // unlike the Date and link getters further down.
        return (java.lang.String) proxyState.d().i(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    public String realmGet$serialNumber() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.serialNumberIndex);
    }

    @SuppressWarnings("cast")
    public String realmGet$signatureAlgorithm() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.signatureAlgorithmIndex);
    }

    @SuppressWarnings("cast")
    public String realmGet$authorityKeyIdentifier() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.authorityKeyIdentifierIndex);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$validFrom() {
        proxyState.c().n();
        if (proxyState.d().l(columnInfo.validFromIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().k(columnInfo.validFromIndex);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$validTo() {
        proxyState.c().n();
        if (proxyState.d().l(columnInfo.validToIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().k(columnInfo.validToIndex);
    }

    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.c().n();
        return (java.lang.String) proxyState.d().i(columnInfo.statusIndex);
    }

    @SuppressWarnings("cast")
    public CertificateIssuer realmGet$issuer() {
        proxyState.c().n();
        if (proxyState.d().a(columnInfo.issuerIndex)) {
            return null;
        }
        return (CertificateIssuer) proxyState.c().a(CertificateIssuer.class, proxyState.d().f(columnInfo.issuerIndex), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    public CertificateSubject realmGet$subject() {
        proxyState.c().n();
        if (proxyState.d().a(columnInfo.subjectIndex)) {
            return null;
        }
        return (CertificateSubject) proxyState.c().a(CertificateSubject.class, proxyState.d().f(columnInfo.subjectIndex), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    public CertificateSubjectAttributes realmGet$subjectAttributes() {
        proxyState.c().n();
        if (proxyState.d().a(columnInfo.subjectAttributesIndex)) {
            return null;
        }
        return (CertificateSubjectAttributes) proxyState.c().a(CertificateSubjectAttributes.class, proxyState.d().f(columnInfo.subjectAttributesIndex), false, Collections.<String>emptyList());
    }

    /**
     * The id cannot be changed through a proxy. In the f() branch the value is ignored, and in the
     * other branch the method always throws RealmException after the n() check. update and copy
     * therefore never call it, and copy supplies the id to realm.a(...) when it creates the row.
     */
    public void realmSet$id(String value) {
        if (proxyState.f()) {
            return;
        }
        proxyState.c().n();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Every scalar setter has this same shape. When f() is true, a false a() makes it do nothing;
     * otherwise it writes through d().g() at the row index d().i() with a trailing true, using the
     * call without a value for null. When f() is false, it calls n() and then writes on the row
     * itself, using b(index) for null and a(index, value) otherwise.
     */
    public void realmSet$serialNumber(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().g().a(columnInfo.serialNumberIndex, proxyState.d().i(), true);
            } else {
                proxyState.d().g().a(columnInfo.serialNumberIndex, proxyState.d().i(), value, true);
            }
        } else {
            // Null is routed to a separate call rather than passed through, so the value-taking
            // a(index, value) is never given null.
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.serialNumberIndex);
            } else {
                proxyState.d().a(columnInfo.serialNumberIndex, value);
            }
        }
    }

    public void realmSet$signatureAlgorithm(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().g().a(columnInfo.signatureAlgorithmIndex, proxyState.d().i(), true);
            } else {
                proxyState.d().g().a(columnInfo.signatureAlgorithmIndex, proxyState.d().i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.signatureAlgorithmIndex);
            } else {
                proxyState.d().a(columnInfo.signatureAlgorithmIndex, value);
            }
        }
    }

    public void realmSet$authorityKeyIdentifier(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().g().a(columnInfo.authorityKeyIdentifierIndex, proxyState.d().i(), true);
            } else {
                proxyState.d().g().a(columnInfo.authorityKeyIdentifierIndex, proxyState.d().i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.authorityKeyIdentifierIndex);
            } else {
                proxyState.d().a(columnInfo.authorityKeyIdentifierIndex, value);
            }
        }
    }

    /**
     * The Date setters follow the same two branches as the String setters. Only the value type
     * differs, and null again goes to the value-less call in each branch.
     */
    public void realmSet$validFrom(java.util.Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().g().a(columnInfo.validFromIndex, proxyState.d().i(), true);
            } else {
                proxyState.d().g().a(columnInfo.validFromIndex, proxyState.d().i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.validFromIndex);
            } else {
                proxyState.d().a(columnInfo.validFromIndex, value);
            }
        }
    }

    public void realmSet$validTo(java.util.Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().g().a(columnInfo.validToIndex, proxyState.d().i(), true);
            } else {
                proxyState.d().g().a(columnInfo.validToIndex, proxyState.d().i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.validToIndex);
            } else {
                proxyState.d().a(columnInfo.validToIndex, value);
            }
        }
    }

    public void realmSet$status(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.d().g().a(columnInfo.statusIndex, proxyState.d().i(), true);
            } else {
                proxyState.d().g().a(columnInfo.statusIndex, proxyState.d().i(), value, true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().b(columnInfo.statusIndex);
            } else {
                proxyState.d().a(columnInfo.statusIndex, value);
            }
        }
    }

    /**
     * The link setters add two steps to the scalar pattern. In the f() branch they do nothing when
     * proxyState.b() lists the field name, and in both branches a non-null value is handed to
     * proxyState.a(value) before its row index is stored in the link column.
     */
    public void realmSet$issuer(CertificateIssuer value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // The skip test compares against the literal field name "issuer", so it has to stay in
            // step with the name used in buildSchemaInfo.
            if (proxyState.b().contains("issuer")) {
                return;
            }
            // In the f() branch, a value for which RealmObject.isManaged is false is first
            // replaced by the result of ((Realm) proxyState.c()).b(value). Only that result's row
            // index is written into the column.
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).b(value);
                }
            }

            final Row row = proxyState.d();
            if (value == null) {
                // A null value goes to o(index) on the row instead of a link write, and that is
                // the only path that empties the column.
                row.o(columnInfo.issuerIndex);
            } else {
                proxyState.a(value);
                // The stored value is the linked object's row index, read through its own proxy
                // state as a().d().i(). The cast to RealmObjectProxy is why the unmanaged case
                // above is replaced first.
                row.g().a(columnInfo.issuerIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                // In this branch nothing converts an unmanaged value, so a non-null value must
                // already be a RealmObjectProxy, or the cast below throws ClassCastException.
                proxyState.d().o(columnInfo.issuerIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.issuerIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }

    /**
     * Same steps as realmSet$issuer, applied to the subject column and guarded by the field name
     * "subject".
     */
    public void realmSet$subject(CertificateSubject value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("subject")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).b(value);
                }
            }

            final Row row = proxyState.d();
            if (value == null) {
                row.o(columnInfo.subjectIndex);
            } else {
                proxyState.a(value);
                row.g().a(columnInfo.subjectIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().o(columnInfo.subjectIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.subjectIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }

    /**
     * Same steps as realmSet$issuer, applied to the subjectAttributes column and guarded by the
     * field name "subjectAttributes".
     */
    public void realmSet$subjectAttributes(CertificateSubjectAttributes value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("subjectAttributes")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).b(value);
                }
            }

            final Row row = proxyState.d();
            if (value == null) {
                row.o(columnInfo.subjectAttributesIndex);
            } else {
                proxyState.a(value);
                row.g().a(columnInfo.subjectAttributesIndex, row.i(), ((RealmObjectProxy) value).a().d().i(), true);
            }
        } else {
            proxyState.c().n();
            if (value == null) {
                proxyState.d().o(columnInfo.subjectAttributesIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.subjectAttributesIndex, ((RealmObjectProxy) value).a().d().i());
        }
    }

    /**
     * Declares the stored shape of CertificateInfo: seven scalar properties followed by three
     * object links, in the same order as the column info fields.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The 10 is the number of property calls that follow. It has to change whenever a property
        // is added or removed here.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CertificateInfo", 10, 0);
        // id is the only property whose first two flags are true, and it is the column the lookups
        // in insertOrUpdate and copyOrUpdate search as the primary key.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("serialNumber", RealmFieldType.STRING, false, false, false);
        builder.a("signatureAlgorithm", RealmFieldType.STRING, false, false, false);
        builder.a("authorityKeyIdentifier", RealmFieldType.STRING, false, false, false);
        builder.a("validFrom", RealmFieldType.DATE, false, false, false);
        builder.a("validTo", RealmFieldType.DATE, false, false, false);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        // Link properties name their target class by string. These strings must equal the class
        // names the linked types are stored under.
        builder.a("issuer", RealmFieldType.OBJECT, "CertificateIssuer");
        builder.a("subject", RealmFieldType.OBJECT, "CertificateSubject");
        builder.a("subjectAttributes", RealmFieldType.OBJECT, "CertificateSubjectAttributes");
        return builder.a();
    }

    /**
     * Returns the instance built by buildSchemaInfo during class initialization, so repeated calls
     * share one object.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Writes one object into its table and returns its row index. If the object is already a proxy
     * whose c() is non-null and whose c().s() equals realm.s(), that proxy's row index is returned
     * and nothing is written. Otherwise the row is found or created by id, every scalar column is
     * overwritten, and each link column is set or cleared.
     */
    public static long insertOrUpdate(Realm realm, CertificateInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).a().d().i();
        }
        Table table = realm.a(CertificateInfo.class);
        long tableNativePtr = table.getNativePtr();
        // The column info comes from realm.t() for CertificateInfo.class, so the indices used
        // below are the ones registered for this realm.
        CertificateInfoColumnInfo columnInfo = (CertificateInfoColumnInfo) realm.t().a(CertificateInfo.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((CertificateInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        // A null id is looked up with nativeFindFirstNull, so at most one row keyed by a null id
        // is found and reused rather than duplicated.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Both finders return -1 when no row matches. Only then is a row created with the id
        // already set. For example, an id "A" already stored at row 7 yields 7 and the row is
        // overwritten in place.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // The object's row is recorded before any link is written, so the entry already exists
        // while the linked objects are being written through the same cache.
        cache.put(object, rowIndex);

        // Every scalar column is written whether or not it changed, and a null field writes null.
        // An update therefore clears stored values that the incoming object leaves null.
        String realmGet$serialNumber = ((CertificateInfoRealmProxyInterface) object).realmGet$serialNumber();
        if (realmGet$serialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
        }
        String realmGet$signatureAlgorithm = ((CertificateInfoRealmProxyInterface) object).realmGet$signatureAlgorithm();
        if (realmGet$signatureAlgorithm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureAlgorithmIndex, rowIndex, realmGet$signatureAlgorithm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signatureAlgorithmIndex, rowIndex, false);
        }
        String realmGet$authorityKeyIdentifier = ((CertificateInfoRealmProxyInterface) object).realmGet$authorityKeyIdentifier();
        if (realmGet$authorityKeyIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorityKeyIdentifierIndex, rowIndex, realmGet$authorityKeyIdentifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorityKeyIdentifierIndex, rowIndex, false);
        }
        java.util.Date realmGet$validFrom = ((CertificateInfoRealmProxyInterface) object).realmGet$validFrom();
        if (realmGet$validFrom != null) {
            // Dates are stored as Date.getTime() milliseconds. For example, a Date of 1,000 ms
            // after the epoch is written as the long 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.validFromIndex, rowIndex, realmGet$validFrom.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validFromIndex, rowIndex, false);
        }
        java.util.Date realmGet$validTo = ((CertificateInfoRealmProxyInterface) object).realmGet$validTo();
        if (realmGet$validTo != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.validToIndex, rowIndex, realmGet$validTo.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validToIndex, rowIndex, false);
        }
        String realmGet$status = ((CertificateInfoRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }

        CertificateIssuer issuerObj = ((CertificateInfoRealmProxyInterface) object).realmGet$issuer();
        if (issuerObj != null) {
            Long cacheissuer = cache.get(issuerObj);
            // A linked object already in the cache reuses its row index. Otherwise the linked
            // type's insertOrUpdate writes it and returns its row, which is then stored here as
            // the link target.
            if (cacheissuer == null) {
                cacheissuer = CertificateIssuerRealmProxy.insertOrUpdate(realm, issuerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.issuerIndex, rowIndex, cacheissuer, false);
        } else {
            // A null link is cleared with nativeNullifyLink, so a link stored earlier does not
            // survive an update that has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.issuerIndex, rowIndex);
        }

        CertificateSubject subjectObj = ((CertificateInfoRealmProxyInterface) object).realmGet$subject();
        if (subjectObj != null) {
            Long cachesubject = cache.get(subjectObj);
            if (cachesubject == null) {
                cachesubject = CertificateSubjectRealmProxy.insertOrUpdate(realm, subjectObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.subjectIndex, rowIndex, cachesubject, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.subjectIndex, rowIndex);
        }

        CertificateSubjectAttributes subjectAttributesObj = ((CertificateInfoRealmProxyInterface) object).realmGet$subjectAttributes();
        if (subjectAttributesObj != null) {
            Long cachesubjectAttributes = cache.get(subjectAttributesObj);
            if (cachesubjectAttributes == null) {
                cachesubjectAttributes = CertificateSubjectAttributesRealmProxy.insertOrUpdate(realm, subjectAttributesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.subjectAttributesIndex, rowIndex, cachesubjectAttributes, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.subjectAttributesIndex, rowIndex);
        }
        // For a newly created row, this is the index returned by createRowWithPrimaryKey;
        // otherwise it is the index found by the id lookup.
        return rowIndex;
    }

    /**
     * Does the same work as insertOrUpdate for a sequence of objects, but resolves the table, its
     * native pointer and the column info once for the whole iterator instead of once per object.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(CertificateInfo.class);
        long tableNativePtr = table.getNativePtr();
        CertificateInfoColumnInfo columnInfo = (CertificateInfoColumnInfo) realm.t().a(CertificateInfo.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        CertificateInfo object = null;
        while (objects.hasNext()) {
            // Each element is cast to CertificateInfo, so the iterator must yield only that type,
            // or the loop throws ClassCastException.
            object = (CertificateInfo) objects.next();
            // Objects already in the cache are skipped entirely. An object that appears twice, or
            // that an earlier element's links already wrote, is written once.
            if(!cache.containsKey(object)) {
                // A proxy from the same realm, judged by the same c().s() test as insertOrUpdate,
                // only gets its existing row index cached, and none of its columns are rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().c() != null && ((RealmObjectProxy)object).a().c().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy)object).a().d().i());
                } else {
                    // From here the body repeats insertOrUpdate step for step: id lookup, row
                    // creation on -1, caching, scalar writes, and link writes through the linked
                    // proxies' insertOrUpdate.
                    String primaryKeyValue = ((CertificateInfoRealmProxyInterface) object).realmGet$id();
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

                    String realmGet$serialNumber = ((CertificateInfoRealmProxyInterface) object).realmGet$serialNumber();
                    if (realmGet$serialNumber != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
                    }
                    String realmGet$signatureAlgorithm = ((CertificateInfoRealmProxyInterface) object).realmGet$signatureAlgorithm();
                    if (realmGet$signatureAlgorithm != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.signatureAlgorithmIndex, rowIndex, realmGet$signatureAlgorithm, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.signatureAlgorithmIndex, rowIndex, false);
                    }
                    String realmGet$authorityKeyIdentifier = ((CertificateInfoRealmProxyInterface) object).realmGet$authorityKeyIdentifier();
                    if (realmGet$authorityKeyIdentifier != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.authorityKeyIdentifierIndex, rowIndex, realmGet$authorityKeyIdentifier, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.authorityKeyIdentifierIndex, rowIndex, false);
                    }
                    java.util.Date realmGet$validFrom = ((CertificateInfoRealmProxyInterface) object).realmGet$validFrom();
                    if (realmGet$validFrom != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.validFromIndex, rowIndex, realmGet$validFrom.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.validFromIndex, rowIndex, false);
                    }
                    java.util.Date realmGet$validTo = ((CertificateInfoRealmProxyInterface) object).realmGet$validTo();
                    if (realmGet$validTo != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.validToIndex, rowIndex, realmGet$validTo.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.validToIndex, rowIndex, false);
                    }
                    String realmGet$status = ((CertificateInfoRealmProxyInterface) object).realmGet$status();
                    if (realmGet$status != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                    }

                    CertificateIssuer issuerObj = ((CertificateInfoRealmProxyInterface) object).realmGet$issuer();
                    if (issuerObj != null) {
                        Long cacheissuer = cache.get(issuerObj);
                        if (cacheissuer == null) {
                            cacheissuer = CertificateIssuerRealmProxy.insertOrUpdate(realm, issuerObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.issuerIndex, rowIndex, cacheissuer, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.issuerIndex, rowIndex);
                    }

                    CertificateSubject subjectObj = ((CertificateInfoRealmProxyInterface) object).realmGet$subject();
                    if (subjectObj != null) {
                        Long cachesubject = cache.get(subjectObj);
                        if (cachesubject == null) {
                            cachesubject = CertificateSubjectRealmProxy.insertOrUpdate(realm, subjectObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.subjectIndex, rowIndex, cachesubject, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.subjectIndex, rowIndex);
                    }

                    CertificateSubjectAttributes subjectAttributesObj = ((CertificateInfoRealmProxyInterface) object).realmGet$subjectAttributes();
                    if (subjectAttributesObj != null) {
                        Long cachesubjectAttributes = cache.get(subjectAttributesObj);
                        if (cachesubjectAttributes == null) {
                            cachesubjectAttributes = CertificateSubjectAttributesRealmProxy.insertOrUpdate(realm, subjectAttributesObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.subjectAttributesIndex, rowIndex, cachesubjectAttributes, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.subjectAttributesIndex, rowIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds a plain CertificateInfo copy of realmObject and recurses into the three links one
     * level deeper. Null input, or a depth past maxDepth, yields null; for example, with maxDepth
     * 0 the root is copied and all three of its links come out null.
     */
    public static CertificateInfo createDetachedCopy(CertificateInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source object to the copy made for it together with a depth, so an
        // object reached again through another path gets the same copy instead of a second one.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CertificateInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CertificateInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same depth or shallower is returned untouched. If the earlier
            // copy was made deeper, the same instance is refilled below and its stored depth a is
            // lowered to currentDepth. For example, an object first reached at depth 2 with
            // maxDepth 2 has null links, and reaching it again at depth 1 refills it with links
            // copied to depth 2.
            if (currentDepth >= cachedObject.a) {
                return (CertificateInfo) cachedObject.b;
            } else {
                unmanagedObject = (CertificateInfo) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // The setters here run on the new plain instance, not on a proxy. This is where id can be
        // assigned, unlike realmSet$id on a proxy.
        unmanagedObject.realmSet$id(((CertificateInfoRealmProxyInterface) realmObject).realmGet$id());
        unmanagedObject.realmSet$serialNumber(((CertificateInfoRealmProxyInterface) realmObject).realmGet$serialNumber());
        unmanagedObject.realmSet$signatureAlgorithm(((CertificateInfoRealmProxyInterface) realmObject).realmGet$signatureAlgorithm());
        unmanagedObject.realmSet$authorityKeyIdentifier(((CertificateInfoRealmProxyInterface) realmObject).realmGet$authorityKeyIdentifier());
        unmanagedObject.realmSet$validFrom(((CertificateInfoRealmProxyInterface) realmObject).realmGet$validFrom());
        unmanagedObject.realmSet$validTo(((CertificateInfoRealmProxyInterface) realmObject).realmGet$validTo());
        unmanagedObject.realmSet$status(((CertificateInfoRealmProxyInterface) realmObject).realmGet$status());

        // Deep copy of issuer
        unmanagedObject.realmSet$issuer(CertificateIssuerRealmProxy.createDetachedCopy(((CertificateInfoRealmProxyInterface) realmObject).realmGet$issuer(), currentDepth + 1, maxDepth, cache));

        // Deep copy of subject
        unmanagedObject.realmSet$subject(CertificateSubjectRealmProxy.createDetachedCopy(((CertificateInfoRealmProxyInterface) realmObject).realmGet$subject(), currentDepth + 1, maxDepth, cache));

        // Deep copy of subjectAttributes
        unmanagedObject.realmSet$subjectAttributes(CertificateSubjectAttributesRealmProxy.createDetachedCopy(((CertificateInfoRealmProxyInterface) realmObject).realmGet$subjectAttributes(), currentDepth + 1, maxDepth, cache));

        // The copy was entered into the cache before its links were filled. A cycle that leads
        // back to realmObject therefore finds this same instance through the depth test above.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on the stored object realmObject with the values from
     * newObject, including nulls. id is left out because realmSet$id on a proxy does not change
     * it.
     */
    static CertificateInfo update(Realm realm, CertificateInfo realmObject, CertificateInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$serialNumber(((CertificateInfoRealmProxyInterface) newObject).realmGet$serialNumber());
        realmObject.realmSet$signatureAlgorithm(((CertificateInfoRealmProxyInterface) newObject).realmGet$signatureAlgorithm());
        realmObject.realmSet$authorityKeyIdentifier(((CertificateInfoRealmProxyInterface) newObject).realmGet$authorityKeyIdentifier());
        realmObject.realmSet$validFrom(((CertificateInfoRealmProxyInterface) newObject).realmGet$validFrom());
        realmObject.realmSet$validTo(((CertificateInfoRealmProxyInterface) newObject).realmGet$validTo());
        realmObject.realmSet$status(((CertificateInfoRealmProxyInterface) newObject).realmGet$status());
        // Each link is cleared when newObject's is null, reuses a cached counterpart when one
        // exists, and otherwise goes through the linked proxy's copyOrUpdate with update fixed to
        // true.
        CertificateIssuer issuerObj = ((CertificateInfoRealmProxyInterface) newObject).realmGet$issuer();
        if (issuerObj == null) {
            realmObject.realmSet$issuer(null);
        } else {
            CertificateIssuer cacheissuer = (CertificateIssuer) cache.get(issuerObj);
            if (cacheissuer != null) {
                realmObject.realmSet$issuer(cacheissuer);
            } else {
                realmObject.realmSet$issuer(CertificateIssuerRealmProxy.copyOrUpdate(realm, issuerObj, true, cache));
            }
        }
        CertificateSubject subjectObj = ((CertificateInfoRealmProxyInterface) newObject).realmGet$subject();
        if (subjectObj == null) {
            realmObject.realmSet$subject(null);
        } else {
            CertificateSubject cachesubject = (CertificateSubject) cache.get(subjectObj);
            if (cachesubject != null) {
                realmObject.realmSet$subject(cachesubject);
            } else {
                realmObject.realmSet$subject(CertificateSubjectRealmProxy.copyOrUpdate(realm, subjectObj, true, cache));
            }
        }
        CertificateSubjectAttributes subjectAttributesObj = ((CertificateInfoRealmProxyInterface) newObject).realmGet$subjectAttributes();
        if (subjectAttributesObj == null) {
            realmObject.realmSet$subjectAttributes(null);
        } else {
            CertificateSubjectAttributes cachesubjectAttributes = (CertificateSubjectAttributes) cache.get(subjectAttributesObj);
            if (cachesubjectAttributes != null) {
                realmObject.realmSet$subjectAttributes(cachesubjectAttributes);
            } else {
                realmObject.realmSet$subjectAttributes(CertificateSubjectAttributesRealmProxy.copyOrUpdate(realm, subjectAttributesObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Returns a stored CertificateInfo for object. A proxy whose c() is non-null and whose c().s()
     * equals realm.s() is returned unchanged. A cached result is reused. With update true and an
     * existing row for the id, that row is updated; in every other case a new row is made through
     * copy.
     */
    public static CertificateInfo copyOrUpdate(Realm realm, CertificateInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.a().c() != null) {
                final BaseRealm otherRealm = cachedRealmObject.a().c();
                // A proxy whose c() differs from realm in field a is rejected with
                // IllegalArgumentException before anything is looked up or written.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache is checked after the early returns, so an object already copied during this
        // call tree is returned as the same instance.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CertificateInfo) cachedRealmObject;
        } else {
            CertificateInfo realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a(CertificateInfo.class);
                long pkColumnIndex = ((CertificateInfoColumnInfo) realm.t().a(CertificateInfo.class)).idIndex;
                long rowIndex;
                Object value = ((CertificateInfoRealmProxyInterface) object).realmGet$id();
                // The id lookup mirrors insertOrUpdate: a null id searches with
                // table.a(pkColumnIndex), and any other id with the String overload.
                if (value == null) {
                    rowIndex = table.a(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, (String) value);
                }
                // No row for this id switches to copy, which creates a new row. update is still
                // passed on there, so links inside the new row are themselves copied with
                // copyOrUpdate using update true.
                if (rowIndex == -1) {
                    canUpdate = false;
                } else {
                    try {
                        // The proxy is constructed between objectContext.a(...) and
                        // objectContext.a(). It receives the found row and CertificateInfo's
                        // column info, which b() later reads back through BaseRealm.l.
                        objectContext.a(realm, table.f(rowIndex), realm.t().a(CertificateInfo.class), false, Collections.<String> emptyList());
                        realmObject = new CertificateInfoRealmProxy();
                        // The new proxy is cached before update runs, so nested copies that meet
                        // this object again reuse it instead of looking it up a second time.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Running objectContext.a() in finally makes the second call happen
                        // whether or not construction throws.
                        objectContext.a();
                    }
                }
            }
            // For example, with update true and id "A" found at row 5, the proxy for row 5 is
            // updated. With id "B" absent, rowIndex is -1 and copy creates a new row.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row for newObject's id and copies every field into it. Links are resolved from
     * the cache first and otherwise through the linked proxies' copyOrUpdate, with the caller's
     * update flag passed on.
     */
    public static CertificateInfo copy(Realm realm, CertificateInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CertificateInfo) cachedRealmObject;
        } else {
            // The id is supplied when the row is created, not set afterwards, because realmSet$id
            // on a proxy does not change it.
            CertificateInfo realmObject = realm.a(CertificateInfo.class, ((CertificateInfoRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The new object is cached before fields and links are set, so a link chain that comes
            // back to newObject receives this same row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.realmSet$serialNumber(((CertificateInfoRealmProxyInterface) newObject).realmGet$serialNumber());
            realmObject.realmSet$signatureAlgorithm(((CertificateInfoRealmProxyInterface) newObject).realmGet$signatureAlgorithm());
            realmObject.realmSet$authorityKeyIdentifier(((CertificateInfoRealmProxyInterface) newObject).realmGet$authorityKeyIdentifier());
            realmObject.realmSet$validFrom(((CertificateInfoRealmProxyInterface) newObject).realmGet$validFrom());
            realmObject.realmSet$validTo(((CertificateInfoRealmProxyInterface) newObject).realmGet$validTo());
            realmObject.realmSet$status(((CertificateInfoRealmProxyInterface) newObject).realmGet$status());
            CertificateIssuer issuerObj = ((CertificateInfoRealmProxyInterface) newObject).realmGet$issuer();
            if (issuerObj == null) {
                realmObject.realmSet$issuer(null);
            } else {
                CertificateIssuer cacheissuer = (CertificateIssuer) cache.get(issuerObj);
                if (cacheissuer != null) {
                    realmObject.realmSet$issuer(cacheissuer);
                } else {
                    realmObject.realmSet$issuer(CertificateIssuerRealmProxy.copyOrUpdate(realm, issuerObj, update, cache));
                }
            }
            CertificateSubject subjectObj = ((CertificateInfoRealmProxyInterface) newObject).realmGet$subject();
            if (subjectObj == null) {
                realmObject.realmSet$subject(null);
            } else {
                CertificateSubject cachesubject = (CertificateSubject) cache.get(subjectObj);
                if (cachesubject != null) {
                    realmObject.realmSet$subject(cachesubject);
                } else {
                    realmObject.realmSet$subject(CertificateSubjectRealmProxy.copyOrUpdate(realm, subjectObj, update, cache));
                }
            }
            CertificateSubjectAttributes subjectAttributesObj = ((CertificateInfoRealmProxyInterface) newObject).realmGet$subjectAttributes();
            if (subjectAttributesObj == null) {
                realmObject.realmSet$subjectAttributes(null);
            } else {
                CertificateSubjectAttributes cachesubjectAttributes = (CertificateSubjectAttributes) cache.get(subjectAttributesObj);
                if (cachesubjectAttributes != null) {
                    realmObject.realmSet$subjectAttributes(cachesubjectAttributes);
                } else {
                    realmObject.realmSet$subjectAttributes(CertificateSubjectAttributesRealmProxy.copyOrUpdate(realm, subjectAttributesObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Builds new column info from the given schema on each call. Its indices come from the
     * "CertificateInfo" entry of that schema.
     */
    public static CertificateInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CertificateInfoColumnInfo(schemaInfo);
    }

    /**
     * This name must match the class name used in buildSchemaInfo and in
     * CertificateInfoColumnInfo's schema lookup.
     */
    public static String getClassName() {
        return "CertificateInfo";
    }

    @Override
    public String toString() {
        // A proxy that RealmObject.isValid rejects prints a fixed text and reads no columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output lists every field in schema order as {name:value}. For example, a row with id
        // "A" and all other fields null prints "CertificateInfo =
        // proxy[{id:A},{serialNumber:null},…,{subjectAttributes:null}]".
        StringBuilder stringBuilder = new StringBuilder("CertificateInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signatureAlgorithm:");
        stringBuilder.append(realmGet$signatureAlgorithm() != null ? realmGet$signatureAlgorithm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorityKeyIdentifier:");
        stringBuilder.append(realmGet$authorityKeyIdentifier() != null ? realmGet$authorityKeyIdentifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validFrom:");
        stringBuilder.append(realmGet$validFrom() != null ? realmGet$validFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validTo:");
        stringBuilder.append(realmGet$validTo() != null ? realmGet$validTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuer:");
        // Links print only the linked class name or "null", so printing never descends into the
        // linked objects.
        stringBuilder.append(realmGet$issuer() != null ? "CertificateIssuer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject:");
        stringBuilder.append(realmGet$subject() != null ? "CertificateSubject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectAttributes:");
        stringBuilder.append(realmGet$subjectAttributes() != null ? "CertificateSubjectAttributes" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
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
        if (o == null || getClass() != o.getClass()) return false;

        CertificateInfoRealmProxy aCertificateInfo = (CertificateInfoRealmProxy)o;

        String path = proxyState.c().s();
        String otherPath = aCertificateInfo.proxyState.c().s();
        // Null is treated as a value here: two null strings compare equal, while one null against
        // a non-null string compares unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().g().d();
        String otherTableName = aCertificateInfo.proxyState.d().g().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row indices are compared last, after both string checks have passed.
        if (proxyState.d().i() != aCertificateInfo.proxyState.d().i()) return false;

        return true;
    }

}

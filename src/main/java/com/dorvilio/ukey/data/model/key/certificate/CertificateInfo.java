/*
 * Stores a key's certificate in Realm, maps it to JSON through the Gson names, and passes it
 * between Android components as a Parcelable. fromX509Certificate builds one from an X.509
 * certificate and gives the issuer, subject and attributes objects the same id as the certificate.
 * cascadeDelete removes those owned objects together with the certificate. The parcel constructor
 * and writeToParcel must list the fields in the same order.
 */
package com.dorvilio.ukey.data.model.key.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.CertificateData;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.IssuerData;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.SubjectAttributes;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.SubjectData;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateParser;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import java.security.cert.X509Certificate;
import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Certificate of a key: its own data, issuer, subject and subject attributes. Realm needs the
 * no-argument constructor to create managed instances.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode
public class CertificateInfo extends RealmObject implements Parcelable, CascadeDeleteObject {

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates the array and
     * leaves each slot null.
     */
    public static final Creator<CertificateInfo> CREATOR = new Creator<CertificateInfo>() {

        @Override
        public CertificateInfo createFromParcel(Parcel source) {
            return new CertificateInfo(source);
        }

        @Override
        public CertificateInfo[] newArray(int size) {
            return new CertificateInfo[size];
        }
    };

    /**
     * Primary key. fromX509Certificate also stores the same value as certificateId in the issuer,
     * subject and attributes, which links the four objects.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("signatureAlgorithm")
    private String signatureAlgorithm;

    @SerializedName("authorityKeyIdentifier")
    private String authorityKeyIdentifier;

    @SerializedName("validFrom")
    private Date validFrom;

    @SerializedName("validTo")
    private Date validTo;

    /**
     * fromX509Certificate sets this to ACTIVE or INACTIVE from isExpired at build time. It is not
     * recomputed later, so an ACTIVE certificate stays ACTIVE after validTo passes unless
     * something updates the field.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("issuer")
    private CertificateIssuer issuer;

    @SerializedName("subject")
    private CertificateSubject subject;

    @SerializedName("subjectAttributes")
    private CertificateSubjectAttributes subjectAttributes;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected CertificateInfo(Parcel source) {
        // Each read consumes the next value in the parcel, so moving or adding a line here without
        // the same change in writeToParcel shifts every later field.
        this.id = source.readString();
        this.serialNumber = source.readString();
        this.signatureAlgorithm = source.readString();
        this.authorityKeyIdentifier = source.readString();
        this.validFrom = ParcelableHelper.readDate(source);
        this.validTo = ParcelableHelper.readDate(source);
        this.status = source.readString();
        // Each nested object is read with its own class loader so that its CREATOR can be found.
        this.issuer = source.readParcelable(CertificateIssuer.class.getClassLoader());
        this.subject = source.readParcelable(CertificateSubject.class.getClassLoader());
        this.subjectAttributes = source.readParcelable(CertificateSubjectAttributes.class.getClassLoader());
    }

    /**
     * Builds the info of an X.509 certificate through the certificate parser; every part gets the
     * same new id.
     */
    public static CertificateInfo fromX509Certificate(X509Certificate certificate) throws CryptoCertificateConvertException {
        // A parsing failure surfaces as CryptoCertificateConvertException before any object or id
        // is created.
        CertificateData data = CertificateParser.parseCertificate(certificate);
        String id = Util.generateUuid();

        IssuerData issuerData = data.getIssuer();
        CertificateIssuer issuer = new CertificateIssuer(id, issuerData.getIssuer(), issuerData.getSerialNumber(),
                issuerData.getCommonName(), issuerData.getOrganization(), issuerData.getOrganizationUnit(),
                issuerData.getLocality(), issuerData.getCountry());

        SubjectData subjectData = data.getSubject();
        CertificateSubject subject = new CertificateSubject(id, subjectData.getSubject(),
                subjectData.getSerialNumber(), subjectData.getCommonName(), subjectData.getOrganization(),
                subjectData.getOrganizationUnit(), subjectData.getLocality(), subjectData.getCountry(),
                subjectData.getEmail(), subjectData.getPhone());

        SubjectAttributes attributes = data.getSubjectAttributes();
        CertificateSubjectAttributes subjectAttributes = new CertificateSubjectAttributes(id,
                attributes.getSPFMCode(), attributes.getDRFOCode(), attributes.getEDRPOUCode());

        // Status is passed as null and set on the next line because isExpired reads validTo from
        // the built object.
        CertificateInfo info = new CertificateInfo(id, data.getSerialNumber(), data.getSignatureAlgorithm(),
                data.getAuthorityKeyIdentifier(), data.getValidFrom(), data.getValidTo(), null,
                issuer, subject, subjectAttributes);
        // Example: a validTo one day in the past gives INACTIVE, while a validTo of tomorrow or
        // null gives ACTIVE.
        info.setStatus(info.isExpired() ? "INACTIVE" : "ACTIVE");
        return info;
    }

    /**
     * A certificate without an end date never expires.
     */
    public boolean isExpired() {
        // Compares against the current clock on each call, so the answer for the same object can
        // change over time. A validTo equal to the current instant is not yet expired because
        // before is strict.
        return validTo != null && validTo.before(new Date());
    }

    /**
     * Deletes the owned issuer, subject and attributes before the certificate itself.
     */
    @Override
    public void cascadeDelete() {
        // The children are deleted first because Realm no longer allows reading this object's
        // fields once it is deleted. All these deletes must run inside a Realm write transaction
        // on a managed object.
        if (issuer != null) {
            issuer.deleteFromRealm();
        }
        if (subject != null) {
            subject.deleteFromRealm();
        }
        if (subjectAttributes != null) {
            subjectAttributes.deleteFromRealm();
        }
        this.deleteFromRealm();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.serialNumber);
        dest.writeString(this.signatureAlgorithm);
        dest.writeString(this.authorityKeyIdentifier);
        ParcelableHelper.writeDate(dest, this.validFrom);
        ParcelableHelper.writeDate(dest, this.validTo);
        dest.writeString(this.status);
        // writeParcelable also writes each nested object's class name, which the readParcelable
        // calls in the parcel constructor use to pick the CREATOR.
        dest.writeParcelable(this.issuer, flags);
        dest.writeParcelable(this.subject, flags);
        dest.writeParcelable(this.subjectAttributes, flags);
    }
}

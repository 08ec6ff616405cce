/*
 * Issuer part of a certificate as stored in Realm. It is keyed by the id of its owning
 * CertificateInfo and sent through parcels in a fixed field order.
 */
package com.dorvilio.ukey.data.model.key.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Issuer of a certificate. Realm needs the no-argument constructor to create managed instances.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode
public class CertificateIssuer extends RealmObject implements Parcelable {

    /**
     * Rebuilds issuers from parcels, including when CertificateInfo reads its issuer field.
     */
    public static final Creator<CertificateIssuer> CREATOR = new Creator<CertificateIssuer>() {

        @Override
        public CertificateIssuer createFromParcel(Parcel source) {
            return new CertificateIssuer(source);
        }

        @Override
        public CertificateIssuer[] newArray(int size) {
            return new CertificateIssuer[size];
        }
    };

    /**
     * fromX509Certificate sets this to the owning certificate's id, so the primary key ties each
     * issuer to exactly one certificate.
     */
    @PrimaryKey
    @SerializedName("certificateId")
    private String certificateId;

    /**
     * All fields are strings, and the Lombok all-args constructor follows this order, which
     * fromX509Certificate relies on. Swapping two fields would silently swap their values rather
     * than fail to compile.
     */
    @SerializedName("issuer")
    private String issuer;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("commonName")
    private String commonName;

    @SerializedName("organization")
    private String organization;

    @SerializedName("organizationUnit")
    private String organizationUnit;

    @SerializedName("locality")
    private String locality;

    @SerializedName("country")
    private String country;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected CertificateIssuer(Parcel source) {
        // The reads must match the writes in writeToParcel one for one, with the eight strings in
        // the same order.
        this.certificateId = source.readString();
        this.issuer = source.readString();
        this.serialNumber = source.readString();
        this.commonName = source.readString();
        this.organization = source.readString();
        this.organizationUnit = source.readString();
        this.locality = source.readString();
        this.country = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certificateId);
        dest.writeString(this.issuer);
        dest.writeString(this.serialNumber);
        dest.writeString(this.commonName);
        dest.writeString(this.organization);
        dest.writeString(this.organizationUnit);
        dest.writeString(this.locality);
        dest.writeString(this.country);
    }
}

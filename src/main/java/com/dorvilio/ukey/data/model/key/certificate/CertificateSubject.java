/*
 * Holds the subject details of one certificate as a flat record of strings. Realm can store it,
 * Gson fills it from JSON through the SerializedName keys, and Android components can pass it as a
 * Parcelable. Lombok generates the no-argument and all-argument constructors, the getters,
 * setters, equals and hashCode. The Parcel constructor and writeToParcel must handle the ten
 * strings in the same order.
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

@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode
public class CertificateSubject extends RealmObject implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel hands off to the
     * protected Parcel constructor, and newArray only allocates an array whose slots are null.
     */
    public static final Creator<CertificateSubject> CREATOR = new Creator<CertificateSubject>() {

        @Override
        public CertificateSubject createFromParcel(Parcel source) {
            return new CertificateSubject(source);
        }

        @Override
        public CertificateSubject[] newArray(int size) {
            return new CertificateSubject[size];
        }
    };

    /**
     * This is the Realm primary key, so a table holds at most one stored subject for each
     * certificateId value.
     */
    @SerializedName("certificateId")
    @PrimaryKey
    private String certificateId;

    @SerializedName("subject")
    private String subject;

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

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Every field is a String, so
     * a reordered or skipped read would not fail; it would quietly put values into the wrong
     * fields.
     */
    protected CertificateSubject(Parcel source) {
        this.certificateId = source.readString();
        this.subject = source.readString();
        this.serialNumber = source.readString();
        this.commonName = source.readString();
        this.organization = source.readString();
        this.organizationUnit = source.readString();
        this.locality = source.readString();
        this.country = source.readString();
        this.email = source.readString();
        this.phone = source.readString();
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certificateId);
        dest.writeString(this.subject);
        dest.writeString(this.serialNumber);
        dest.writeString(this.commonName);
        dest.writeString(this.organization);
        dest.writeString(this.organizationUnit);
        dest.writeString(this.locality);
        dest.writeString(this.country);
        dest.writeString(this.email);
        dest.writeString(this.phone);
    }
}

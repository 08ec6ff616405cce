/*
 * Carries the five X.500 name parts used as a certificate subject, and writes them to or reads
 * them from an Android Parcel as five consecutive strings. The Parcel constructor, called by
 * CREATOR, reads them in the same order that writeToParcel emits them.
 */
package com.dorvilio.ukey.data.model.key.generation;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class CertificateX500Name implements Parcelable {
    private String commonName;
    private String organization;
    private String department;
    private String location;
    private String countryCode;

    protected CertificateX500Name(Parcel in) {
        commonName = in.readString();
        organization = in.readString();
        department = in.readString();
        location = in.readString();
        countryCode = in.readString();
    }

    public static final Creator<CertificateX500Name> CREATOR = new Creator<CertificateX500Name>() {
        @Override
        public CertificateX500Name createFromParcel(Parcel in) {
            return new CertificateX500Name(in);
        }

        @Override
        public CertificateX500Name[] newArray(int size) {
            return new CertificateX500Name[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the constructor: commonName, organization, department,
        // location, countryCode. Every field is a string, so swapping two writes would not fail;
        // it would silently swap those values on the receiving side.
        dest.writeString(commonName);
        dest.writeString(organization);
        dest.writeString(department);
        dest.writeString(location);
        dest.writeString(countryCode);
    }
}

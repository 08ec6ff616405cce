/*
 * Stores three code attributes of a certificate's subject as a flat record keyed by certificateId.
 * Realm can persist it, Gson can fill it from JSON and Android can pass it as a Parcelable. Lombok
 * supplies the constructors, accessors, equals and hashCode. Parceling writes and reads the four
 * strings in one fixed order.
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
public class CertificateSubjectAttributes extends RealmObject implements Parcelable {

    public static final Creator<CertificateSubjectAttributes> CREATOR = new Creator<CertificateSubjectAttributes>() {

        @Override
        public CertificateSubjectAttributes createFromParcel(Parcel source) {
            return new CertificateSubjectAttributes(source);
        }

        @Override
        public CertificateSubjectAttributes[] newArray(int size) {
            return new CertificateSubjectAttributes[size];
        }
    };

    /**
     * This is the Realm primary key, so a table keeps only one attributes record for each
     * certificateId.
     */
    @SerializedName("certificateId")
    @PrimaryKey
    private String certificateId;

    /**
     * The JSON keys copy the field names exactly, including the upper-case letters. Renaming the
     * field keeps the JSON form, but changing this key string does not.
     */
    @SerializedName("SPFMCode")
    private String SPFMCode;

    @SerializedName("DRFOCode")
    private String DRFOCode;

    @SerializedName("EDRPOUCode")
    private String EDRPOUCode;

    /**
     * Must mirror writeToParcel: certificateId first, then the three codes in the same order.
     */
    protected CertificateSubjectAttributes(Parcel source) {
        this.certificateId = source.readString();
        this.SPFMCode = source.readString();
        this.DRFOCode = source.readString();
        this.EDRPOUCode = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certificateId);
        dest.writeString(this.SPFMCode);
        dest.writeString(this.DRFOCode);
        dest.writeString(this.EDRPOUCode);
    }
}

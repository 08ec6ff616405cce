/*
 * Carries a key and its certificate as two strings, which Gson maps from the JSON fields "key" and
 * "certificate", and passes them between Android components as a Parcelable. Lombok generates
 * accessors, equality and toString from both fields. The parcel constructor and writeToParcel must
 * stay in step, each handling key first and certificate second.
 */
package com.dorvilio.ukey.data.model.key.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@ToString
@Data
@EqualsAndHashCode
public class CloudKeyCertificate implements Parcelable {

    @SerializedName("key")
    private String key;
    @SerializedName("certificate")
    private String certificate;

    /**
     * Parcel keeps no field names, so this read order must match writeToParcel; if only one side
     * were reordered, the two values would silently swap.
     */
    protected CloudKeyCertificate(Parcel in) {
        key = in.readString();
        certificate = in.readString();
    }

    public static final Creator<CloudKeyCertificate> CREATOR = new Creator<CloudKeyCertificate>() {
        @Override
        public CloudKeyCertificate createFromParcel(Parcel in) {
            return new CloudKeyCertificate(in);
        }

        @Override
        public CloudKeyCertificate[] newArray(int size) {
            return new CloudKeyCertificate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(certificate);
    }
}

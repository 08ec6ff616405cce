/*
 * Records whether a named key exists, as parsed by Gson from the JSON fields "keyName" and
 * "exist", and carries that answer between Android components as a Parcelable. Lombok supplies
 * accessors, equality and toString for both fields.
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
@Data
@ToString
@EqualsAndHashCode
public class CloudKeyExistence implements Parcelable {
    @SerializedName("keyName")
    private String keyName;
    @SerializedName("exist")
    private boolean exist;

    protected CloudKeyExistence(Parcel in) {
        keyName = in.readString();
        // Reads keyName and then the flag byte, the order writeToParcel writes them. Any nonzero
        // byte reads as true, so the 1 written for true comes back as true and 0 comes back as
        // false.
        exist = in.readByte() != 0;
    }

    public static final Creator<CloudKeyExistence> CREATOR = new Creator<CloudKeyExistence>() {
        @Override
        public CloudKeyExistence createFromParcel(Parcel in) {
            return new CloudKeyExistence(in);
        }

        @Override
        public CloudKeyExistence[] newArray(int size) {
            return new CloudKeyExistence[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeByte((byte) (exist ? 1 : 0));
    }
}

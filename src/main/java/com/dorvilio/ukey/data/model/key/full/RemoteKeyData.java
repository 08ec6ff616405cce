/*
 * A reference to a key held by a remote provider, with the provider id and the key's name, nested
 * inside FullKeyModel. Gson fills it from JSON, and Lombok generates its accessors and both
 * constructors. It parcels its two strings in a fixed order.
 */
package com.dorvilio.ukey.data.model.key.full;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RemoteKeyData implements Parcelable {

    @SerializedName("providerId")
    private String providerId;

    @SerializedName("keyName")
    private String keyName;

    /**
     * Reads providerId and then keyName, the same order writeToParcel uses.
     */
    protected RemoteKeyData(Parcel in) {
        providerId = in.readString();
        keyName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerId);
        dest.writeString(keyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * FullKeyModel's Parcel constructor reaches this creator through readParcelable.
     */
    public static final Creator<RemoteKeyData> CREATOR = new Creator<RemoteKeyData>() {
        @Override
        public RemoteKeyData createFromParcel(Parcel in) {
            return new RemoteKeyData(in);
        }

        @Override
        public RemoteKeyData[] newArray(int size) {
            return new RemoteKeyData[size];
        }
    };
}

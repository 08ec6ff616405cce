/*
 * Describes a device record that Gson maps from JSON, that Realm stores keyed by deviceId, and
 * that Android passes as a Parcelable. The Parcel constructor, reached through CREATOR, restores
 * the nine string fields through their setters, in the same order that writeToParcel writes them.
 * Both lists must therefore be edited together. Lombok generates the getters, setters, toString,
 * field-based equality and the constructors.
 */
package com.dorvilio.ukey.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@SuppressWarnings("unused")
public class Device extends RealmObject implements Parcelable {
    @SerializedName("os")
    protected String os;

    @SerializedName("osVersion")
    protected String osVersion;

    @SerializedName("deviceModel")
    protected String deviceModel;

    @SerializedName("notificationsToken")
    protected String notificationsToken;

    @SerializedName("uuid")
    protected String uuid;

    /**
     * The JSON key "_id" fills this field, and it is also the Realm primary key, so no two stored
     * devices may share a value.
     */
    @SerializedName("_id")
    @PrimaryKey
    protected String deviceId;

    @SerializedName("imei")
    protected String imei;

    @SerializedName("applicationVersion")
    protected String applicationVersion;

    @SerializedName("applicationId")
    protected String applicationId;

    // region CONSTRUCTORS AND METHODS FOR PARCELABLE
    protected Device(Parcel parcel) {
        // Fields are read in the exact order writeToParcel writes them, starting with os;
        // reordering either side would give fields each other's values.
        setOs(parcel.readString());
        setOsVersion(parcel.readString());
        setDeviceModel(parcel.readString());
        setNotificationsToken(parcel.readString());
        setUuid(parcel.readString());
        setDeviceId(parcel.readString());
        setImei(parcel.readString());
        setApplicationVersion(parcel.readString());
        setApplicationId(parcel.readString());
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because every field is a plain string and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(os);
        parcel.writeString(osVersion);
        parcel.writeString(deviceModel);
        parcel.writeString(notificationsToken);
        parcel.writeString(uuid);
        parcel.writeString(deviceId);
        parcel.writeString(imei);
        parcel.writeString(applicationVersion);
        parcel.writeString(applicationId);
    }
    // endregion
}

/*
 * Stores, under one key id, the OS, device model, identifiers and app version of a device, as a
 * Realm object that Gson maps to the named JSON fields and that Android can pass between
 * components as a Parcelable. fromDevice builds an instance by copying a Device's fields under a
 * given key id. The Parcel constructor and writeToParcel share one fixed order of eight strings,
 * so they must be changed together. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.dorvilio.ukey.data.model.key;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.data.model.user.Device;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class KeyDevice extends RealmObject implements Parcelable {

    @SerializedName("keyId")
    @PrimaryKey
    protected String keyId;
    @SerializedName("os")
    protected String os;
    @SerializedName("osVersion")
    protected String osVersion;
    @SerializedName("deviceModel")
    protected String deviceModel;
    @SerializedName("uuid")
    protected String uuid;
    @SerializedName("imei")
    protected String imei;
    @SerializedName("applicationVersion")
    protected String applicationVersion;
    @SerializedName("applicationId")
    protected String applicationId;

    public KeyDevice(String keyId, String os, String osVersion, String deviceModel, String uuid, String imei, String applicationVersion, String applicationId) {
        this.keyId = keyId;
        this.os = os;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.uuid = uuid;
        this.imei = imei;
        this.applicationVersion = applicationVersion;
        this.applicationId = applicationId;
    }

    public static KeyDevice fromDevice(String keyId, Device device) {
        // device is dereferenced directly, so it must not be null; each of its fields is copied as
        // is, including nulls.
        return new KeyDevice(keyId, device.getOs(), device.getOsVersion(), device.getDeviceModel(), device.getUuid(), device.getImei(), device.getApplicationVersion(), device.getApplicationId());
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; a mismatch would put
     * values into the wrong fields without any error.
     */
    protected KeyDevice(Parcel in) {
        keyId = in.readString();
        os = in.readString();
        osVersion = in.readString();
        deviceModel = in.readString();
        uuid = in.readString();
        imei = in.readString();
        applicationVersion = in.readString();
        applicationId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(os);
        dest.writeString(osVersion);
        dest.writeString(deviceModel);
        dest.writeString(uuid);
        dest.writeString(imei);
        dest.writeString(applicationVersion);
        dest.writeString(applicationId);
    }

    @SuppressWarnings("unused")
    public static final Creator<KeyDevice> CREATOR = new Creator<KeyDevice>() {
        @Override
        public KeyDevice createFromParcel(Parcel in) {
            return new KeyDevice(in);
        }

        @Override
        public KeyDevice[] newArray(int size) {
            return new KeyDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}

/*
 * A key record that Gson fills from JSON using the serialized names, and that Android passes
 * between components as a Parcelable. Category, status and type are held as raw strings, so
 * whatever string arrives is kept as-is. The getKeyStatus, getKeyCategory and getKeyType methods
 * turn those strings into enums on each call, and the enum setters store the enum's toString form.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them. Nested
 * KeyDevice and RemoteKeyData values are parcelled through their own creators.
 */
package com.dorvilio.ukey.data.model.key.full;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.constants.enums.key.KeyModelStatus;
import com.dorvilio.ukey.constants.enums.key.KeyType;
import com.dorvilio.ukey.data.model.key.KeyDevice;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NonNull;

@Data
public class FullKeyModel implements Parcelable {

    @SerializedName("keyId")
    private String keyId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("name")
    private String name;

    @SerializedName("createDate")
    private Date createDate;

    @SerializedName("category")
    private String category;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    @SerializedName("caProviderId")
    private String caProviderId;

    @SerializedName("cryptoProvider")
    private String cryptoProvider;

    @SerializedName("deviceInfo")
    private KeyDevice deviceInfo;

    /**
     * The JSON key here is "certsInfo" and differs from the field name, so renaming the field is
     * fine but changing this annotation breaks parsing.
     */
    @SerializedName("certsInfo")
    private List<CertificateInfo> certificatesInfo;

    @SerializedName("remoteKey")
    private RemoteKeyData remoteKey;

    public FullKeyModel() {
    }

    /**
     * Category and status go through their setters so they are stored as enum strings. A null
     * category throws NullPointerException, and a null status also fails when toString is called
     * on it.
     */
    public FullKeyModel(String keyId, String userId, String name, Date createDate,
                        KeyCategory keyCategory, String type, KeyModelStatus status, String caProviderId, String cryptoProvider,
                        KeyDevice deviceInfo, List<CertificateInfo> certificatesInfo, RemoteKeyData remoteKey) {
        this.keyId = keyId;
        this.userId = userId;
        this.name = name;
        this.createDate = createDate;
        setKeyCategory(keyCategory);
        this.type = type;
        setKeyStatus(status);
        this.caProviderId = caProviderId;
        this.cryptoProvider = cryptoProvider;
        this.deviceInfo = deviceInfo;
        this.certificatesInfo = certificatesInfo;
        this.remoteKey = remoteKey;
    }

    /**
     * Reads in the same order that writeToParcel writes. Adding or moving a field on one side
     * without the other shifts every later value.
     */
    protected FullKeyModel(Parcel in) {
        keyId = in.readString();
        userId = in.readString();
        name = in.readString();
        // The date is written by ParcelableHelper.writeDate, so it must be read back with the
        // matching helper.
        createDate = ParcelableHelper.readDate(in);
        category = in.readString();
        type = in.readString();
        status = in.readString();
        caProviderId = in.readString();
        cryptoProvider = in.readString();
        deviceInfo = in.readParcelable(KeyDevice.class.getClassLoader());
        // Pairs with writeTypedList in writeToParcel and rebuilds each element with
        // CertificateInfo.CREATOR.
        certificatesInfo = in.createTypedArrayList(CertificateInfo.CREATOR);
        remoteKey = in.readParcelable(RemoteKeyData.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example when the model comes back
     * out of a Bundle.
     */
    public static final Creator<FullKeyModel> CREATOR = new Creator<FullKeyModel>() {
        @Override
        public FullKeyModel createFromParcel(Parcel in) {
            return new FullKeyModel(in);
        }

        @Override
        public FullKeyModel[] newArray(int size) {
            return new FullKeyModel[size];
        }
    };

    /**
     * Looks up the enum from the stored string on every call. What an unrecognised string yields
     * depends on findByName.
     */
    public KeyModelStatus getKeyStatus() {
        return KeyModelStatus.findByName(this.status);
    }

    public void setKeyStatus(KeyModelStatus keyStatus) {
        this.status = keyStatus.toString();
    }

    public KeyCategory getKeyCategory() {
        return KeyCategory.findByName(this.category);
    }

    /**
     * The explicit check keeps a null category from reaching the stored string, even when the
     * Lombok annotation is not processed.
     */
    public void setKeyCategory(@NonNull KeyCategory keyCategory) {
        if (null == keyCategory) {
            throw new NullPointerException("keyCategory");
        }
        this.category = keyCategory.toString();
    }

    /**
     * Type is matched by alias, not by enum name as status and category are, and it has no enum
     * setter.
     */
    public KeyType getKeyType() {
        return KeyType.findByAlias(this.type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(userId);
        dest.writeString(name);
        ParcelableHelper.writeDate(dest, createDate);
        dest.writeString(category);
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(caProviderId);
        dest.writeString(cryptoProvider);
        // The flags are passed through so the nested parcelables are written in the same context.
        dest.writeParcelable(deviceInfo, flags);
        dest.writeTypedList(certificatesInfo);
        dest.writeParcelable(remoteKey, flags);
    }
}

/*
 * Key is a user key record that Realm stores, Gson maps through the SerializedName keys, and
 * Android passes between components as a Parcelable. Status, category and type are kept as
 * strings, and typed getters turn them into enums on demand. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order. cascadeDelete removes the device
 * info and certificate records that the key owns before it removes the key itself. Static helpers
 * look up the key's crypto provider by name in the Crypto singleton.
 */
package com.dorvilio.ukey.data.model.key;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.constants.enums.key.KeyModelStatus;
import com.dorvilio.ukey.constants.enums.key.KeyType;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.provider.CryptoProvider;
import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager;
import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.key.full.FullKeyModel;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.FileHelper;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import io.reactivex.Single;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class Key extends RealmObject implements Parcelable, CascadeDeleteObject {

    /**
     * As the Realm primary key, keyId identifies one stored record, so saving another Key with the
     * same id targets that record instead of adding a second one.
     */
    @SerializedName("keyId")
    @PrimaryKey
    private String keyId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("name")
    private String name;

    @SerializedName("createDate")
    private Date createDate;

    @SerializedName("category")
    private String category;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    /**
     * With no SerializedName, Gson reads and writes this field under its own field name.
     */
    private boolean isAvailableOnThisDevice;

    @SerializedName("deviceInfo")
    private KeyDevice deviceInfo;

    @SerializedName("caProviderId")
    private String caProviderId;

    @SerializedName("cryptoProvider")
    private String cryptoProvider;

    @SerializedName("certsInfo")
    private RealmList<CertificateInfo> certificatesInfo;

    public Key() {
    }

    public Key(String keyId, String userId, String name, Date createDate, String category, String status, String type,
               boolean isAvailableOnThisDevice, KeyDevice deviceInfo, String caProviderId, String cryptoProvider, RealmList<CertificateInfo> certificatesInfo) {
        this.keyId = keyId;
        this.userId = userId;
        this.name = name;
        this.createDate = createDate;
        this.category = category;
        this.status = status;
        this.type = type;
        this.isAvailableOnThisDevice = isAvailableOnThisDevice;
        this.deviceInfo = deviceInfo;
        this.caProviderId = caProviderId;
        this.cryptoProvider = cryptoProvider;
        this.certificatesInfo = certificatesInfo;
    }

    /**
     * A Parcel is read sequentially, so every read here must mirror the matching write in
     * writeToParcel; adding or reordering a field on one side only would shift every later value.
     */
    protected Key(Parcel in) {
        keyId = in.readString();
        userId = in.readString();
        name = in.readString();
        createDate = ParcelableHelper.readDate(in);
        category = in.readString();
        status = in.readString();
        type = in.readString();
        isAvailableOnThisDevice = ParcelableHelper.readBoolean(in);
        deviceInfo = in.readParcelable(KeyDevice.class.getClassLoader());
        caProviderId = in.readString();
        cryptoProvider = in.readString();
        // The certificates come back as a plain List and are copied into a new unmanaged
        // RealmList, because the field is declared with that type.
        List<CertificateInfo> certificatesInfoList = ParcelableHelper.readList(in, CertificateInfo.class);
        certificatesInfo = new RealmList<>();
        certificatesInfo.addAll(certificatesInfoList);
    }

    public static final Creator<Key> CREATOR = new Creator<Key>() {
        @Override
        public Key createFromParcel(Parcel in) {
            return new Key(in);
        }

        @Override
        public Key[] newArray(int size) {
            return new Key[size];
        }
    };

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public KeyDevice getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(KeyDevice deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCaProviderId() {
        return caProviderId;
    }

    public void setCaProviderId(String caProviderId) {
        this.caProviderId = caProviderId;
    }

    public String getCryptoProvider() {
        return cryptoProvider;
    }

    public void setCryptoProvider(String cryptoProvider) {
        this.cryptoProvider = cryptoProvider;
    }

    public boolean isAvailableOnThisDevice() {
        return isAvailableOnThisDevice;
    }

    public void setAvailableOnThisDevice(boolean availableOnThisDevice) {
        isAvailableOnThisDevice = availableOnThisDevice;
    }

    public RealmList<CertificateInfo> getCertificatesInfo() {
        return certificatesInfo;
    }

    /**
     * A new RealmList is always created, so a null argument leaves an empty list rather than null,
     * and later changes to the caller's list do not reach this key.
     */
    public void setCertificatesInfo(List<CertificateInfo> certificatesInfo) {
        this.certificatesInfo = new RealmList<>();
        if (certificatesInfo != null) {
            this.certificatesInfo.addAll(certificatesInfo);
        }
    }

    /**
     * The status is stored as the enum's toString() and is read back through
     * KeyModelStatus.findByName in getKeyStatus.
     */
    public void setKeyStatus(KeyModelStatus status) {
        this.status = status.toString();
    }

    public KeyModelStatus getKeyStatus() {
        return KeyModelStatus.findByName(this.status);
    }

    /**
     * The category is stored as the enum constant's name() and is read back through
     * KeyCategory.findByName in getKeyCategory.
     */
    public void setKeyCategory(KeyCategory category) {
        this.category = category.name();
    }

    public File getKeyFile(Context context) {
        return KeyFileManager.getKeyFileForKey(this, context);
    }

    /**
     * Single.create defers the file lookup until subscription, so the work runs on whatever
     * scheduler subscribes, and RxJava routes an exception thrown inside the lambda to onError.
     */
    public Single<File> getKeyFileAsSingle(Context context) {
        return Single.create(emitter -> {
            emitter.onSuccess(this.getKeyFile(context));
        });
    }

    /**
     * It returns an empty string instead of null when there is no device info, so callers can
     * display the result directly.
     */
    public String getDeviceDescription() {
        return this.deviceInfo != null ?
                this.deviceInfo.getDeviceModel() :
                "";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(userId);
        dest.writeString(name);
        ParcelableHelper.writeDate(dest, createDate);
        dest.writeString(category);
        dest.writeString(status);
        dest.writeString(type);
        ParcelableHelper.writeBoolean(dest, isAvailableOnThisDevice);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeString(caProviderId);
        dest.writeString(cryptoProvider);
        // The certificate list is written last and is read back by ParcelableHelper.readList in
        // the Parcel constructor.
        dest.writeList(certificatesInfo);
    }

    @Override
    public void cascadeDelete() {
        // Owned objects are deleted first, because a Realm object becomes invalid after
        // deleteFromRealm and its fields could then no longer be reached. Like any Realm delete,
        // this must run inside a write transaction.
        if (deviceInfo != null) {
            deviceInfo.deleteFromRealm();
        }
        if (!Util.isListEmpty(certificatesInfo)) {
            // The loop walks backwards because deleting a managed object also removes it from this
            // list. With three entries, deleting index 2, then 1, then 0 keeps every index valid,
            // whereas a forward loop would skip the element that shifts into each deleted slot.
            for (int i = certificatesInfo.size() - 1; i >= 0; i--) {
                CertificateInfo certificateInfo = certificatesInfo.get(i);
                if (certificateInfo != null) {
                    certificateInfo.cascadeDelete();
                }
            }
        }
        this.deleteFromRealm();
    }

    public KeyCategory getKeyCategory() {
        return KeyCategory.findByName(this.category);
    }

    public KeyType getKeyType() {
        return KeyType.findByAlias(this.type);
    }

    /**
     * Lombok's NonNull adds a check that throws NullPointerException when fullKey is null. The
     * certificates are copied into a fresh RealmList, but the device info object is passed through
     * as the same reference.
     */
    public static Key fromFullKey(@NonNull FullKeyModel fullKey, boolean isAvailableOnThisDevice) {
        RealmList<CertificateInfo> certsList = new RealmList<>();
        certsList.addAll(fullKey.getCertificatesInfo());

        return new Key(fullKey.getKeyId(), fullKey.getUserId(), fullKey.getName(), fullKey.getCreateDate(), fullKey.getCategory(),
                fullKey.getStatus(), fullKey.getType(), isAvailableOnThisDevice, fullKey.getDeviceInfo(),
                fullKey.getCaProviderId(), fullKey.getCryptoProvider(), certsList);
    }

    public CryptoProvider getPriorityCryptoProvider() {
        return getPriorityCryptoProvider(cryptoProvider);
    }

    public boolean isKeyFileAvailable(Context context) {
        // The path is built from the user id, the key id and the resolved key type. The file
        // counts as available only if it both exists and can be read.
        File keyFile = FileHelper.getKeyFile(userId, keyId, getKeyType(), context);
        return keyFile.exists() && keyFile.canRead();
    }

    public boolean isHasActiveCertificates() {
        // It returns true at the first certificate that is not expired, and an empty list yields
        // false.
        for (CertificateInfo info : certificatesInfo) {
            if (!info.isExpired()) return true;
        }
        return false;
    }

    public static CryptoProvider getPriorityCryptoProvider(String keyCryptoProvider) {
        // A null name returns null without querying Crypto. Otherwise the result is whatever
        // Crypto's findProvider returns for that name.
        if (keyCryptoProvider != null) {
            return Crypto.getInstance().findProvider(keyCryptoProvider);
        } else {
            return null;
        }
    }

    public String getPriorityCryptoProviderName() {
        return getPriorityCryptoProviderName(cryptoProvider);
    }

    public static String getPriorityCryptoProviderName(String keyCryptoProvider) {
        // The result is null when no provider is resolved, so callers must handle a missing name.
        CryptoProvider provider = getPriorityCryptoProvider(keyCryptoProvider);
        return provider != null ? provider.getName() : null;
    }
}

/*
 * Keeps, for one key id, an encrypted password string as a Realm object that Android can also pass
 * as a Parcelable. The code here stores the string exactly as given and does no encryption or
 * decryption of its own. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.dorvilio.ukey.data.model.key;

import android.os.Parcel;
import android.os.Parcelable;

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
public class KeySecurityData extends RealmObject implements Parcelable {

    @PrimaryKey
    private String keyId;
    private String encryptedPassword;

    public KeySecurityData(String keyId, String encryptedPassword) {
        this.keyId = keyId;
        this.encryptedPassword = encryptedPassword;
    }

    protected KeySecurityData(Parcel in) {
        // Order must match writeToParcel: keyId first, then encryptedPassword.
        keyId = in.readString();
        encryptedPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(encryptedPassword);
    }

    @SuppressWarnings("unused")
    public static final Creator<KeySecurityData> CREATOR = new Creator<KeySecurityData>() {
        @Override
        public KeySecurityData createFromParcel(Parcel in) {
            return new KeySecurityData(in);
        }

        @Override
        public KeySecurityData[] newArray(int size) {
            return new KeySecurityData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds the presenter's current selection: the key, an optional token source for token keys, the
 * fingerprint security data, and the password once an unlock has succeeded, and can be written to
 * and restored from a Parcel.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeySecurityData;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@NoArgsConstructor
public class SelectedKeyDetails implements Parcelable {

    /**
     * No setter for key, so the key is fixed once an instance is built; Lombok still adds its
     * getter and includes it in equals and hashCode.
     */
    @Setter(AccessLevel.NONE)
    private Key key;
    private TokenKey tokenKey;
    private KeySecurityData keySecurityData;
    private String password;

    public SelectedKeyDetails(Key key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them; changing one side
        // without the other misreads the data.
        dest.writeParcelable(this.key, flags);
        dest.writeParcelable(this.tokenKey, flags);
        dest.writeParcelable(this.keySecurityData, flags);
        dest.writeString(this.password);
    }

    protected SelectedKeyDetails(Parcel in) {
        this.key = in.readParcelable(Key.class.getClassLoader());
        this.tokenKey = in.readParcelable(TokenKey.class.getClassLoader());
        this.keySecurityData = in.readParcelable(KeySecurityData.class.getClassLoader());
        this.password = in.readString();
    }

    public static final Parcelable.Creator<SelectedKeyDetails> CREATOR = new Parcelable.Creator<SelectedKeyDetails>() {
        @Override
        public SelectedKeyDetails createFromParcel(Parcel source) {
            return new SelectedKeyDetails(source);
        }

        @Override
        public SelectedKeyDetails[] newArray(int size) {
            return new SelectedKeyDetails[size];
        }
    };
}

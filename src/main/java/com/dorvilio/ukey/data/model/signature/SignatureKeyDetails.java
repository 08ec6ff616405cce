/*
 * Ties a signature id and a certificate serial number to a Key and carries them through an Android
 * Parcel, nested inside CommonSignature. The Parcel constructor and writeToParcel must list the
 * three fields in the same order.
 */
package com.dorvilio.ukey.data.model.signature;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.data.model.key.Key;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SignatureKeyDetails implements Parcelable {
    private String signatureId;
    private String certificateSerialNumber;
    private Key key;

    public SignatureKeyDetails() {
    }

    public SignatureKeyDetails(String signatureId, String certificateSerialNumber,
                               Key key) {
        this.signatureId = signatureId;
        this.certificateSerialNumber = certificateSerialNumber;
        this.key = key;
    }

    /**
     * Reading order mirrors writeToParcel; the Key class loader lets the Parcel rebuild the nested
     * Key.
     */
    protected SignatureKeyDetails(Parcel in) {
        signatureId = in.readString();
        certificateSerialNumber = in.readString();
        key = in.readParcelable(Key.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signatureId);
        dest.writeString(certificateSerialNumber);
        dest.writeParcelable(key, flags);
    }

    /**
     * Android looks up this static CREATOR field by name when unmarshalling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<SignatureKeyDetails> CREATOR = new Creator<SignatureKeyDetails>() {
        @Override
        public SignatureKeyDetails createFromParcel(Parcel in) {
            return new SignatureKeyDetails(in);
        }

        @Override
        public SignatureKeyDetails[] newArray(int size) {
            return new SignatureKeyDetails[size];
        }
    };
}

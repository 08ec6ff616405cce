/*
 * Parcelable holder of a TokenIdentifier plus type and name strings, flattening the identifier
 * into its type and device indices.
 */
package com.dorvilio.ukey.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token.TokenIdentifier;

import lombok.Data;

@Data
public class TokenKey implements Parcelable {

    private TokenIdentifier tokenIdentifier;
    private String type;
    private String name;

    public TokenKey(TokenIdentifier identifier, String type, String name) {
        this.tokenIdentifier = identifier;
        this.type = type;
        this.name = name;
    }

    protected TokenKey(Parcel in) {
        // Reads in the same order writeToParcel writes: type index, device index, type, name;
        // changing one side without the other scrambles the values.
        int typeIndex = in.readInt();
        int deviceIndex = in.readInt();
        this.tokenIdentifier = new TokenIdentifier(typeIndex, deviceIndex);
        this.type = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tokenIdentifier must be non-null here, since its indices are read directly.
        dest.writeInt(tokenIdentifier.getTypeIndex());
        dest.writeInt(tokenIdentifier.getDeviceIndex());
        dest.writeString(this.type);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TokenKey> CREATOR = new Parcelable.Creator<TokenKey>() {
        @Override
        public TokenKey createFromParcel(Parcel in) {
            return new TokenKey(in);
        }

        @Override
        public TokenKey[] newArray(int size) {
            return new TokenKey[size];
        }
    };
}

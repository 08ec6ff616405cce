/*
 * Bundles what a signing request carries: a buffer, a password and the two flags externalSign and
 * addTimestamp, with Gson mapping each one to the JSON field of the same name. It is Parcelable so
 * the request can pass between Android components. In the parcel the two strings come first, then
 * the two flags as single bytes. Lombok generates accessors, equality and toString from all four
 * fields.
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
@ToString
@Data
@EqualsAndHashCode
public class CloudKeySignatureRequest implements Parcelable {

    @SerializedName("buffer")
    private String buffer;
    @SerializedName("password")
    private String password;
    @SerializedName("externalSign")
    private boolean externalSign;
    @SerializedName("addTimestamp")
    private boolean addTimestamp;

    /**
     * Reads fields in write order: buffer, password, externalSign, addTimestamp. Each flag byte
     * becomes true when it is nonzero, so the 1 written for true reads back as true and 0 reads
     * back as false.
     */
    protected CloudKeySignatureRequest(Parcel in) {
        buffer = in.readString();
        password = in.readString();
        externalSign = in.readByte() != 0;
        addTimestamp = in.readByte() != 0;
    }

    public static final Creator<CloudKeySignatureRequest> CREATOR = new Creator<CloudKeySignatureRequest>() {
        @Override
        public CloudKeySignatureRequest createFromParcel(Parcel in) {
            return new CloudKeySignatureRequest(in);
        }

        @Override
        public CloudKeySignatureRequest[] newArray(int size) {
            return new CloudKeySignatureRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buffer);
        dest.writeString(password);
        // Each boolean takes one byte, 1 for true and 0 for false, and externalSign must stay
        // ahead of addTimestamp to match the constructor.
        dest.writeByte((byte) (externalSign ? 1 : 0));
        dest.writeByte((byte) (addTimestamp ? 1 : 0));
    }
}

/*
 * Holds a buffer and its signature as strings, which Gson maps from the JSON fields "buffer" and
 * "signature", and parcels them for passing between Android components. Lombok generates
 * accessors, equality and toString from the two fields.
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
public class CloudKeySignature implements Parcelable {

    @SerializedName("buffer")
    private String buffer;
    @SerializedName("signature")
    private String signature;

    /**
     * Reads buffer and then signature, the exact order writeToParcel writes them. Changing the
     * order on only one side would silently swap the two values.
     */
    protected CloudKeySignature(Parcel in) {
        buffer = in.readString();
        signature = in.readString();
    }

    public static final Creator<CloudKeySignature> CREATOR = new Creator<CloudKeySignature>() {
        @Override
        public CloudKeySignature createFromParcel(Parcel in) {
            return new CloudKeySignature(in);
        }

        @Override
        public CloudKeySignature[] newArray(int size) {
            return new CloudKeySignature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buffer);
        dest.writeString(signature);
    }
}

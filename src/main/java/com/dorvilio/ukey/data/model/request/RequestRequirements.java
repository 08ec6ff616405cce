/*
 * Holds the signing requirements for one request, keyed by requestId as the Realm primary key,
 * filled from JSON through the Gson field names and passed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them:
 * the id string, two tri-state bytes, then the key filter. Reordering either side misreads every
 * field after the change.
 */
package com.dorvilio.ukey.data.model.request;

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

@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
@Setter
public class RequestRequirements extends RealmObject implements Parcelable {
    @PrimaryKey
    private String requestId;

    /**
     * JSON key timestamp maps here; as a Boolean rather than a boolean, it stays null when no
     * value is set.
     */
    @SerializedName("timestamp")
    private Boolean signWithTimestamp;

    @SerializedName("internalData")
    private Boolean internalSignature;

    @SerializedName("keyFilters")
    private RequestKeyFilter keyFilters;

    protected RequestRequirements(Parcel in) {
        requestId = in.readString();
        byte tmpSignWithTimestamp = in.readByte();
        // Decodes the tri-state byte: 0 restores null, 1 gives true, and any other value, such as
        // 2, gives false.
        signWithTimestamp = tmpSignWithTimestamp == 0 ? null : tmpSignWithTimestamp == 1;
        byte tmpInternalSignature = in.readByte();
        internalSignature = tmpInternalSignature == 0 ? null : tmpInternalSignature == 1;
        // The RequestKeyFilter class loader lets the nested parcelable be rebuilt; a filter
        // written as null comes back as null.
        keyFilters = in.readParcelable(RequestKeyFilter.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        // Nullable Booleans are written as 0 = null, 1 = true, 2 = false
        dest.writeByte((byte)(signWithTimestamp == null ? 0 : signWithTimestamp ? 1 : 2));
        dest.writeByte((byte)(internalSignature == null ? 0 : internalSignature ? 1 : 2));
        dest.writeParcelable(keyFilters, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestRequirements> CREATOR = new Creator<RequestRequirements>() {
        @Override
        public RequestRequirements createFromParcel(Parcel in) {
            return new RequestRequirements(in);
        }

        @Override
        public RequestRequirements[] newArray(int size) {
            return new RequestRequirements[size];
        }
    };
}

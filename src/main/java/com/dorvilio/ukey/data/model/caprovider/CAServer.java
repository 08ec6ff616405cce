/*
 * Realm-persisted server endpoint keyed by id, with a URL and a port kept as a string. Gson fills
 * it from JSON, and it travels inside CAProvider parcels. Lombok generates accessors, equality and
 * toString.
 */
package com.dorvilio.ukey.data.model.caprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class CAServer extends RealmObject implements Parcelable {

    /**
     * Rebuilds servers from a Parcel through the protected parcel constructor; CAProvider relies
     * on it when reading its three endpoints.
     */
    public static final Parcelable.Creator<CAServer> CREATOR = new Parcelable.Creator<CAServer>() {
        @Override
        public CAServer createFromParcel(Parcel source) {
            return new CAServer(source);
        }

        @Override
        public CAServer[] newArray(int size) {
            return new CAServer[size];
        }
    };

    @SerializedName("id")
    @Setter
    @PrimaryKey
    private String id;

    @SerializedName("url")
    @Setter
    private String url;

    @SerializedName("port")
    @Setter
    private String port;

    public CAServer() {
    }

    public CAServer(String id, String url, String port) {
        this.id = id;
        this.url = url;
        this.port = port;
    }

    /**
     * Reads id, url and port in the same order writeToParcel writes them; the two must change
     * together.
     */
    protected CAServer(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.port = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.port);
    }
}

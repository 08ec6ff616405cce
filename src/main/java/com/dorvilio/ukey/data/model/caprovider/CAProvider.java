/*
 * Realm-persisted certificate authority provider, filled from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable. It owns an alias list and three
 * CAServer endpoints. cascadeDelete removes those children from Realm before removing the
 * provider. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.dorvilio.ukey.data.model.caprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;
import com.dorvilio.ukey.data.model.common.EntityWithNameString;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@EqualsAndHashCode(callSuper = false)
public class CAProvider extends RealmObject implements Parcelable, CascadeDeleteObject, EntityWithNameString {

    /**
     * Android uses this to rebuild providers and provider arrays from a Parcel; it delegates to
     * the protected parcel constructor.
     */
    public static final Parcelable.Creator<CAProvider> CREATOR = new Parcelable.Creator<CAProvider>() {
        @Override
        public CAProvider createFromParcel(Parcel source) {
            return new CAProvider(source);
        }

        @Override
        public CAProvider[] newArray(int size) {
            return new CAProvider[size];
        }
    };

    @SerializedName("id")
    @Setter
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Setter
    private String name;

    @SerializedName("address")
    @Setter
    private String address;

    // No accessors: only compared and parcelled directly
    @SerializedName("aliases")
    @Getter(AccessLevel.NONE)
    private RealmList<String> aliases;

    @SerializedName("ocsp")
    @Setter
    private CAServer ocsp;

    @SerializedName("cmp")
    @Setter
    private CAServer cmp;

    @SerializedName("tsp")
    @Setter
    private CAServer tsp;

    public CAProvider() {
    }

    public CAProvider(String id, String name, String address, RealmList<String> aliases, CAServer ocsp, CAServer cmp, CAServer tsp) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.aliases = aliases;
        this.ocsp = ocsp;
        this.cmp = cmp;
        this.tsp = tsp;
    }

    /**
     * Reads id, name, address, aliases and then the ocsp, cmp and tsp servers. Any change to this
     * order must be mirrored in writeToParcel, or fields will be read into the wrong slots.
     */
    protected CAProvider(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        // The parcel yields a plain list, so the strings are copied into a fresh RealmList that
        // the aliases field can hold; an empty list gives an empty RealmList.
        this.aliases = new RealmList<>();
        this.aliases.addAll(ParcelableHelper.readList(in, String.class));
        this.ocsp = in.readParcelable(CAServer.class.getClassLoader());
        this.cmp = in.readParcelable(CAServer.class.getClassLoader());
        this.tsp = in.readParcelable(CAServer.class.getClassLoader());
    }

    /**
     * Each child is null-checked because any of them may be absent. Children go first because the
     * provider's own fields can no longer be read once it is deleted from Realm.
     */
    @Override
    public void cascadeDelete() {
        if (aliases != null) {
            aliases.deleteAllFromRealm();
        }
        if (ocsp != null) {
            ocsp.deleteFromRealm();
        }
        if (cmp != null) {
            cmp.deleteFromRealm();
        }
        if (tsp != null) {
            tsp.deleteFromRealm();
        }
        // Must stay last: after this the managed object is invalid.
        deleteFromRealm();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeList(this.aliases);
        dest.writeParcelable(this.ocsp, flags);
        dest.writeParcelable(this.cmp, flags);
        dest.writeParcelable(this.tsp, flags);
    }
}

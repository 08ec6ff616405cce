/*
 * Describes a tariff plan that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel writes the six fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two methods must
 * therefore change together. Lombok supplies the accessors, equality and the no-argument and
 * all-argument constructors.
 */
package com.dorvilio.ukey.data.model.tariff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TariffPlan implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("subscriptionId")
    private String subscriptionId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private long price;

    @SerializedName("period")
    private String period;

    @SerializedName("terms")
    private List<String> terms;

    /**
     * Reads in exactly the order writeToParcel writes, since a Parcel has no field names; adding a
     * field to one method but not the other shifts every later value.
     */
    protected TariffPlan(Parcel in) {
        id = in.readString();
        subscriptionId = in.readString();
        name = in.readString();
        price = in.readLong();
        period = in.readString();
        terms = in.createStringArrayList();
    }

    public static final Creator<TariffPlan> CREATOR = new Creator<TariffPlan>() {
        @Override
        public TariffPlan createFromParcel(Parcel in) {
            return new TariffPlan(in);
        }

        @Override
        public TariffPlan[] newArray(int size) {
            return new TariffPlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(subscriptionId);
        parcel.writeString(name);
        parcel.writeLong(price);
        parcel.writeString(period);
        // The terms are written as a string list so that createStringArrayList can rebuild them
        // when the parcel is read.
        parcel.writeStringList(terms);
    }
}

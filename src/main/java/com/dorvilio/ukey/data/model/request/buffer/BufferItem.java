/*
 * Carries one buffer string with its id, description and link, and parcels those four fields in a
 * fixed order: id, buffer, description, link.
 */
package com.dorvilio.ukey.data.model.request.buffer;

import android.os.Parcel;
import android.os.Parcelable;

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
public class BufferItem implements Parcelable {
    /**
     * BufferPayload.getBufferItemById matches on this value, so it acts as a lookup key rather
     * than a list position.
     */
    private int id;
    private String buffer;
    private String description;
    private String link;

    /**
     * Must read in the same order writeToParcel writes, or each string lands in the wrong field.
     */
    protected BufferItem(Parcel in) {
        id = in.readInt();
        buffer = in.readString();
        description = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(buffer);
        dest.writeString(description);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BufferItem> CREATOR = new Creator<BufferItem>() {
        @Override
        public BufferItem createFromParcel(Parcel in) {
            return new BufferItem(in);
        }

        @Override
        public BufferItem[] newArray(int size) {
            return new BufferItem[size];
        }
    };
}

/*
 * Groups a list of BufferItem entries under one encoding name that applies to all of them. The
 * encoding is kept as a string and resolved to a BufferEncoding through findByName on every call,
 * which isReadable and the decoding in BufferRequest rely on. Parcelling writes the encoding and
 * then the item list, matching the reading constructor.
 */
package com.dorvilio.ukey.data.model.request.buffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.BufferEncoding;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
@Setter
public class BufferPayload implements Parcelable {
    private String encoding;
    private List<BufferItem> payload;

    public BufferPayload(BufferEncoding bufferEncoding, List<BufferItem> payload) {
        // Stored as the enum name so that getBufferEncoding can resolve it with findByName; a null
        // enum throws here.
        this.encoding = bufferEncoding.name();
        this.payload = payload;
    }

    /**
     * Stores the string as given; whether it resolves to a BufferEncoding is left to findByName
     * when it is read.
     */
    public BufferPayload(String encoding, List<BufferItem> payload) {
        this.encoding = encoding;
        this.payload = payload;
    }

    protected BufferPayload(Parcel in) {
        encoding = in.readString();
        // createTypedArrayList rebuilds each item through BufferItem.CREATOR, mirroring
        // writeTypedList in writeToParcel.
        payload = in.createTypedArrayList(BufferItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encoding);
        dest.writeTypedList(payload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BufferPayload> CREATOR = new Creator<BufferPayload>() {
        @Override
        public BufferPayload createFromParcel(Parcel in) {
            return new BufferPayload(in);
        }

        @Override
        public BufferPayload[] newArray(int size) {
            return new BufferPayload[size];
        }
    };

    public BufferEncoding getBufferEncoding() {
        return BufferEncoding.findByName(encoding);
    }

    /**
     * Linear scan that returns the first item whose id matches, so with duplicate ids the earlier
     * entry wins; returns null when none match.
     */
    public BufferItem getBufferItemById(int id) {
        for (BufferItem buffer : payload) {
            if (buffer.getId() == id) {
                return buffer;
            }
        }

        return null;
    }

    /**
     * Only RAW counts as readable, since every other encoding needs converting before display.
     */
    public boolean isReadable() {
        return getBufferEncoding() == BufferEncoding.RAW;
    }
}

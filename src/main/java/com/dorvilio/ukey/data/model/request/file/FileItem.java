/*
 * Holds the metadata for one file in a request and moves it across Android Parcels. The metadata
 * is a numeric id, a byte size, a name, a checksum, a MIME type, an extension, a status, a URL and
 * a description. Lombok generates the accessors, equals, hashCode and toString. The Parcel
 * constructor must read fields in exactly the order that writeToParcel writes them.
 */
package com.dorvilio.ukey.data.model.request.file;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FileItem implements Parcelable {

    private int id;
    private long size;
    private String name;
    private String md5;
    private String mimeType;
    private String extension;
    private String status;
    private String url;
    private String description;

    public FileItem() { /* Empty */ }

    public FileItem(int id, long size, String name, String md5, String mimeType, String extension, String status, String url, String description) {
        this.id = id;
        this.size = size;
        this.name = name;
        this.md5 = md5;
        this.mimeType = mimeType;
        this.extension = extension;
        this.status = status;
        this.url = url;
        this.description = description;
    }

    /**
     * Reads an int, then a long, then seven strings in writeToParcel's order; swapping two reads,
     * such as name and md5, would put the checksum into name.
     */
    protected FileItem(Parcel in) {
        id = in.readInt();
        size = in.readLong();
        name = in.readString();
        md5 = in.readString();
        mimeType = in.readString();
        extension = in.readString();
        status = in.readString();
        url = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(size);
        dest.writeString(name);
        dest.writeString(md5);
        dest.writeString(mimeType);
        dest.writeString(extension);
        dest.writeString(status);
        dest.writeString(url);
        dest.writeString(description);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers such as FilePayload's createTypedArrayList use this to rebuild instances;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}

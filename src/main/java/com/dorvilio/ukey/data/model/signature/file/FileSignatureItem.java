/*
 * Describes one signed file by its id, size, md5, MIME type, extension, status and url, and lets
 * Android pass it through a Parcel.
 */
package com.dorvilio.ukey.data.model.signature.file;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FileSignatureItem implements Parcelable {


    private int fileId;
    private long size;
    private String md5;
    private String mimeType;
    private String extension;
    private String status;
    private String url;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value.
     */
    protected FileSignatureItem(Parcel in) {
        fileId = in.readInt();
        size = in.readLong();
        md5 = in.readString();
        mimeType = in.readString();
        extension = in.readString();
        status = in.readString();
        url = in.readString();
    }

    /**
     * The write order is the contract for the Parcel constructor: one int, one long, then five
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileId);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeString(mimeType);
        dest.writeString(extension);
        dest.writeString(status);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * FileSignatures passes this to createTypedArrayList to rebuild each item of its list.
     */
    public static final Creator<FileSignatureItem> CREATOR = new Creator<FileSignatureItem>() {
        @Override
        public FileSignatureItem createFromParcel(Parcel in) {
            return new FileSignatureItem(in);
        }

        @Override
        public FileSignatureItem[] newArray(int size) {
            return new FileSignatureItem[size];
        }
    };


}

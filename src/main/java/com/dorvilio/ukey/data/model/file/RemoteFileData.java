/*
 * Holds a remote file's name, description, MIME type, extension, size and URL, and can be passed
 * through an Android Parcel. Field order is shared by writeToParcel and the Parcel constructor, so
 * changing one requires changing the other.
 */
package com.dorvilio.ukey.data.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.FileType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RemoteFileData implements Parcelable{
    private String name;
    private String description;
    private String mimeType;
    private String extension;
    private long size;
    private String url;

    /**
     * Mirrors writeToParcel's order; size is read as a long to match writeLong.
     */
    protected RemoteFileData(Parcel in) {
        name = in.readString();
        description = in.readString();
        mimeType = in.readString();
        extension = in.readString();
        size = in.readLong();
        url = in.readString();
    }

    /**
     * Derived from the extension on each call rather than stored, so it is never written to the
     * parcel.
     */
    public FileType getFileType() {
        return FileType.findByExtension(extension);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(mimeType);
        dest.writeString(extension);
        dest.writeLong(size);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Parcelable framework rebuild RemoteFileData objects and arrays.
     */
    public static final Creator<RemoteFileData> CREATOR = new Creator<RemoteFileData>() {
        @Override
        public RemoteFileData createFromParcel(Parcel in) {
            return new RemoteFileData(in);
        }

        @Override
        public RemoteFileData[] newArray(int size) {
            return new RemoteFileData[size];
        }
    };
}

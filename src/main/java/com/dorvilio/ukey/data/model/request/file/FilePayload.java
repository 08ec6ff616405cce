/*
 * Wraps a list of FileItem entries and lets callers find one entry by id or convert them all to
 * RemoteFileData. The list is parceled as a typed list and read back through FileItem.CREATOR. The
 * list reference is stored as given, so lookups and conversion see later changes to it. Both of
 * these methods iterate the list directly and throw NullPointerException while it is null, as it
 * is after the no-argument constructor.
 */
package com.dorvilio.ukey.data.model.request.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.data.model.file.RemoteFileData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FilePayload implements Parcelable {

    private List<FileItem> payload;

    public FilePayload() { /* Empty */ }

    public FilePayload(List<FileItem> payload) {
        this.payload = payload;
    }

    protected FilePayload(Parcel in) {
        payload = in.createTypedArrayList(FileItem.CREATOR);
    }

    /**
     * A linear scan that returns the first item with a matching id, so any duplicate after the
     * first is never returned; for example, ids [3, 7] and id 5 give null.
     */
    public FileItem getFileItemById(int id) {
        for (FileItem fileItem : payload)
            if (fileItem.getId() == id)
                return fileItem;
        return null;
    }

    /**
     * Builds a new list in payload order with one RemoteFileData per item; id, md5 and status are
     * not carried over.
     */
    public List<RemoteFileData> getAsRemoteFiles() {
        List<RemoteFileData> remoteFileDataList = new ArrayList<>();

        for (FileItem fileItem : payload) {
            remoteFileDataList.add(new RemoteFileData(
                    fileItem.getName(),
                    fileItem.getDescription(),
                    fileItem.getMimeType(),
                    fileItem.getExtension(),
                    fileItem.getSize(),
                    fileItem.getUrl()
            ));
        }

        return remoteFileDataList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay paired with createTypedArrayList(FileItem.CREATOR) in the Parcel constructor.
        dest.writeTypedList(payload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilePayload> CREATOR = new Creator<FilePayload>() {
        @Override
        public FilePayload createFromParcel(Parcel in) {
            return new FilePayload(in);
        }

        @Override
        public FilePayload[] newArray(int size) {
            return new FilePayload[size];
        }
    };
}

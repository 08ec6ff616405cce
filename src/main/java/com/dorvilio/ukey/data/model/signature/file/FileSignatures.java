/*
 * Pairs the FilePayload that was signed with one result item per file, and turns those items into
 * RemoteFileData entries. As a Parcelable it nests the payload with writeParcelable and the items
 * as a typed list.
 */
package com.dorvilio.ukey.data.model.signature.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.data.model.file.RemoteFileData;
import com.dorvilio.ukey.data.model.request.file.FileItem;
import com.dorvilio.ukey.data.model.request.file.FilePayload;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class FileSignatures implements Parcelable {
    private FilePayload filePayload;
    private List<FileSignatureItem> signatures;

    public FileSignatures() {
    }

    public FileSignatures(FilePayload filePayload, List<FileSignatureItem> signs) {
        this.filePayload = filePayload;
        this.signatures = signs;
    }

    /**
     * Reads the payload and then the list, matching the write order; a null list written by
     * writeTypedList comes back as null.
     */
    protected FileSignatures(Parcel in) {
        filePayload = in.readParcelable(FilePayload.class.getClassLoader());
        signatures = in.createTypedArrayList(FileSignatureItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(filePayload, flags);
        dest.writeTypedList(signatures);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileSignatures> CREATOR = new Creator<FileSignatures>() {
        @Override
        public FileSignatures createFromParcel(Parcel in) {
            return new FileSignatures(in);
        }

        @Override
        public FileSignatures[] newArray(int size) {
            return new FileSignatures[size];
        }
    };

    /**
     * Builds one RemoteFileData per signature item, in list order. Both filePayload and signatures
     * must be non-null, because neither is checked.
     */
    public List<RemoteFileData> getAsRemoteFiles() {
        List<RemoteFileData> list = new ArrayList<>();
        for (FileSignatureItem item : signatures) {
            String fileName;
            // The extension is appended with no separator added, so the name "report" and the
            // extension ".pdf" give "report.pdf".
            FileItem aFileItem = filePayload.getFileItemById(item.getFileId());
            if (aFileItem != null) {
                fileName = aFileItem.getName() + item.getExtension();
            } else {
                // When the payload has no entry for this id, the numeric id takes the place of the
                // name, so id 7 with ".pdf" gives "7.pdf".
                fileName = item.getFileId() + item.getExtension();
            }


            // The second argument is always null here.
            list.add(new RemoteFileData(fileName, null, item.getMimeType(), item.getExtension(), item.getSize(), item.getUrl()));
        }
        return list;
    }
}

/*
 * Extends CommonRequest with a FilePayload and maps each FileItem to a local File through
 * FileHelper, using the inherited requestId and the item's id. Parceling writes the CommonRequest
 * part first and then the payload. The Parcel constructor reads them in the same order through
 * super(in). Because callSuper is false, only filePayload takes part in equals and hashCode.
 */
package com.dorvilio.ukey.data.model.request.file;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.util.helpers.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
public class FileRequest extends CommonRequest implements Parcelable {

    private FilePayload filePayload;

    public FileRequest() { /* Empty */ }

    public FileRequest(FilePayload filePayload) {
        this.filePayload = filePayload;
    }

    protected FileRequest(Parcel in) {
        super(in);
        // The class loader of FilePayload lets readParcelable resolve the class name that
        // writeParcelable stored and find FilePayload.CREATOR.
        filePayload = in.readParcelable(FilePayload.class.getClassLoader());
    }

    /**
     * The item's numeric id is passed as text, so id 42 becomes "42", together with this request's
     * requestId; the resulting path is decided by FileHelper.
     */
    public File getRequestFile(FileItem fileItem, Context context) {
        return FileHelper.getRequestFile(this.requestId,
                String.valueOf(fileItem.getId()),
                context);
    }

    /**
     * Returns one File per payload item in list order, and throws NullPointerException if
     * filePayload or its list is null.
     */
    public List<File> getRequestFiles(Context context) {
        List<File> result = new ArrayList<>();
        for (FileItem fileItem : this.filePayload.getPayload())
            result.add(getRequestFile(fileItem, context));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(filePayload, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileRequest> CREATOR = new Creator<FileRequest>() {
        @Override
        public FileRequest createFromParcel(Parcel in) {
            return new FileRequest(in);
        }

        @Override
        public FileRequest[] newArray(int size) {
            return new FileRequest[size];
        }
    };
}

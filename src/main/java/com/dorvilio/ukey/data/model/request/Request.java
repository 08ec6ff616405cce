/*
 * Realm record of a request: who asked, its status, when it arrived, a payload buffer with its
 * encoding, the sign initiator and a signature id. Status and encoding are stored as strings, and
 * typed accessors convert them to and from enums. The same fields pass through Parcel in one fixed
 * order, shared by writeToParcel and the Parcel constructor.
 */
package com.dorvilio.ukey.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;
import com.dorvilio.ukey.data.model.sign.SignInitiator;
import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
public class Request extends RealmObject implements Parcelable, CascadeDeleteObject {

    @Getter(AccessLevel.NONE)
    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel source) {
            return new Request(source);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    /**
     * Realm primary key, so it must be unique among stored requests.
     */
    @PrimaryKey
    private String requestId;

    private String userId;

    private String status;

    private Date createDate;

    private String buffer;
    private String bufferEncoding;

    private SignInitiator signInitiator;
    private String signatureId;

    /**
     * Goes through the enum setters so status and encoding are stored in their string forms; a
     * null encoding is rejected by the Lombok NonNull check on setRequestBufferEncoding.
     */
    public Request(String requestId, String userId, RequestStatus status, Date createDate, String buffer,
                   BufferEncoding bufferEncoding, SignInitiator signInitiator, String signatureId) {
        this.requestId = requestId;
        this.userId = userId;
        this.setRequestStatus(status);
        this.createDate = createDate;
        this.buffer = buffer;
        this.setRequestBufferEncoding(bufferEncoding);
        this.signInitiator = signInitiator;
        this.signatureId = signatureId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel values are read
        // back by position, not by name.
        dest.writeString(this.requestId);
        dest.writeString(this.userId);
        dest.writeString(this.status);
        ParcelableHelper.writeDate(dest, this.createDate);
        dest.writeString(this.buffer);
        dest.writeString(this.bufferEncoding);
        dest.writeParcelable(this.signInitiator, flags);
        dest.writeString(this.signatureId);
    }

    public BufferEncoding getRequestBufferEncoding() {
        return BufferEncoding.findByName(bufferEncoding);
    }

    public void setRequestBufferEncoding(@NonNull BufferEncoding bufferEncoding) {
        this.bufferEncoding = bufferEncoding.name();
    }

    /**
     * Enum valueOf throws IllegalArgumentException when the stored text matches no constant, and
     * NullPointerException when status is null.
     */
    public RequestStatus getRequestStatus() {
        return RequestStatus.valueOf(status);
    }

    public void setRequestStatus(RequestStatus requestStatus) {
        this.status = requestStatus.toString();
    }

    protected Request(Parcel in) {
        this.requestId = in.readString();
        this.userId = in.readString();
        this.status = in.readString();
        this.createDate = ParcelableHelper.readDate(in);
        this.buffer = in.readString();
        this.bufferEncoding = in.readString();
        this.signInitiator = in.readParcelable(SignInitiator.class.getClassLoader());
        this.signatureId = in.readString();
    }

    public boolean isBufferReadable() {
        return BufferEncoding.RAW == this.getRequestBufferEncoding();
    }

    /**
     * Decodes the stored text into bytes according to its encoding; a null buffer yields an empty
     * array rather than null.
     */
    public byte[] getBufferBytes() {
        if (buffer != null) {
            switch (this.getRequestBufferEncoding()) {
                case RAW:
                    // RAW text is converted with the platform default charset, which is UTF-8 on
                    // Android.
                    return buffer.getBytes();
                case BASE64:
                    return Converter.fromBase64(buffer);
                case HEX:
                    return Converter.hexToBytes(buffer);
            }
        }
        return new byte[0];
    }

    /**
     * Unlike getBufferBytes, this returns text: BASE64 and HEX are decoded to UTF-8 strings, and
     * RAW or any other encoding is returned unchanged.
     */
    public String getReadableBuffer() {
        switch (this.getRequestBufferEncoding()) {
            case BASE64:
                return Converter.fromBase64ToUtf8(buffer);
            case HEX:
                return Converter.hexToUtf8(buffer);
        }
        return buffer;
    }

    @Override
    public void cascadeDelete() {
        // The linked SignInitiator is removed first, because once this object is deleted from
        // Realm its fields can no longer be read.
        if (getSignInitiator() != null) {
            getSignInitiator().deleteFromRealm();
        }
        deleteFromRealm();
    }
}

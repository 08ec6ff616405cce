/*
 * Holds one signature record, keeps its status and payload type as enum names in strings, and
 * flattens it into an Android Parcel so it can pass between components. Lombok generates
 * accessors, equality and toString, while the hand-written accessors convert to and from
 * ModelStatus and PayloadType. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, nested request and key details included.
 */
package com.dorvilio.ukey.data.model.signature;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import java.util.Date;

import lombok.Data;
import lombok.NonNull;
import lombok.ToString;

@Data
@ToString
public class CommonSignature implements Parcelable {

    protected String signatureId;
    protected String userId;
    protected Date createDate;
    protected Date deleteDate;
    protected String status;
    protected String signatureDataType;
    protected CommonRequest request;
    protected SignatureKeyDetails keyDetails;

    public CommonSignature() {
    }

    public CommonSignature(String signatureId, String userId, Date createDate,
                           Date deleteDate, String status, String signatureDataType, CommonRequest request,
                           SignatureKeyDetails keyDetails) {
        this.signatureId = signatureId;
        this.userId = userId;
        this.createDate = createDate;
        this.deleteDate = deleteDate;
        this.status = status;
        this.signatureDataType = signatureDataType;
        this.request = request;
        this.keyDetails = keyDetails;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; swapping two reads would shift
     * every later value into the wrong field.
     */
    protected CommonSignature(Parcel in) {
        signatureId = in.readString();
        userId = in.readString();
        createDate = ParcelableHelper.readDate(in);
        deleteDate = ParcelableHelper.readDate(in);
        status = in.readString();
        signatureDataType = in.readString();
        // The class loader lets the Parcel find the class of the nested Parcelable when rebuilding
        // it.
        request = in.readParcelable(CommonRequest.class.getClassLoader());
        keyDetails = in.readParcelable(SignatureKeyDetails.class.getClassLoader());
    }

    public void setModelStatus(ModelStatus status) {
        this.status = status.toString();
    }

    /**
     * valueOf throws IllegalArgumentException when status holds a name that is no ModelStatus
     * constant, and NullPointerException when status is null, as on an object built by the
     * no-argument constructor.
     */
    public ModelStatus getModelStatus() {
        return ModelStatus.valueOf(status);
    }

    public void setSignatureDataType(@NonNull PayloadType payloadType) {
        signatureDataType = payloadType.toString();
    }

    /**
     * A method with this name already exists, so Lombok generates no getter of its own for this
     * field; callers get the enum, and null or unknown names fail as in getModelStatus.
     */
    public PayloadType getSignatureDataType() {
        return PayloadType.valueOf(signatureDataType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signatureId);
        dest.writeString(userId);
        ParcelableHelper.writeDate(dest, createDate);
        ParcelableHelper.writeDate(dest, deleteDate);
        dest.writeString(status);
        dest.writeString(signatureDataType);
        dest.writeParcelable(request, flags);
        dest.writeParcelable(keyDetails, flags);
    }

    public static final Creator<CommonSignature> CREATOR = new Creator<CommonSignature>() {
        @Override
        public CommonSignature createFromParcel(Parcel in) {
            return new CommonSignature(in);
        }

        @Override
        public CommonSignature[] newArray(int size) {
            return new CommonSignature[size];
        }
    };
}

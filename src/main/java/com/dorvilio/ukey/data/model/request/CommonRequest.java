/*
 * Carries one request's identifiers, status, creation date, initiator, payload and action types,
 * descriptive text, an optional Base64 certificate and its requirements, and passes them between
 * Android components as a Parcelable. Status, payload type and action type are stored as strings:
 * the enum-typed setters store the toString form, the enum-typed getters parse the string back
 * with valueOf, and the plain string accessors expose the raw text. parseCertificateInfo turns the
 * certificate text into a CertificateInfo only when called. The parcel constructor and
 * writeToParcel must keep one field order.
 */
package com.dorvilio.ukey.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.request.ActionType;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.helpers.CertificatesHelper;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Date;

import lombok.Data;
import lombok.NonNull;

@Data
public class CommonRequest implements Parcelable {

    protected String requestId;
    protected String userId;
    /**
     * Holds the toString form of a RequestStatus when set through setRequestStatus; setStatus and
     * the string constructor accept any text, which getRequestStatus may then be unable to parse.
     */
    protected String status;
    protected Date createDate;
    protected RequestInitiator requestInitiator;
    protected String payloadType;
    protected String actionType;
    protected String resultId;
    protected String module;
    protected String description;
    /**
     * Base64 text of an encoded certificate, or null; it is decoded only in parseCertificateInfo.
     */
    protected String certificate;

    protected RequestRequirements requirements;

    public CommonRequest() {

    }

    public CommonRequest(String requestId, String userId, RequestStatus status, Date createDate, RequestInitiator requestInitiator,
                         PayloadType payloadType, ActionType actionType, String resultId, String module, String description,
                         String certificate, RequestRequirements requirements) {
        this.requestId = requestId;
        this.userId = userId;
        this.setRequestStatus(status);
        this.createDate = createDate;
        this.requestInitiator = requestInitiator;
        this.setRequestPayloadType(payloadType);
        this.setRequestActionType(actionType);
        this.resultId = resultId;
        this.module = module;
        this.description = description;
        this.certificate = certificate;
        this.requirements = requirements;
    }

    /**
     * Copies every value as given with no checks; a null or an unknown name fails only later, when
     * the matching enum getter is called.
     */
    public CommonRequest(String requestId, String userId, String status, Date createDate, RequestInitiator requestInitiator,
                         String payloadType, String actionType, String resultId, String module, String description,
                         String certificate, RequestRequirements requirements) {
        this.requestId = requestId;
        this.userId = userId;
        this.status = status;
        this.createDate = createDate;
        this.requestInitiator = requestInitiator;
        this.payloadType = payloadType;
        this.actionType = actionType;
        this.resultId = resultId;
        this.module = module;
        this.description = description;
        this.certificate = certificate;
        this.requirements = requirements;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public RequestInitiator getRequestInitiator() {
        return requestInitiator;
    }

    public RequestRequirements getRequirements() {
        return requirements;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when no constant has this exact name and
     * NullPointerException when payloadType is null; for example a stored "X" with no constant X
     * fails here, not when it was set.
     */
    public PayloadType getRequestPayloadType() {
        return PayloadType.valueOf(payloadType);
    }

    /**
     * Same parsing as getRequestPayloadType, with the same exceptions for null or unknown text.
     */
    public ActionType getRequestActionType() {
        return ActionType.valueOf(actionType);
    }

    public String getResultId() {
        return resultId;
    }

    public String getModule() {
        return module;
    }

    public String getDescription() {
        return description;
    }

    public String getCertificate() {
        return certificate;
    }

    /**
     * Same parsing rules as the other enum getters: null or unmatched text throws.
     */
    public RequestStatus getRequestStatus() {
        return RequestStatus.valueOf(status);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setRequestInitiator(RequestInitiator requestInitiator) {
        this.requestInitiator = requestInitiator;
    }

    public void setRequirements(RequestRequirements requirements) {
        this.requirements = requirements;
    }

    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setRequestPayloadType(@NonNull PayloadType payloadType) {
        this.payloadType = payloadType.toString();
    }

    public void setRequestActionType(@NonNull ActionType actionType) {
        this.actionType = actionType.toString();
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setRequestStatus(@NonNull RequestStatus status) {
        this.status = status.toString();
    }

    /**
     * Returns null when no certificate is set. Otherwise the Base64 text is decoded to bytes,
     * parsed as X.509 by the platform CertificateFactory, and mapped by CertificatesHelper; bytes
     * that do not form a valid certificate raise CertificateException to the caller.
     */
    public CertificateInfo parseCertificateInfo() throws CertificateException {
        if (certificate != null) {
            Certificate parsedCertificate = CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(Converter.fromBase64(certificate)));
            return CertificatesHelper.toCertificateInfo(parsedCertificate);
        }

        return null;
    }

    @Override
    public String toString() {
        // Built from the getters, so status and types appear as their stored strings and are not
        // parsed; the full certificate text is included.
        return "CommonRequest(requestId=" + this.getRequestId() + ", userId=" + this.getUserId() + ", status=" + this.getStatus() + ", createDate=" + this.getCreateDate() + ", requestInitiator=" + this.getRequestInitiator() + ", payloadType=" + this.getPayloadType() + ", actionType=" + this.getActionType() + ", resultId=" + this.getResultId() + ", module=" + this.getModule() + ", description=" + this.getDescription() + ", certificate=" + this.getCertificate() + ", requirements=" + this.getRequirements() + ")";
    }

    /**
     * Reads in exactly the order writeToParcel writes; the nested objects are read with their own
     * classes' loaders so their Creators can be found.
     */
    protected CommonRequest(Parcel in) {
        requestId = in.readString();
        userId = in.readString();
        status = in.readString();
        // The date goes through ParcelableHelper and must stay paired with writeDate on the
        // writing side.
        createDate = ParcelableHelper.readDate(in);
        requestInitiator = in.readParcelable(RequestInitiator.class.getClassLoader());
        payloadType = in.readString();
        actionType = in.readString();
        resultId = in.readString();
        module = in.readString();
        description = in.readString();
        certificate = in.readString();
        requirements = in.readParcelable(RequestRequirements.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(userId);
        dest.writeString(status);
        // Paired with ParcelableHelper.readDate in the parcel constructor.
        ParcelableHelper.writeDate(dest, createDate);
        dest.writeParcelable(requestInitiator, flags);
        dest.writeString(payloadType);
        dest.writeString(actionType);
        dest.writeString(resultId);
        dest.writeString(module);
        dest.writeString(description);
        dest.writeString(certificate);
        // Requirements are written last, so they must also be read last.
        dest.writeParcelable(requirements, flags);
    }

    public static final Creator<CommonRequest> CREATOR = new Creator<CommonRequest>() {
        @Override
        public CommonRequest createFromParcel(Parcel in) {
            return new CommonRequest(in);
        }

        @Override
        public CommonRequest[] newArray(int size) {
            return new CommonRequest[size];
        }
    };
}

package com.dorvilio.ukey.data.model.auth.request;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.model.portal.Portal;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * Wrapper around auth request.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("createDate")
    private Date createDate;

    @SerializedName("expiryDate")
    private Date expiryDate;

    /**
     * Holds the raw wire string; the enum accessors below convert it, alongside Lombok's plain
     * getStatus and setStatus.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("portal")
    private Portal portal;

    /**
     * Get status of this request.
     *
     * @return auth request current status.
     */
    public AuthRequestStatus getAuthRequestStatus() {
        return AuthRequestStatus.findByName(status);
    }

    /**
     * Update status of this request.
     *
     * @param authRequestStatus | {@link AuthRequestStatus}
     */
    public void setAuthRequestStatus(@NonNull AuthRequestStatus authRequestStatus) {
        // Stores the enum constant's exact name; Lombok's @NonNull throws NullPointerException on
        // null before assignment.
        this.status = authRequestStatus.name();
    }

}

package com.dorvilio.ukey.data.model.auth.request;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.constants.enums.AuthRequestStatus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * Wrapper around request status body.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthRequestStatusModel {

    @SerializedName("status")
    private String status;

    /**
     * This overloads the all-args String constructor, so a bare null argument fails to compile as
     * ambiguous.
     */
    public AuthRequestStatusModel(@NonNull AuthRequestStatus status) {
        setAuthRequestStatus(status);
    }

    /**
     * Get status.
     *
     * @return auth request status.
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
        // Lombok's @NonNull throws NullPointerException on null; otherwise the constant's name
        // becomes the wire value.
        this.status = authRequestStatus.name();
    }

}

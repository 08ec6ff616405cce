/*
 * Gson-mapped error body holding a single message field, with Lombok accessors.
 */
package com.dorvilio.ukey.data.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ErrorResponse {

    @SerializedName("message")
    public String message;

    /**
     * Returns an empty string when the response or its message is null, so callers never receive
     * null.
     */
    public static String getErrorMessage(ErrorResponse response) {
        if (response != null && response.getMessage() != null)
            return response.getMessage();
        return "";
    }
}

package com.dorvilio.ukey.data.model.key.cloud;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Provider of remote (cloud) keys that a user can add.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RemoteKeyProvider {

    @SerializedName("id")
    private String id;

    /**
     * Key type of the keys this provider holds; it becomes the type of the key model.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;
}

package com.dorvilio.ukey.data.model.portal;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Portal that asks the user to approve a sign in.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Portal {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("logoPath")
    private String logoPath;
}

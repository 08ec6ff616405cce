/*
 * Gson-mapped pair of an id and a certificate string; Lombok supplies accessors, equality, and
 * both an empty and an all-fields constructor.
 */
package com.dorvilio.ukey.data.model.caprovider;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProviderCertificate {

    @SerializedName("id")
    @Setter
    private String id;

    @SerializedName("certificate")
    @Setter
    private String certificate;
}

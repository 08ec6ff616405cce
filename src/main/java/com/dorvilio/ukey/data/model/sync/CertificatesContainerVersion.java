/*
 * Holds a creation date and an md5 string that Gson reads from the JSON keys shown, with Lombok
 * generating accessors, equality and both constructors.
 */
package com.dorvilio.ukey.data.model.sync;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@SuppressWarnings("unused")
public class CertificatesContainerVersion {
    @SerializedName("createDate")
    private Date createDate;

    @SerializedName("md5")
    private String md5;
}

/*
 * Gson-mapped holder of API version data, binding the JSON keys version, env and db to fields;
 * Lombok generates accessors and constructors.
 */
package com.dorvilio.ukey.data.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ApiVersionInfo {
    @SerializedName("version")
    public String version;

    @SerializedName("env")
    public String environment;

    @SerializedName("db")
    public String dataBase;

}

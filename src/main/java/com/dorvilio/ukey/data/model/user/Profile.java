/*
 * Realm-stored user profile that Gson fills from JSON, with userId as its primary key. The
 * "deviceInfo" key maps to a RealmList of devices. The explicit device accessors take and return a
 * plain List, and getFullName joins whichever name parts are present.
 */
package com.dorvilio.ukey.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.util.Util;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok only generates accessors that are not already declared, so getDevices and setDevices
 * below replace the generated ones for the devices field.
 */
@Data
@EqualsAndHashCode
public class Profile extends RealmObject {

    @SerializedName("userId")
    @PrimaryKey
    private String userId;

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("profileImageURL")
    private String profileImageURL;

    @SerializedName("created")
    private Date created;

    @SerializedName("provider")
    private String provider;

    @SerializedName("username")
    private String username;

    /**
     * The JSON key "deviceInfo" differs from the field name, so both Gson and any code reading raw
     * JSON must use "deviceInfo".
     */
    @SerializedName("deviceInfo")
    private RealmList<Device> devices;

    public Profile(String userId,
                   String email,
                   String firstName,
                   String lastName,
                   String displayName,
                   String profileImageURL,
                   Date created,
                   String provider,
                   String username,
                   RealmList<Device> devices) {
        super();
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.profileImageURL = profileImageURL;
        this.created = created;
        this.provider = provider;
        this.username = username;
        this.devices = devices;
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Profile() {
        super();
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Always installs a fresh RealmList and copies the given elements into it. A null argument
     * leaves an empty list rather than null, so getDevices is non-null after any call to this
     * setter.
     */
    public void setDevices(List<Device> devices) {
        this.devices = new RealmList<>();
        if (devices != null) {
            this.devices.addAll(devices);
        }
    }

    /**
     * Null or empty parts are treated as "". For example, ("Ann","Lee") gives "Ann Lee",
     * (null,"Lee") gives "Lee", and (null,"") gives "".
     */
    public String getFullName() {

        String validFirstName = Util.isStringEmpty(firstName) ? "" : firstName;
        String validLastName = Util.isStringEmpty(lastName) ? "" : lastName;

        String name = "";

        if (validFirstName.length() > 0) {
            name += validFirstName;
            if (validLastName.length() > 0) {
                name += " " + validLastName;
            }
        } else if (validLastName.length() > 0) {
            name = validLastName;
        }

        return name;
    }

}

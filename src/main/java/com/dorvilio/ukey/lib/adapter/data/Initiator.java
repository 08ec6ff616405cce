/*
 * Serializable value holder with getters only, so its fields get values through reflective
 * deserialization such as Gson.
 */
package com.dorvilio.ukey.lib.adapter.data;

import java.io.Serializable;

public class Initiator implements Serializable {
    private String type;
    private String identifier;
    private String name;
    private String description;
    private String logoPath;

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getName() {
        return name;
    }

    public InitiatorType getType() {
        // valueOf throws IllegalArgumentException for a name other than APP or WEB, and
        // NullPointerException when type is null.
        return InitiatorType.valueOf(type);
    }
}

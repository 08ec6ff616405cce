/*
 * Lists payload kinds, BUFFER and FILE, each paired with a drawable and color resource that are
 * read through EntityWithIcon for display.
 */
package com.dorvilio.ukey.constants.enums.request;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.EntityWithIcon;

public enum PayloadType implements EntityWithIcon {
    BUFFER(R.drawable.ic_text, R.color.regentGrey),
    FILE(R.drawable.ic_file, R.color.blue);

    private int icon;
    private int color;

    PayloadType(int icon, int color) {
        this.icon = icon;
        this.color = color;
    }

    /**
     * Matches text case-insensitively against the constant names; it returns null, not a default,
     * when nothing matches, so callers must check the result.
     */
    public static PayloadType fromString(String string) {
        for (PayloadType PayloadType : values()) {
            if (PayloadType.toString().equalsIgnoreCase(string)) {
                return PayloadType;
            }
        }
        return null;
    }

    @Override
    public int getColorResource() {
        return color;
    }

    @Override
    public int getIconResource() {
        return icon;
    }
}

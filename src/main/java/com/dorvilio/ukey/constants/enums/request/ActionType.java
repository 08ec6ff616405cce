/*
 * Lists the request actions, each bound to an Android drawable and color resource that the shared
 * EntityWithIcon interface exposes for display.
 */
package com.dorvilio.ukey.constants.enums.request;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.EntityWithIcon;

public enum ActionType implements EntityWithIcon {
    SIGN(R.drawable.ic_pencil, R.color.green),
    ENVELOP(R.drawable.ic_lock_empty, R.color.purple);

    private int icon;
    private int color;

    ActionType(int icon, int color) {
        this.icon = icon;
        this.color = color;
    }

    /**
     * Matches text case-insensitively against the constant names; it returns null, not a default,
     * when nothing matches, so callers must check the result.
     */
    public static ActionType fromString(String string) {
        for (ActionType ActionType : values()) {
            if (ActionType.toString().equalsIgnoreCase(string)) {
                return ActionType;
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

/*
 * Lists where a request came from, APP or WEB, each with an icon and color resource exposed
 * through EntityWithIcon; unlike its sibling enums it offers no text lookup.
 */
package com.dorvilio.ukey.constants.enums.request;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.EntityWithIcon;

public enum RequestInitiatorType implements EntityWithIcon {
    APP(R.drawable.ic_android_head, R.color.orange),
    WEB(R.drawable.ic_web, R.color.colorPrimary);

    private int icon;
    private int color;

    RequestInitiatorType(int icon, int color) {
        this.icon = icon;
        this.color = color;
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

/*
 * Single callback that asks its implementer to reload data.
 */
package com.dorvilio.ukey.ui.screens.base.callbacks;

public interface RefreshDataCallback {

    void refreshData();
}

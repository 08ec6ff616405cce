/*
 * Single callback for a back-press event, with no arguments or result.
 */
package com.dorvilio.ukey.ui.screens.base.callbacks;

public interface BackPressedCallback {
    void onBackPressed();
}

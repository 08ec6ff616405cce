package com.dorvilio.ukey.ui.screens.base.callbacks;

/**
 * Asks the implementer to request the named permission again, once its explanation was shown.
 */
public interface PermissionExplanationCallback {
    void requestPermission(String permission);
}

package com.dorvilio.ukey.ui.screens.base.callbacks;

/**
 * Asks the implementer to explain why the named permission is needed.
 */
public interface PermissionExplanationCallback {
    void showPermissionExplanation(String permission);
}

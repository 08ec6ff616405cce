/*
 * Callback contract that signals the user has acknowledged an informational dialog.
 */
package com.dorvilio.ukey.ui.dialogs.listeners;

public interface InformationalDialogListener {
    void onAcknowledged();
}

/*
 * Callback contract that hands a password the user entered to its listener.
 */
package com.dorvilio.ukey.ui.dialogs.listeners;

public interface CheckKeyPasswordListener {
    void onPasswordEntered(String password);
}

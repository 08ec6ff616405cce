/*
 * Tests the fingerprint switch on KeyDetailActivity, on a phone set up by fingerprintPhone before
 * each test. typePassword turns the switch on and submits the password dialog the switch opens. On
 * success, the key's security record holds an encrypted password, which securedPassword decrypts
 * with the fingerprint cipher. Turning the switch off through its confirmation dialog must remove
 * that password. A wrong password must leave the dialog open with an error and the switch off.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeySecurityData;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyUseTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The fingerprint switch of the key's details checks the key's password, then keeps it secured, or drops it. */
public class FingerprintUnlockTest extends KeyUseTestCase {

    @Before
    public void phone() {
        // Runs before each test, so every test starts on a phone prepared for fingerprint use.
        fingerprintPhone();
    }

    /** Turns the switch on and answers the password dialog it opens. */
    private static Dialog typePassword(KeyDetailActivity details, String password) {
        CompoundButton fingerprint = details.findViewById(R.id.fingerprintSwitch);
        click(fingerprint);
        // The switch click is expected to have opened a dialog; its password field and OK button
        // are read from that dialog.
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.keyPasswordEditText)).setText(password);
        click(dialog.findViewById(R.id.ok_button));
        return dialog;
    }

    /** The password kept for the key, opened as the key selector opens it after a fingerprint. */
    private static String securedPassword(Key key) throws Exception {
        KeysDataManager keys = new KeysDataManager();
        // Decryption uses the cipher from getFingerprintCryptoObject, so the round trip checks
        // that the stored value was encrypted for that cipher.
        String encrypted = keys.getKeySecurity(key.getKeyId()).blockingGet().getEncryptedPassword();
        return new FingerprintAccessDataManager(app()).decrypt(encrypted,
                keys.getFingerprintCryptoObject().blockingGet().getCipher());
    }

    @Test
    public void switchKeepsTheCheckedPasswordAndDropsItAgain() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        KeyDetailActivity details = openDetails(key);
        CompoundButton fingerprint = details.findViewById(R.id.fingerprintSwitch);
        waitUntil("the fingerprint switch", fingerprint::isShown);
        assertFalse(fingerprint.isChecked());

        typePassword(details, KEY_PASSWORD);
        waitUntil("fingerprint unlock to be on", fingerprint::isChecked);
        assertEquals(details.getString(R.string.key_fingerprint_enable_success), ShadowToast.getTextOfLatestToast());
        // The decrypted value must equal KEY_PASSWORD, which shows the checked password itself was
        // kept.
        assertEquals(KEY_PASSWORD, securedPassword(key));

        click(fingerprint);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the secured password to go", () -> details.getString(R.string.key_fingerprint_disable_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fingerprint.isChecked());
        // If the record is gone, getKeySecurity errors, and onErrorReturnItem maps that error to
        // an empty KeySecurityData. Either way, no encrypted password may remain.
        assertNull(new KeysDataManager().getKeySecurity(key.getKeyId())
                .onErrorReturnItem(new KeySecurityData()).blockingGet().getEncryptedPassword());
    }

    @Test
    public void wrongPasswordKeepsFingerprintUnlockOff() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        KeyDetailActivity details = openDetails(key);
        Dialog dialog = typePassword(details, "not-the-password");
        TextInputLayout input = dialog.findViewById(R.id.keyPasswordInputLayout);
        waitUntil("the password error", () -> input.getError() != null);
        assertEquals(details.getString(R.string.key_password_incorrect_error), input.getError().toString());
        // The dialog stays open for another try, and the switch does not turn on.
        assertTrue(dialog.isShowing());
        assertFalse(((CompoundButton) details.findViewById(R.id.fingerprintSwitch)).isChecked());
    }
}

package com.dorvilio.ukey.ui.screens.cabinet.key;

import static com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase.enterPassword;
import static com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase.selectorOf;
import static com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase.tapKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.cryptolib.lib.key.CryptoKey;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.security.Security;

import devices.AndroidKeyStoreProvider;

/**
 * Jobs with a key already added (details, selection and use) start from a signed-in user who has imported a PKCS#12
 * key the way the import screen does.
 */
public abstract class KeyUseTestCase extends KeyJobsTestCase {

    protected static final String KEY_PASSWORD = "key-pass-1";
    protected static final String SUBJECT = "CN=Тарас Шевченко, O=ТОВ Кобзар, L=Київ, C=UA, SERIALNUMBER=1234567890";

    /**
     * Makes the phone one with a fingerprint sensor, a finger enrolled, a locked screen and its keystore; returns
     * the sensor, which the test touches.
     */
    protected static ShadowFingerprintManager fingerprintPhone() {
        AndroidKeyStoreProvider.install();
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        return sensor;
    }

    /** The keystore goes with the phone: the next test's phone starts without one. */
    @After
    public void removeKeystore() {
        Security.removeProvider("AndroidKeyStore");
    }

    /** Imports a key of the signed-in user whose certificate is valid for the given days (DRFO, EDRPOU may be null). */
    protected static Key importKey(String name, int validDays, String drfo, String edrpou) throws Exception {
        return SigningTestCase.importKey(TestKeys.create(SUBJECT, validDays, drfo, edrpou), name, KEY_PASSWORD);
    }

    /** The key's details screen as the keys list opens it, with the key shown. */
    protected static KeyDetailActivity openDetails(Key key) {
        KeyDetailActivity details = launch(KeyDetailActivity.class,
                new Intent(app(), KeyDetailActivity.class).putExtra("key_id", key.getKeyId()));
        waitUntil("the key's details", () -> visibleTexts(details).contains(key.getKeyId()));
        return details;
    }

    /** Signing by hand, opened from the cabinet's menu: its key selector. */
    protected static KeySelectorFragment openSelector() {
        shadowOf(cabinet.get()).clickMenuItem(R.id.action_sign_buffer);
        return selectorOf(follow(SignBufferDataActivity.class));
    }

    /** Waits until the selector shows the key unlocked and hands it to its screen. */
    protected static void waitUnlocked(KeySelectorFragment selector, Key key) {
        View root = selector.getView();
        waitUntil("the key to unlock", () -> root.findViewById(R.id.keyContainer).isShown());
        assertEquals(key.getName(), ((TextView) root.findViewById(R.id.keyName)).getText().toString());
        SelectedKey selected = selector.getSelectedKey();
        assertEquals(key.getKeyId(), selected.getKey().getKeyId());
        assertTrue(selected.getCryptoKey() != null);
    }

    /** The crypto key that a signing screen gets from its selector once the user unlocked the key there. */
    protected static CryptoKey unlockInSelector(Key key, String password) {
        KeySelectorFragment selector = openSelector();
        tapKey(selector, key.getName());
        enterPassword(selector, password);
        waitUnlocked(selector, key);
        return selector.getSelectedKey().getCryptoKey();
    }

    /** The key as the server stand-in holds it. */
    protected static JsonObject serverKey(String keyId) {
        for (JsonElement key : server.keys(USER)) {
            if (keyId.equals(key.getAsJsonObject().get("keyId").getAsString())) {
                return key.getAsJsonObject();
            }
        }
        throw new AssertionError("the server has no key " + keyId);
    }

    /** Taps the row of the list that shows the text, as a user does. */
    protected static void tapRow(Activity activity, int listId, String text) {
        View row = rowWithText(activity.findViewById(listId), text);
        assertNotNull("no row " + text + " in " + visibleTexts(activity), row);
        row.performClick();
    }
}

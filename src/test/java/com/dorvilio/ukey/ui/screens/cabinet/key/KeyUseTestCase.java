package com.dorvilio.ukey.ui.screens.cabinet.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.Pkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.key.CryptoKey;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporterImpl;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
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
        waitUntil("crypto to be configured", () -> {
            try {
                return Crypto.getInstance().findProvider("IIT") != null;
            } catch (IllegalStateException notYet) {
                return false;
            }
        });
        File file = TestKeys.create(SUBJECT, validDays, drfo, edrpou)
                .writePkcs12(new File(app().getCacheDir(), "picked/" + name + ".p12"), "file-pass");
        // As the import screen builds it: the file's own password, and the new password under the alias.
        KeyImporterParams params = new KeyImporterParams.Builder(file, KEY_PASSWORD).setPassword("file-pass").build();
        return new KeysDataManager().importFileKey(RxKeyImporterImpl.create(new Pkcs12KeyImporter(params)),
                name, KEY_PASSWORD, "IIT", null, false).blockingGet();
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

    /** The key selector that a signing screen embeds. */
    protected static KeySelectorFragment selectorOf(FragmentActivity screen) {
        return (KeySelectorFragment) screen.getSupportFragmentManager().findFragmentById(R.id.keySelectorFragment);
    }

    /** Taps the key in the selector's list once it shows. */
    protected static void tapKey(KeySelectorFragment selector, String name) {
        waitUntil("the key " + name + " in the selector", () -> texts(selector.getView()).contains(name));
        tapRow(selector.getActivity(), R.id.keysRecyclerView, name);
        idle();
    }

    /** Types the password at the selector's prompt and presses OK. */
    protected static void enterPassword(KeySelectorFragment selector, String password) {
        View root = selector.getView();
        waitUntil("the password prompt", () -> root.findViewById(R.id.textPasswordWrapper).isShown());
        setText(selector.getActivity(), R.id.verificationKeyPasswordEditText, password);
        click(root.findViewById(R.id.okKeyPassword));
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
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(activity));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

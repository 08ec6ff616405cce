/*
 * Exercises KeySelectorFragment on each way of unlocking a key, driving it with the tapKey,
 * enterPassword and selectorOf helpers from SigningTestCase. File keys are imported with
 * importKey, while cloud and token keys are imported through KeysDataManager directly. Each unlock
 * ends either in waitUnlocked or in an error shown with the key container hidden. The token test
 * writes PKCS#12 containers under cryptoproviders/tokens, and pickToken chooses one of them in the
 * sources dialog. The filter test posts two portal requests through request and opens
 * SignBufferRequestActivity for each, and the selector accepts only the keys that the request's
 * keyFilters allow.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import static com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase.enterPassword;
import static com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase.selectorOf;
import static com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase.tapKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token.TokenIdentifier;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyUseTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.cert.X509Certificate;

/**
 * The key selector of the signing screens picks a key and unlocks it (file by password or fingerprint, cloud,
 * token; the filters of a request; wrong password, wrong token).
 */
public class KeySelectorTest extends KeyUseTestCase {

    @Test
    public void unlocksTheChosenFileKeyWithItsPassword() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        // The first certificate of the unlocked crypto key must be the certificate of the key that
        // was picked.
        X509Certificate certificate = (X509Certificate) unlockInSelector(key, KEY_PASSWORD).getCertificates().get(0);
        // The serial is compared as uppercase hex, the form stored in certificatesInfo; for
        // example, a serial of 255 becomes "FF".
        assertEquals(key.getCertificatesInfo().get(0).getSerialNumber(), certificate.getSerialNumber().toString(16).toUpperCase());
    }

    @Test
    public void wrongPasswordIsShownAtThePromptAndTheKeyStaysLocked() throws Exception {
        startCabinet();
        importKey("Мій ключ", 365, null, null);
        KeySelectorFragment selector = openSelector();
        tapKey(selector, "Мій ключ");
        enterPassword(selector, "not-the-password");
        TextInputLayout input = selector.getView().findViewById(R.id.verificationKeyPasswordInputLayout);
        waitUntil("the password error", () -> input.getError() != null);
        assertEquals(selector.getString(R.string.key_password_incorrect_error), input.getError().toString());
        // The key stays locked: the key container is hidden and the selected key has no crypto
        // key.
        assertFalse(selector.getView().findViewById(R.id.keyContainer).isShown());
        assertEquals(null, selector.getSelectedKey().getCryptoKey());
    }

    @Test
    public void unlocksWithAFingerprintThePasswordKeptForTheKey() throws Exception {
        ShadowFingerprintManager sensor = fingerprintPhone();
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        // Stores the password for fingerprint use directly, instead of going through the details
        // switch.
        new KeysDataManager().saveKeySecurity(key, KEY_PASSWORD).blockingAwait();

        KeySelectorFragment selector = openSelector();
        tapKey(selector, "Мій ключ");
        // The sensor reports success only after the fingerprint wrapper is shown, so the selector
        // is already waiting for it.
        waitUntil("the fingerprint prompt", () -> selector.getView().findViewById(R.id.fingerprintPasswordWrapper).isShown());
        sensor.authenticationSucceeds();
        waitUnlocked(selector, key);
    }

    @Test
    public void unlocksACloudKeyWithTheProvidersPassword() throws Exception {
        startCabinet();
        // Imports under the first provider the server lists, using the remote key name and
        // password that the cloud tests elsewhere use successfully.
        Key key = new KeysDataManager().importCloudKey("Хмарний ключ",
                new CloudKeysDataManager().getKeyProviders().blockingGet().get(0), "test-cloud-key", "cloud123", false)
                .blockingGet();
        KeySelectorFragment selector = openSelector();
        tapKey(selector, "Хмарний ключ");
        // A wrong password comes first: the cloud error shows on the same password layout, and the
        // prompt then accepts a second try.
        enterPassword(selector, "wrong");
        TextInputLayout input = selector.getView().findViewById(R.id.verificationKeyPasswordInputLayout);
        waitUntil("the password error", () -> input.getError() != null);
        assertEquals(selector.getString(R.string.cloud_key_not_exist_or_password_incorrect), input.getError().toString());

        enterPassword(selector, "cloud123");
        waitUnlocked(selector, key);
    }

    @Test
    public void unlocksATokenKeyOnlyOnTheTokenThatHoldsIt() throws Exception {
        startCabinet();
        // Two tokens plugged in: devices of the library's stand-in key media, each holding a key container.
        TestKeys.create(SUBJECT, 365).writePkcs12(new File(app().getFilesDir(), "cryptoproviders/tokens/Токен 1"), "1111");
        TestKeys.create(SUBJECT, 365).writePkcs12(new File(app().getFilesDir(), "cryptoproviders/tokens/Токен 2"), "1111");
        // blockingLast waits for the last emission of the providers list, and its first CA is
        // taken.
        CAProvider ca = new CAProviderDataManager().getProviders().blockingLast().get(0);
        // The TokenKey names the second token. Both containers share the password "1111", so the
        // first attempt below fails only because the wrong token was chosen.
        TokenKey token = new TokenKey(new TokenIdentifier(1, 1), "Тека з ключами", "Токен 2");
        Key key = new KeysDataManager().importTokenKey("Ключ на токені", ca, token, "1111", false).blockingGet();

        KeySelectorFragment selector = openSelector();
        pickToken(selector, "Токен 1");
        enterPassword(selector, "1111");
        String wrongToken = selector.getString(R.string.key_wrong_token_source_certificate_error);
        waitUntil("the wrong token error", () -> visibleTexts(selector.getActivity()).contains(wrongToken));
        assertFalse(selector.getView().findViewById(R.id.keyContainer).isShown());

        // Cancel leaves the password prompt, so the key can be tapped again to choose another
        // token.
        click(selector.getView().findViewById(R.id.cancelKeyPassword));
        pickToken(selector, "Токен 2");
        enterPassword(selector, "1111");
        waitUnlocked(selector, key);
    }

    /** Taps the token key, then the token in the list of tokens plugged in. */
    private static void pickToken(KeySelectorFragment selector, String token) {
        tapKey(selector, "Ключ на токені");
        Dialog sources = shownDialog();
        waitUntil("the tokens", () -> texts(sources.getWindow().getDecorView()).contains(token));
        RecyclerView tokens = sources.findViewById(R.id.tokensRecyclerView);
        // Clicks each attached row whose texts include the token name; only the RecyclerView's
        // current child views are searched.
        for (int i = 0; i < tokens.getChildCount(); i++) {
            if (texts(tokens.getChildAt(i)).contains(token)) {
                click(tokens.getChildAt(i));
            }
        }
    }

    @Test
    public void requestsFilterKeysByCompanyAndTaxNumbersOrByKeyIds() throws Exception {
        startCabinet();
        importKey("Ключ ТОВ", 365, "1234567890", "12345678");
        // Both keys share the 1234567890 code and differ in the second code, so the codes filter
        // matches only the first key.
        Key other = importKey("Інший ключ", 365, "1234567890", "87654321");
        request("by-codes", "{\"EDRPOU\": \"12345678\", \"DRFO\": \"1234567890\"}");
        // The ids filter lists only the second key, the reverse of the codes filter.
        request("by-ids", "{\"keyIds\": [\"" + other.getKeyId() + "\"]}");

        KeySelectorFragment selector = selectorOf(launch(SignBufferRequestActivity.class,
                SignBufferRequestActivity.newIntent(app(), "by-codes")));
        tapKey(selector, "Інший ключ");
        // A key outside the filter is refused with a toast, and the key list stays shown.
        assertEquals(selector.getString(R.string.key_selector_error_key_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(selector.getView().findViewById(R.id.listContainer).isShown());
        tapKey(selector, "Ключ ТОВ");
        assertTrue(selector.getView().findViewById(R.id.verificationContainer).isShown());

        selector = selectorOf(launch(SignBufferRequestActivity.class, SignBufferRequestActivity.newIntent(app(), "by-ids")));
        tapKey(selector, "Ключ ТОВ");
        assertEquals(selector.getString(R.string.key_selector_error_key_not_available), ShadowToast.getTextOfLatestToast());
        tapKey(selector, "Інший ключ");
        assertTrue(selector.getView().findViewById(R.id.verificationContainer).isShown());
    }

    /** A portal's request of a buffer to sign, with the filters of the keys that may sign it. */
    private static void request(String id, String keyFilters) throws Exception {
        // keyFilters is spliced into the requirements as raw JSON text, so callers must pass a
        // valid JSON object.
        SigningSupport.portalRequest(server, USER, id, "Підписати заяву", "\"requirements\": {\"timestamp\": false,"
                + " \"internalData\": true, \"keyFilters\": " + keyFilters + "},"
                + " \"bufferPayload\": {\"encoding\": \"RAW\", \"payload\": [{\"id\": 1, \"buffer\": \"Заява\", \"description\": \"Заява\"}]}");
    }
}

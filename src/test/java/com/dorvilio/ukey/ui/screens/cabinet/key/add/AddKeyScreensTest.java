/*
 * Drives the three add-key screens reached from the cabinet's add-key menu (generate, cloud and
 * token) and checks the toast each shows and the record it leaves on the test server, read through
 * lastServerKey. Two helpers, addCloudKey and addTokenKey, fill and submit their screen and return
 * the activity. The success tests and the wrong-password test therefore share one input path and
 * differ only in the password passed in. The wrong-password test counts the server's keys before
 * both attempts and expects the same count after them.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyJobsTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud.AddCloudKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.generate.GenerateKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.token.AddTokenKeyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.cert.X509Certificate;

/** A key generated on the device, a cloud key and a key on a token. */
public class AddKeyScreensTest extends KeyJobsTestCase {

    /**
     * Reads the common name of the first certificate's subject from a saved key's JSON. The call
     * throws if certsInfo is empty or a field is absent, and that failure fails the calling test.
     */
    private static String subjectCommonName(JsonObject key) {
        return key.getAsJsonArray("certsInfo").get(0).getAsJsonObject().getAsJsonObject("subject")
                .get("commonName").getAsString();
    }

    @Test
    public void generatedRsaKeyWithItsSelfSignedCertificateIsSavedAndListed() throws Exception {
        chooseAddKeyEntry(startCabinet().get(), R.string.label_generate_key);
        GenerateKeyActivity activity = follow(GenerateKeyActivity.class);
        type(activity, R.id.keyNameEditText, "Згенерований ключ");
        type(activity, R.id.keyPasswordEditText, "gen-pass-1");
        type(activity, R.id.keyPasswordConfirmEditText, "gen-pass-1");
        type(activity, R.id.certificateCommonNameEditText, "Тарас Шевченко");
        type(activity, R.id.certificateCountryCodeEditText, "UA");
        click(activity.findViewById(R.id.generateButton));

        // The toast and server checks below run only after the activity is finishing, which is how
        // the end of generation is detected.
        waitUntil("the key generation", activity::isFinishing);
        assertEquals("Ключ «Згенерований ключ» згенеровано", ShadowToast.getTextOfLatestToast());
        JsonObject saved = lastServerKey();
        assertEquals("Згенерований ключ", saved.get("name").getAsString());
        assertEquals("Avtor", saved.get("cryptoProvider").getAsString());
        JsonObject subject = saved.getAsJsonArray("certsInfo").get(0).getAsJsonObject().getAsJsonObject("subject");
        assertEquals("Тарас Шевченко", subject.get("commonName").getAsString());
        // The subject's serial number must equal the saved key's userId, so the certificate
        // subject carries the account's id as well as the typed fields.
        assertEquals(saved.get("userId").getAsString(), subject.get("serialNumber").getAsString());
        // savedPfx opens the stored container with the new key password, so this step also proves
        // the password typed on the screen protects it. The single certificate must be
        // self-signed: verify throws unless the signature matches its own public key, and the
        // subject must equal the issuer.
        X509Certificate certificate = (X509Certificate) onlyCertificate(savedPfx(saved, "gen-pass-1"));
        certificate.verify(certificate.getPublicKey());
        assertEquals(certificate.getSubjectX500Principal(), certificate.getIssuerX500Principal());
        assertEquals("RSA", certificate.getPublicKey().getAlgorithm());
        assertEquals("Згенерований ключ", keysTabNames("Згенерований ключ").get(0));
    }

    /** The cloud key screen with the provider's key named and its password typed, sent. */
    private static AddCloudKeyActivity addCloudKey(String password) {
        chooseAddKeyEntry(startCabinet().get(), R.string.cloud_key_import_title);
        AddCloudKeyActivity activity = follow(AddCloudKeyActivity.class);
        Spinner providers = activity.findViewById(R.id.cloudKeyProviderSpinner);
        // Fields are typed only once the provider spinner has an adapter, so the provider
        // selection is made after the providers have loaded.
        waitUntil("the cloud key providers", () -> providers.getAdapter() != null);
        type(activity, R.id.keyNameEditText, "Хмарний ключ");
        type(activity, R.id.remoteKeyNameEditText, "test-cloud-key");
        type(activity, R.id.remoteKeyPasswordEditText, password);
        click(activity.findViewById(R.id.nextButton));
        return activity;
    }

    /** The token screen with the token's key picked and its password typed, sent. */
    private static AddTokenKeyActivity addTokenKey(TestKeys key, String password) throws Exception {
        // The container is always written with "token-pass", whatever password is passed in, so
        // any other password sends the screen down its authentication-failure path.
        key.writePkcs12(new File(app().getFilesDir(), "cryptoproviders/tokens/token-1"), "token-pass");
        chooseAddKeyEntry(startCabinet().get(), R.string.add_key_menu_label_add_token_key);
        AddTokenKeyActivity activity = follow(AddTokenKeyActivity.class);
        Spinner tokens = activity.findViewById(R.id.tokensSpinner);
        // The cast assumes the spinner holds TokenKey items. The wait ends once the selected token
        // has an identifier.
        waitUntil("the token", () -> ((TokenKey) tokens.getSelectedItem()).getTokenIdentifier() != null);
        chooseCaProvider(activity, "Тестовий АЦСК");
        type(activity, R.id.keyNameEditText, "Ключ на токені");
        type(activity, R.id.keyPasswordEditText, password);
        click(activity.findViewById(R.id.okButton));
        return activity;
    }

    @Test
    public void cloudKeyOfAServerProviderIsCheckedAndSaved() throws Exception {
        AddCloudKeyActivity activity = addCloudKey("cloud123");

        waitUntil("the cloud key", activity::isFinishing);
        assertEquals("Ключ «Хмарний ключ» додано", ShadowToast.getTextOfLatestToast());
        JsonObject saved = lastServerKey();
        assertEquals("CLOUD", saved.get("category").getAsString());
        // remoteKey holds the provider id and the remote key name that addCloudKey typed.
        assertEquals("cloud-provider", saved.getAsJsonObject("remoteKey").get("providerId").getAsString());
        assertEquals("test-cloud-key", saved.getAsJsonObject("remoteKey").get("keyName").getAsString());
        assertEquals("Тарас Шевченко", subjectCommonName(saved));
    }

    @Test
    public void keyOnATokenIsReadAndSaved() throws Exception {
        AddTokenKeyActivity activity = addTokenKey(TestKeys.create("CN=Леся Українка, C=UA", 365), "token-pass");

        waitUntil("the token key", activity::isFinishing);
        JsonObject saved = lastServerKey();
        assertEquals("Ключ на токені", saved.get("name").getAsString());
        assertEquals("TOKEN", saved.get("category").getAsString());
        assertEquals("test-ca", saved.get("caProviderId").getAsString());
        assertEquals("Леся Українка", subjectCommonName(saved));
        // A token key's record must carry deviceInfo.
        assertNotNull(saved.get("deviceInfo"));
    }

    @Test
    public void wrongPasswordOfACloudOrTokenKeyIsShownOnItsPasswordField() throws Exception {
        // Server key count before both failed attempts, compared at the end to show that neither
        // attempt saved anything.
        int keys = server.keys(USER).size();
        AddCloudKeyActivity cloud = addCloudKey("not-the-pass");
        String notFound = cloud.getString(R.string.cloud_key_not_exist_or_password_incorrect);
        waitUntil("the cloud key error", () -> notFound.equals(error(cloud, R.id.remoteKeyPasswordInputLayout)));

        AddTokenKeyActivity token = addTokenKey(TestKeys.create("CN=Леся Українка, C=UA", 365), "not-the-pass");
        String failed = token.getString(R.string.key_authentication_failed_error);
        waitUntil("the token key error", () -> failed.equals(error(token, R.id.keyPasswordInputLayout)));
        // Both screens stay open after showing their errors.
        assertFalse(cloud.isFinishing() || token.isFinishing());
        assertEquals(keys, server.keys(USER).size());
    }
}

package com.dorvilio.ukey.ui.screens.cabinet.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.Pkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporterImpl;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;

import org.robolectric.RuntimeEnvironment;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

/** What the signing tests share: a key imported as the app imports it, picked and unlocked in the key selector. */
public abstract class SigningTestCase extends AppTestCase {

    public static final String KEY_PASSWORD = "keypass1";

    /** The name of this test's key; the server keeps the keys of earlier tests of the class, under other names. */
    protected final String myKey = "Мій ключ " + (1000 + new java.util.Random().nextInt(9000));

    /** Signs the seed's user in and imports a new key under the name myKey; the key's material. */
    protected TestKeys signInWithKey() throws Exception {
        grantStorage();
        signIn();
        TestKeys keys = TestKeys.create("CN=Тарас Шевченко, SERIALNUMBER=1234567890", 365);
        importKey(keys, myKey);
        return keys;
    }

    /** Imports the test key's PKCS#12 container through the app's importer and KeysDataManager, as the import screen does. */
    public static Key importKey(TestKeys keys, String name) throws Exception {
        return importKey(keys, name, KEY_PASSWORD);
    }

    /** As importKey(keys, name), with the container and the imported key under the password. */
    public static Key importKey(TestKeys keys, String name, String password) throws Exception {
        waitUntil("the crypto providers", SigningTestCase::cryptoReady);
        File file = keys.writePkcs12(new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".p12"), password);
        KeyImporterParams params = new KeyImporterParams.Builder(file, password)
                .setPassword(password)
                .setCertificates(new ArrayList<>())
                .build();
        return new KeysDataManager()
                .importFileKey(RxKeyImporterImpl.create(new Pkcs12KeyImporter(params)), name, password, "IIT", null, false)
                .blockingGet();
    }

    /** The key selector that a signing screen embeds. */
    public static KeySelectorFragment selectorOf(FragmentActivity screen) {
        return (KeySelectorFragment) screen.getSupportFragmentManager().findFragmentById(R.id.keySelectorFragment);
    }

    /** Taps the key in the selector's list once it shows. */
    public static void tapKey(KeySelectorFragment selector, String keyName) {
        RecyclerView keys = selector.getView().findViewById(R.id.keysRecyclerView);
        waitUntil("the key " + keyName + " in the selector", () -> rowWithText(keys, keyName) != null);
        rowWithText(keys, keyName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the password at the selector's prompt and presses OK. */
    public static void enterPassword(KeySelectorFragment selector, String password) {
        View root = selector.getView();
        waitUntil("the password prompt", () -> root.findViewById(R.id.textPasswordWrapper).isShown());
        ((EditText) root.findViewById(R.id.verificationKeyPasswordEditText)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.okKeyPassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the key by its name in the screen's key selector, types the password and presses OK. */
    public static void enterKeyPassword(FragmentActivity activity, String keyName, String password) {
        tapKey(selectorOf(activity), keyName);
        enterPassword(selectorOf(activity), password);
    }

    /** As enterKeyPassword, then waits until the selector shows the key unlocked. */
    public static void unlockKey(FragmentActivity activity, String keyName) {
        enterKeyPassword(activity, keyName, KEY_PASSWORD);
        View root = selectorOf(activity).getView();
        waitUntil("the key to unlock", () -> root.findViewById(R.id.keyContainer).isShown());
        assertEquals(keyName, ((TextView) root.findViewById(R.id.keyName)).getText().toString());
    }

    private static boolean cryptoReady() {
        try {
            return Crypto.getInstance().findProvider("IIT") != null;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    /** Checks that the CMS signature verifies with the certificate and covers the content (attached or detached). */
    public static void assertSignatureVerifies(byte[] cms, byte[] content, X509Certificate certificate) throws Exception {
        CMSSignedData signed = new CMSSignedData(cms);
        if (signed.getSignedContent() == null) {
            signed = new CMSSignedData(new CMSProcessableByteArray(content), cms);
        } else {
            assertTrue("the signature holds other content",
                    Arrays.equals(content, (byte[]) signed.getSignedContent().getContent()));
        }
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        assertTrue("the signer is not the key's certificate",
                signer.getSID().match(new X509CertificateHolder(certificate.getEncoded())));
        assertTrue("the signature does not verify",
                signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate)));
    }
}

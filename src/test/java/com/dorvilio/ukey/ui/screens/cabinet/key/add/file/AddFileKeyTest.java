/*
 * Imports key files through the file step of AddKeyActivity and checks either the result on the
 * test server or the error the screen shows. Each test first builds its input file in storage: a
 * PKCS#12 file through TestKeys, a key-only PKCS#12 file through Spongy Castle, a JKS store
 * through KeyStore, or raw bytes. pickKeyFile then fills the common step, picks the CA provider
 * and the file, and types the file password. A success is checked by reopening the stored
 * container with the new password "new-pass-1" and comparing its certificate. A failure is checked
 * by the screen staying open and the server's key count not changing.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyJobsTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.OutputEncryptor;
import org.spongycastle.pkcs.PKCS12PfxPduBuilder;
import org.spongycastle.pkcs.bc.BcPKCS12MacCalculatorBuilder;
import org.spongycastle.pkcs.jcajce.JcaPKCS12SafeBagBuilder;
import org.spongycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.nio.file.Files;
import java.security.cert.Certificate;

/** A key imported from a file through the add-key screen, and the errors the import shows. */
public class AddFileKeyTest extends KeyJobsTestCase {

    private static final String SUBJECT = "CN=Тарас Шевченко, SERIALNUMBER=1234567890, C=UA";

    /** The add-key screen on the import step for the file type, with the file picked and its password typed. */
    private static AddKeyActivity pickKeyFile(KeyFileType type, File file, String filePassword, boolean deleteOriginal) {
        AddKeyActivity activity = openAddFileKey();
        fillCommonParameters(activity, "Мій ключ", "new-pass-1", "new-pass-1", type, deleteOriginal);
        chooseCaProvider(activity, "Тестовий АЦСК");
        pickFile(activity, R.id.selectKeyFileButton, file);
        // A null file password skips typing, as the JKS test does; that test types the alias
        // password on a later step instead.
        if (filePassword != null) {
            type(activity, R.id.keyFilePasswordEditText, filePassword);
        }
        return activity;
    }

    @Test
    public void pkcs12KeyIsSavedUnderTheNewPasswordSentToTheServerAndListed() throws Exception {
        int keys = server.keys(USER).size();
        TestKeys key = TestKeys.create(SUBJECT, 365);
        File file = key.writePkcs12(storageFile("taras.p12"), "file-pass");
        // Passing true for deleteOriginal is what the file.exists check below depends on.
        AddKeyActivity activity = pickKeyFile(KeyFileType.PKCS12, file, "file-pass", true);
        click(activity.findViewById(R.id.importButton));

        waitUntil("the import", activity::isFinishing);
        assertEquals("Ключ «Мій ключ» додано", ShadowToast.getTextOfLatestToast());
        // The import adds exactly one key on the server.
        assertEquals(keys + 1, server.keys(USER).size());
        JsonObject saved = lastServerKey();
        assertEquals("Мій ключ", saved.get("name").getAsString());
        assertEquals("FILE", saved.get("category").getAsString());
        assertEquals("pkcs12", saved.get("type").getAsString());
        assertEquals("IIT", saved.get("cryptoProvider").getAsString());
        assertEquals("test-ca", saved.get("caProviderId").getAsString());
        assertEquals(1, saved.getAsJsonArray("certsInfo").size());
        // The stored container is encrypted under the new key password, not the file's password,
        // and holds the same certificate as the source file.
        assertEquals(key.certificate, onlyCertificate(savedPfx(saved, "new-pass-1")));
        assertFalse("the original file is deleted", file.exists());
        assertEquals("Мій ключ", keysTabNames("Мій ключ").get(0));
    }

    /** A PKCS#12 file that holds the private key alone, as keys often come: the certificate is a file apart. */
    private static File writeKeyWithoutCertificate(TestKeys key, File file, String password) throws Exception {
        char[] chars = password.toCharArray();
        // Encrypts the private-key bag with a password-based triple-DES scheme. The same chars
        // also key the MAC below, so one password opens the whole file.
        OutputEncryptor encryptor = new JcePKCSPBEOutputEncryptorBuilder(PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC)
                .setProvider(new BouncyCastleProvider()).build(chars);
        PKCS12PfxPduBuilder pfx = new PKCS12PfxPduBuilder();
        // Only the key bag is added, with no certificate bag, so the file has no certificates for
        // the import to find.
        pfx.addData(new JcaPKCS12SafeBagBuilder(key.keyPair.getPrivate(), encryptor).build());
        // getEncoded gives the DER bytes of the finished PFX, which are written over the target
        // file.
        Files.write(file.toPath(), pfx.build(new BcPKCS12MacCalculatorBuilder(), chars).getEncoded());
        return file;
    }

    @Test
    public void keyWithoutCertificatesIsImportedWithTheExtraCertificateFile() throws Exception {
        TestKeys key = TestKeys.create(SUBJECT, 365);
        AddKeyActivity activity = pickKeyFile(KeyFileType.PKCS12,
                writeKeyWithoutCertificate(key, storageFile("bare.pfx"), "file-pass"), "file-pass", false);
        click(activity.findViewById(R.id.importButton));
        String noCertificates = activity.getString(R.string.key_import_no_certificates_error);
        // The first attempt must fail with the no-certificates message while the screen stays
        // open, so a second attempt can follow on the same activity.
        waitUntil("the missing certificates error", () -> visibleTexts(activity).contains(noCertificates));

        File certificate = storageFile("taras.cer");
        // The certificate is written as its DER encoding into a separate file and then picked with
        // the certificate button.
        Files.write(certificate.toPath(), key.certificate.getEncoded());
        pickFile(activity, R.id.selectCertificateButton, certificate);
        // The picked certificate's absolute path must be shown on screen before the retry.
        assertTrue(visibleTexts(activity).contains(certificate.getAbsolutePath()));
        click(activity.findViewById(R.id.importButton));

        waitUntil("the import", activity::isFinishing);
        assertEquals(key.certificate, onlyCertificate(savedPfx(lastServerKey(), "new-pass-1")));
    }

    @Test
    public void key6DatContainerIsRefusedWithTheImportError() throws Exception {
        int keys = server.keys(USER).size();
        File file = storageFile("Key-6.dat");
        Files.write(file.toPath(), new byte[]{0x30, 0x06, 0x02, 0x01, 0x01, 0x04, 0x01, 0x00});
        AddKeyActivity activity = pickKeyFile(KeyFileType.KEY6DAT, file, "file-pass", false);
        click(activity.findViewById(R.id.importButton));

        String message = activity.getString(R.string.key_import_error);
        // An unreadable KEY6DAT file must produce the generic import error rather than a password
        // error.
        waitUntil("the import error", () -> visibleTexts(activity).contains(message));
        assertFalse(activity.isFinishing());
        // The screen stays open and the server's key count is unchanged.
        assertEquals(keys, server.keys(USER).size());
    }

    @Test
    public void jksKeyPickedByAliasIsConvertedAndSaved() throws Exception {
        TestKeys first = TestKeys.create("CN=Перший, C=UA", 365);
        TestKeys second = TestKeys.create(SUBJECT, 365);
        File file = storageFile("keys.jks");
        KeyStore jks = KeyStore.getInstance("JKS");
        // load(null, null) initialises an empty store, which KeyStore requires before setKeyEntry
        // can be called.
        jks.load(null, null);
        // Each entry has its own key password, distinct from the store password, so the screen has
        // to ask for the password of the chosen alias.
        jks.setKeyEntry("first", first.keyPair.getPrivate(), "first-pass".toCharArray(), new Certificate[]{first.certificate});
        jks.setKeyEntry("second", second.keyPair.getPrivate(), "second-pass".toCharArray(), new Certificate[]{second.certificate});
        try (OutputStream out = new FileOutputStream(file)) {
            jks.store(out, "store-pass".toCharArray());
        }
        // No file password is passed. The test then relies on the aliases spinner filling and
        // types only the alias password.
        AddKeyActivity activity = pickKeyFile(KeyFileType.JKS, file, null, false);

        Spinner aliases = activity.findViewById(R.id.keyAliasesSpinner);
        waitUntil("the key aliases", () -> aliases.getAdapter() != null);
        assertEquals(2, aliases.getAdapter().getCount());
        // Scans the adapter and selects the item equal to "second". If no item matches, the
        // selection stays as it was.
        for (int i = 0; i < aliases.getAdapter().getCount(); i++) {
            if ("second".equals(aliases.getAdapter().getItem(i))) {
                aliases.setSelection(i);
            }
        }
        type(activity, R.id.keyAliasPasswordEditText, "second-pass");
        click(activity.findViewById(R.id.importButton));

        waitUntil("the import", activity::isFinishing);
        JsonObject saved = lastServerKey();
        // The JKS source is saved with type pkcs12, holding only the chosen alias's certificate.
        assertEquals("pkcs12", saved.get("type").getAsString());
        assertEquals(second.certificate, onlyCertificate(savedPfx(saved, "new-pass-1")));
    }

    @Test
    public void wrongFilePasswordIsShownOnThePasswordField() throws Exception {
        int keys = server.keys(USER).size();
        TestKeys key = TestKeys.create(SUBJECT, 365);
        AddKeyActivity activity = pickKeyFile(KeyFileType.PKCS12, key.writePkcs12(storageFile("wrong.p12"), "file-pass"),
                "not-the-pass", false);
        click(activity.findViewById(R.id.importButton));

        String message = activity.getString(R.string.key_password_incorrect_error);
        // A wrong file password shows as an error on the file-password field's layout.
        waitUntil("the password error", () -> message.equals(error(activity, R.id.keyFilePasswordInputLayout)));
        assertFalse(activity.isFinishing());
        assertEquals(keys, server.keys(USER).size());
    }

    @Test
    public void newPasswordConfirmationMustMatch() {
        AddKeyActivity activity = openAddFileKey();
        // The mismatched confirmation is caught as soon as the common step is filled, before any
        // file is picked.
        fillCommonParameters(activity, "Мій ключ", "new-pass-1", "new-pass-2", KeyFileType.PKCS12, false);

        assertEquals(activity.getString(R.string.error_passwords_not_equal),
                error(activity, R.id.keyPasswordConfirmInputLayout));
        assertTrue(activity.findViewById(R.id.keyNameEditText).isShown());
        // importButton being absent from the view tree shows that the screen never advanced to the
        // file step.
        assertEquals(null, activity.findViewById(R.id.importButton));
    }
}

/*
 * Imports a key into the cabinet, unlocks it through the selector and wraps it with
 * RxCryptoKey.wrapAsync, as the signing screens do. The wrapped key then signs buffers, lists,
 * hashes and files and envelops to a recipient; a cloud key must sign but refuse hashes and
 * envelopes. Results are decoded with SpongyCastle CMS classes. assertSigned checks whether the
 * content is embedded and that the signature verifies, and the private open decrypts an envelope
 * with the recipient's key. Each test calls startCabinet first.
 */
package com.dorvilio.ukey.cryptolib.rx.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.cryptolib.CryptoTestKeys;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyEnvelopException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.key.CryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyUseTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;

import org.junit.Test;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.List;

/** What the signing screens do with the key unlocked in their selector, through RxCryptoKey. */
public class RxCryptoKeyTest extends KeyUseTestCase {

    private static final byte[] DATA = "Заява про надання довідки".getBytes(StandardCharsets.UTF_8);

    private static SignatureParams params(boolean detached) {
        return new SignatureParams.Builder().setDetached(detached).build();
    }

    /** The signature verifies with the certificate and covers the data (held in it, or given when detached). */
    private static void assertSigned(byte[] signature, byte[] data, boolean detached, X509Certificate certificate) throws Exception {
        // A detached signature has no signed content, so the null check must agree with the
        // detached flag.
        assertEquals(detached, new CMSSignedData(signature).getSignedContent() == null);
        // Verification is left to SigningTestCase, against the given data and certificate.
        SigningTestCase.assertSignatureVerifies(signature, data, certificate);
    }

    @Test
    public void signsDataListsHashesAndFilesWithTheUnlockedKey() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        // wrapAsync returns a Single; blockingGet waits until the wrapped key is ready.
        RxCryptoKey<CryptoKey> rx = RxCryptoKey.wrapAsync(unlockInSelector(key, KEY_PASSWORD)).blockingGet();
        X509Certificate certificate = (X509Certificate) rx.getCertificates().blockingGet().get(0);
        // The key's certificate must match the serial stored with the imported key, compared in
        // upper-case hex.
        assertEquals(key.getCertificatesInfo().get(0).getSerialNumber(), certificate.getSerialNumber().toString(16).toUpperCase());

        assertSigned(rx.signBuffer(DATA, params(false)).blockingGet(), DATA, false, certificate);
        byte[] other = "Договір".getBytes(StandardCharsets.UTF_8);
        // Two buffers give two signatures, in the same order as the inputs.
        List<byte[]> detached = rx.signBuffers(List.of(DATA, other), params(true)).blockingGet();
        assertSigned(detached.get(0), DATA, true, certificate);
        assertSigned(detached.get(1), other, true, certificate);

        // A portal's BASE64_HASH buffer: the hash of the data is signed, the signature is of the data.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(DATA);
        // The SHA-256 hash is what gets signed, yet verification is against DATA, so the result
        // must be a signature over the data itself.
        assertSigned(rx.signBuffersDetached(List.of(hash), params(true)).blockingGet().get(0), DATA, true, certificate);

        File file = new File(app().getCacheDir(), "contract.txt");
        Files.write(file.toPath(), DATA);
        File folder = new File(app().getCacheDir(), "signed");
        folder.mkdirs();
        // One signed file is produced per input, in the folder given.
        File signedFile = rx.signFiles(List.of(file), folder, params(true)).blockingGet().get(0);
        // The output name swaps the extension: "contract.txt" becomes "contract.p7s".
        assertEquals(new File(folder, "contract.p7s"), signedFile);
        assertSigned(Files.readAllBytes(signedFile.toPath()), DATA, true, certificate);
    }

    @Test
    public void envelopsForTheRecipientsCertificateSignedOrNot() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        RxCryptoKey<CryptoKey> rx = RxCryptoKey.wrapAsync(unlockInSelector(key, KEY_PASSWORD)).blockingGet();
        X509Certificate own = (X509Certificate) rx.getCertificates().blockingGet().get(0);
        TestKeys recipient = TestKeys.create("CN=Портал, O=Державний портал, C=UA", 365);
        // The recipient's certificate is passed to envelop as a file, so it is written out first.
        File certificateFile = CryptoTestKeys.writeCertificate(new File(app().getCacheDir(), "recipient.cer"), recipient.certificate);

        // Default params do not sign, so the decrypted content is DATA itself.
        byte[] plain = rx.envelop(List.of(DATA), certificateFile, new EnvelopParams.Builder().build()).blockingGet().get(0);
        assertArrayEquals(DATA, open(plain, recipient));

        byte[] signed = rx.envelop(List.of(DATA), certificateFile, new EnvelopParams.Builder().setSignData(true).build())
                .blockingGet().get(0);
        // With signing on, the decrypted content is a signature that carries the data, verified
        // with the sender's own certificate.
        assertSigned(open(signed, recipient), DATA, false, own);
    }

    @Test
    public void cloudKeySignsOnTheServerAndRefusesHashesAndEnvelopes() throws Exception {
        startCabinet();
        // A cloud key is imported from the first listed provider with its key id and password;
        // unlocking uses the same password.
        Key key = new KeysDataManager().importCloudKey("Хмарний ключ",
                new CloudKeysDataManager().getKeyProviders().blockingGet().get(0), "test-cloud-key", "cloud123", false)
                .blockingGet();
        RxCryptoKey<CryptoKey> rx = RxCryptoKey.wrapAsync(unlockInSelector(key, "cloud123")).blockingGet();

        // The signature must verify with the certificate the server holds for that key, which
        // shows the signing happened on the server.
        assertSigned(rx.signBuffer(DATA, params(false)).blockingGet(), DATA, false,
                server.remoteKeyCertificate("cloud-provider", "test-cloud-key"));
        // test() subscribes and records the error instead of throwing; hash signing with a cloud
        // key must fail with CryptoKeyException.
        rx.signBuffersDetached(List.of(DATA), params(true)).test().assertError(CryptoKeyException.class);
        // Enveloping with a cloud key must end in CryptoKeyEnvelopException.
        rx.envelop(List.of(DATA), new File("unused.cer"), new EnvelopParams.Builder().build()).test()
                .assertError(CryptoKeyEnvelopException.class);
    }

    /** What the recipient reads from the envelope with their private key. */
    private static byte[] open(byte[] envelope, TestKeys recipient) throws Exception {
        // Only the first recipient is read; each envelope here has a single one.
        RecipientInformation information = new CMSEnvelopedData(envelope).getRecipientInfos().getRecipients().iterator().next();
        // Decrypts with the recipient's private key and returns the enveloped content.
        return information.getContent(new JceKeyTransEnvelopedRecipient(recipient.keyPair.getPrivate()));
    }
}

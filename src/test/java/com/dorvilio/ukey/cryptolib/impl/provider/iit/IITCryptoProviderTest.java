/*
 * Drives the provider named "IIT", set up through the inherited crypto() and open, through these
 * tasks: opening DSTU 4145 and RSA containers, reloading a key, signing data, hashes and files,
 * enveloping to a recipient, re-exporting PKCS#12 through Pkcs12KeyImporter and reading
 * certificate details. Each test generates keys with CryptoTestKeys, writes a container under a
 * fixed password and opens or imports it. Results are checked with CryptoTestKeys.verifySignature,
 * or, for envelopes, decrypted with the recipient's RSA key through the SpongyCastle CMS classes.
 * Certificate serials are compared as upper-case hexadecimal.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvilio.ukey.cryptolib.CryptoTestCase;
import com.dorvilio.ukey.cryptolib.CryptoTestKeys;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.Pkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.impl.provider.avtor.util.AvtorUtil;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateParser;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;

import org.junit.Test;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Hex;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;

/** The key and signing operations through the IIT provider, as the app's start registers and selects it. */
public class IITCryptoProviderTest extends CryptoTestCase {

    /**
     * SERIALNUMBER carries a prefix before the code; the parsing test expects the full value as
     * the subject's serial number and the bare code from getDRFOCode.
     */
    private static final String SUBJECT = "CN=Петренко Іван Іванович,SERIALNUMBER=TINUA-3012345678,O=Фізична особа,L=Київ,C=UA";
    private static final String PASSWORD = "key-1234";
    private static final byte[] DATA = "Заява про надання адміністративної послуги".getBytes(StandardCharsets.UTF_8);

    /**
     * Every open in this class names the IIT provider.
     */
    private static FileCryptoKey open(File file, String password) throws Exception {
        return open("IIT", file, password);
    }

    /**
     * Builds signature options that differ only in whether the data is left out of the signature.
     */
    private static SignatureParams params(boolean detached) {
        return new SignatureParams.Builder().setDetached(detached).build();
    }

    /** A key container from a Ukrainian CA: DSTU 4145 key, GOST 28147 PBES2, GOST 34.311 MAC. */
    @Test
    public void opensADstuPkcs12WithItsPasswordAndRefusesAWrongOne() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu(SUBJECT, "3012345678");
        // This test uses its own Cyrillic password instead of PASSWORD, so opening and refusal
        // both go through a non-ASCII password.
        File file = keys.writePkcs12(file("key.pfx"), "ключ-1234");

        // After setup the selected provider must already be IIT, before any key is opened.
        assertEquals("IIT", crypto().getSelectedProvider().getName());
        // the CA certificates the app ships are in the provider's certificate store
        assertTrue(new File(app().getFilesDir(), "cryptoproviders/IIT/certificates_container.p7b").isFile());
        FileCryptoKey key = open(file, "ключ-1234");
        // The returned key must be initialized and carry the generated certificate.
        assertTrue(key.isInitialized());
        assertTrue(key.getCertificates().contains(keys.certificate));

        try {
            // A wrong password must throw KeyPasswordIncorrectException; a normal return reaches
            // fail.
            open(file, "не той пароль");
            fail("opened with a wrong password");
        } catch (KeyPasswordIncorrectException expected) {
        }
    }

    /** A key object loaded again holds the certificates of the last key only. */
    @Test
    public void aKeyLoadedAgainDropsTheCertificatesOfTheKeyBefore() throws Exception {
        CryptoTestKeys first = CryptoTestKeys.rsa(SUBJECT, "3012345678");
        CryptoTestKeys second = CryptoTestKeys.rsa("CN=Отримувач,SERIALNUMBER=2987654321,C=UA", "2987654321");
        // Both containers share PASSWORD, so only their certificates tell the two loads apart.
        FileCryptoKey key = open(first.writePkcs12(file("first.pfx"), PASSWORD), PASSWORD);

        // load on the same object replaces the key; the asserts check that the certificate list is
        // replaced, not appended to.
        key.load(second.writePkcs12(file("second.pfx"), PASSWORD), PASSWORD);
        assertTrue(key.getCertificates().contains(second.certificate));
        assertFalse(key.getCertificates().contains(first.certificate));
    }

    /** DSTU 4145 (the library's Sign and SignInternal) and RSA (SignRSA) keys sign through different calls. */
    @Test
    public void signsDataAndTheSignaturesVerify() throws Exception {
        CryptoTestKeys dstu = CryptoTestKeys.dstu(SUBJECT, "3012345678");
        // The DSTU container is signed with first; the variable is later reused for an RSA key, so
        // both key types are covered.
        RxFileCryptoKey key = RxFileCryptoKey.create(open(dstu.writePkcs12(file("dstu.pfx"), PASSWORD), PASSWORD));

        byte[] internal = key.signBuffer(DATA, params(false)).blockingGet();
        assertArrayEquals(DATA, CryptoTestKeys.verifySignature(internal, null));
        // The list form gives one signature per buffer in input order, so index 0 belongs to DATA.
        List<byte[]> detached = key.signBuffers(Collections.singletonList(DATA), params(true)).blockingGet();
        CryptoTestKeys.verifySignature(detached.get(0), DATA);
        // the signer's certificate, as the app reads it to store with a signature
        assertEquals(dstu.certificate.getSerialNumber().toString(16).toUpperCase(),
                CertificateParser.parseCertificate(detached.get(0)).getSerialNumber());

        CryptoTestKeys rsa = CryptoTestKeys.rsa(SUBJECT, "3012345678");
        key = RxFileCryptoKey.create(open(rsa.writePkcs12(file("rsa.pfx"), PASSWORD), PASSWORD));
        // The RSA key is checked with a detached signature only.
        CryptoTestKeys.verifySignature(key.signBuffer(DATA, params(true)).blockingGet(), DATA);
    }

    /** A portal sends the GOST 34.311 hash of its document; the signature must verify against the document. */
    @Test
    public void signsAHashWithADstuKey() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu(SUBJECT, "3012345678");
        RxFileCryptoKey key = RxFileCryptoKey.create(open(keys.writePkcs12(file("key.pfx"), PASSWORD), PASSWORD));
        // The digest is created from the DsLib factory by object identifier; its output is the
        // hash a portal would send, per the method comment.
        MessageDigestAlg gost = new InternationalAlgFactory().createMessageDigest("1.2.804.2.1.1.1.1.2.1", null, null);
        gost.update(DATA);

        // The hash, not the data, is passed in. Verification against DATA passes only if the
        // signature comes out as one over the original data.
        List<byte[]> signatures = key.signBuffersDetached(Collections.singletonList(gost.digest()), params(true)).blockingGet();
        CryptoTestKeys.verifySignature(signatures.get(0), DATA);
    }

    @Test
    public void signsAFileAndTheSignatureVerifies() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.rsa(SUBJECT, "3012345678");
        RxFileCryptoKey key = RxFileCryptoKey.create(open(keys.writePkcs12(file("key.pfx"), PASSWORD), PASSWORD));
        // A Cyrillic file name in a subfolder, so the output name must keep non-ASCII characters.
        File document = file("docs/заява.pdf");
        Files.write(document.toPath(), DATA);
        File out = file("signed");
        out.mkdirs();

        List<File> signed = key.signFiles(Collections.singletonList(document), out, params(true)).blockingGet();
        // The base name is kept and the extension swapped: "заява.pdf" becomes "заява.p7s" inside
        // out.
        assertEquals(new File(out, "заява.p7s"), signed.get(0));
        CryptoTestKeys.verifySignature(Files.readAllBytes(signed.get(0).toPath()), DATA);
    }

    @Test
    public void envelopsDataToTheRecipientCertificate() throws Exception {
        CryptoTestKeys sender = CryptoTestKeys.rsa(SUBJECT, "3012345678");
        CryptoTestKeys recipient = CryptoTestKeys.rsa("CN=Отримувач,SERIALNUMBER=2987654321,C=UA", "2987654321");
        RxFileCryptoKey key = RxFileCryptoKey.create(open(sender.writePkcs12(file("key.pfx"), PASSWORD), PASSWORD));
        // The envelope is addressed to the certificate in this file, not to the sender's own key.
        File certificate = CryptoTestKeys.writeCertificate(file("recipient.cer"), recipient.certificate);

        // With signing on, the encrypted content is itself a signature that carries the data.
        EnvelopParams signed = new EnvelopParams.Builder().setSignData(true).build();
        byte[] envelope = key.envelop(Collections.singletonList(DATA), certificate, signed).blockingGet().get(0);

        // Only the first recipient is read; one certificate was given, so one recipient is
        // expected.
        RecipientInformation info = new CMSEnvelopedData(envelope).getRecipientInfos().getRecipients().iterator().next();
        byte[] content = info.getContent(new JceKeyTransEnvelopedRecipient(recipient.rsaKey)
                .setProvider(new BouncyCastleProvider()));
        // verifySignature with null returns the data carried inside the decrypted signature.
        assertArrayEquals(DATA, CryptoTestKeys.verifySignature(content, null));
    }

    /** The import of a PKCS#12 key: the app keeps it as a PFX under the user's new password. */
    @Test
    public void exportsThePfxUnderTheNewPasswordAndItReopens() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.rsa(SUBJECT, "3012345678");
        File original = keys.writePkcs12(file("original.pfx"), PASSWORD);
        // crypto() is called for its setup before the importer runs; its result is unused.
        crypto();

        // The builder takes the file and the new password; setPassword supplies the password the
        // container was written with.
        KeyImporterParams params = new KeyImporterParams.Builder(original, "новий-пароль").setPassword(PASSWORD).build();
        File exported = file("exported.pfx");
        Files.write(exported.toPath(), new Pkcs12KeyImporter(params).getKeyBytes());

        // The exported container must open under the new password given to the builder.
        FileCryptoKey key = open(exported, "новий-пароль");
        assertTrue(key.getCertificates().contains(keys.certificate));
        // The synchronous signData on FileCryptoKey must also work on the re-exported key.
        CryptoTestKeys.verifySignature(key.signData(DATA, params(true)), DATA);
    }

    /** A container with the key alone: the import finds no certificate until the user adds the certificate file. */
    @Test
    public void importOfAKeyWithoutCertificatesNeedsItsCertificate() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.rsa(SUBJECT, "3012345678");
        File original = file("key-only.pfx");
        // This container holds the private key alone, with no certificate entry.
        Files.write(original.toPath(), AvtorUtil.rsaKeyToPkcs12(keys.rsaKey.getEncoded(), PASSWORD));
        crypto();

        // Kept as a builder so that the same settings can be built again with a certificate added.
        KeyImporterParams.Builder params = new KeyImporterParams.Builder(original, "новий-пароль").setPassword(PASSWORD);
        try {
            // Without certificates, getKeyBytes must throw KeyCertificatesNotFoundException.
            new Pkcs12KeyImporter(params.build()).getKeyBytes();
            fail("imported a key without certificates");
        } catch (KeyCertificatesNotFoundException expected) {
        }

        File exported = file("exported.pfx");
        // The same builder, now with the generated certificate; the export must then succeed and
        // the result must carry that certificate.
        Files.write(exported.toPath(), new Pkcs12KeyImporter(params.setCertificates(
                Collections.<Certificate>singletonList(keys.certificate)).build()).getKeyBytes());
        assertTrue(open(exported, "новий-пароль").getCertificates().contains(keys.certificate));
    }

    /** The details the key screens show, read from the certificate of an opened key as the app stores them. */
    @Test
    public void parsesTheSubjectIssuerAndSerialOfACertificate() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu(SUBJECT, "3012345678");
        FileCryptoKey key = open(keys.writePkcs12(file("key.pfx"), PASSWORD), PASSWORD);

        // The first certificate of the opened key is read into the model the app stores.
        CertificateInfo info = CertificateInfo.fromX509Certificate((X509Certificate) key.getCertificates().get(0));
        assertEquals(keys.certificate.getSerialNumber().toString(16).toUpperCase(), info.getSerialNumber());
        assertEquals("Петренко Іван Іванович", info.getSubject().getCommonName());
        assertEquals("TINUA-3012345678", info.getSubject().getSerialNumber());
        assertEquals("Київ", info.getSubject().getLocality());
        // The code is the subject's serial number without its prefix: "TINUA-3012345678" gives
        // "3012345678".
        assertEquals("3012345678", info.getSubjectAttributes().getDRFOCode());
        // The issuer fields are those of the CA certificate that CryptoTestKeys generates.
        assertEquals("Тестовий ЦСК", info.getIssuer().getCommonName());
        assertEquals("Тестовий центр", info.getIssuer().getOrganization());
        // The expected authority key identifier is the SHA-1 of the CA's public key bits, in
        // upper-case hex.
        byte[] caKeyId = MessageDigest.getInstance("SHA-1").digest(
                new JcaX509CertificateHolder(keys.caCertificate).getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
        assertEquals(Hex.toHexString(caKeyId).toUpperCase(), info.getAuthorityKeyIdentifier());
        assertEquals("ACTIVE", info.getStatus());
    }
}

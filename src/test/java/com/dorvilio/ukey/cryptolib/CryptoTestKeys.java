/*
 * Builds RSA and DSTU 4145 keys with certificates from a test CA, writes them as key containers or
 * DER files, and checks CMS signatures with spongycastle alone. rsa() and dstu() both hand the
 * certificate work to issue(), which sets key identifiers, key usage and the optional DRFO
 * attribute. Serial numbers come from the shared SERIALS counter. dstu() signs through
 * dstuSigner(), a ContentSigner over the DsLib key. verifySignature() takes each signer's
 * certificate from the signature itself and builds its verifier in verifier(). Keys whose
 * algorithm OID starts with DSTU_LE get a hand-built GOST 34.311 digest and a DSTU 4145
 * little-endian check; all other keys get the stock JCA verifier.
 */
package com.dorvilio.ukey.cryptolib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvilio.ukey.TestKeys;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERPrintableString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.ua.DSTU4145Params;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Attribute;
import org.spongycastle.asn1.x509.AuthorityKeyIdentifier;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.asn1.x509.SubjectDirectoryAttributes;
import org.spongycastle.asn1.x509.SubjectKeyIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.SignerInformationVerifier;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.spongycastle.crypto.digests.GOST3411Digest;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.ContentVerifier;
import org.spongycastle.operator.ContentVerifierProvider;
import org.spongycastle.operator.DigestCalculator;
import org.spongycastle.operator.DigestCalculatorProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import ua.minevan.DsLib.KeyStores.TestPfx;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.PrivateKeys.PrivateKeyDstuPkcs8;

/**
 * Keys for the crypto tests, each with a certificate that a test CA issued, as a Ukrainian CA issues them (key
 * identifiers, key usage, the DRFO code among the subject directory attributes): RSA keys through JCA, DSTU 4145 keys
 * (257-bit named curve) through DsLib.
 */
public final class CryptoTestKeys {

    /**
     * Used three ways: as the prefix that marks a DSTU public key, as the signature algorithm name
     * the verifier reports, and as the OID dstuSigner puts in its AlgorithmIdentifier.
     */
    public static final String DSTU_LE = "1.2.804.2.1.1.1.1.3.1.1";
    /**
     * Subject of both test CAs: the RSA CA made by TestKeys and the self-signed DSTU CA.
     */
    public static final String CA = "CN=Тестовий ЦСК,O=Тестовий центр,OU=ЦСК,L=Київ,C=UA";

    /**
     * OID of the DRFO attribute that issue() adds as a PrintableString inside the subject
     * directory attributes.
     */
    private static final String DRFO = "1.2.804.2.1.1.1.11.1.4.1.1";
    /**
     * One provider instance, passed explicitly wherever it is needed rather than looked up by
     * name.
     */
    private static final Provider SC = new BouncyCastleProvider();
    /**
     * Seeded from the clock and incremented before each use, so certificates from issue() get
     * distinct serials within a run, even across threads.
     */
    private static final AtomicLong SERIALS = new AtomicLong(System.currentTimeMillis());

    public final X509Certificate certificate;
    /**
     * The certificate that issued certificate; for DSTU keys it is self-signed.
     */
    public final X509Certificate caCertificate;
    /** The RSA key, or null for a DSTU key. */
    public final java.security.PrivateKey rsaKey;
    /** The DSTU 4145 key, or null for an RSA key. */
    public final PrivateKey dstuKey;

    /**
     * Only rsa() and dstu() call this, and each sets exactly one of rsaKey and dstuKey.
     */
    private CryptoTestKeys(X509Certificate certificate, X509Certificate caCertificate, java.security.PrivateKey rsaKey,
                           PrivateKey dstuKey) {
        this.certificate = certificate;
        this.caCertificate = caCertificate;
        this.rsaKey = rsaKey;
        this.dstuKey = dstuKey;
    }

    /** An RSA key; subject like "CN=...,SERIALNUMBER=...,C=UA". */
    public static CryptoTestKeys rsa(String subject, String drfo) throws Exception {
        // A fresh self-signed RSA CA valid for 3650 days, used once for this key.
        TestKeys ca = TestKeys.create(CA, 3650);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The certificate is signed with the CA's private key, so its issuer name and authority
        // key id match the CA certificate passed alongside.
        X509Certificate certificate = issue(subject, drfo, SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()),
                ca.certificate, new JcaContentSignerBuilder("SHA256withRSA").build(ca.keyPair.getPrivate()));
        return new CryptoTestKeys(certificate, ca.certificate, pair.getPrivate(), null);
    }

    /** A DSTU 4145 key, issued by a DSTU 4145 test CA. */
    public static CryptoTestKeys dstu(String subject, String drfo) throws Exception {
        // A freshly generated DSTU 4145 key for the CA; 257 matches the curve size named for these
        // keys.
        PrivateKeyDstuPkcs8 caKey = new PrivateKeyDstuPkcs8(null, null, 257, null);
        // A null issuer makes issue() self-sign: the CA's own key signs it and it gets keyCertSign
        // and cRLSign, with no DRFO.
        X509Certificate ca = issue(CA, null, SubjectPublicKeyInfo.getInstance(caKey.getPublicKey()), null, dstuSigner(caKey));
        PrivateKeyDstuPkcs8 key = new PrivateKeyDstuPkcs8(null, null, 257, null);
        // Signed by the CA key through a new signer, so the two certificates do not share a
        // signing buffer.
        X509Certificate certificate = issue(subject, drfo, SubjectPublicKeyInfo.getInstance(key.getPublicKey()), ca,
                dstuSigner(caKey));
        return new CryptoTestKeys(certificate, ca, null, key);
    }

    /**
     * The key and its certificate in a PKCS#12 container: RSA through the JDK (with the CA's certificate too), DSTU
     * 4145 as DsLib writes it (GOST 28147 PBES2, GOST 34.311 MAC).
     */
    public File writePkcs12(File file, String password) throws Exception {
        // Both branches write into file, so its folder must exist first.
        file.getParentFile().mkdirs();
        if (dstuKey != null) {
            // TestPfx writes the DSTU container with the key and its own certificate only; the CA
            // certificate is not included.
            Files.write(file.toPath(), TestPfx.write(dstuKey, certificate.getEncoded(), password));
            return file;
        }
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        store.load(null, null);
        // The RSA chain is stored as [certificate, caCertificate] under alias "key", the same
        // password guarding the entry and the store.
        store.setKeyEntry("key", rsaKey, password.toCharArray(), new Certificate[]{certificate, caCertificate});
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            store.store(out, password.toCharArray());
        }
        return file;
    }

    /** Writes the certificate (DER) to the file. */
    public static File writeCertificate(File file, X509Certificate certificate) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), certificate.getEncoded());
        return file;
    }

    /**
     * Checks every signer of a CMS signature with spongycastle alone (DSTU 4145: GOST 34.311 with the DSTU default
     * S-box and the little-endian signature form) against data, or against the content the signature holds when data
     * is null. Returns the signed content and fails when a signer does not verify.
     */
    public static byte[] verifySignature(byte[] signature, byte[] data) throws Exception {
        // With data the signature is treated as detached and checked against those bytes; without
        // it the content must be inside the signature.
        CMSSignedData cms = data == null ? new CMSSignedData(signature)
                : new CMSSignedData(new CMSProcessableByteArray(data), signature);
        // An empty signer set would let the loop below pass without checking anything.
        assertFalse("no signer", cms.getSignerInfos().getSigners().isEmpty());
        for (SignerInformation signer : cms.getSignerInfos().getSigners()) {
            @SuppressWarnings("unchecked")
            X509CertificateHolder certificate = (X509CertificateHolder) cms.getCertificates().getMatches(signer.getSID())
                    .iterator().next();
            assertTrue("signer does not verify", signer.verify(verifier(certificate)));
        }
        // For a detached signature this returns the data that was passed in.
        return (byte[]) cms.getSignedContent().getContent();
    }

    private static SignerInformationVerifier verifier(X509CertificateHolder certificate) throws Exception {
        // Matched by prefix, so any key algorithm OID beginning with DSTU_LE takes the hand-built
        // path.
        if (!certificate.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm().getId().startsWith(DSTU_LE)) {
            return new JcaSimpleSignerInfoVerifierBuilder().setProvider(SC).build(certificate);
        }
        // The public key is read through SC, the provider the DSTU Signature below also comes
        // from.
        java.security.PublicKey key = new JcaX509CertificateConverter().setProvider(SC).getCertificate(certificate).getPublicKey();
        ContentVerifierProvider verifiers = new ContentVerifierProvider() {
            // This provider is not tied to a certificate holder; the key comes from the
            // certificate captured above.
            @Override
            public boolean hasAssociatedCertificate() {
                return false;
            }

            @Override
            public X509CertificateHolder getAssociatedCertificate() {
                return null;
            }

            @Override
            public ContentVerifier get(AlgorithmIdentifier algorithm) {
                // A new buffer for each get() call, collecting the signed bytes that verify() then
                // checks.
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                return new ContentVerifier() {
                    @Override
                    public AlgorithmIdentifier getAlgorithmIdentifier() {
                        return algorithm;
                    }

                    @Override
                    public OutputStream getOutputStream() {
                        return data;
                    }

                    @Override
                    public boolean verify(byte[] signature) {
                        try {
                            // Looked up afresh for every check, with the key and buffered bytes
                            // supplied here.
                            Signature verifier = Signature.getInstance("GOST3411WITHDSTU4145LE", SC);
                            verifier.initVerify(key);
                            verifier.update(data.toByteArray());
                            // A value that already is a DER OCTET STRING is passed as is: tag 4,
                            // then a short-form length equal to the remaining bytes. Otherwise it
                            // is wrapped first. Example: a raw 64-byte value becomes 0x04 0x40
                            // followed by the 64 bytes.
                            boolean wrapped = signature.length > 2 && signature[0] == 4 && signature[1] == signature.length - 2;
                            return verifier.verify(wrapped ? signature : new DEROctetString(signature).getEncoded());
                        } catch (Exception e) {
                            // Any failure, including a malformed signature, counts as not
                            // verified, so the caller's assertion reports it.
                            return false;
                        }
                    }
                };
            }
        };
        // Each call gets its own calculator and buffer. The algorithm it is asked for is echoed
        // back, but the digest is always GOST 34.311 with the DKE S-box.
        DigestCalculatorProvider digests = algorithm -> new DigestCalculator() {
            private final ByteArrayOutputStream data = new ByteArrayOutputStream();

            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return algorithm;
            }

            @Override
            public OutputStream getOutputStream() {
                return data;
            }

            @Override
            public byte[] getDigest() {
                // The default DKE is unpacked into the 128-entry S-box GOST3411Digest takes, one
                // 4-bit value per entry and high nibble first. A byte 0xA9 gives 0x0A and then
                // 0x09.
                byte[] dke = DSTU4145Params.getDefaultDKE();
                byte[] sbox = new byte[128];
                for (int i = 0; i < dke.length; i++) {
                    sbox[2 * i] = (byte) ((dke[i] >> 4) & 0xf);
                    sbox[2 * i + 1] = (byte) (dke[i] & 0xf);
                }
                GOST3411Digest digest = new GOST3411Digest(sbox);
                digest.update(data.toByteArray(), 0, data.size());
                // GOST 34.311 produces a 32-byte digest.
                byte[] out = new byte[32];
                digest.doFinal(out, 0);
                return out;
            }
        };
        // Whatever digest and signature are named, the signature algorithm resolves to DSTU_LE and
        // its identifier to the DSTU_LE OID, so verifiers.get() is always reached.
        return new SignerInformationVerifier((digest, signature) -> DSTU_LE,
                name -> new AlgorithmIdentifier(new ASN1ObjectIdentifier(DSTU_LE)), verifiers, digests);
    }

    /** A certificate for the key; issuerCertificate null makes it self-signed. */
    private static X509Certificate issue(String subject, String drfo, SubjectPublicKeyInfo key,
                                         X509Certificate issuerCertificate, ContentSigner issuerSigner) throws Exception {
        // The certificate is valid from one day before now to 365 days after; the long day
        // constant keeps 365 days of milliseconds from overflowing int.
        long now = System.currentTimeMillis();
        X500Name subjectName = new X500Name(subject);
        JcaX509CertificateHolder issuer = issuerCertificate == null ? null : new JcaX509CertificateHolder(issuerCertificate);
        // With no issuer certificate, the subject names itself as issuer and its own key supplies
        // the authority key id.
        X500Name issuerName = issuer == null ? subjectName : issuer.getSubject();
        SubjectPublicKeyInfo issuerKey = issuer == null ? key : issuer.getSubjectPublicKeyInfo();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(issuerName,
                BigInteger.valueOf(SERIALS.incrementAndGet()), new Date(now - 86_400_000L),
                new Date(now + 365 * 86_400_000L), subjectName, key);
        builder.addExtension(Extension.subjectKeyIdentifier, false, new SubjectKeyIdentifier(keyId(key)));
        // The authority key id is computed the same way as the issuer's subject key id, so the two
        // match and the issued certificate links to its issuer.
        builder.addExtension(Extension.authorityKeyIdentifier, false, new AuthorityKeyIdentifier(keyId(issuerKey)));
        // Self-signed certificates act as CAs here and may sign certificates and CRLs; issued ones
        // get the end-entity usages.
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(issuerCertificate == null
                ? KeyUsage.keyCertSign | KeyUsage.cRLSign
                : KeyUsage.digitalSignature | KeyUsage.nonRepudiation | KeyUsage.keyEncipherment | KeyUsage.dataEncipherment));
        // With a null DRFO no subject directory attributes extension is added.
        if (drfo != null) {
            builder.addExtension(Extension.subjectDirectoryAttributes, false, new SubjectDirectoryAttributes(
                    new java.util.Vector<>(Collections.singletonList(new Attribute(new ASN1ObjectIdentifier(DRFO),
                            new DERSet(new DERPrintableString(drfo)))))));
        }
        return new JcaX509CertificateConverter().setProvider(SC)
                .getCertificate(builder.build(issuerSigner));
    }

    private static byte[] keyId(SubjectPublicKeyInfo key) throws Exception {
        // SHA-1 over the public key bits alone, without the algorithm wrapper, so equal keys give
        // equal ids whatever their encoding around the key.
        return MessageDigest.getInstance("SHA-1").digest(key.getPublicKeyData().getBytes());
    }

    /** Signs with the DSTU 4145 key through DsLib; the signature value is an OCTET STRING, as DSTU 4145 has it. */
    private static ContentSigner dstuSigner(PrivateKey key) {
        // One buffer per signer; the signing framework writes the data to be signed into it before
        // calling getSignature().
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        return new ContentSigner() {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return new AlgorithmIdentifier(new ASN1ObjectIdentifier(DSTU_LE));
            }

            @Override
            public OutputStream getOutputStream() {
                return data;
            }

            @Override
            public byte[] getSignature() {
                // The buffered bytes must be fed to the key before sign(). The buffer is then
                // cleared, so a second getSignature() does not include the first data.
                key.updateSignature(data.toByteArray());
                data.reset();
                try {
                    // The raw DsLib signature is wrapped in an OCTET STRING; verifier() accepts
                    // this form unchanged.
                    return new DEROctetString(key.sign()).getEncoded();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}

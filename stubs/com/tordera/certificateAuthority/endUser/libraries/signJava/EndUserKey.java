// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.cms.Attribute;
import org.spongycastle.asn1.cms.AttributeTable;
import org.spongycastle.asn1.ess.ESSCertIDv2;
import org.spongycastle.asn1.ess.SigningCertificateV2;
import org.spongycastle.asn1.nist.NISTObjectIdentifiers;
import org.spongycastle.asn1.pkcs.ContentInfo;
import org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.pkcs.RSAPrivateKey;
import org.spongycastle.asn1.pkcs.RSAPublicKey;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cms.DefaultSignedAttributeTableGenerator;
import org.spongycastle.cms.SignerInfoGenerator;
import org.spongycastle.cms.SignerInfoGeneratorBuilder;
import org.spongycastle.cms.SignerInformationVerifier;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.ContentVerifier;
import org.spongycastle.operator.ContentVerifierProvider;
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.spongycastle.operator.DigestCalculator;
import org.spongycastle.operator.DigestCalculatorProvider;
import org.spongycastle.operator.OutputEncryptor;
import org.spongycastle.operator.bc.BcDefaultDigestProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.spongycastle.pkcs.PKCS12PfxPdu;
import org.spongycastle.pkcs.PKCS12PfxPduBuilder;
import org.spongycastle.pkcs.PKCS12SafeBag;
import org.spongycastle.pkcs.PKCS12SafeBagBuilder;
import org.spongycastle.pkcs.PKCS12SafeBagFactory;
import org.spongycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.spongycastle.pkcs.bc.BcPKCS12MacCalculatorBuilder;
import org.spongycastle.pkcs.bc.BcPKCS12MacCalculatorBuilderProvider;
import org.spongycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder;
import org.spongycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder;
import org.spongycastle.util.encoders.Hex;

import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;
import ua.minevan.DsLib.Algorithms.MessageVerifierAlg;
import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.DsDataCorruptedException;
import ua.minevan.DsLib.KeyStores.KeyStoreInvalidPasswordException;
import ua.minevan.DsLib.KeyStores.KeyStorePKCS12;
import ua.minevan.DsLib.Utils.Ddec;

/**
 * A private key read from a key container, with the certificates the container holds. PKCS#12
 * containers protected by standard algorithms are read with spongycastle; those protected by the
 * Ukrainian algorithms (GOST 28147 PBES2, GOST 34.311 MAC) with DsLib, which also signs with
 * DSTU 4145 keys. RSA keys sign through JCA.
 */
final class EndUserKey {
    static final String RSA = "1.2.840.113549.1.1.1";
    static final String DSTU_LE = "1.2.804.2.1.1.1.1.3.1.1";
    static final String DSTU_BE = "1.2.804.2.1.1.1.1.3.1.1.1.1";
    static final String GOST34311 = "1.2.804.2.1.1.1.1.2.1";
    /** Key protection of JKS private key entries. */
    private static final String JKS_KEY_PROTECTOR = "1.3.6.1.4.1.42.2.17.1.1";

    static final Provider SC = new BouncyCastleProvider();
    static final InternationalAlgFactory DSLIB = new InternationalAlgFactory();

    final PrivateKeyInfo info;
    /** 1 DSTU 4145, 2 RSA. */
    final int type;
    /** The public key as a certificate of this key carries it (subjectPublicKey bits). */
    final byte[] publicKey;
    final List<X509CertificateHolder> certificates;
    private final java.security.PrivateKey rsaKey;
    private final ua.minevan.DsLib.PrivateKeys.PrivateKey dstuKey;

    private EndUserKey(byte[] pkcs8, List<X509CertificateHolder> certificates) throws Exception {
        this.info = PrivateKeyInfo.getInstance(pkcs8);
        this.type = keyType(info.getPrivateKeyAlgorithm().getAlgorithm().getId());
        this.certificates = certificates;
        if (type == 2) {
            RSAPrivateKey key = RSAPrivateKey.getInstance(info.parsePrivateKey());
            publicKey = new RSAPublicKey(key.getModulus(), key.getPublicExponent()).getEncoded(ASN1Encoding.DER);
            rsaKey = KeyFactory.getInstance("RSA", SC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
            dstuKey = null;
        } else if (type == 1) {
            dstuKey = DSLIB.createPrivateKey(pkcs8, null, 0, null);
            if (dstuKey == null) {
                throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, "DSTU 4145 key parameters not supported");
            }
            publicKey = Ddec.readBytesOrNull(dstuKey.getPublicKey(), "SsG");
            rsaKey = null;
        } else {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, "key algorithm not supported");
        }
    }

    /** 1 for DSTU 4145, 2 for RSA, 0 for any other public key algorithm OID. */
    static int keyType(String algorithmOid) {
        return algorithmOid.equals(DSTU_LE) || algorithmOid.equals(DSTU_BE) ? 1 : algorithmOid.equals(RSA) ? 2 : 0;
    }

    /** Hex SHA-1 of the public key, which names the key in a key context. */
    String id() {
        return sha1Hex(publicKey);
    }

    /** 1 for a DSTU 4145, 2 for an RSA certificate key, 0 for any other. */
    static int keyType(X509CertificateHolder certificate) {
        return keyType(certificate.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm().getId());
    }

    static boolean matches(byte[] publicKey, X509CertificateHolder certificate) {
        return Arrays.equals(publicKey, certificate.getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
    }

    /** Certificates of this key: from its container first, then from the given store. */
    List<X509CertificateHolder> certificates(List<X509CertificateHolder> store) {
        return matching(publicKey, certificates, store);
    }

    /** The certificates of these public key bits in the sources, in their order, each once. */
    @SafeVarargs
    static List<X509CertificateHolder> matching(byte[] publicKey, List<X509CertificateHolder>... sources) {
        List<X509CertificateHolder> result = new ArrayList<>();
        for (List<X509CertificateHolder> source : sources) {
            for (X509CertificateHolder certificate : source) {
                if (matches(publicKey, certificate) && !result.contains(certificate)) {
                    result.add(certificate);
                }
            }
        }
        return result;
    }

    /** The certificate to sign with: one allowing digital signatures if there is one. */
    static X509CertificateHolder signingCertificate(List<X509CertificateHolder> certificates) {
        for (X509CertificateHolder certificate : certificates) {
            KeyUsage usage = KeyUsage.fromExtensions(certificate.getExtensions());
            if (usage == null || usage.hasUsages(KeyUsage.digitalSignature)) {
                return certificate;
            }
        }
        return certificates.isEmpty() ? null : certificates.get(0);
    }

    static String sha1Hex(byte[] data) {
        return Hex.toHexString(sha1(data)).toUpperCase();
    }

    static byte[] sha1(byte[] data) {
        SHA1Digest digest = new SHA1Digest();
        digest.update(data, 0, data.length);
        byte[] result = new byte[digest.getDigestSize()];
        digest.doFinal(result, 0);
        return result;
    }

    // ---- reading containers

    /**
     * Reads the keys of a PKCS#12 container or of a JKS private key entry. A wrong password gives
     * the error badPassword; anything that is not such a container gives PKI_FORMATS_FAILED.
     */
    static List<EndUserKey> read(byte[] container, String password, int badPassword) {
        try {
            ASN1Sequence sequence = ASN1Sequence.getInstance(container);
            if (!(sequence.getObjectAt(0) instanceof ASN1Integer)) {
                return Collections.singletonList(readJksKey(EncryptedPrivateKeyInfo.getInstance(sequence), password, badPassword));
            }
            PKCS12PfxPdu pfx = new PKCS12PfxPdu(container);
            if (pfx.hasMac() && pfx.getMacAlgorithmID().getAlgorithm().getId().startsWith("1.2.804.")) {
                return readUkrainianPfx(container, password, badPassword);
            }
            char[] chars = password.toCharArray();
            if (pfx.hasMac() && !pfx.isMacValid(new BcPKCS12MacCalculatorBuilderProvider(BcDefaultDigestProvider.INSTANCE), chars)) {
                throw new EndUserException(badPassword, "wrong password");
            }
            List<byte[]> keys = new ArrayList<>();
            List<X509CertificateHolder> certificates = new ArrayList<>();
            for (ContentInfo content : pfx.getContentInfos()) {
                PKCS12SafeBagFactory factory = content.getContentType().equals(PKCSObjectIdentifiers.encryptedData)
                        ? new PKCS12SafeBagFactory(content, new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(SC).build(chars))
                        : new PKCS12SafeBagFactory(content);
                for (PKCS12SafeBag bag : factory.getSafeBags()) {
                    Object value = bag.getBagValue();
                    if (value instanceof X509CertificateHolder) {
                        certificates.add((X509CertificateHolder) value);
                    } else if (value instanceof PKCS8EncryptedPrivateKeyInfo) {
                        keys.add(((PKCS8EncryptedPrivateKeyInfo) value).decryptPrivateKeyInfo(
                                new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(SC).build(chars)).getEncoded());
                    } else if (value instanceof PrivateKeyInfo) {
                        keys.add(((PrivateKeyInfo) value).getEncoded());
                    }
                }
            }
            List<EndUserKey> result = new ArrayList<>();
            for (byte[] key : keys) {
                result.add(new EndUserKey(key, certificates));
            }
            if (result.isEmpty()) {
                throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, "no private key in the container");
            }
            return result;
        } catch (EndUserException e) {
            throw e;
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    /** A PKCS#12 container protected by the Ukrainian algorithms, opened with DsLib. */
    private static List<EndUserKey> readUkrainianPfx(byte[] container, String password, int badPassword) throws Exception {
        DsLibPfx pfx = new DsLibPfx(container);
        try {
            pfx.login(0, password);
        } catch (Exception e) {
            // DsLib throws its checked exceptions undeclared
            throw e instanceof KeyStoreInvalidPasswordException ? new EndUserException(badPassword, e) : e;
        }
        List<X509CertificateHolder> certificates = new ArrayList<>();
        for (Certificate certificate : pfx.listCertificates(0, false, 0, null)) {
            certificates.add(new X509CertificateHolder(certificate.getData()));
        }
        List<EndUserKey> result = new ArrayList<>();
        for (ua.minevan.DsLib.PrivateKeys.PrivateKey key : pfx.keys()) {
            result.add(new EndUserKey(key.getEncoded(), certificates));
        }
        if (result.isEmpty()) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, "no private key in the container");
        }
        return result;
    }

    /**
     * A JKS private key entry (as GetJKSPrivateKey gives it), opened through the JDK's JKS key
     * store. Its certificates are not part of the entry: they come from the certificate store.
     */
    private static EndUserKey readJksKey(EncryptedPrivateKeyInfo entry, String password, int badPassword) throws Exception {
        if (!entry.getEncryptionAlgorithm().getAlgorithm().getId().equals(JKS_KEY_PROTECTOR)) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, "key container not supported");
        }
        KeyStore store = KeyStore.getInstance("JKS");
        store.load(null, null);
        store.setKeyEntry("key", entry.getEncoded(), null);
        try {
            Key key = store.getKey("key", password.toCharArray());
            return new EndUserKey(key.getEncoded(), Collections.<X509CertificateHolder>emptyList());
        } catch (UnrecoverableKeyException e) {
            throw new EndUserException(badPassword, e);
        }
    }

    /** DsLib's PKCS#12 store, opened so that every key bag is read, with or without a certificate. */
    private static final class DsLibPfx extends KeyStorePKCS12 {
        DsLibPfx(byte[] pfx) throws DsDataCorruptedException {
            super(pfx, DSLIB);
        }

        List<ua.minevan.DsLib.PrivateKeys.PrivateKey> keys() {
            List<ua.minevan.DsLib.PrivateKeys.PrivateKey> keys = new ArrayList<>();
            for (int bag = 0; ; bag++) {
                try {
                    keys.add(loadPrivateKey(0, bag));
                } catch (ArrayIndexOutOfBoundsException e) {
                    return keys;
                } catch (Exception e) {
                    // a certificate bag
                }
            }
        }
    }

    // ---- writing containers

    /**
     * A PKCS#12 container with the given keys, each with its certificates, protected by password
     * (keys by PBE with SHA-1 and 3-key triple DES, integrity by a SHA-1 MAC).
     */
    static byte[] toPfx(List<EndUserKey> keys, List<List<X509CertificateHolder>> certificates, String password) throws Exception {
        char[] chars = password.toCharArray();
        OutputEncryptor encryptor = new JcePKCSPBEOutputEncryptorBuilder(PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC)
                .setProvider(SC).build(chars);
        PKCS12PfxPduBuilder pfx = new PKCS12PfxPduBuilder();
        for (int i = 0; i < keys.size(); i++) {
            DEROctetString localKeyId = new DEROctetString(sha1(keys.get(i).publicKey));
            pfx.addData(new PKCS12SafeBagBuilder(keys.get(i).info, encryptor)
                    .addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, localKeyId).build());
            for (X509CertificateHolder certificate : certificates.get(i)) {
                PKCS12SafeBagBuilder bag = new PKCS12SafeBagBuilder(certificate);
                if (matches(keys.get(i).publicKey, certificate)) {
                    bag.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, localKeyId);
                }
                pfx.addData(bag.build());
            }
        }
        return pfx.build(new BcPKCS12MacCalculatorBuilder(), chars).getEncoded(ASN1Encoding.DER);
    }

    // ---- signing and verifying

    /**
     * Signer for a CMS signature made with this key and certificate. With a hash, the content is
     * not hashed: the given hash is signed as the content's digest.
     */
    SignerInfoGenerator signer(X509CertificateHolder certificate, byte[] hash) throws Exception {
        ContentSigner signer;
        DigestCalculatorProvider digests;
        if (type == 2) {
            String digest = hash == null ? "SHA256" : hash.length == 20 ? "SHA1" : "SHA" + hash.length * 8;
            signer = new JcaContentSignerBuilder(digest + "withRSA").setProvider(SC).build(rsaKey);
            digests = new JcaDigestCalculatorProviderBuilder().setProvider(SC).build();
        } else {
            signer = new DstuSigner();
            digests = algorithm -> gostDigest(certificate);
        }
        if (hash != null) {
            AlgorithmIdentifier algorithm = type == 2
                    ? new DefaultDigestAlgorithmIdentifierFinder().find(signer.getAlgorithmIdentifier())
                    : new AlgorithmIdentifier(new ASN1ObjectIdentifier(GOST34311));
            digests = ignored -> new GivenDigest(algorithm, hash);
        }
        // signing-certificate-v2 attribute (RFC 5035), as the library's CAdES signatures carry it
        DigestCalculator certificateDigest = type == 2
                ? new JcaDigestCalculatorProviderBuilder().setProvider(SC).build().get(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256))
                : gostDigest(certificate);
        certificateDigest.getOutputStream().write(certificate.getEncoded());
        Attribute signingCertificate = new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2, new DERSet(
                new SigningCertificateV2(new ESSCertIDv2(certificateDigest.getAlgorithmIdentifier(), certificateDigest.getDigest()))));
        return new SignerInfoGeneratorBuilder(digests)
                .setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(new AttributeTable(signingCertificate)))
                .build(signer, certificate);
    }

    /** Verifier of a CMS signer whose certificate is given. */
    static SignerInformationVerifier verifier(X509CertificateHolder certificate) throws Exception {
        if (keyType(certificate) != 1) {
            return new JcaSimpleSignerInfoVerifierBuilder().setProvider(SC).build(certificate);
        }
        ContentVerifierProvider verifiers = new ContentVerifierProvider() {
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
                return new DstuVerifier(algorithm, certificate);
            }
        };
        return new SignerInformationVerifier((digest, signature) -> DSTU_LE, name -> new AlgorithmIdentifier(
                new ASN1ObjectIdentifier(DSTU_LE)), verifiers, algorithm -> gostDigest(certificate));
    }

    /** GOST 34.311 digest with the parameters of the certificate's key, by DsLib. */
    private static DigestCalculator gostDigest(X509CertificateHolder certificate) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        return new DigestCalculator() {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return new AlgorithmIdentifier(new ASN1ObjectIdentifier(GOST34311));
            }

            @Override
            public OutputStream getOutputStream() {
                return content;
            }

            @Override
            public byte[] getDigest() {
                try {
                    MessageDigestAlg digest = DSLIB.createMessageDigest(GOST34311, null, new Certificate(certificate.getEncoded()));
                    digest.update(content.toByteArray());
                    return digest.digest();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** DSTU 4145 signature by DsLib. */
    private final class DstuSigner implements ContentSigner {
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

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
            synchronized (dstuKey) {
                dstuKey.updateSignature(data.toByteArray());
                return dstuKey.sign();
            }
        }
    }

    /** DSTU 4145 signature check by DsLib. */
    private static final class DstuVerifier implements ContentVerifier {
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();
        private final AlgorithmIdentifier algorithm;
        private final X509CertificateHolder certificate;

        DstuVerifier(AlgorithmIdentifier algorithm, X509CertificateHolder certificate) {
            this.algorithm = algorithm;
            this.certificate = certificate;
        }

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
                MessageVerifierAlg verifier = DSLIB.createMessageVerifier(GOST34311, null, DSTU_LE,
                        certificate.getSubjectPublicKeyInfo().getEncoded(), new Certificate(certificate.getEncoded()));
                verifier.update(data.toByteArray());
                return verifier.verify(signature);
            } catch (java.io.IOException e) {
                return false;
            }
        }
    }

    /** A digest given from outside: the data written is not hashed. */
    private static final class GivenDigest implements DigestCalculator {
        private final AlgorithmIdentifier algorithm;
        private final byte[] digest;

        GivenDigest(AlgorithmIdentifier algorithm, byte[] digest) {
            this.algorithm = algorithm;
            this.digest = digest;
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier() {
            return algorithm;
        }

        @Override
        public OutputStream getOutputStream() {
            return new ByteArrayOutputStream();
        }

        @Override
        public byte[] getDigest() {
            return digest;
        }
    }
}

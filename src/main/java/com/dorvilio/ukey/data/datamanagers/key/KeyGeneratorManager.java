/*
 * Generates a new key pair, wraps it in a self-signed X.509 certificate, and returns both as an
 * in-memory PKCS12 KeyStore. In generateKeyStore, generateKeyPair first creates the pair inside a
 * Single. buildCertificate then sets the names, validity and extensions, and signCertificate signs
 * the certificate with the pair's own private key. Finally, createKeyStore stores the private key
 * under the given alias and password, with the certificate as a one-element chain. The current
 * user's id from the injected UserDataManager goes into both names as the SERIALNUMBER attribute.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.model.key.generation.CertificateGenerationParameters;
import com.dorvilio.ukey.data.model.key.generation.CertificateX500Name;
import com.dorvilio.ukey.data.model.key.generation.KeyGenerationParameters;

import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;

import javax.inject.Inject;

import lombok.SneakyThrows;

import org.spongycastle.asn1.oiw.OIWObjectIdentifiers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509ExtensionUtils;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.jce.X509KeyUsage;
import org.spongycastle.operator.DigestCalculator;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.bc.BcDigestCalculatorProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

public class KeyGeneratorManager {

    @Inject
    UserDataManager userDataManager;

    public KeyGeneratorManager() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Algorithm name and key size come straight from the generation parameters. An unknown
     * algorithm, or a size rejected by initialize, is thrown inside create and ends the Single
     * with an error.
     */
    private Single<KeyPair> generateKeyPair(String keyAlgorithm, int keySize) {
        return Single.create(emitter -> {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(keyAlgorithm);
            keyGen.initialize(keySize, new SecureRandom());

            emitter.onSuccess(keyGen.genKeyPair());
        });
    }

    /**
     * Builds the certificate with a signer for the given algorithm name. It then re-reads the
     * encoding through the standard X.509 CertificateFactory, to return a java.security
     * X509Certificate instead of the library's holder type.
     */
    private X509Certificate signCertificate(PrivateKey privateKey, X509v3CertificateBuilder certificateBuilder, String signatureAlgorithm) throws CertificateException, OperatorCreationException, IOException {
        X509CertificateHolder certificateHolder = certificateBuilder.build(new JcaContentSignerBuilder(signatureAlgorithm).build(privateKey));

        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificateHolder.getEncoded()));
    }

    @SneakyThrows
    private X509Certificate buildCertificate(PublicKey publicKey, PrivateKey privateKey, CertificateGenerationParameters cParam, String userId) {
        CertificateX500Name subject = cParam.getSubject();
        // The issuer is built from the same fields as the subject, including the userId RDN. The
        // certificate is signed with the pair's own private key.
        X500NameBuilder issuerBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        issuerBuilder.addRDN(BCStyle.SERIALNUMBER, userId);
        issuerBuilder.addRDN(BCStyle.CN, subject.getCommonName());
        issuerBuilder.addRDN(BCStyle.O, subject.getOrganization());
        issuerBuilder.addRDN(BCStyle.OU, subject.getDepartment());
        issuerBuilder.addRDN(BCStyle.L, subject.getLocation());
        issuerBuilder.addRDN(BCStyle.C, subject.getCountryCode());
        X500Name issuerName = issuerBuilder.build();

        X500NameBuilder subjectBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        subjectBuilder.addRDN(BCStyle.SERIALNUMBER, userId);
        subjectBuilder.addRDN(BCStyle.CN, subject.getCommonName());
        subjectBuilder.addRDN(BCStyle.O, subject.getOrganization());
        subjectBuilder.addRDN(BCStyle.OU, subject.getDepartment());
        subjectBuilder.addRDN(BCStyle.L, subject.getLocation());
        subjectBuilder.addRDN(BCStyle.C, subject.getCountryCode());
        X500Name subjectName = subjectBuilder.build();

        // The serial is the current time in milliseconds, so two certificates built in the same
        // millisecond get the same serial number.
        BigInteger serialNumber = BigInteger.valueOf(Calendar.getInstance().getTimeInMillis());

        // Parsed from the public key's encoded form; this one value feeds the certificate body and
        // both key identifiers.
        SubjectPublicKeyInfo subPubKeyInfo = SubjectPublicKeyInfo.getInstance(publicKey.getEncoded());

        X509v3CertificateBuilder certGen = new X509v3CertificateBuilder(
                issuerName, serialNumber,
                cParam.getValidFrom().getTime(),
                cParam.getValidTo().getTime(),
                subjectName, subPubKeyInfo);

        // digitalSignature | nonRepudiation | keyEncipherment | keyAgreement
        X509KeyUsage keyUsage = new X509KeyUsage(232);

        // Key usage is marked critical, while the two identifier extensions below are not.
        certGen.addExtension(Extension.keyUsage, true, keyUsage);

        // Both key identifiers are computed with this SHA-1 digest calculator over the public key
        // info.
        DigestCalculator digCalc = new BcDigestCalculatorProvider().get(
                new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1));

        X509ExtensionUtils x509ExtensionUtils = new X509ExtensionUtils(digCalc);

        certGen.addExtension(Extension.subjectKeyIdentifier,
                false, x509ExtensionUtils.createSubjectKeyIdentifier(subPubKeyInfo));
        // The authority identifier is made from the subject's own key info, which matches an
        // issuer built from the same fields as the subject.
        certGen.addExtension(Extension.authorityKeyIdentifier,
                false, x509ExtensionUtils.createAuthorityKeyIdentifier(subPubKeyInfo));

        X509Certificate cert = signCertificate(privateKey,
                certGen, cParam.getSignatureAlgorithm());

        // Checks the new signature against the public key and throws if it fails. SneakyThrows
        // passes that exception out of the map, so the Single errors.
        cert.verify(publicKey);

        return cert;
    }

    public Single<KeyStore> generateKeyStore(KeyGenerationParameters genParam) {
        return generateKeyPair(genParam.getAlgorithm().getName(), genParam.getLength())
                .map(keyPair -> {
                    // Read when the Single runs, not when generateKeyStore is called.
                    String userId = userDataManager.getUserId();
                    X509Certificate firstCert = buildCertificate(
                            keyPair.getPublic(), keyPair.getPrivate(),
                            genParam.getCertificateParameters(), userId);

                    return createKeyStore("PKCS12",
                            genParam.getName(), keyPair.getPrivate(), genParam.getPassword(), firstCert);
                });

    }

    @SneakyThrows
    public KeyStore createKeyStore(String type, String alias, Key privKey, String password, Certificate firstCertificate) {
        KeyStore ks = KeyStore.getInstance(type);
        // Loading with a null stream and null password initialises an empty keystore; without this
        // step, setKeyEntry throws because the store is uninitialised.
        ks.load(null, null);
        // Stores the private key under the alias with a one-certificate chain; a null password
        // fails here with a NullPointerException.
        ks.setKeyEntry(alias, privKey, password.toCharArray(), new Certificate[]{firstCertificate});
        return ks;
    }
}

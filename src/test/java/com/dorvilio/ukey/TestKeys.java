package com.dorvilio.ukey;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERPrintableString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.Attribute;
import org.spongycastle.asn1.x509.SubjectDirectoryAttributes;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Vector;

/** Key containers for the tests: an RSA key with its self-signed certificate, in a PKCS#12 file. */
public final class TestKeys {

    public final KeyPair keyPair;
    public final X509Certificate certificate;

    private TestKeys(KeyPair keyPair, X509Certificate certificate) {
        this.keyPair = keyPair;
        this.certificate = certificate;
    }

    /** A key whose certificate names the subject ("CN=..., SERIALNUMBER=...") and is valid for the given days. */
    public static TestKeys create(String subject, int validDays) throws Exception {
        return create(subject, validDays, null, null);
    }

    /**
     * As create(subject, validDays), with the holder's DRFO (tax number) and EDRPOU (company code) in the subject
     * directory attributes, as Ukrainian qualified certificates carry them (null leaves one out).
     */
    public static TestKeys create(String subject, int validDays, String drfo, String edrpou) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        long now = System.currentTimeMillis();
        Date from = new Date(now - 86_400_000L);
        Date to = new Date(now + validDays * 86_400_000L);
        X500Name name = new X500Name(subject);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), from, to,
                name, pair.getPublic());
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature
                | KeyUsage.nonRepudiation | KeyUsage.keyEncipherment | KeyUsage.dataEncipherment));
        // Key identifiers as a CA puts them in every certificate it issues (self-signed: both name this key).
        JcaX509ExtensionUtils ids = new JcaX509ExtensionUtils();
        builder.addExtension(Extension.subjectKeyIdentifier, false, ids.createSubjectKeyIdentifier(pair.getPublic()));
        builder.addExtension(Extension.authorityKeyIdentifier, false, ids.createAuthorityKeyIdentifier(pair.getPublic()));
        Vector<Attribute> attributes = new Vector<>();
        if (drfo != null) {
            attributes.add(new Attribute(new ASN1ObjectIdentifier("1.2.804.2.1.1.1.11.1.4.1.1"), new DERSet(new DERPrintableString(drfo))));
        }
        if (edrpou != null) {
            attributes.add(new Attribute(new ASN1ObjectIdentifier("1.2.804.2.1.1.1.11.1.4.2.1"), new DERSet(new DERPrintableString(edrpou))));
        }
        if (!attributes.isEmpty()) {
            builder.addExtension(Extension.subjectDirectoryAttributes, false, new SubjectDirectoryAttributes(attributes));
        }
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        return new TestKeys(pair, certificate);
    }

    /** Writes the key and its certificate as a PKCS#12 container under the password. */
    public File writePkcs12(File file, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        store.load(null, null);
        store.setKeyEntry("key", keyPair.getPrivate(), password.toCharArray(), new Certificate[]{certificate});
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
        return file;
    }

    /** Writes the key and its certificate as a JKS container under the password, with the given alias. */
    public File writeJks(File file, String alias, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("JKS", "SUN");
        store.load(null, null);
        store.setKeyEntry(alias, keyPair.getPrivate(), password.toCharArray(), new Certificate[]{certificate});
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
        return file;
    }
}

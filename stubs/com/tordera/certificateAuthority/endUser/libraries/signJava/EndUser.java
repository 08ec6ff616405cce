// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;
import org.spongycastle.cms.CMSAbsentContent;
import org.spongycastle.cms.CMSAlgorithm;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.CMSSignedDataGenerator;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.spongycastle.util.CollectionStore;

/**
 * The library's entry point. Its certificate store is the folder set by SetFileStoreSettings:
 * certificates saved there (and certificate files or PKCS#7 containers put there) are what the
 * key operations find for a key; "fetching by CMP" searches the same folder, as there is no
 * network. Signatures are CMS SignedData, envelopes CMS EnvelopedData. Time stamps are not
 * requested (no network). The key media of type 1 is a stand-in for a token: the folder "tokens"
 * next to the certificate store, each file in it a device holding a key container.
 */
public class EndUser {
    private static final String MEDIA_TYPE = "Тека з ключами";

    private File store;
    /** Keys read by ReadPrivateKeyBinary, used by Sign, SignInternal, SignRSA, SignHash, SignFile. */
    private List<EndUserKey> keys;

    public EndUser() {
        try {
            EndUserResourceExtractor.ExtractResources();
        } catch (IOException e) {
            // no native part belongs to the stand-in, so nothing is missing
        }
    }

    /** There are no dialogs. */
    public void SetUIMode(boolean uiMode) {
    }

    /** There is no native part to load. */
    public void Initialize() {
    }

    public void SetFileStoreSettings(EndUserFileStoreSettings settings) {
        store = new File(settings.path);
    }

    public void SetModeSettings(EndUserModeSettings settings) {
    }

    public void SetOCSPSettings(EndUserOCSPSettings settings) {
    }

    public void SetProxySettings(EndUserProxySettings settings) {
    }

    public void SetTSPSettings(EndUserTSPSettings settings) {
    }

    public void SetLDAPSettings(EndUserLDAPSettings settings) {
    }

    public void SetCMPSettings(EndUserCMPSettings settings) {
    }

    /** The store folder is read on every lookup, so there is nothing cached to refresh. */
    public void RefreshFileStore(boolean reload) {
    }

    // ---- certificate store

    public void SaveCertificate(byte[] certificate) {
        try {
            X509CertificateHolder holder = new X509CertificateHolder(certificate);
            File folder = storeFolder();
            Files.write(new File(folder, EndUserKey.sha1Hex(holder.getEncoded()) + ".cer").toPath(), holder.getEncoded());
        } catch (IOException e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    /** Saves each certificate of a PKCS#7 certificate container. */
    public void SaveCertificates(byte[] certificates) {
        for (X509CertificateHolder certificate : parseCertificates(certificates)) {
            try {
                SaveCertificate(certificate.getEncoded());
            } catch (IOException e) {
                throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
            }
        }
    }

    public EndUserCertificateInfo ParseCertificate(byte[] certificate) {
        return new EndUserCertificateInfo(certificate(certificate));
    }

    public EndUserCertificateInfoEx ParseCertificateEx(byte[] certificate) {
        return new EndUserCertificateInfoEx(certificate(certificate));
    }

    // ---- keys

    /** Reads the keys used by the signing methods. One of them must have a certificate. */
    public void ReadPrivateKeyBinary(byte[] container, String password) {
        List<EndUserKey> read = EndUserKey.read(container, password, EndUserException.BAD_PRIVATE_KEY);
        signingKey(read, 0, storeCertificates());
        keys = read;
    }

    /** Public description of the keys of a container, for the certificate lookups. */
    public byte[] GetKeyInfoBinary(byte[] container, String password) {
        return keyInfo(EndUserKey.read(container, password, EndUserException.BAD_PRIVATE_KEY));
    }

    public EndUserPrivateKeyInfo GetKeyInfoSilently(int typeIndex, int devIndex, String password) {
        return new EndUserPrivateKeyInfo(keyInfo(readMedia(new EndUserKeyMedia(typeIndex, devIndex, password))));
    }

    /** The signing certificate of the described keys, from their containers or the store. */
    public byte[] GetCertificateByKeyInfo(byte[] keyInfo) {
        List<X509CertificateHolder> found = new ArrayList<>();
        List<X509CertificateHolder> store = storeCertificates();
        for (ASN1Encodable item : ASN1Sequence.getInstance(keyInfo)) {
            ASN1Sequence key = ASN1Sequence.getInstance(item);
            List<X509CertificateHolder> candidates = new ArrayList<>();
            for (ASN1Encodable certificate : ASN1Sequence.getInstance(key.getObjectAt(1))) {
                candidates.add(new X509CertificateHolder(org.spongycastle.asn1.x509.Certificate.getInstance(certificate)));
            }
            found.addAll(EndUserKey.matching(ASN1OctetString.getInstance(key.getObjectAt(0)).getOctets(), candidates, store));
        }
        return encoded(EndUserKey.signingCertificate(found));
    }

    /**
     * Certificates of the described keys, as a CMP request to the CA would give them: here they are
     * looked up in the certificate store. Returns a PKCS#7 certificate container.
     */
    public byte[] GetCertificatesByKeyInfo(byte[] keyInfo, List<String> servers, List<String> ports) {
        List<X509CertificateHolder> found = new ArrayList<>();
        List<X509CertificateHolder> store = storeCertificates();
        for (ASN1Encodable item : ASN1Sequence.getInstance(keyInfo)) {
            found.addAll(EndUserKey.matching(ASN1OctetString.getInstance(ASN1Sequence.getInstance(item).getObjectAt(0)).getOctets(), store));
        }
        if (found.isEmpty()) {
            throw new EndUserException(EndUserException.CERT_NOT_FOUND, "certificates not found");
        }
        try {
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addCertificates(new CollectionStore<>(found));
            return generator.generate(new CMSAbsentContent()).getEncoded();
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    // ---- JKS containers

    /** Alias of the JKS private key entry at index, or null past the last one. */
    public String EnumJKSPrivateKeys(byte[] container, int index) {
        List<EndUserJKSPrivateKey> entries = EndUserJKSPrivateKey.read(container);
        return index < entries.size() ? entries.get(index).alias : null;
    }

    public EndUserJKSPrivateKey GetJKSPrivateKey(byte[] container, String alias) {
        for (EndUserJKSPrivateKey entry : EndUserJKSPrivateKey.read(container)) {
            if (entry.alias.equals(alias)) {
                return entry;
            }
        }
        throw new EndUserException(EndUserException.BAD_PARAMETER, "no JKS key " + alias);
    }

    // ---- key media

    /** Name of the key media type at index; only type 1, the stand-in token folder, exists. */
    public String EnumKeyMediaTypes(int typeIndex) {
        return typeIndex == 1 ? MEDIA_TYPE : null;
    }

    /** Name of the device at index of a media type, or null past the last one. */
    public String EnumKeyMediaDevices(int typeIndex, int devIndex) {
        File[] devices = devices(typeIndex);
        return devIndex >= 0 && devIndex < devices.length ? devices[devIndex].getName() : null;
    }

    // ---- contexts

    public EndUserContext CtxCreate() {
        return new EndUserContext();
    }

    public void CtxFree(EndUserContext context) {
        context.freed = true;
    }

    public void CtxSetParameter(EndUserContext context, String name, boolean value) {
        if (!"ExportableContext".equals(name)) {
            throw new EndUserException(EndUserException.BAD_PARAMETER, "unknown parameter " + name);
        }
        context.exportable = value;
    }

    public EndUserPrivateKeyContext CtxReadPrivateKeyBinary(EndUserContext context, byte[] container, String password) {
        return new EndUserPrivateKeyContext(live(context), EndUserKey.read(container, password, EndUserException.BAD_PRIVATE_KEY));
    }

    public EndUserPrivateKeyContext CtxReadPrivateKey(EndUserContext context, EndUserKeyMedia media) {
        return new EndUserPrivateKeyContext(live(context), readMedia(media));
    }

    public void CtxFreePrivateKey(EndUserPrivateKeyContext key) {
        key.keys = null;
    }

    /** Type and identifier of the key at index, or null past the last one. */
    public EndUserPrivateKeyInfoEx CtxEnumPrivateKeyInfo(EndUserPrivateKeyContext key, int index) {
        List<EndUserKey> read = keys(key);
        return index < read.size() ? new EndUserPrivateKeyInfoEx(read.get(index).type, new String[]{read.get(index).id()}) : null;
    }

    public byte[] CtxGetCertificateFromPrivateKey(EndUserPrivateKeyContext key, String keyId) {
        return encoded(EndUserKey.signingCertificate(keyById(key, keyId).certificates(storeCertificates())));
    }

    /**
     * A PKCS#12 container under password with the keys whose flag is set, each with its
     * certificates and, if asked, the CA certificates of the store that issued them.
     */
    public byte[] CtxExportPrivateKeyPFXContainer(EndUserPrivateKeyContext key, String password,
                                                  boolean includeCACertificates, boolean[] exportKeys, String[] keyIds) {
        if (!key.context.exportable) {
            throw new EndUserException(EndUserException.NOT_SUPPORTED, "the context is not exportable");
        }
        List<X509CertificateHolder> store = storeCertificates();
        List<EndUserKey> exported = new ArrayList<>();
        List<List<X509CertificateHolder>> certificates = new ArrayList<>();
        for (int i = 0; i < keyIds.length; i++) {
            if (exportKeys[i]) {
                EndUserKey exportedKey = keyById(key, keyIds[i]);
                List<X509CertificateHolder> own = exportedKey.certificates(store);
                if (includeCACertificates) {
                    own.addAll(issuers(own, store));
                }
                exported.add(exportedKey);
                certificates.add(own);
            }
        }
        if (certificates.stream().allMatch(List::isEmpty)) {
            throw new EndUserException(EndUserException.CERT_NOT_FOUND, "certificates not found");
        }
        try {
            return EndUserKey.toPfx(exported, certificates, password);
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    public byte[] CtxSign(EndUserPrivateKeyContext key, int keyType, byte[] data, boolean detached, boolean appendCert) {
        return sign(keys(key), keyType, data, null, detached, appendCert);
    }

    public String CtxSignHash(EndUserPrivateKeyContext key, int keyType, String hash, boolean appendCert) {
        return BASE64Encode(sign(keys(key), keyType, null, Base64.getDecoder().decode(hash), true, appendCert));
    }

    public void CtxSignFile(EndUserPrivateKeyContext key, int keyType, String fileName, boolean detached,
                            boolean appendCert, String signedFileName) {
        signFile(keys(key), keyType, fileName, signedFileName, detached);
    }

    // ---- signing with the keys read by ReadPrivateKeyBinary (results in Base64)

    /** Detached signature of data. */
    public String Sign(byte[] data) {
        return BASE64Encode(sign(keys(), 1, data, null, true, true));
    }

    /** Signature holding data. */
    public String SignInternal(boolean appendCert, byte[] data) {
        return BASE64Encode(sign(keys(), 1, data, null, false, appendCert));
    }

    public String SignRSA(byte[] data, boolean appendCert, boolean detached) {
        return BASE64Encode(sign(keys(), 2, data, null, detached, appendCert));
    }

    /** Detached signature of data whose hash (Base64) is given. */
    public String SignHash(String hash) {
        return BASE64Encode(sign(keys(), 1, null, Base64.getDecoder().decode(hash), true, true));
    }

    public void SignFile(String fileName, String signedFileName, boolean detached) {
        signFile(keys(), 1, fileName, signedFileName, detached);
    }

    public void SignRSAFile(String fileName, String signedFileName, boolean detached) {
        signFile(keys(), 2, fileName, signedFileName, detached);
    }

    /**
     * Checks the signature in signFileName against the data of fileName, whether the signature
     * holds the data or not. The flag's meaning is not known from the callers; it is not used.
     */
    public void VerifyFileWithExternalSign(String fileName, String signFileName, boolean flag) {
        try {
            CMSSignedData signature = new CMSSignedData(new CMSProcessableByteArray(read(fileName)), read(signFileName));
            for (SignerInformation signer : signature.getSignerInfos().getSigners()) {
                if (!signer.verify(EndUserKey.verifier(signerCertificate(signature, signer)))) {
                    throw new EndUserException(EndUserException.BAD_SIGNATURE, "signature does not match the data");
                }
            }
        } catch (EndUserException e) {
            throw e;
        } catch (Exception e) {
            throw new EndUserException(EndUserException.BAD_SIGNATURE, e);
        }
    }

    /** Certificate of the signer at index of a signature (Base64). */
    public byte[] GetSignerCertificate(int index, String signature) {
        try {
            CMSSignedData signed = new CMSSignedData(Base64.getDecoder().decode(signature));
            List<SignerInformation> signers = new ArrayList<>(signed.getSignerInfos().getSigners());
            return signerCertificate(signed, signers.get(index)).getEncoded();
        } catch (EndUserException e) {
            throw e;
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    /**
     * Envelope of data for the store's certificate with this issuer and serial (as
     * ParseCertificate gives them), signed first by the read key when signData is set.
     */
    public String Envelop(String recipientIssuer, String recipientSerial, boolean signData, byte[] data) {
        X509CertificateHolder recipient = null;
        for (X509CertificateHolder certificate : storeCertificates()) {
            EndUserCertificateInfo info = new EndUserCertificateInfo(certificate);
            if (info.GetIssuer().equals(recipientIssuer) && info.GetSerial().equals(recipientSerial)) {
                recipient = certificate;
            }
        }
        if (recipient == null) {
            throw new EndUserException(EndUserException.CERT_NOT_FOUND, "recipient certificate not found");
        }
        if (EndUserKey.keyType(recipient) != 2) {
            throw new EndUserException(EndUserException.NOT_SUPPORTED, "enveloping is done for RSA recipients only");
        }
        byte[] content = signData ? sign(keys(), 0, data, null, false, true) : data;
        try {
            CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
            generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(
                    new JcaX509CertificateConverter().setProvider(EndUserKey.SC).getCertificate(recipient)).setProvider(EndUserKey.SC));
            return BASE64Encode(generator.generate(new CMSProcessableByteArray(content),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).setProvider(EndUserKey.SC).build()).getEncoded());
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    public String BASE64Encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    // ---- internals

    private List<EndUserKey> keys() {
        if (keys == null) {
            throw new EndUserException(EndUserException.BAD_PRIVATE_KEY, "no private key read");
        }
        return keys;
    }

    private static List<EndUserKey> keys(EndUserPrivateKeyContext key) {
        if (key.keys == null || key.context.freed) {
            throw new EndUserException(EndUserException.BAD_PARAMETER, "the key context is freed");
        }
        return key.keys;
    }

    private static EndUserContext live(EndUserContext context) {
        if (context.freed) {
            throw new EndUserException(EndUserException.BAD_PARAMETER, "the context is freed");
        }
        return context;
    }

    private static EndUserKey keyById(EndUserPrivateKeyContext key, String keyId) {
        for (EndUserKey read : keys(key)) {
            if (read.id().equals(keyId)) {
                return read;
            }
        }
        throw new EndUserException(EndUserException.BAD_PARAMETER, "no key " + keyId);
    }

    /** The key to sign with: of the given type if there is one with a certificate (0: any type). */
    private EndUserKey signingKey(List<EndUserKey> read, int keyType, List<X509CertificateHolder> store) {
        EndUserKey any = null;
        for (EndUserKey key : read) {
            if (!key.certificates(store).isEmpty()) {
                if (key.type == keyType) {
                    return key;
                }
                any = any == null ? key : any;
            }
        }
        if (any == null) {
            throw new EndUserException(EndUserException.CERT_NOT_FOUND, "no certificate of the private key");
        }
        return any;
    }

    /** CMS signature of data, or of the given hash when data is null. */
    private byte[] sign(List<EndUserKey> read, int keyType, byte[] data, byte[] hash, boolean detached, boolean appendCert) {
        List<X509CertificateHolder> store = storeCertificates();
        EndUserKey key = signingKey(read, keyType, store);
        X509CertificateHolder certificate = EndUserKey.signingCertificate(key.certificates(store));
        try {
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(key.signer(certificate, hash));
            if (appendCert) {
                generator.addCertificate(certificate);
            }
            return generator.generate(new CMSProcessableByteArray(data == null ? new byte[0] : data), !detached)
                    .getEncoded();
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    private void signFile(List<EndUserKey> read, int keyType, String fileName, String signedFileName, boolean detached) {
        try {
            Files.write(new File(signedFileName).toPath(), sign(read, keyType, read(fileName), null, detached, true));
        } catch (IOException e) {
            throw new EndUserException(EndUserException.BAD_PARAMETER, e);
        }
    }

    /** Certificate of a signer: from the signature, else from the store. */
    private X509CertificateHolder signerCertificate(CMSSignedData signature, SignerInformation signer) {
        @SuppressWarnings("unchecked")
        Collection<X509CertificateHolder> own = signature.getCertificates().getMatches(signer.getSID());
        if (!own.isEmpty()) {
            return own.iterator().next();
        }
        for (X509CertificateHolder certificate : storeCertificates()) {
            if (signer.getSID().match(certificate)) {
                return certificate;
            }
        }
        throw new EndUserException(EndUserException.CERT_NOT_FOUND, "signer certificate not found");
    }

    /** Issuers of the certificates, found in the store up the chain. */
    private static List<X509CertificateHolder> issuers(List<X509CertificateHolder> certificates, List<X509CertificateHolder> store) {
        List<X509CertificateHolder> issuers = new ArrayList<>();
        List<X509CertificateHolder> pending = new ArrayList<>(certificates);
        while (!pending.isEmpty()) {
            X509CertificateHolder certificate = pending.remove(0);
            for (X509CertificateHolder candidate : store) {
                if (candidate.getSubject().equals(certificate.getIssuer()) && !issuers.contains(candidate)
                        && !certificates.contains(candidate)) {
                    issuers.add(candidate);
                    pending.add(candidate);
                }
            }
        }
        return issuers;
    }

    /** DER SEQUENCE of (public key bits, SEQUENCE of the container's certificates) per key. */
    private static byte[] keyInfo(List<EndUserKey> read) {
        ASN1EncodableVector keyInfo = new ASN1EncodableVector();
        for (EndUserKey key : read) {
            ASN1EncodableVector certificates = new ASN1EncodableVector();
            for (X509CertificateHolder certificate : key.certificates) {
                certificates.add(certificate.toASN1Structure());
            }
            ASN1EncodableVector item = new ASN1EncodableVector();
            item.add(new DEROctetString(key.publicKey));
            item.add(new DERSequence(certificates));
            keyInfo.add(new DERSequence(item));
        }
        try {
            return new DERSequence(keyInfo).getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    private File storeFolder() {
        if (store == null) {
            throw new EndUserException(EndUserException.BAD_PARAMETER, "no certificate store set");
        }
        store.mkdirs();
        return store;
    }

    /** Every certificate in the store folder: certificate files (DER or PEM) and PKCS#7 containers. */
    private List<X509CertificateHolder> storeCertificates() {
        List<X509CertificateHolder> result = new ArrayList<>();
        File[] files = store == null ? null : store.listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            try {
                result.addAll(parseCertificates(Files.readAllBytes(file.toPath())));
            } catch (Exception e) {
                // not a certificate file
            }
        }
        return result;
    }

    private static List<X509CertificateHolder> parseCertificates(byte[] data) {
        try {
            List<X509CertificateHolder> result = new ArrayList<>();
            for (java.security.cert.Certificate certificate : CertificateFactory.getInstance("X.509", EndUserKey.SC)
                    .generateCertificates(new ByteArrayInputStream(data))) {
                result.add(new JcaX509CertificateHolder((java.security.cert.X509Certificate) certificate));
            }
            return result;
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    private static X509CertificateHolder certificate(byte[] certificate) {
        try {
            return new X509CertificateHolder(certificate);
        } catch (Exception e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    private static byte[] encoded(X509CertificateHolder certificate) {
        if (certificate == null) {
            throw new EndUserException(EndUserException.CERT_NOT_FOUND, "certificate not found");
        }
        try {
            return certificate.getEncoded();
        } catch (IOException e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    private static byte[] read(String fileName) throws IOException {
        return Files.readAllBytes(new File(fileName).toPath());
    }

    private File[] devices(int typeIndex) {
        File[] devices = typeIndex == 1 && store != null ? new File(store.getParentFile(), "tokens").listFiles(File::isFile) : null;
        if (devices == null) {
            return new File[0];
        }
        Arrays.sort(devices);
        return devices;
    }

    /** The keys on a key media device; failing to open it is a media access error. */
    private List<EndUserKey> readMedia(EndUserKeyMedia media) {
        File[] devices = devices(media.GetTypeIndex());
        if (media.GetDevIndex() < 0 || media.GetDevIndex() >= devices.length) {
            throw new EndUserException(EndUserException.KEY_MEDIAS_ACCESS_FAILED, "no such key media device");
        }
        try {
            return EndUserKey.read(read(devices[media.GetDevIndex()].getPath()), media.GetPassword(),
                    EndUserException.KEY_MEDIAS_ACCESS_FAILED);
        } catch (IOException e) {
            throw new EndUserException(EndUserException.KEY_MEDIAS_ACCESS_FAILED, e);
        }
    }
}

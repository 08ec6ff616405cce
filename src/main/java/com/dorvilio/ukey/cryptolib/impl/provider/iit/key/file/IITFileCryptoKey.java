/*
 * Base class for file-based keys of IITCryptoProvider, holding shared operations that subclasses
 * combine around an EndUser obtained from createUser or prepareUser. It reads a key's type from
 * its bytes through a temporary context, encrypts data to a recipient certificate, and sends the
 * signing of data, hashes and files to either the general or the RSA library calls by key type.
 * Library results arrive as Base64 strings and are decoded to bytes before they are returned.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserCertificateInfo;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyContext;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.util.IITExceptionsUtil;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyEnvelopException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyUnsupportedType;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.util.Converter;
import com.dorvilio.ukey.cryptolib.lib.util.FileUtil;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class IITFileCryptoKey extends FileCryptoKey {

    protected IITCryptoProvider provider;

    public IITFileCryptoKey(IITCryptoProvider provider) {
        this.provider = provider;
    }

    /**
     * Opens a throwaway context marked exportable, reads the password-protected key and returns
     * the type of the key info at index 0. Both handles are released in finally, context first,
     * even when reading fails, and release errors are ignored.
     */
    protected int readKeyType(EndUser endUser, byte[] bytes, String password) {
        EndUserContext context = null;
        EndUserPrivateKeyContext keyContext = null;
        try {
            context = endUser.CtxCreate();
            endUser.CtxSetParameter(context, "ExportableContext", true);
            keyContext = endUser.CtxReadPrivateKeyBinary(context, bytes, password);
            return endUser.CtxEnumPrivateKeyInfo(keyContext, 0).GetKeyType();
        } finally {
            if (context != null) {
                try {
                    endUser.CtxFree(context);
                } catch (Exception e) {
                }
            }
            if (keyContext != null) {
                try {
                    endUser.CtxFreePrivateKey(keyContext);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Produces one envelope per input, in order. Any failure discards the whole list. Exceptions
     * are passed to IITExceptionsUtil.mapCertificatesNotFound before being wrapped in
     * CryptoKeyEnvelopException.
     */
    @Override
    public List<byte[]> envelop(List<byte[]> data, File certificateFile, EnvelopParams envelopParams) throws CryptoKeyEnvelopException, CryptoKeyNotInitializedException, KeyCertificatesNotFoundException {
        // Fails before any library work if the key is not initialized.
        checkInitialized();

        try {
            EndUser endUser = createUser(envelopParams.isAddTimestampSignature());
            List<byte[]> envelopList = new ArrayList<>();

            for (byte[] bytes : data) {
                // The signData flag becomes the detached argument of envelopWithCertificate. The
                // certificate file is re-read and re-saved for every item.
                envelopList.add(envelopWithCertificate(endUser, bytes, certificateFile, envelopParams.isSignData()));
            }
            return envelopList;
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeyEnvelopException(e);
        }
    }

    protected byte[] envelopWithCertificate(EndUser endUser, byte[] data, File certificateFile, boolean detached) throws CryptoCertificateSaveException {
        // The recipient certificate is first stored in the provider's file store, and then its
        // issuer and serial identify the recipient for Envelop. Empty certificate bytes skip the
        // save step.
        byte[] certificateBytes = IOUtil.readBytes(certificateFile);
        provider.addCertificateBytes(certificateBytes);
        EndUserCertificateInfo certInfo = endUser.ParseCertificate(certificateBytes);
        return Converter.decodeBase64(endUser.Envelop(certInfo.GetIssuer(), certInfo.GetSerial(), detached, data));

    }

    /**
     * Subclasses supply the EndUser used by envelop, which passes its timestamp setting as this
     * flag.
     */
    protected abstract EndUser createUser(boolean clear) throws CryptoCertificateSaveException;

    protected void signRsaFile(EndUser endUser, File file, File outFile, boolean detached) {
        endUser.SignRSAFile(file.getAbsolutePath(), outFile.getAbsolutePath(), detached);
    }

    protected void signFile(EndUser endUser, File file, File outFile, boolean detached) {
        endUser.SignFile(file.getAbsolutePath(), outFile.getAbsolutePath(), detached);
    }

    protected byte[] signRsa(EndUser endUser, byte[] data, boolean detached) {
        return Converter.decodeBase64(endUser.SignRSA(data, true, detached));
    }

    protected byte[] signData(EndUser endUser, byte[] data, boolean detached) {
        // Detached requests use Sign and attached ones use SignInternal.
        return Converter.decodeBase64(detached ? endUser.Sign(data) : endUser.SignInternal(true, data));
    }

    protected byte[] signHash(EndUser endUser, byte[] hash) {
        // The hash is passed to SignHash Base64-encoded, and the Base64 signature it returns is
        // decoded.
        return Converter.decodeBase64(endUser.SignHash(endUser.BASE64Encode(hash)));
    }

    protected byte[] signWithKeyType(EndUser endUser, int keyType, byte[] data, boolean detached) throws CryptoKeyUnsupportedType {
        // Value 1 selects signData and 2 selects signRsa. Any other value throws
        // CryptoKeyUnsupportedType naming DSTU4141 and RSA.
        switch (keyType) {
            case 1:
                return signData(endUser, data, detached);
            case 2:
                return signRsa(endUser, data, detached);
            default:
                throw new CryptoKeyUnsupportedType("DSTU4141", "RSA");
        }
    }

    /**
     * The output goes to outFolder as the file's base name plus ".p7s". An unsupported type throws
     * before anything is signed.
     */
    protected File signAndVerifyFile(EndUser endUser, int keyType, File file, File outFolder, boolean detached) throws CryptoKeyUnsupportedType {
        String newName = FileUtil.getBaseName(file) + ".p7s";
        File outFile = new File(outFolder, newName);
        // Uses the same dispatch as signWithKeyType: 1 goes to signFile and 2 to signRsaFile.
        switch (keyType) {
            case 1:
                signFile(endUser, file, outFile, detached);
                break;
            case 2:
                signRsaFile(endUser, file, outFile, detached);
                break;
            default:
                throw new CryptoKeyUnsupportedType("DSTU4141", "RSA");
        }
        // The new signature file is checked against the source file before the output file is
        // returned.
        endUser.VerifyFileWithExternalSign(file.getAbsolutePath(), outFile.getAbsolutePath(), false);
        return outFile;
    }

    /**
     * Reconfiguring runs before cache clearing. The boolean result of clearCache is ignored, so a
     * failed cleanup does not stop the caller, and either way the provider's shared EndUser is
     * returned.
     */
    protected EndUser prepareUser(boolean reconfigure, boolean clearCache) {
        if (reconfigure) {
            provider.reconfigure();
        }
        if (clearCache) {
            provider.clearCache();
        }
        return provider.getEndUser();
    }

}

/*
 * Provides shared steps for turning a raw private key into a PKCS#12 container through the IIT
 * crypto provider's EndUser library. prepareUser can reconfigure the provider and clear its cache
 * before it hands out the EndUser. The other helpers open a native context, read the key with its
 * password and work on that key context. Subclasses call them in order: store the CMP-fetched and
 * supplied certificates, then export. Each context-based helper frees the contexts it opened in a
 * finally block and swallows failures there, so they do not replace the main result or exception.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base;

import android.util.Log;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyInfoEx;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.util.IITExceptionsUtil;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.importer.params.CmpParams;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base Class for importing keys
 */
public abstract class BaseToPkcs12KeyImporter extends KeyImporter {

    private final String logTag = getClass().getName();

    protected KeyImporterParams params;
    protected IITCryptoProvider cryptoProvider;

    public BaseToPkcs12KeyImporter(KeyImporterParams params) {
        super("pfx", "pkcs12");
        this.params = params;
        // The provider is looked up by the name "IIT" and cast, so construction depends on that
        // registered provider being an IITCryptoProvider.
        this.cryptoProvider = (IITCryptoProvider) Crypto.getInstance().findProvider("IIT");
    }

    /**
     * This method implements all preparations to get {@link EndUser} object.
     *
     * @param reconfigureEndUser if you want to reconfigure {@link  EndUser} object
     * @param clearCache         if you want to clear cache
     * @return {@link EndUser} object
     */
    protected EndUser prepareUser(final boolean reconfigureEndUser, final boolean clearCache) {
        // Reconfiguring runs before cache clearing when both flags are set.
        if (reconfigureEndUser) {
            cryptoProvider.reconfigure();
        }
        if (clearCache) {
            cryptoProvider.clearCache();
        }

        return cryptoProvider.getEndUser();
    }

    /**
     * Method for getting all certificates attached to same private key
     *
     * @param endUser  instance
     * @param keyBytes array of key bytes
     * @param password password
     * @return return certificates attached to same keyBytes
     * @throws KeyPasswordIncorrectException if password incorrect
     */
    protected List<byte[]> extractCertificates(final EndUser endUser, final byte[] keyBytes, final String password) throws KeyPasswordIncorrectException {
        EndUserContext ctx = null;
        EndUserPrivateKeyContext keyContext = null;
        try {
            ctx = endUser.CtxCreate();
            // The context is marked exportable before the key is read; exportPfx sets the same
            // flag before exporting the container.
            endUser.CtxSetParameter(ctx, "ExportableContext", true);
            keyContext = endUser.CtxReadPrivateKeyBinary(ctx, keyBytes, password);
            // Only the key info at index 0 is enumerated here, whereas exportPfx walks every index
            // until the library returns null.
            final EndUserPrivateKeyInfoEx keyInfo = endUser.CtxEnumPrivateKeyInfo(keyContext, 0);
            final List<byte[]> result = new ArrayList<byte[]>();
            for (final String keyId : keyInfo.GetKeyIDs()) {
                try {
                    final byte[] keyCertificate = endUser.CtxGetCertificateFromPrivateKey(keyContext, keyId);
                    result.add(keyCertificate);
                } catch (final Exception ex) {
                    Log.w(logTag, "Error happened when try to get certificate for private key", ex);
                }
            }
            return result;
        } catch (final Exception ex) {
            // If mapPasswordIncorrect returns normally, the exception is dropped and the method
            // ends at the final return null.
            IITExceptionsUtil.mapPasswordIncorrect(ex);
        } finally {
            // release pointers
            if (ctx != null) {
                try {
                    // The general context is freed before the private key context; each free has
                    // its own try, so a failure in one does not stop the other.
                    endUser.CtxFree(ctx);
                } catch (final Exception ignore) {
                }
            }
            if (keyContext != null) {
                try {
                    endUser.CtxFreePrivateKey(keyContext);
                } catch (final Exception ignore) {
                }
            }
        }
        return null;
    }

    protected void saveCmpCertificates(final EndUser endUser, final CmpParams cmpParams, final byte[] keyBytes, final String password) throws KeyPasswordIncorrectException {
        // check if cmp params was passed
        if (cmpParams != null) {
            final byte[] cmpCertificates = fetchCmpCertificates(endUser, cmpParams, keyBytes, password);
            // A failure to save the chain is only logged, so a CMP problem does not abort the
            // import.
            try {
                // save cmp certificates chain
                cryptoProvider.saveCertificateChain(cmpCertificates);
            } catch (final CryptoCertificateSaveException ex) {
                Log.e(logTag, "Some unexpected error happened when try to save loaded certificates", ex);
            }
        }
    }

    protected void saveCertificates(final List<Certificate> certificates) throws CryptoCertificateConvertException, CryptoCertificateSaveException {
        // save extracted certificates
        cryptoProvider.addCertificates(certificates);
    }

    protected byte[] exportPfx(final EndUser endUser, final byte[] keyBytes, final String password, final String pfxPassword) throws KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        EndUserContext ctx = null;
        EndUserPrivateKeyContext keyContext = null;
        try {
            ctx = endUser.CtxCreate();
            endUser.CtxSetParameter(ctx, "ExportableContext", true);
            endUser.ReadPrivateKeyBinary(keyBytes, password);
            keyContext = endUser.CtxReadPrivateKeyBinary(ctx, keyBytes, password);
            int index = 0;
            EndUserPrivateKeyInfoEx keyInfo;
            final List<String> keyIds = new ArrayList<String>();
            // Indices are tried from 0 upward until null, collecting the key IDs of every key
            // info; for example, two infos with one and two IDs give three IDs.
            while ((keyInfo = endUser.CtxEnumPrivateKeyInfo(keyContext, index++)) != null) {
                keyIds.addAll(Arrays.asList(keyInfo.GetKeyIDs()));
            }
            final boolean[] keyUsageArray = new boolean[keyIds.size()];
            // There is one usage flag per key ID, all true; with three IDs the array is {true,
            // true, true}.
            Arrays.fill(keyUsageArray, true);
            return endUser.CtxExportPrivateKeyPFXContainer(keyContext, pfxPassword, true, keyUsageArray, keyIds.toArray(new String[keyIds.size()]));
        } catch (final Exception ex) {
            // The mappers can rethrow a more specific exception, and anything they let through
            // becomes KeyImportException.
            IITExceptionsUtil.mapPasswordIncorrect(ex);
            IITExceptionsUtil.mapCertificatesNotFound(ex);
            throw new KeyImportException(ex);
        } finally {
            if (ctx != null) {
                try {
                    endUser.CtxFree(ctx);
                } catch (final Exception ignore) {
                }
            }
            if (keyContext != null) {
                // release pointers
                try {
                    endUser.CtxFreePrivateKey(keyContext);
                } catch (final Exception ignore) {
                }
            }
        }
    }

    protected boolean canReadPrivateKey(final EndUser endUser, final byte[] keyBytes, final String password) {
        try {
            // Any exception from the library, including one for a wrong password, yields false
            // instead of propagating.
            endUser.ReadPrivateKeyBinary(keyBytes, password);
            return true;
        } catch (final Exception ex) {
            return false;
        }
    }

    protected byte[] fetchCmpCertificates(final EndUser endUser, final CmpParams cmpParams, final byte[] keyBytes, final String password) throws KeyPasswordIncorrectException {
        final List<String> serverList = new ArrayList<String>();
        // The single CMP server is passed as one-element host and port lists, kept at matching
        // positions.
        serverList.add(cmpParams.getHost());
        final List<String> portList = new ArrayList<String>();
        portList.add(cmpParams.getPort());
        try {
            // Key info is derived from the key bytes with the password, then used to ask the CMP
            // server for matching certificates.
            final byte[] keyInfo = endUser.GetKeyInfoBinary(keyBytes, password);
            return endUser.GetCertificatesByKeyInfo(keyInfo, serverList, portList);
        } catch (final Exception ex) {
            IITExceptionsUtil.mapPasswordIncorrect(ex);
            Log.e(logTag, "Error happened when try to load certificates from CMP server", ex);
            // Failures other than a mapped password error are logged and reported as null rather
            // than thrown.
            return null;
        }
    }
}

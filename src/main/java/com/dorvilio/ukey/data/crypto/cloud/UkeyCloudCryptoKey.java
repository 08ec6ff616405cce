/*
 * Adapts a CloudCryptoProvider to the CloudCryptoKey interface for one cloud key. init stores the
 * key and alias and asks the provider whether the key exists. The inherited initialized flag is
 * set only after that check succeeds, and the signing and certificate methods call
 * checkInitialized first. The stored key and alias go unchanged into each provider call. Hash
 * signing and enveloping are not offered and always throw.
 */
package com.dorvilio.ukey.data.crypto.cloud;

import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyEnvelopException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.key.CloudCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.exception.CloudKeyNotExistException;
import com.dorvilio.ukey.exception.KeyCategoryNotSupportedException;
import com.dorvilio.ukey.util.Converter;

import java.io.File;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as a wrapper for cryptographic operations.
 * Its rx version is {@link RxUkeyCloudCryptoKey}.
 *
 */
public class UkeyCloudCryptoKey extends CloudCryptoKey {

    /**
     * Set by init and passed with every provider request.
     */
    private Key key;
    private String keyAlias;

    private CloudCryptoProvider provider;

    public UkeyCloudCryptoKey(CloudCryptoProvider provider) {
        this.provider = provider;
    }

    /**
     * Initializes cryptographic key for further usage. Takes clouds cryptographic API Key as
     * parameter.
     *
     * @param key Key object
     * @param EDS key alias
     * @throws CloudKeyNotExistException if the key does not exist
     * @throws KeyCategoryNotSupportedException if the key is not a cloud key
     */

    public void init(Key key, String EDS) throws CloudKeyNotExistException, KeyCategoryNotSupportedException {

        // Assigned before the category check, so a rejected key still overwrites the alias.
        keyAlias = EDS;

        if (key.getKeyCategory() != KeyCategory.CLOUD) {
            initialized = false;
            throw new KeyCategoryNotSupportedException("Key not supported, only " + KeyCategory.CLOUD.toString() + " supported");
        }

        // Cleared before the existence check. If checkKeyExists throws, the object stays
        // uninitialized even after an earlier successful init, while key already points at the new
        // one.
        initialized = false;
        this.key = key;

        checkKeyExists();

        initialized = true;
    }

    /**
     * Checks if key exists and can be used.
     *
     * @throws CloudKeyNotExistException when check failed
     */

    private void checkKeyExists() throws CloudKeyNotExistException {
        // Existence is decided by the provider's hasKey for the stored key and alias, and false
        // becomes CloudKeyNotExistException.
        if (!provider.hasKey(key, keyAlias))
            throw new CloudKeyNotExistException();

    }

    @Override
    public byte[] signData(byte[] data, SignatureParams signatureParams) throws CryptoKeyNotInitializedException {

        checkInitialized();

        // The provider returns the signature as a Base64 string, which is decoded here to raw
        // bytes. The detached and timestamped flags come from signatureParams.
        return Converter.fromBase64(provider.signHash(key, keyAlias, data, signatureParams.isDetached(), signatureParams.isTimestamped()));
    }

    @Override
    public List<byte[]> signDataList(List<byte[]> dataList, SignatureParams signatureParams) throws CryptoKeyNotInitializedException {

        checkInitialized();

        List<byte[]> signatures = new ArrayList<>();

        // Makes one provider request per item and keeps the results in input order. An empty list
        // gives an empty list, and each signData call checks initialization again.
        for (byte[] data : dataList) {
            signatures.add(signData(data, signatureParams));
        }

        return signatures;
    }

    @Override
    public List<byte[]> signHashes(List<byte[]> hashes, SignatureParams signatureParams) throws CryptoKeyException {
        throw new CryptoKeyException("Cloud key not supported hash sign");
    }

    @Override
    public List<byte[]> envelop(List<byte[]> content, File temporary, EnvelopParams envelopParams) throws CryptoKeyEnvelopException {
        throw new CryptoKeyEnvelopException("Cloud key not supported hash sign");
    }

    public File signFile(File original, File output, SignatureParams signatureParams) throws CryptoKeyNotInitializedException {

        checkInitialized();

        // The File the provider returns is passed through as the result.
        return provider.signFile(key, keyAlias, original, output, signatureParams.isDetached(), signatureParams.isTimestamped());
    }

    @Override
    public List<File> signFiles(List<File> files, File temporary, SignatureParams signatureParams) throws CryptoKeyNotInitializedException {

        checkInitialized();

        List<File> signedFiles = new ArrayList<>();

        for (File file : files) {
            signedFiles.add(signFile(file, temporary, signatureParams));
        }

        return signedFiles;
    }

    @Override
    public List<? extends Certificate> getCertificates() throws CryptoKeyNotInitializedException {

        checkInitialized();

        try {
            // A key the provider reports as missing yields an empty certificate list instead of an
            // exception.
            return provider.getCertificates(key, keyAlias);
        } catch (CloudKeyNotExistException e) {
            return new ArrayList<>();
        }
    }
}

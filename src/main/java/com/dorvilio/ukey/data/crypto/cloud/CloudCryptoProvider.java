/*
 * Contract for signing and key lookup done by a cloud service. Each call names the key and its
 * alias, and signHash returns the signature as text, which UkeyCloudCryptoKey decodes from Base64.
 */
package com.dorvilio.ukey.data.crypto.cloud;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.exception.CloudKeyNotExistException;

import java.io.File;
import java.security.cert.Certificate;
import java.util.List;

public interface CloudCryptoProvider {

    File signFile(Key key, String keyAlias, File original, File output, boolean isDetached, boolean isTimestamped);
    List<? extends Certificate> getCertificates(Key key, String keyAlias) throws CloudKeyNotExistException;
    boolean hasKey(Key key, String keyAlias);
    String signHash(Key key, String keyAlias, byte[] data, boolean isDetached, boolean isTimestamped);
}

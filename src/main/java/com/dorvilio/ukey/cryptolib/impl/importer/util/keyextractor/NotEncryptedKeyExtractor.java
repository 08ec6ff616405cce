/*
 * Decodes an unencrypted PEM-style private key at construction by stripping its armour lines and
 * Base64-decoding the body. It then exposes those bytes and parses them as a PKCS#8 PrivateKeyInfo
 * on demand.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor;

import com.dorvilio.ukey.cryptolib.lib.util.Converter;

import java.util.regex.Pattern;

import org.spongycastle.asn1.pkcs.PrivateKeyInfo;

public class NotEncryptedKeyExtractor implements KeyExtractor {

    private byte[] keyData;
    private byte[] decodedKey;

    public NotEncryptedKeyExtractor(byte[] keyData) {
        this.keyData = keyData;
        decodeKey();
    }

    private void decodeKey() {
        // Uses the platform default charset; input without BEGIN/END lines does not match the
        // pattern and is only trimmed before decoding.
        String keyContent = new String(keyData);
        // strip the BEGIN/END armour lines, keeping only the body
        String noHeaders = Pattern.compile("(?m)(?s)^---*BEGIN.*---*$(.*)^---*END.*---*$.*").matcher(keyContent).replaceFirst("$1").trim();

        decodedKey = Converter.decodeBase64Ascii(noHeaders);
    }

    @Override
    public String getAlgorithm() {
        // Reparses decodedKey on each call and returns the algorithm OID as a dotted string.
        return getPrivateKeyInfo().getPrivateKeyAlgorithm().getAlgorithm().getId();
    }

    @Override
    public byte[] getEncoded() {
        return decodedKey;
    }

    public PrivateKeyInfo getPrivateKeyInfo() {
        return PrivateKeyInfo.getInstance(decodedKey);
    }
}

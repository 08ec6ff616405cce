/*
 * Adds JCA-backed algorithms on top of the GOST/DSTU factory: SHA-1, SHA-2 and MD5 digests, RSA
 * PKCS#1 v1.5 verifiers, AES, DES/3DES and RC2 content encryption, SHA-1 PKCS#12 password-based
 * schemes, RSA private keys and HMAC OID aliases. Every method checks its own OIDs first and
 * otherwise delegates to the superclass, so the GOST/DSTU OIDs still work. Because the superclass
 * calls createMessageDigest virtually, its HMAC, verifier and PBES1 paths also gain these digests.
 * A NoSuchAlgorithmException from the JCA provider becomes null rather than a fallback.
 */
package ua.minevan.DsLib.Algorithms;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.PrivateKeys.PrivateKeyRsaPkcs8;
import ua.minevan.DsLib.Utils.Ddec;

public class InternationalAlgFactory extends CryptolibAlgFactory {
    @Override
    public MessageDigestAlg createMessageDigest(String algOid, 
        byte[] params,              // dstu only
        Certificate certificate)    // may be null
    {
        // Maps each OID to a JCA name and a block size in bytes (64 for SHA-1, SHA-224, SHA-256
        // and MD5; 128 for SHA-384 and SHA-512), which MessageHmacGeneral uses for key padding.
        try {
            if (algOid.equals("1.3.14.3.2.26"))
                return new MessageDigestJCA(algOid, "SHA-1", 64);
            else if (algOid.equals("2.16.840.1.101.3.4.2.4"))
                return new MessageDigestJCA(algOid, "SHA-224", 64);
            else if (algOid.equals("2.16.840.1.101.3.4.2.1"))
                return new MessageDigestJCA(algOid, "SHA-256", 64);
            else if (algOid.equals("2.16.840.1.101.3.4.2.2"))
                return new MessageDigestJCA(algOid, "SHA-384", 128);
            else if (algOid.equals("2.16.840.1.101.3.4.2.3"))
                return new MessageDigestJCA(algOid, "SHA-512", 128);
            else if (algOid.equals("1.2.840.113549.2.5"))
                return new MessageDigestJCA(algOid, "MD5", 64);
        }
        catch (NoSuchAlgorithmException ex) {
            return null;
        }
        // Unrecognized OIDs, including the GOST hash, are left to the superclass.
        return super.createMessageDigest(algOid, params, certificate);
    }

    @Override
    public MessageVerifierAlg createMessageVerifier(String hashOid,
        byte[] params,
        String signatureOid,
        byte[] publicKeyEncoded,
        Certificate certificate)
    {
        try {
            // For bare rsaEncryption the hash comes from hashOid, e.g. "2.16.840.1.101.3.4.2.1"
            // gives "SHA256" and then "SHA256withRSA".
            if (signatureOid.equals("1.2.840.113549.1.1.1")) {
                String jcaName = "";
                if (hashOid.equals("1.3.14.3.2.26"))
                    jcaName = "SHA1";
                if (hashOid.equals("2.16.840.1.101.3.4.2.4"))
                    jcaName = "SHA224";
                if (hashOid.equals("2.16.840.1.101.3.4.2.1"))
                    jcaName = "SHA256";
                if (hashOid.equals("2.16.840.1.101.3.4.2.2"))
                    jcaName = "SHA384";
                if (hashOid.equals("2.16.840.1.101.3.4.2.3"))
                    jcaName = "SHA512";
                if (hashOid.equals("1.2.840.113549.2.5"))
                    jcaName = "MD5";
                // An unknown hash with bare rsaEncryption returns null rather than falling back to
                // the superclass.
                if (jcaName.equals(""))
                    return null;
                return new MessageVerifierRsa15(signatureOid, publicKeyEncoded,
                                certificate, jcaName + "withRSA");
            }
            else if (signatureOid.equals("1.2.840.113549.1.1.5") || signatureOid.equals("1.3.14.3.2.29")) {
                // These combined signature OIDs fix the hash themselves, so hashOid is ignored.
                return new MessageVerifierRsa15(signatureOid, publicKeyEncoded,
                        certificate, "SHA1withRSA");
            }
            else if (signatureOid.equals("1.2.840.113549.1.1.11")) {
                return new MessageVerifierRsa15(signatureOid, publicKeyEncoded,
                        certificate, "SHA256withRSA");
            }
            else if (signatureOid.equals("1.2.840.113549.1.1.12")) {
                return new MessageVerifierRsa15(signatureOid, publicKeyEncoded,
                        certificate, "SHA384withRSA");
            }
            else if (signatureOid.equals("1.2.840.113549.1.1.13")) {
                return new MessageVerifierRsa15(signatureOid, publicKeyEncoded,
                        certificate, "SHA512withRSA");
            }
            else if (signatureOid.equals("1.2.840.113549.1.1.4") || signatureOid.equals("1.3.14.3.2.3")) {
                return new MessageVerifierRsa15(signatureOid, publicKeyEncoded,
                        certificate, "MD5withRSA");
            }
        }
        catch (NoSuchAlgorithmException ex) {
            // A signature algorithm missing from the JCA provider yields null.
            return null;
        }
        // Any other signature OID, such as DSTU 4145, goes to the superclass.
        return super.createMessageVerifier(hashOid, params, signatureOid, publicKeyEncoded, certificate);
    }

    @Override
    public ContentEncryptionAlg createContentEncryption(String algOid, 
        byte[] params,
        byte[] key)             // generate random if key==null
    {
        // map aes-xxx to ContentEncryptionAes
        if (algOid.charAt(0) == '2' && algOid.charAt(2) == '1') {
            // The value packs the key size in bits into bits 4-8 (mask 0x1f0) and a mode number
            // into the low nibble (mask 0xf); e.g. 0xC0+2 = 0xC2 gives 192 bits and mode 2, and
            // 0x100+4 gives 256 bits and mode 4. It stays 0 for any other OID with this prefix.
            int alg = 0;
            if (algOid.equals("2.16.840.1.101.3.4.1.2")) {
                alg = 0x80 + 2;
            }
            if (algOid.equals("2.16.840.1.101.3.4.1.4")) {
                alg = 0x80 + 4;
            }
            if (algOid.equals("2.16.840.1.101.3.4.1.22")) {
                alg = 0xC0 + 2;
            }
            if (algOid.equals("2.16.840.1.101.3.4.1.24")) {
                alg = 0xC0 + 4;
            }
            if (algOid.equals("2.16.840.1.101.3.4.1.42")) {
                alg = 0x100 + 2;
            }
            if (algOid.equals("2.16.840.1.101.3.4.1.44")) {
                alg = 0x100 + 4;
            }
            if (alg > 0) {
                // generate random
                if (key == null && params == null || params == EMPTY_BYTES) {
                    // construct default params
                    params = new byte[18];
                    // The whole 18-byte array is randomized, then the first two bytes become 0x04
                    // 0x10, leaving a DER OCTET STRING that wraps a 16-byte random IV.
                    fillRandom(params);
                    params[0] = 0x4;
                    params[1] = 16;
                }
                // key2 keeps a reference only to a key generated here, so the wipe below never
                // clears a caller's key.
                boolean fillKey = key == null;
                byte[] key2 = null;
                if (key == null) {
                    // Key length in bytes is the bit field divided by 8: 0x80 gives 16, 0xC0 gives
                    // 24 and 0x100 gives 32.
                    key = new byte[(alg & 0x1f0) / 8];
                    fillRandom(key);
                    key2 = key;
                }
                ContentEncryptionAes enc;
                try {
                    if ((false)) { throw (NoSuchAlgorithmException) null; }
                    // Key size in bits and the mode nibble are passed separately.
                    enc = new ContentEncryptionAes(alg & 0x1f0, alg & 0xf, params, key);
                } catch (NoSuchAlgorithmException ex) {
                    return null;
                }
                // Zeroes the generated key after the cipher is built.
                if (fillKey)
                    Arrays.fill(key2, (byte) 0);
                return enc;
            }
        }

        // map des-cbc and des-ede3-cbc to jce des-cbc
        if (algOid.charAt(0) == '1') {
            // size is the key length in bytes: 8 for single DES, 24 for three-key EDE and 16 for
            // two-key EDE. OIDs starting with '1' that match none of these leave it 0 and continue
            // to the RC2 test.
            int size = 0;
            if (algOid.equals("1.3.14.3.2.7") || algOid.equals("1.3.36.3.1.1.2.1")) {
                // des cbc
                size = 8;
            }
            if (algOid.equals("1.2.840.113549.3.7") || algOid.equals("1.3.36.3.1.3.2.1")) {
                // des ede3 cbc
                size = 24;
            }
            if (algOid.equals("1.2.840.113549.1.12.1.3")) {
                // pbe: des ede3 cbc
                size = 24;
            }
            if (algOid.equals("1.2.840.113549.1.12.1.4")) {
                // pbe: des ede cbc
                size = 16;
            }

            if (size > 0) { // des encryption
                // generate random
                if (key == null && params == null || params == EMPTY_BYTES) {
                    // construct default params
                    params = new byte[10];
                    fillRandom(params);
                    // As with AES, the params become a DER OCTET STRING header 0x04 0x08 followed
                    // by an 8-byte random IV.
                    params[0] = 0x4;
                    params[1] = 8;
                }
                boolean fillKey = key == null;
                byte[] key2 = null;
                if (key == null) {
                    key2 = new byte[size];
                    fillRandom(key2);
                    key = key2;
                }

                ContentEncryptionDesRc2 enc;
                try {
                    // The RC2 branch below calls the same constructor with 2 where this one passes
                    // 0, so that first argument chooses between the two ciphers.
                    enc = new ContentEncryptionDesRc2(0, size, 2, params, key);
                }
                catch (NoSuchAlgorithmException ex) {
                    return null;
                }
                if (fillKey)
                    Arrays.fill(key2, (byte) 0);
                return enc;
            }
        }

        // map rc2-cbc to jce rc2
        if (algOid.charAt(5) == '4') {
            // Index 5 is '4' for OIDs beginning "1.2.84". alg holds 0x200 plus the key length in
            // bytes: 0x210 is a 16-byte (128-bit) key and 0x205 a 5-byte (40-bit) key.
            int alg = 0;
            if (algOid.equals("1.2.840.113549.1.12.1.5")) {
                // pbe: rc2 128bit
                alg = 0x200 + 16;
            }
            if (algOid.equals("1.2.840.113549.1.12.1.6")) {
                // pbe: rc2 40bit
                alg = 0x200 + 5;
            }

            if (alg > 0) { // rc2 encryption
                // generate random
                if (key == null && params == null || params == EMPTY_BYTES) {
                    // construct default params
                    params = new byte[10];
                    fillRandom(params);
                    params[0] = 0x4;
                    params[1] = 8;
                }
                boolean fillKey = key == null;
                byte[] key2 = null;
                if (key == null) {
                    // The low byte gives the generated key length, 16 or 5 bytes.
                    key2 = new byte[alg & 0xff];
                    fillRandom(key2);
                    key = key2;
                }
                // Both RC2 entries set 0x200 in this field, so either one reaches the cipher
                // construction.
                if ((alg & 0xff00) == 0x200) {
                    ContentEncryptionDesRc2 enc;
                    try {
                        enc = new ContentEncryptionDesRc2(2, alg & 0xff, 2, params, key);
                    }
                    catch (NoSuchAlgorithmException ex) {
                        return null;
                    }
                    if (fillKey)
                        Arrays.fill(key2, (byte) 0);
                    return enc;
                }
            }
        }

        // Everything not matched above, such as the GOST cipher OIDs, goes to the superclass.
        return super.createContentEncryption(algOid, params, key);
    }

    @Override
    public PasswordBasedAlg createPasswordBased(String passwordHashOidOrCustom,
                   String encryptionOid, byte[] encryptionParams)
    {
        // The bounds are compared as strings, so this is a lexicographic range test covering the
        // PKCS#12 OIDs ending 1.1 through 1.6.
        if (encryptionOid.compareTo("1.2.840.113549.1.12.1.1") >= 0 &&
            encryptionOid.compareTo("1.2.840.113549.1.12.1.6") <= 0) {
            // pbes1 - sha-1
            byte[] salt = Ddec.readBytesOrNull(encryptionParams, "SosQ");
            // Salt and iteration count are read from the parameters; a missing count becomes zero.
            int iterationCount = Ddec.readIntOrZero(encryptionParams, "SosqI");
            // SHA-1 is always used here, whatever passwordHashOidOrCustom says.
            MessageDigestAlg md = createMessageDigest("1.3.14.3.2.26", null, null);
            return new PasswordBasedPBES1(passwordHashOidOrCustom, encryptionOid, md,
                    salt, iterationCount, this);
        }
        return super.createPasswordBased(passwordHashOidOrCustom, encryptionOid, encryptionParams);
    }

    @Override
    public PasswordBasedAlg createPasswordBasedWithParams(
            String passwordHashOidOrCustom, String encryptionOid, byte[] salt, 
            int iterationCount, String prf, String cipherOid)
    {
        // Same lexicographic range test as createPasswordBased, with the salt and iteration count
        // supplied by the caller.
        if (encryptionOid.compareTo("1.2.840.113549.1.12.1.1") >= 0 &&
            encryptionOid.compareTo("1.2.840.113549.1.12.1.6") <= 0) {
            // pbes1 - sha-1
            MessageDigestAlg md = createMessageDigest("1.3.14.3.2.26", null, null);
            return new PasswordBasedPBES1(passwordHashOidOrCustom, encryptionOid, md,
                    salt, iterationCount, this);
        }
        // Other OIDs, including the PBES2 ones, take the superclass path.
        return super.createPasswordBasedWithParams(passwordHashOidOrCustom, encryptionOid, salt,
            iterationCount, prf, cipherOid);
    }

    @Override
    public PrivateKey createPrivateKey(byte[] encodedPkcs8, String keyOid,
                    int keylBits, byte[] sbox)
    {
        // Without an explicit OID, the OID is read from the PKCS#8 data at path "SiSD".
        if (keyOid == null)
            keyOid = Ddec.readOidOrNull(encodedPkcs8, "SiSD");
        if (keyOid == null)
            return null;
        if (keyOid.equals("1.2.840.113549.1.1.1")) {
            try {
                // A DsException while parsing the RSA key yields null.
                return new PrivateKeyRsaPkcs8(encodedPkcs8, keyOid, keylBits, sbox);
            }
            catch (DsException ex) {
                return null;
            }
        }
        // Non-RSA OIDs, such as DSTU keys, go to the superclass.
        return super.createPrivateKey(encodedPkcs8, keyOid, keylBits, sbox);
    }

    // create hmac algorithm
    @Override
    public MessageDigestAlg createHmac(String messageDigestOid, 
         byte[] params, byte[] key)
    {
        // HMAC OIDs are rewritten to their hash OIDs: these two map to SHA-1, and the following
        // ones to SHA-256, SHA-384, SHA-512, SHA-224 and MD5.
        if (messageDigestOid.equals("1.2.840.113549.2.7") ||
                messageDigestOid.equals("1.3.6.1.5.5.8.1.2")) {
            messageDigestOid = "1.3.14.3.2.26";
        }
        else if (messageDigestOid.equals("1.2.840.113549.2.9")) {
            messageDigestOid = "2.16.840.1.101.3.4.2.1";
        }
        else if (messageDigestOid.equals("1.2.840.113549.2.10")) {
            messageDigestOid = "2.16.840.1.101.3.4.2.2";
        }
        else if (messageDigestOid.equals("1.2.840.113549.2.11")) {
            messageDigestOid = "2.16.840.1.101.3.4.2.3";
        }
        else if (messageDigestOid.equals("1.2.840.113549.2.8")) {
            messageDigestOid = "2.16.840.1.101.3.4.2.4";
        }
        else if (messageDigestOid.equals("1.3.6.1.5.5.8.1.1")) {
            messageDigestOid = "1.2.840.113549.2.5";
        }
        // The superclass also maps the GOST HMAC OID, then builds the hash through the overridden
        // createMessageDigest.
        return super.createHmac(messageDigestOid, params, key);
    }
}

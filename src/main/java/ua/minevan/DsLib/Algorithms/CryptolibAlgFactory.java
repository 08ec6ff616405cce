/*
 * Builds algorithm objects from OID strings for the GOST/DSTU family: the hash behind
 * MessageDigestGost34311, the cipher behind ContentEncryptionGost28147, the DSTU 4145 verifier,
 * DSTU private keys, and PBES1/PBES2 password-based schemes. Each method returns null for an OID
 * it does not handle, so a subclass can test its own OIDs first and fall back here. The verifier,
 * HMAC and PBES1 paths all obtain their hash through createMessageDigest, which is dispatched on
 * the runtime class, and the password-based objects receive this factory. All random bytes come
 * from one static generator shared by every instance.
 */
package ua.minevan.DsLib.Algorithms;

import java.util.Arrays;

import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.PrivateKeys.PrivateKeyDstuPkcs8;
import ua.minevan.DsLib.Utils.Ddec;
import ua.jalnedex.author.cryptolib.Prng4145A;

public class CryptolibAlgFactory extends CryptoAlgorithmFactory {
    @Override
    public MessageDigestAlg createMessageDigest(String algOid, 
        byte[] params,
        Certificate certificate)    // for dstu,  may be null
    {
        // Only this one hash OID is handled; any other OID yields null.
        if (algOid.equals("1.2.804.2.1.1.1.1.2.1")) {
            // extract params from certificate (need for dstu)
            if (certificate != null) {
                // Any failure while reading the certificate is swallowed, leaving params as
                // passed; null params later select the built-in default sbox.
                try {
                    // The value from getSubject is compared with two key OIDs; on a match,
                    // parameters read from the subject DER with path "Sxq" replace whatever the
                    // caller passed.
                    String spkiOid = certificate.getSubject();
                    if (spkiOid.equals("1.2.804.2.1.1.1.1.3.1.1")
                            || spkiOid.equals("1.2.804.2.1.1.1.1.3.1.1.1.1")) {
                        byte[] spki = certificate.getSubjectDer();
                        if (spki != null)
                            params = Ddec.readRaw(spki, "Sxq");
                    }
                }
                catch (Exception ex) {
                    // ignore
                }
            }
            // create
            return new MessageDigestGost34311(params);
        }
        return null;
    }

    @Override
    public ContentEncryptionAlg createContentEncryption(String algOid, 
        byte[] params,
        byte[] key)             // generate random if key==null
    {
        // The digit at index 22 of the OID ("2" or "3") is parsed and passed to the cipher
        // constructor as its first argument.
        if (!algOid.equals("1.2.804.2.1.1.1.1.1.1.2") && !algOid.equals("1.2.804.2.1.1.1.1.1.1.3"))
            return null;
        // fill with default value
        if (key == null && params == null || params == EMPTY_BYTES) {
            // construct default params
            byte[] iv = new byte[8];
            // Reached when key and params are both null, or when params is the EMPTY_BYTES
            // instance itself (a reference test, and && binds tighter than ||); a caller key with
            // null params skips this.
            fillRandom(iv);
            // Bytes 0x30 0x0A 0x04 0x08 followed by the 8-byte IV form a DER SEQUENCE of length 10
            // holding one 8-byte OCTET STRING.
            params = new byte[12];
            System.arraycopy(iv, 0, params, 4, 8);
            params[0] = 0x30;
            params[1] = 0xA;
            params[2] = 0x4;
            params[3] = 0x8;
        }
        // Records that the key is generated here, so only that array is zeroed after the cipher is
        // built; a caller's key is never touched.
        boolean fillKey = key == null;
        if (key == null) {
            key = new byte[32];
            fillRandom(key);
        }
        // create
        ContentEncryptionGost28147 enc = new ContentEncryptionGost28147(
                Integer.parseInt(algOid.substring(22, 23)), params, key);
        // Zeroes the locally generated key array once the cipher object exists.
        if (fillKey)
            Arrays.fill(key, (byte) 0);
        return enc;
    }

    @Override
    public MessageVerifierAlg createMessageVerifier(String hashOid,
        byte[] params,
        String signatureOid,
        byte[] publicKeyEncoded,
        Certificate certificate)
    {
        // The hashOid and params arguments are ignored: the hash is always built for the fixed
        // GOST hash OID with the certificate, so its parameters come from the certificate.
        if (signatureOid.equals("1.2.804.2.1.1.1.1.3.1.1")) {
            MessageDigestAlg md = createMessageDigest("1.2.804.2.1.1.1.1.2.1", null, certificate);
            if (md == null)
                return null;
            return new MessageVerifierDstu4145(signatureOid, publicKeyEncoded, 
                certificate, md);
        }
        return null;
    }

    @Override
    public PrivateKey createPrivateKey(byte[] encodedPkcs8, String keyOid,
                    int keylBits, byte[] sbox)
    {
        // Without an explicit OID, the algorithm OID is read from the PKCS#8 structure at path
        // "SiSD".
        if (keyOid == null)
            keyOid = Ddec.readOidOrNull(encodedPkcs8, "SiSD");
        if (keyOid == null)
            return null;
        // A prefix test, so any OID that extends this one is accepted too.
        if (keyOid.startsWith("1.2.804.2.1.1.1.1.3.1.1")) {
            try {
                // A DsException from parsing becomes null instead of propagating.
                return new PrivateKeyDstuPkcs8(encodedPkcs8, keyOid, keylBits, sbox);
            }
            catch (DsException ex) {
                return null;
            }
        }
        return null;
    }

    @Override
    public PasswordBasedAlg createPasswordBased(String passwordHashOidOrCustom,
                   String encryptionOid, byte[] encryptionParams)
    {
        // These two OIDs select PBES2; a DsException while building it yields null.
        if (encryptionOid.equals("1.2.840.113549.1.5.13") || encryptionOid.equals("1.2.840.113549.1.5.14")) {
            try {
                // pbkdf2
                return new PasswordBasedPBES2(passwordHashOidOrCustom, encryptionOid, encryptionParams, this);
            }
            catch (DsException ex) {
                return null;
            }
        }
        else {
            // pbes1
            byte[] salt = Ddec.readBytesOrNull(encryptionParams, "SosQ");
            // The iteration count falls back to zero when it is absent from the parameters.
            int iterationCount = Ddec.readIntOrZero(encryptionParams, "SosqI");
            // The encryption OID is looked up as a hash OID; here only the GOST hash OID succeeds,
            // but a subclass override can accept more.
            MessageDigestAlg md = createMessageDigest(encryptionOid, null, null);
            if (md == null)
                return null;
            return new PasswordBasedPBES1(passwordHashOidOrCustom, encryptionOid, md,
                        salt, iterationCount, this);
        }
    }

    @Override
    public PasswordBasedAlg createPasswordBasedWithParams(
            String passwordHashOidOrCustom, String encryptionOid, byte[] salt, 
            int iterationCount, String prf, String cipherOid)
    {
        // Unlike createPasswordBased, construction is not wrapped in a try, so failures are not
        // turned into null here.
        if (encryptionOid.equals("1.2.840.113549.1.5.13") || encryptionOid.equals("1.2.840.113549.1.5.14")) {
            // pbkdf2
            return new PasswordBasedPBES2(passwordHashOidOrCustom, encryptionOid, salt, 
                    iterationCount, prf, cipherOid, this);
        }
        else {
            // pbes1
            MessageDigestAlg md = createMessageDigest(encryptionOid, null, null);
            if (md == null)
                return null;
            return new PasswordBasedPBES1(passwordHashOidOrCustom, encryptionOid, md,
                        salt, iterationCount, this);
        }
    }

    @Override
    public void fillRandom(byte[] buffer) {
        // The generator and its lock are static, so every factory instance draws from one
        // Prng4145A; creating it lazily inside the lock ensures it is built once.
        synchronized (prngLock) {
            if (prng == null)
                prng = new Prng4145A();
            prng.nextBytes(buffer);
        }
    }

    @Override
    public MessageDigestAlg createHmac(String messageDigestOid, 
         byte[] params, byte[] key)
    {
        // The GOST HMAC OID is rewritten to the GOST hash OID before the hash lookup.
        if (messageDigestOid.equals("1.2.804.2.1.1.1.1.1.2"))
            messageDigestOid = "1.2.804.2.1.1.1.1.2.1";
        // Any other OID goes through createMessageDigest unchanged; if no digest exists for it,
        // null is returned.
        MessageDigestAlg md = createMessageDigest(messageDigestOid, params, null);
        if (md == null)
            return null;
        return new MessageHmacGeneral(md, key);
    }

    private static Prng4145A prng;
    private static final Object prngLock = new Object();
}

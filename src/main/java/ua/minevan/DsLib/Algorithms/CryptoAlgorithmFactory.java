package ua.minevan.DsLib.Algorithms;

import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;

public class CryptoAlgorithmFactory {
    protected CryptoAlgorithmFactory() {
    }

    // passing this array as params requests generated default params
    public final static byte[] EMPTY_BYTES = new byte[0];

    // create hash algorithm
    public MessageDigestAlg createMessageDigest(String algOid, 
        byte[] params,
        Certificate certificate)    // may be null
    {
        throw null;
    }

    // create hmac algorithm (with specified message digest and key)
    public MessageDigestAlg createHmac(String messageDigestOid,
         byte[] params, byte[] key)
    {
        throw null;
    }

    // create message authentication algorithm
    public MessageDigestAlg createMac(String encryptionOid, byte[] key,
            byte[] sbox)
    {
        return null;
    }

    // create symmetric encryption
    public ContentEncryptionAlg createContentEncryption(String algOid, 
        byte[] params,
        byte[] key)             // generate random if key==null
    {
        throw null;
    }

    // create MessageVerifier algorithm
    public MessageVerifierAlg createMessageVerifier(String hashOid,
        byte[] params,
        String signatureOid,
        byte[] publicKeyEncoded,
        Certificate certificate)
    {
        throw null;
    }

    // create password based encryption
    public PasswordBasedAlg createPasswordBased(String passwordHashOidOrCustom,
                   String encryptionOid, byte[] encryptionParams)
    {
        throw null;
    }

    // create password based encryption for encryption (advanced)
    public PasswordBasedAlg createPasswordBasedWithParams(
            String passwordHashOidOrCustom, String encryptionOid,
            byte[] salt, int iterationCount, String prf, String cipherOid)
    {
        throw null;
    }

    // create private key
    public PrivateKey createPrivateKey(byte[] encodedPkcs8, String keyOid,
                    int keylBits, byte[] sbox)
    {
        throw null;
    }

    // fill buffer with random data
    public void fillRandom(byte[] out) {
        throw null;
    }
}

/*
 * Signs one text with a DSTU 4145 key from CryptoTestKeys and checks the signature three ways.
 * DsLib's verifier must accept it, and spongycastle's GOST3411WITHDSTU4145LE must accept it once
 * it is wrapped as an OCTET STRING. DsLib must reject it for different data.
 */
package ua.minevan.DsLib.PrivateKeys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvilio.ukey.cryptolib.CryptoTestKeys;

import org.junit.Test;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.Algorithms.MessageVerifierAlg;
import ua.minevan.DsLib.Certificate;

/** DSTU 4145 signatures of DsLib (GOST 34.311 hash, little-endian form), checked by DsLib and by spongycastle. */
public class PrivateKeyDstuPkcs8Test {

    private static boolean dsLibVerifies(CryptoTestKeys keys, byte[] data, byte[] signature) throws Exception {
        // The verifier is built from the GOST 34.311 hash OID, the little-endian form and the
        // certificate, so it checks against the certificate's public key rather than the signing
        // key.
        MessageVerifierAlg verifier = new InternationalAlgFactory().createMessageVerifier("1.2.804.2.1.1.1.1.2.1", null,
                CryptoTestKeys.DSTU_LE, null, new Certificate(keys.certificate.getEncoded()));
        verifier.update(data);
        return verifier.verify(signature);
    }

    @Test
    public void signatureVerifiesInDsLibAndSpongycastleAndNotForOtherData() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu("CN=Петренко Іван,SERIALNUMBER=1234567890,C=UA", "1234567890");
        byte[] data = "Документ для підпису".getBytes(StandardCharsets.UTF_8);
        // The data is fed to the key before sign is called; the signature covers exactly these
        // bytes.
        keys.dstuKey.updateSignature(data);
        byte[] signature = keys.dstuKey.sign();

        assertTrue(dsLibVerifies(keys, data, signature));
        Signature spongy = Signature.getInstance("GOST3411WITHDSTU4145LE", new BouncyCastleProvider());
        spongy.initVerify(keys.certificate.getPublicKey());
        spongy.update(data);
        // DsLib returns the bare signature value, while spongycastle expects it DER-encoded as an
        // OCTET STRING, hence the wrapping before verify.
        assertTrue(spongy.verify(new DEROctetString(signature).getEncoded()));

        // The same signature is checked against a different text; false here shows that
        // verification depends on the data.
        assertFalse(dsLibVerifies(keys, "Інший документ".getBytes(StandardCharsets.UTF_8), signature));
    }
}

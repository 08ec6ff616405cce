package ua.minevan.DsLib.Algorithms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/** GOST 34.311 as DsLib gives it for the hash OID, against known vectors. */
public class MessageDigestGost34311Test {

    private static final String GOST34311 = "1.2.804.2.1.1.1.1.2.1";
    private static final String MESSAGE_32 = "This is message, length=32 bytes";
    private static final String MESSAGE_50 = "Suppose the original message has length = 50 bytes";

    private static String hash(byte[] sbox, String message) {
        MessageDigestAlg digest = new InternationalAlgFactory().createMessageDigest(GOST34311, sbox, null);
        digest.update(message.getBytes(StandardCharsets.US_ASCII));
        return Hex.toHexString(digest.digest());
    }

    /** The standard's own examples (its test S-box, passed as the hash parameters are: OCTET STRING of 64 bytes). */
    @Test
    public void standardExamplesWithTheTestSBox() {
        byte[] sbox = Hex.decode("0440" + "4A92D80E6B1C7F53EB4C6DFA23810759581DA342EFC7609B7DA1089FE46CB253"
                + "6C715FD84A9E03B24BA0721D36859CFEDB413F590AE7682C1FD057A4923E6B8C");
        assertEquals("b1c466d37519b82e8319819ff32595e047a28cb6f83eff1c6916a815a637fffa", hash(sbox, MESSAGE_32));
        assertEquals("471aba57a60a770d3a76130635c1fbea4ef14de51f78b4ae57dd893b62f55208", hash(sbox, MESSAGE_50));
    }

    /** With no parameters: the DSTU 4145 default S-box (as spongycastle's GOST3411Digest gives this message). */
    @Test
    public void defaultSBoxIsTheDstu4145One() {
        assertEquals("317e4f627075d4897ef41380bcb8d48926d29ddafa5816da556543905d2237a9", hash(null, MESSAGE_32));
    }
}

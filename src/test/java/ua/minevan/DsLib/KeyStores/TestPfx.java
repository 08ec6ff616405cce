package ua.minevan.DsLib.KeyStores;

import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;

/**
 * Writes a key container as a Ukrainian CA hands it out: PKCS#12 with the key and its certificate, protected by the
 * algorithms DsLib picks for the key (GOST 28147 PBES2 and a GOST 34.311 MAC for a DSTU 4145 key).
 */
public final class TestPfx {

    private TestPfx() {
    }

    public static byte[] write(PrivateKey key, byte[] certificate, String password) throws Exception {
        PfxSlot slot = new PfxSlot(null, "key", new InternationalAlgFactory());
        slot.changePassword(null, password);
        slot.login(password);
        slot.addBag(key.getEncoded(), 2, null);
        slot.addBag(certificate, 3, null);
        return slot.getEncoded();
    }
}

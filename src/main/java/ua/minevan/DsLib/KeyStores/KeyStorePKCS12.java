/*
 * Exposes a growable list of PKCS#12 slots through the KeyStore interface, where the mode argument
 * is a slot index. Both constructors create slot 0, either empty or parsed from PFX bytes, and
 * addSlot appends further slots. Password handling, key storage, listing and encoding are
 * delegated to the chosen PfxSlot. A private key is found by first matching the certificate's
 * subject key id against a key bag's localKeyId attribute, then by comparing public-key ids. Keys
 * in shrouded bags only have values after a successful login. Checked failures are either wrapped
 * in KeyStoreException or rethrown unchanged through sneakyThrow, so the overridden methods keep
 * their signatures.
 */
package ua.minevan.DsLib.KeyStores;

import java.util.ArrayList;

import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.CertificateException;
import ua.minevan.DsLib.DsAlgorithmException;
import ua.minevan.DsLib.DsDataCorruptedException;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.Utils.ArrayUtil;
import ua.minevan.DsLib.Utils.Ddec;

public class KeyStorePKCS12 extends KeyStore {
    /**
     * Grows by one entry per addSlot and nothing here removes entries, so a slot index that
     * addSlot returned stays valid.
     */
    private PfxSlot[] slots = new PfxSlot[0];
    private CryptoAlgorithmFactory algorithmFactory;

    public KeyStorePKCS12(CryptoAlgorithmFactory algorithmFactory) {
        this.algorithmFactory = algorithmFactory;
        try {
            // A slot built from null data skips parsing, so this catch is not expected to run. It
            // rewraps the checked exception because this constructor declares none.
            addSlot(null, "default");
        } catch (DsDataCorruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public KeyStorePKCS12(byte[] pfxData, CryptoAlgorithmFactory algorithmFactory) throws DsDataCorruptedException {
        this.algorithmFactory = algorithmFactory;
        addSlot(pfxData, "default");
    }

    private void checkIndex(int mode) {
        // Valid indices run from 0 to slots.length - 1. Negative values are rejected here, while
        // listCertificates treats them as "all slots".
        boolean illegal = mode < 0 || mode >= slots.length;
        if (illegal) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Add new token from raw PFX data.
     *
     * @param pfxData       - pfx data.
     * @param tokenLabel - label for new token.
     * @return Token index in KeyStorePKCS12.
     */
    public int addSlot(byte[] pfxData, String tokenLabel) throws DsDataCorruptedException {
        // The slot is built before the array grows, so a parse failure leaves the array unchanged.
        // The new slot lands at the old length, e.g. index 1 after the default slot 0.
        int slotIndex = slots.length;
        PfxSlot slot = new PfxSlot(pfxData, tokenLabel, algorithmFactory);
        PfxSlot[] grown = new PfxSlot[slots.length + 1];
        System.arraycopy(slots, 0, grown, 0, slots.length);
        slots = grown;
        slots[slotIndex] = slot;
        return slotIndex;
    }

    /**
     * Load private key by slot index and bag index.
     *
     * @param slot - slot index.
     * @param bag  - bag index.
     */
    protected PrivateKey loadPrivateKey(int slot, int bag) {
        try {
            // A negative index means both lookups in getPrivateKey found nothing.
            if (bag < 0) {
                throw new KeyStoreNotFoundException();
            }

            byte[] keyBlob = slots[slot].bags[bag].value;

            // Shrouded key bags parsed before login hold a null value, so null here means the slot
            // must be logged in first.
            if (keyBlob == null) {
                throw new KeyStoreLoginRequiredException();
            }

            // A null result from the factory is reported as a key loading error wrapping
            // DsAlgorithmException.
            PrivateKey privateKey = algorithmFactory.createPrivateKey(keyBlob, null, -1, null);

            if (privateKey == null) {
                throw new KeyStoreException("Key loading error", new DsAlgorithmException());
            }
            return privateKey;
        } catch (Throwable t) {
            // Every failure, checked or not, leaves unchanged, because the overridden
            // getPrivateKey declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public PrivateKey getPrivateKey(int mode, Certificate cert) {
        checkIndex(mode);
        // First lookup: compare the certificate's subject key id with each key bag's localKeyId
        // attribute.
        byte[] keyId = cert.getSubjectKeyId();

        int bag = -1;

        if (keyId != null) {
            bag = slots[mode].findBagByAttribute(keyId);
        }

        // Used when the certificate has no key id or nothing matched. findKeyIndex compares the id
        // it extracts from these bytes with the public-key id of each stored key.
        if (bag < 0) {
            keyId = cert.getSubjectBytes();
            bag = slots[mode].findKeyIndex(keyId);
        }
        return loadPrivateKey(mode, bag);
    }

    @Override
    public void login(int mode, String password) {
        try {
            checkIndex(mode);
            try {
                // A false result means the MAC did not verify with this password. A slot that is
                // already logged in throws KeyStoreException instead.
                if (!slots[mode].login(password)) {
                    throw new KeyStoreInvalidPasswordException();
                }
            } catch (DsAlgorithmException e) {
                // Algorithm failures are wrapped so that callers only see KeyStoreException
                // subtypes, which sneakyThrow then passes on.
                throw new KeyStoreException("", e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Change password for slot.
     *
     * @param mode        - slot index.
     * @param oldPassword - old password.
     * @param newPassword - new Password.
     * @throws KeyStoreException invalid password or algorithm failure.
     */
    public void changePassword(int mode, String oldPassword, String newPassword) throws KeyStoreException {
        checkIndex(mode);
        try {
            // A false result means the old password was rejected. For a slot that was never
            // protected, the old password is not checked at all.
            if (!slots[mode].changePassword(oldPassword, newPassword)) {
                throw new KeyStoreInvalidPasswordException();
            }
        } catch (DsAlgorithmException e) {
            throw new KeyStoreException("", e);
        }
    }

    /**
     * Store private key into PfxKeyStore.
     *
     * @param mode         - slot index.
     * @param friendlyName - readable name for stored key.
     * @param exportable   - not used.
     * @param keyPair      - key to store.
     * @throws KeyStoreException login required or key encoding failure.
     */
    public void storePrivateKey(int mode, String friendlyName, boolean exportable, PrivateKey keyPair) throws KeyStoreException {
        checkIndex(mode);

        // encodeBag encrypts new key bags with the slot password, so the slot must be logged in
        // before a key is added.
        if (!slots[mode].isLoggedIn()) {
            throw new KeyStoreLoginRequiredException();
        }

        byte[] digest;
        try {
            // The localKeyId is a digest over bytes extracted from the key's public key. The same
            // value is set on the bag below, which lets findBagByAttribute locate the key later.
            byte[] keyId = Ddec.readBytesOrNull(keyPair.getPublicKey(), "SsG");
            keyPair.updateDigest(keyId);
            digest = keyPair.finishDigest();
        } catch (DsException e) {
            throw new KeyStoreException("", e);
        }

        int keyIndex;
        try {
            // The key is stored as type 2 (shrouded key bag). addBag marks the slot dirty, so the
            // next getEncoded rebuilds the file and encrypts this key.
            keyIndex = slots[mode].addBag(keyPair.getEncoded(), 2, null);
        } catch (DsException e) {
            throw new KeyStoreException("", e);
        }

        // setBagAttribute drops any existing attribute with the same OID before adding this one,
        // so the attribute never appears twice.
        slots[mode].setBagAttribute(keyIndex, "1.2.840.113549.1.9.21", 4, digest); // id-localKeyId, OCTET STRING

        // Both a null name and an empty name leave the friendly-name attribute unset.
        if (friendlyName != null) {
            if (friendlyName.length() > 0) {
                // id-friendlyName, BMPString
                slots[mode].setBagAttribute(keyIndex, "1.2.840.113549.1.9.20", 0x1e, ArrayUtil.toBmpString(friendlyName));
            }
        }
    }

    @Override
    public boolean isLoggedIn(int mode) {
        checkIndex(mode);
        return slots[mode].isLoggedIn();
    }

    /**
     * Retrieve list of certificates stored in the slots.
     *
     * @param mode  - slot index, or negative for all slots.
     * @param owner - owner filter.
     * @return certificates array.
     */
    @Override
    public Certificate[] listCertificates(int mode, boolean haveKeyId, int keyUsage, String owner) {
        // Only the upper bound is checked, so any negative mode lists the certificates of every
        // slot.
        if (mode >= slots.length) {
            throw new IllegalArgumentException();
        }

        ArrayList<Certificate> certs = new ArrayList<>();

        for (int token = 0; token < slots.length; token++) {
            if (mode >= 0) {
                if (mode != token) {
                    continue;
                }
            }
            for (int bag = 0; bag < slots[token].bags.length; bag++) {
                PfxBag value = slots[token].bags[bag];
                // Only certificate bags (type 3) are listed. A bag whose bytes fail to parse as a
                // certificate is skipped without error.
                if (value.type == 3) {
                    Certificate cer;
                    try {
                        if ((false)) { throw (CertificateException) null; }
                        cer = new Certificate(value.value);
                    } catch (CertificateException e) {
                        continue;
                    }

                    byte certKeyUsage = cer.getKeyUsage();

                    // Each set bit of keyUsage adds a filter, and every active filter must pass.
                    // Bit 4 needs a certificate bit in 0x06, bit 1 needs one in 0xC0, and bit 2
                    // needs one in 0x38. For example, keyUsage 5 keeps a certificate with usage
                    // 0x82 (0x02 and 0x80 both hit) but drops one with usage 0x40 (0x40 & 0x06 is
                    // 0).
                    if ((keyUsage & 4) != 0) {
                        if ((certKeyUsage & 6) == 0) {
                            continue;
                        }
                    }

                    if ((keyUsage & 1) != 0) {
                        if ((certKeyUsage & 0xC0) == 0) {
                            continue;
                        }
                    }

                    if ((keyUsage & 2) != 0) {
                        if ((certKeyUsage & 0x38) == 0) {
                            continue;
                        }
                    }

                    // The owner matches as a prefix of the subject string; null turns this filter
                    // off.
                    if (owner != null) {
                        if (!cer.getSubject().startsWith(owner)) {
                            continue;
                        }
                    }

                    // Uses the same two-step lookup as getPrivateKey, limited to the certificate's
                    // own slot, so only certificates with a matching key there are kept.
                    if (haveKeyId) {
                        byte[] id = cer.getSubjectKeyId();
                        int index = -1;
                        if (id != null) {
                            index = slots[token].findBagByAttribute(id);
                        }
                        if (index < 0) {
                            id = cer.getSubjectBytes();
                            index = slots[token].findKeyIndex(id);
                        }
                        if (index >= 0) {
                            certs.add(cer);
                        }
                    } else {
                        certs.add(cer);
                    }
                }
            }
        }
        return certs.toArray(new Certificate[certs.size()]);
    }

    /**
     * Encode this slot.
     *
     * @return new pfx file.
     */
    public byte[] getEncoded(int mode) throws DsAlgorithmException {
        // The slot throws a RuntimeException if it has unsaved changes and is not logged in.
        checkIndex(mode);
        return slots[mode].getEncoded();
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}

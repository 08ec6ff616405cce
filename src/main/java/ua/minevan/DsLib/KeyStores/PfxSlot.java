/*
 * Holds one PKCS#12 store in memory: a list of bags (key, shrouded key, certificate, CRL, secret),
 * plus the raw AuthenticatedSafe and MacData they were read from. The constructor parses only
 * unencrypted content. login checks the password against the MAC, then reparses so that encrypted
 * safes and shrouded keys are decrypted. addBag, setBagAttribute and password changes set dirty.
 * getEncoded then rebuilds the AuthenticatedSafe and MAC under the current password, reusing
 * algorithms read from the file or chosen by detectAlgorithms. A bag's type is the last arc of its
 * bag OID, 1 to 5.
 */
package ua.minevan.DsLib.KeyStores;

import java.util.Arrays;

import ua.minevan.DsLib.Algorithms.ContentEncryptionAlg;
import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;
import ua.minevan.DsLib.Algorithms.PasswordBasedAlg;
import ua.minevan.DsLib.DsAlgorithmException;
import ua.minevan.DsLib.DsDataCorruptedException;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.Utils.ArrayUtil;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.DerEncoder;
import ua.minevan.DsLib.Utils.Pointer;

/**
 * Internal PKCS#12 "token" structure.
 */
// package visible
class PfxSlot {
    public String label;
    /**
     * Bags are kept in file order, and indices from addBag and the find methods refer to this
     * array. login discards it and rebuilds it by reparsing.
     */
    public PfxBag[] bags = new PfxBag[0];

    private CryptoAlgorithmFactory algorithmFactory;

    /**
     * Set only by a MAC-verified login, or by a matching password on an unprotected slot. While it
     * is set, parsing decrypts encrypted content.
     */
    private boolean loggedIn;

    // keystore protection
    private String password;

    // raw authSafe data
    private byte[] contentInfo;
    /**
     * Raw DER MacData. It is replaced by buildMacData whenever a dirty slot is encoded.
     */
    private byte[] macData;

    /**
     * Set by every change. getEncoded rebuilds contentInfo and macData only while it is set.
     */
    public boolean dirty;
    /**
     * True for a slot created without data, until a bag is added or a MAC login succeeds. While it
     * is true, login compares plain passwords instead of checking a MAC.
     */
    public boolean unprotected;

    /* after compose new AuthSafe there is no algorithm information available.
       This vars to collect algorithms from readed PKCS#12 bags */
    private String hashAlgorithm = null;
    private String encryptionAlgorithm = null;
    private String prfAlgorithm = null;
    private String cipherAlgorithm = null;
    /**
     * Used only when writing; login reads the iteration count from the file's MacData.
     */
    private int iterations = 10000;

    /**
     * Number of bytes of fresh random salt drawn for each encryption and each MAC.
     */
    private int saltLength = 16;

    /**
     * Read only by addBag for certificate and CRL bags; when it is true, those bags go into the
     * encrypted safe.
     */
    public boolean encryptCertificates = false;

    public PfxSlot(byte[] pfxData, String label, CryptoAlgorithmFactory algorithmFactory) throws DsDataCorruptedException {
        this.algorithmFactory = algorithmFactory;
        this.label = label;
        loggedIn = false;
        // A slot created without data starts empty and unprotected, with no content or MAC to
        // check.
        unprotected = (pfxData == null);

        if (pfxData != null) {
            // The raw AuthenticatedSafe is kept so that login can recompute the MAC over exactly
            // these bytes.
            contentInfo = readBytesFrom(pfxData, "SiSdE0Q"); // AuthSafe
            macData = readBytesFrom(pfxData, "Siss");

            if (contentInfo == null) {
                throw new DsDataCorruptedException();
            }

            // The MAC algorithm read here is kept, so a rebuilt MAC uses the same algorithm
            // (detectAlgorithms leaves a non-null hashAlgorithm alone).
            hashAlgorithm = readStringFrom(macData, "SSSD");

            try {
                // The slot is not logged in yet, so encrypted safes are skipped and shrouded keys
                // are recorded without values.
                parseAuthSafe();
            } catch (DsAlgorithmException e) {
                throw new DsDataCorruptedException();
            }
        }
    }

    /**
     * Appends at the end, so the new bag's index is bags.length - 1.
     */
    private void insertBag(byte[] value, int type, byte[] attributes, boolean encrypted) {
        PfxBag bag = new PfxBag();
        bag.value = value;
        bag.type = type;
        bag.attributes = attributes;
        bag.encrypted = encrypted;
        PfxBag[] grown = new PfxBag[bags.length + 1];
        System.arraycopy(bags, 0, grown, 0, bags.length);
        bags = grown;
        bags[bags.length - 1] = bag;
    }

    /**
     * Each recognised bag OID maps to its last arc as the type. Bags with any other OID are
     * skipped.
     */
    private void parseBags(byte[] safe, boolean encrypted) throws DsAlgorithmException {
        // each safeBag
        Ddec.DerSearchRec rec = Ddec.search(safe, "S");
        while (Ddec.next(rec) != null) {
            String bagOid = readString(rec.cursor, "SD");
            byte[] attributes = readBytes(rec.cursor, "Sde0u");

            if (bagOid.equals("1.2.840.113549.1.12.10.1.1")) { // keyBag
                byte[] raw = readBytes(rec.cursor, "SdE0s");
                insertBag(raw, 1, attributes, encrypted);
            }

            if (bagOid.equals("1.2.840.113549.1.12.10.1.2")) { // pkcs8ShroudedKeyBag
                String protectOid = readString(rec.cursor, "SdE0SSD"); // encryptionAlgorithm.algorithm
                byte[] protectData = readBytes(rec.cursor, "SdE0SSds"); // encryptionAlgorithm.parameters
                // Without login, the shrouded key is still recorded with a null value, so its
                // attributes and index exist. loadPrivateKey reports such a key as needing login.
                if (loggedIn) {
                    PasswordBasedAlg algorithm = algorithmFactory.createPasswordBased(password, protectOid, protectData);
                    ContentEncryptionAlg cipher = algorithm.getCipher();

                    if (cipher == null) {
                        throw new DsAlgorithmException();
                    }

                    // Only the first decrypted key's algorithms are kept, so a rewrite reuses them
                    // instead of calling detectAlgorithms.
                    if (encryptionAlgorithm == null) {
                        encryptionAlgorithm = algorithm.getAlgorithmOid();
                        prfAlgorithm = algorithm.getPrfOid();
                        cipherAlgorithm = algorithm.getEncryptionOid();
                    }

                    byte[] privateKey = readBytes(rec.cursor, "SdE0SsQ");
                    if (privateKey == null) {
                        throw new DsAlgorithmException();
                    }
                    // Decrypts in place. The plaintext can be shorter than the ciphertext, so it
                    // is cut to the returned length.
                    int keyLength = cipher.transformInPlace(privateKey, 0, privateKey.length);
                    insertBag(ArrayUtil.copyOf(privateKey, keyLength), 2, attributes, encrypted);
                } else {
                    insertBag(null, 2, attributes, encrypted);
                }
            }

            if (bagOid.equals("1.2.840.113549.1.12.10.1.3")) { // certBag
                byte[] certValue = readBytes(rec.cursor, "SdE0SdE0Q");
                insertBag(certValue, 3, attributes, encrypted);
            }

            if (bagOid.equals("1.2.840.113549.1.12.10.1.4")) { // crlBag
                byte[] crLvalue = readBytes(rec.cursor, "SdE0SdE0Q");
                insertBag(crLvalue, 4, attributes, encrypted);
            }

            if (bagOid.equals("1.2.840.113549.1.12.10.1.5")) { // secretBag
                byte[] secretValue = readBytes(rec.cursor, "SdE0x");
                insertBag(secretValue, 5, attributes, encrypted);
            }
        }
    }

    /**
     * Type 2 values are encrypted afresh with the current password each time. Types 3 and 4 get
     * the type OID 1.2.840.113549.1.9.(type+19).1, so type 3 gives 22.1 and type 4 gives 23.1.
     * Types 1 and 5 are written back as their stored raw bytes.
     */
    private byte[] encodeBag(PfxBag bag) throws DsAlgorithmException {
        DerEncoder enc = new DerEncoder();

        enc.beginSequence();
        {
            enc.writeOid("1.2.840.113549.1.12.10.1." + bag.type); // SafeBag.bagId
            enc.beginIndefinite((byte) -96); // SafeBag.bagValue
            {
                switch (bag.type) {
                    case 2:
                        enc.beginSequence(); // EncryptedPrivateKeyInfo
                        {
                            // encryptData writes the AlgorithmIdentifier into enc before it
                            // returns. The ciphertext written after it follows the
                            // EncryptedPrivateKeyInfo field order.
                            enc.writeOctets(encryptData(true, bag.value, enc)); // .encryptedData
                        }
                        enc.endContext();
                        break;

                    case 3:
                    case 4:
                        enc.beginSequence(); // CertBag.certId, CrlBag.crLid
                        {
                            enc.writeOid("1.2.840.113549.1.9." + Integer.toString(bag.type + 19) + ".1");
                            enc.beginIndefinite((byte) -96);
                            {
                                enc.writeOctets(bag.value);
                            }
                            enc.endConstructed();
                        }
                        enc.endContext();
                        break;

                    case 1:
                    case 5:
                        enc.writeRawBytes(bag.value);
                        break;
                }
            }
            enc.endConstructed();

            enc.writeDecoded(bag.attributes);
        }
        enc.endContext();

        return enc.getEncoded();
    }

    /**
     * Any decoder failure becomes null, so every caller has to check the result.
     */
    private byte[] readBytes(Pointer p, String path) {
        try {
            if ((false)) { throw (DdecException) null; }
            return Ddec.readRaw(p, path);
        } catch (DdecException e) {
            return null;
        }
    }

    /**
     * A fresh random salt is drawn per call, so the output differs every time, even for the same
     * data and password. When stacker is given, the AlgorithmIdentifier (OID and parameters) is
     * written into it before the ciphertext is returned.
     */
    private byte[] encryptData(boolean keys, byte[] plainData, DerEncoder stacker) throws DsAlgorithmException {
        if (encryptionAlgorithm == null) { // safe is new or no encrypted key was read
            // detect algorithms mode
            detectAlgorithms();
        }

        byte[] salt = new byte[saltLength];
        algorithmFactory.fillRandom(salt);

        PasswordBasedAlg algorithm = algorithmFactory.createPasswordBasedWithParams(password,
                encryptionAlgorithm, salt, iterations, prfAlgorithm, cipherAlgorithm);
        // algId

        if (stacker != null) {
            stacker.beginSequence(); // encryption algorithm
            stacker.writeOid(algorithm.getAlgorithmOid()); // algorithm

            stacker.writeDecoded(algorithm.getEncodedParams()); // algorithm parameters
            stacker.endContext();
        }

        // Leaves room for up to 32 bytes of growth from padding; the result is trimmed to the
        // length the cipher reports.
        byte[] array = new byte[plainData.length + 32];
        ContentEncryptionAlg cipher = algorithm.getCipher();

        if (cipher == null) {
            throw new DsAlgorithmException();
        }

        int encLength = cipher.transform(plainData, 0, plainData.length, array, 0);
        return ArrayUtil.copyOf(array, encLength);
    }

    private byte[] readBytesFrom(byte[] source, String path) {
        return readBytes(new Pointer(source), path);
    }

    /**
     * A failure yields an empty string rather than null, so callers can compare OIDs with equals
     * without a null check.
     */
    private String readString(Pointer p, String path) {
        try {
            if ((false)) { throw (DdecException) null; }
            return Ddec.readOid(p, path);
        } catch (DdecException e) {
            return "";
        }
    }

    private String readStringFrom(byte[] source, String path) {
        return readString(new Pointer(source), path);
    }

    /**
     * Splits the bags by their encrypted flag. Unencrypted bags go into one id-data ContentInfo;
     * encrypted bags go into one id-encryptedData ContentInfo whose whole SafeContents is
     * encrypted at once. Each ContentInfo is written only if its group is non-empty, so an empty
     * slot yields an empty AuthenticatedSafe.
     */
    private void buildSafes() throws DsAlgorithmException {
        DerEncoder contentEncoder = new DerEncoder();

        contentEncoder.beginSequence();
        DerEncoder encryptedSafe = new DerEncoder();
        encryptedSafe.beginSequence();
        boolean hasContent = false;
        boolean hasEncrypted = false;

        for (int i = 0; i < bags.length; i++) {
            byte[] raw = encodeBag(bags[i]);
            if (bags[i].encrypted) {
                encryptedSafe.writeRawBytes(raw);
                hasEncrypted = true;
            } else {
                contentEncoder.writeRawBytes(raw);
                hasContent = true;
            }
        }
        contentEncoder.endContext();
        encryptedSafe.endContext();

        DerEncoder infoBuilder = new DerEncoder();
        infoBuilder.beginSequence(); // AuthenticatedSafe (SEQUENCE OF ContentInfo)
        if (hasContent) {
            infoBuilder.beginSequence();
            {
                infoBuilder.writeOid("1.2.840.113549.1.7.1"); // ContentInfo contentType id-data
                infoBuilder.beginIndefinite((byte) -96); // ContentInfo explicit content
                {
                    infoBuilder.writeOctets(contentEncoder.getEncoded()); // ContentInfo content SafeContents
                }
                infoBuilder.endConstructed();
            }
            infoBuilder.endContext();
        }
        if (hasEncrypted) {
            infoBuilder.beginSequence();
            {
                infoBuilder.writeOid("1.2.840.113549.1.7.6"); // ContentInfo contentType id-encryptedData
                infoBuilder.beginIndefinite((byte) -96); // ContentInfo explicit content
                {
                    infoBuilder.beginSequence(); // EncryptedData
                    {
                        infoBuilder.writeInt(0); // EncryptedData version
                        infoBuilder.beginSequence(); // EncryptedContentInfo
                        {
                            infoBuilder.writeOid("1.2.840.113549.1.7.1"); // EncryptedContentInfo contentType id-data
                            // encryptData writes the AlgorithmIdentifier into infoBuilder first.
                            // The context [0] primitive tag (0x80) then carries the ciphertext,
                            // matching the order of EncryptedContentInfo.
                            infoBuilder.writeTlvNullable((byte) -128, encryptData(false, encryptedSafe.getEncoded(), infoBuilder)); // EncryptedContentInfo encryptedContent: encryptionAlgorithm, encryptedData
                        }
                        infoBuilder.endContext();
                    }
                    infoBuilder.endContext();
                }
                infoBuilder.endConstructed();
            }
            infoBuilder.endContext();
        }
        infoBuilder.endContext();
        contentInfo = infoBuilder.getEncoded();
    }

    /**
     * The MAC covers the contentInfo just built, so buildSafes has to run first. login later
     * recomputes the same digest from the salt and iteration count written here.
     */
    private void buildMacData() throws DsAlgorithmException {
        if (hashAlgorithm == null) { // safe is new
            // detect algorithms mode
            detectAlgorithms();
        }

        byte[] salt = new byte[saltLength];
        algorithmFactory.fillRandom(salt);

        PasswordBasedAlg algorithm = algorithmFactory.createPasswordBasedWithParams(password,
                hashAlgorithm, salt, iterations,
                null, null);

        MessageDigestAlg digest = algorithm.getDigest();

        if (digest == null) {
            throw new DsAlgorithmException();
        }

        digest.update(contentInfo);

        DerEncoder enc = new DerEncoder();
        enc.beginSequence();
        {
            enc.beginSequence(); // DigestInfo
            {
                enc.beginSequence(); // DigestInfo.digestAlgorithm
                {
                    enc.writeOid(algorithm.getAlgorithmOid()); // digestAlgorithm
                    enc.writeNull(); // digestAlgorithm.parameters
                }
                enc.endContext();
                enc.writeOctets(digest.digest()); // digestInfo.digest
            }
            enc.endContext();
            enc.writeOctets(salt); // macData.macSalt
            enc.writeInt(iterations); // macData.iterations
        }
        enc.endContext();

        macData = enc.getEncoded();
    }

    /**
     * Unencrypted data content is always parsed. Encrypted data is decrypted and parsed only while
     * logged in, and its bags are flagged encrypted so that buildSafes puts them back into the
     * encrypted group.
     */
    private void parseAuthSafe() throws DsAlgorithmException {
        // each ContentInfo
        Ddec.DerSearchRec rec = Ddec.search(contentInfo, "S");
        while (Ddec.next(rec) != null) {
            String contentType = readString(rec.cursor, "SD");
            byte[] contentValue;

            if (contentType.equals("1.2.840.113549.1.7.1")) { // data
                contentValue = readBytes(rec.cursor, "SdE0Q");
                parseBags(contentValue, false);
            }

            if (contentType.equals("1.2.840.113549.1.7.6")) { // encryptedData
                if (loggedIn) {
                    String protectOid = readString(rec.cursor, "SdE0SiSdSD");
                    byte[] protectData = readBytes(rec.cursor, "SdE0SiSdSds");
                    byte[] encryptedData = readBytes(rec.cursor, "SdE0SiSdsY0");
                    if (encryptedData == null) {
                        throw new DsAlgorithmException();
                    }
                    PasswordBasedAlg algorithm = algorithmFactory.createPasswordBased(password, protectOid, protectData);
                    ContentEncryptionAlg cipher = algorithm.getCipher();
                    if (cipher == null) {
                        throw new DsAlgorithmException();
                    }
                    int plainLength = cipher.transformInPlace(encryptedData, 0, encryptedData.length);
                    contentValue = ArrayUtil.copyOf(encryptedData, plainLength);
                    parseBags(contentValue, true);
                }
            }
        }
    }

    /**
     * Picks the algorithms for the stored keys' arc; a MAC algorithm read from the file stays.
     */
    private void detectAlgorithms() {
        // arc of the stored key algorithms: 804 or 840
        int keyArc = 804;
        // Any key bag whose algorithm OID is not under 1.2.804 switches the choice to the 840 set.
        // Key bags without a value (unread shrouded keys) are ignored, so a store with no readable
        // key keeps 804.
        for (int i = 0; i < bags.length; i++) {
            PfxBag value = bags[i];
            if (value.type == 1 || value.type == 2) {
                if (value.value != null) {
                    String objId = Ddec.readOidOrNull(value.value, "SiSD");
                    if (!objId.startsWith("1.2.804.")) {
                        keyArc = 840;
                    }
                }
            }
        }
        // With 804 keys, encryption uses PBES2 with the PRF and cipher OIDs below. Both branches
        // keep a MAC algorithm that was already set.
        if (keyArc == 804) {
            if (hashAlgorithm == null) hashAlgorithm = "1.2.804.2.1.1.1.1.2.1";
            encryptionAlgorithm = "1.2.840.113549.1.5.13"; // id-PBES2
            prfAlgorithm = "1.2.804.2.1.1.1.1.1.2";
            cipherAlgorithm = "1.2.804.2.1.1.1.1.1.1.3";
        }

        if (keyArc == 840) { // id-sha1
            if (hashAlgorithm == null) hashAlgorithm = "1.3.14.3.2.26";
            encryptionAlgorithm = "1.2.840.113549.1.12.1.3"; // id-pbeWithSHAAnd3KeyTripleDES-CBC
            // This scheme takes no separate PRF or cipher OID, so both are cleared for
            // createPasswordBasedWithParams.
            prfAlgorithm = null;
            cipherAlgorithm = null;
        }
    }

    /**
     * Returns the first key bag (type 1 or 2) whose localKeyId attribute equals the given bytes
     * exactly, or -1. It works before login too, because attributes are kept for unread shrouded
     * keys.
     */
    public int findBagByAttribute(byte[] attributeValue) {
        for (int i = 0; i < bags.length; i++) {
            PfxBag bag = bags[i];
            if (bag.type == 1 || bag.type == 2) {
                if (bag.attributes != null) {
                    byte[] keyId = Ddec.readBytesOrNull(bag.attributes, "a1.2.840.113549.1.9.21UQ"); // localKeyId
                    if (Arrays.equals(keyId, attributeValue)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Add bag to slot.
     *
     * @param pkcs8Data - bag value.
     * @param type      - bag type.
     * @param attrs     - optional attributes.
     * @return bag index.
     */
    public int addBag(byte[] pkcs8Data, int type, byte[] attrs) {
        // Only certificate and CRL bags can go into the encrypted safe, depending on
        // encryptCertificates. A type 2 value is encrypted on its own by encodeBag.
        boolean encrypt = false;

        if (type == 3 || type == 4) {
            encrypt = encryptCertificates;
        }
        insertBag(pkcs8Data, type, attrs, encrypt);
        dirty = true;
        // Once a bag has been added, later logins use MAC verification; getEncoded builds that MAC
        // when it runs on the dirty slot.
        unprotected = false;
        return bags.length - 1; // return bag index
    }

    /**
     * Add bag attribute.
     *
     * @param bag      - bag index.
     * @param attrOid  - attribute oid.
     * @param primAttr - tag of attribute value.
     * @param attrVal  - attribute value.
     */
    public void setBagAttribute(int bag, String attrOid, int primAttr, byte[] attrVal) {
        // Rebuilds the attribute SET: attributes with other OIDs are copied, any attribute with
        // attrOid is dropped, and the new one is appended last. A repeated call therefore replaces
        // the value instead of duplicating it.
        DerEncoder attrEncoder = new DerEncoder();
        attrEncoder.beginSet(); // Attributes set

        if (bags[bag].attributes != null) { // rebuild attributes
            Ddec.DerSearchRec attr = Ddec.search(bags[bag].attributes, "U"); // each Attribute
            while (Ddec.next(attr) != null) {
                if (!attrOid.equals(Ddec.readOidOrNull(attr.cursor, "SD"))) {
                    attrEncoder.writeRawBytes(attr.cursor.slice(attr.length));
                }
            }
        }

        attrEncoder.beginSequence();
        attrEncoder.writeOid(attrOid);
        attrEncoder.beginSet();
        // The value gets the given primitive tag, e.g. 4 (OCTET STRING) or 0x1e (BMPString) as
        // passed by storePrivateKey.
        attrEncoder.writeTlvNullable((byte) primAttr, attrVal);
        attrEncoder.endExplicit();
        attrEncoder.endContext();
        attrEncoder.endExplicit();
        bags[bag].attributes = attrEncoder.getEncoded();
        dirty = true;
    }

    /**
     * Ensure slot is logged in, and unlock according privateKey.
     *
     * @param password - password.
     * @return true if password accepted.
     * @throws DsAlgorithmException
     * @throws KeyStoreException    - already loggedIn
     */
    public boolean login(String password) throws DsAlgorithmException, KeyStoreException {
        // A second login is refused; logout has to come first.
        if (loggedIn) {
            throw new KeyStoreException("already loggedIn", null);
        }

        // An unprotected slot has no MAC, so login succeeds only if a password was set earlier
        // through changePassword and matches exactly.
        if (unprotected) {
            boolean ok = false;
            if (this.password != null) {
                if (this.password.equals(password)) {
                    ok = true;
                }
            }
            loggedIn = ok;
            return ok;
        }

        String macOid = readStringFrom(macData, "SSSD");
        byte[] macSalt = readBytesFrom(macData, "SsQ"); // macData.macSalt
        byte[] digest = readBytesFrom(macData, "SSsQ"); // macData.mac.digest
        // The iteration count defaults to 1 when MacData has no iterations field.
        int iterations = 1;
        if (Ddec.isValid(macData, "SsqI")) {
            iterations = Ddec.readIntOrZero(macData, "SsqI"); // macData.iterations
        }

        // Derives the MAC from the candidate password with the file's salt and iteration count. A
        // digest over contentInfo that equals the stored one proves the password.
        PasswordBasedAlg algorithm = algorithmFactory.createPasswordBasedWithParams(password, macOid, macSalt,
                iterations, null, null);
        MessageDigestAlg passHash = algorithm.getDigest();

        if (passHash == null) {
            throw new KeyStoreException("", new DsAlgorithmException());
        }
        passHash.update(contentInfo);

        byte[] safeDigest = passHash.digest();
        // Compares the lengths first, then the bytes, stopping at the first difference.
        boolean ok = true;
        if (digest.length != safeDigest.length) {
            ok = false;
        } else {
            for (int i = 0; i < digest.length; i++) {
                if (digest[i] != safeDigest[i]) {
                    ok = false;
                    break;
                }
            }
        }

        if (ok) {
            this.password = password;
            loggedIn = true;
            unprotected = false;
            // Bags are discarded and reparsed, now with decryption of encrypted safes and shrouded
            // keys.
            bags = new PfxBag[0];
            try {
                parseAuthSafe();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                this.password = null;
                loggedIn = false;
                bags = new PfxBag[0];
                parseAuthSafe();
                return false;
            }
        }
        return ok;
    }

    /**
     * Change password for closed slot.
     *
     * @param oldPassword - old password.
     * @param newPassword - new password.
     * @return true if old password is accepted.
     * @throws DsAlgorithmException if algorithm fails.
     */
    public boolean changePassword(String oldPassword, String newPassword) throws DsAlgorithmException {
        // There are three cases. When logged in, the old password is compared with the stored one.
        // When unprotected, the new password is set without checking the old one. Otherwise a
        // temporary login checks the old password, the new one is set, and logout re-encodes the
        // store under it.
        if (loggedIn) {
            if (oldPassword.equals(this.password)) {
                this.password = newPassword;
                dirty = true;
            } else {
                return false;
            }
        } else {
            if (unprotected) {
                this.password = newPassword;
            } else {
                try {
                    // validate old password
                    if (!login(oldPassword)) {
                        return false;
                    }
                } catch (KeyStoreException e) {
                    return false;
                }

                this.password = newPassword;
                dirty = true;
                logout();
            }
        }
        return true;
    }

    /**
     * Encode keystore in Personal Information Exchange Syntax (PKCS)
     *
     * @return encoded PFX.
     */
    public byte[] getEncoded() throws DsAlgorithmException {
        // Rebuilding a dirty slot needs the password, hence the login requirement. An unchanged
        // slot wraps its stored contentInfo and macData as they are, so it keeps its original MAC.
        DerEncoder derEncoder;
        if (dirty) {
            if (!loggedIn) {
                throw new RuntimeException("not logged in");
            }
            buildSafes(); // build new AuthSafe
            buildMacData(); // build new MAC for password
            dirty = false;
        }

        derEncoder = new DerEncoder();
        derEncoder.beginSequence(); // PFX sequence
        derEncoder.writeInt(3); // Pfx version is always is 3
        derEncoder.beginSequence(); // AuthSafe
        derEncoder.writeOid("1.2.840.113549.1.7.1"); // ContentInfo contentType id-data
        derEncoder.beginIndefinite((byte) -96); // ContentInfo explicit content
        derEncoder.writeOctets(contentInfo); // ContentInfo content
        derEncoder.endConstructed();
        derEncoder.endContext();
        derEncoder.writeRawBytes(macData); // .macData
        derEncoder.endContext();
        return derEncoder.getEncoded();
    }

    /**
     * Find bag by key id.
     *
     * @param keyId - public key id.
     * @return bag index.
     */
    public int findKeyIndex(byte[] keyId) {
        // Extracts an id from the given bytes with the same path used on a key's public key, then
        // compares it with each key bag's cached keyId. Bags without a value are skipped.
        byte[] key = null;

        key = Ddec.readBytesOrNull(keyId, "SsG");

        for (int i = 0; i < bags.length; i++) {
            PfxBag bag = bags[i];

            if (bag.type == 1 || bag.type == 2) {
                int result;
                if (bag.value == null) {
                    continue;
                }

                // The id is computed once per bag by decoding the key and is cached on the bag.
                // The decoded key is erased right after.
                if (bag.keyId == null) {
                    PrivateKey k;
                    k = algorithmFactory.createPrivateKey(bag.value, null, 0, null);

                    // A bag whose key cannot be decoded keeps a null keyId, so decoding is tried
                    // again on the next search.
                    if (k != null) {
                        try {
                            bag.keyId = Ddec.readBytesOrNull(k.getPublicKey(), "SsG");
                            k.erase();
                        } catch (DsException e) {
                            // key id stays unknown
                        }
                    }
                }

                result = Arrays.equals(key, bag.keyId) ? 0 : -1;

                if (result == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void logout() throws DsAlgorithmException {
        // Pending changes are encoded while the password is still known, because after logout the
        // slot cannot rebuild its content.
        if (dirty) {
            getEncoded();
        }
        password = null;
        loggedIn = false;
    }

    @Override
    public String toString() {
        return label;
    }

}

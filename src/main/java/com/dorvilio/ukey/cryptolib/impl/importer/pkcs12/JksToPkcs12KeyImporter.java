/*
 * Converts a Java keystore file into PKCS#12 bytes through the EndUser signing library. The
 * constructor reads the file and enumerates its private-key aliases, defaulting to the first alias
 * and the password from the params; setAliasAndPassword may override both before exportKey is
 * called. exportKey then loads the chosen key into the JKSKeyKeeper, stores its certificates and
 * CMP certificates, and exports the key as PFX under the params alias. The keeper is the state
 * shared between these steps, so the key must be loaded first.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserJKSPrivateKey;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base.BaseToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.jks.JKSKeyKeeper;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.util.ArrayList;
import java.util.List;

public class JksToPkcs12KeyImporter extends BaseToPkcs12KeyImporter {
    private byte[] pkcs12;

    private List<String> aliases;
    private String alias;
    private String password;

    private byte[] jksBytes;
    private JKSKeyKeeper keeper;

    public JksToPkcs12KeyImporter(KeyImporterParams params) {
        super(params);
        this.jksBytes = IOUtil.readBytes(params.getKeyFile());

        keeper = new JKSKeyKeeper();

        loadAliases();
    }

    private void saveCertificates(EndUser user) throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyPasswordIncorrectException {
        cryptoProvider.addCertificateBytesList(keeper.getCertificates());

        saveCmpCertificates(user, params.getCmpParams(), keeper.getPrivateKey(), this.password);
        saveCertificates(params.getCertificates());
    }

    private void loadPrivateKey(EndUser user) throws KeyNotFoundException {
        try {
            EndUserJKSPrivateKey key = user.GetJKSPrivateKey(jksBytes, alias);
            keeper.setKey(key);
        } catch (Exception e) {
            throw new KeyNotFoundException(String.format("Key with alias %s not found", alias), e);
        }
    }

    private void convert() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyNotFoundException, KeyPasswordIncorrectException {
        EndUser user = prepareUser(true, true);

        // Must come before saveCertificates and exportPfx, which both read the key from the
        // keeper.
        loadPrivateKey(user);

        saveCertificates(user);

        pkcs12 = exportPfx(user, keeper.getPrivateKey(), this.password, params.getAlias());
    }

    private void loadAliases() {
        EndUser user = prepareUser(false, false);

        this.aliases = new ArrayList<>();

        // Asks the library for the alias at index 0, 1, 2 and so on; the loop stops at the first
        // exception or null result, so no alias after that index is ever listed.
        int i = 0;
        while (true) {
            String alias;
            try {
                alias = user.EnumJKSPrivateKeys(jksBytes, i++);
            } catch (Exception e) {
                break;
            }

            if (alias == null) {
                break;
            } else {
                this.aliases.add(alias);
            }
        }

        // Defaults to the first alias; a keystore with no private-key aliases throws
        // IndexOutOfBoundsException here, so construction fails.
        this.alias = aliases.get(0);
        this.password = params.getPassword();
    }

    /**
     * Call before exportKey to pick another alias or key password; the values are used as given
     * and are not checked against getAliases.
     */
    public void setAliasAndPassword(String alias, String password) {
        this.alias = alias;
        this.password = password;
    }

    @Override
    public byte[] exportKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyNotFoundException, KeyPasswordIncorrectException {
        convert();
        return pkcs12;
    }

    public List<String> getAliases() {
        return aliases;
    }
}

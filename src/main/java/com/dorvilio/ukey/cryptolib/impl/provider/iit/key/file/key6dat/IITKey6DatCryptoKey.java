/*
 * Wraps a key file whose whole contents are used as the private key, letting it sign data, hashes
 * and files through the EndUser signing library. loadKeyBinary stores the bytes in a
 * Key6DatKeyKeeper, registers the keeper's certificate list with the provider, reads the key with
 * the password and saves the key type in keyIndex. Every signing method calls checkInitialized,
 * then uses createUser to build a fresh EndUser that reads the stored bytes again with the saved
 * password.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.key6dat;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserTSPSettings;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.IITFileCryptoKey;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.util.IITExceptionsUtil;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.io.File;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

public class IITKey6DatCryptoKey extends IITFileCryptoKey {
  /**
   * Holds the raw key bytes; they are set to null when a load fails.
   */
  private Key6DatKeyKeeper keyKeeper = new Key6DatKeyKeeper();

  /**
   * Saved because each EndUser made by createUser must read the key bytes again; cleared on a
   * failed load.
   */
  private String password;

  /**
   * Key type from readKeyType; used by signData, signDataList and signFiles, but not by
   * signHashes.
   */
  private int keyIndex;

  public IITKey6DatCryptoKey(IITCryptoProvider provider) {
    super(provider);
  }

  @Override
  public List<Certificate> getCertificates() throws CryptoCertificateConvertException, CryptoKeyNotInitializedException {
    checkInitialized();

    // Copying through the raw List yields a new List<Certificate> whatever element type the
    // converter returns.
    List certs = CertificateUtil.toX509Certificates(keyKeeper.getCertificates());
    return new ArrayList<Certificate>(certs);
  }

  @Override
  public List<byte[]> signHashes(List<byte[]> hashes, SignatureParams params)
      throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
    checkInitialized();
    try {
      // All hashes share one EndUser; output order follows input order, and any single failure
      // fails the call with nothing returned.
      EndUser user = createUser(params.isTimestamped());
      List<byte[]> signatures = new ArrayList<>();
      for (byte[] hash : hashes) {
        signatures.add(signHash(user, hash));
      }
      return signatures;
    } catch(Exception ex) {
      // May rethrow the failure as KeyCertificatesNotFoundException; otherwise it is wrapped in
      // CryptoKeySignException.
      IITExceptionsUtil.mapCertificatesNotFound(ex);
      throw new CryptoKeySignException(ex);
    }
  }

  @Override
  public List<File> signFiles(List<File> files, File outDir, SignatureParams params)
      throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
    checkInitialized();
    try {
      EndUser user = createUser(params.isTimestamped());
      List<File> signFiles = new ArrayList<>();
      for (File file : files) {
        // Signed into outDir with the loaded key type and the detached flag from params, one
        // output per input file, in order.
        signFiles.add(signAndVerifyFile(user, keyIndex, file, outDir, params.isDetached()));
      }
      return signFiles;
    } catch(Exception ex) {
      IITExceptionsUtil.mapCertificatesNotFound(ex);
      throw new CryptoKeySignException(ex);
    }
  }

  @Override
  public void load(File f, String password) throws CryptoKeyException, KeyCertificatesNotFoundException, KeyPasswordIncorrectException {
    // Loads the entire file into memory and reuses the byte-array path, including its error
    // mapping.
    loadKeyBinary(IOUtil.readBytes(f), password);
  }

  public void loadKeyBinary(byte[] key, String password) throws CryptoKeyException, KeyCertificatesNotFoundException, KeyPasswordIncorrectException {
    try {
      EndUser user = prepareUser(true, true);

      // The whole input is taken as the private key, with no store entry to extract as in the JKS
      // case.
      keyKeeper.setPrivateKey(key);

      // What gets registered is the keeper's own certificate list, and this class never adds to
      // it.
      provider.addCertificateBytesList(keyKeeper.getCertificates());

      user.ReadPrivateKeyBinary(keyKeeper.getPrivateKey(), password);
      this.keyIndex = readKeyType(user, keyKeeper.getPrivateKey(), password);

      // Set only after the key has been read and its type found, so a failure leaves them unset.
      this.password = password;
      initialized = true;
    } catch (Exception ex) {
      // Clearing the password and the key bytes means an earlier successful load does not survive
      // a failed one.
      initialized = false;
      this.password = null;
      keyKeeper.setPrivateKey(null);

      // An incorrect password is checked before missing certificates; other failures become
      // CryptoKeyException.
      IITExceptionsUtil.mapPasswordIncorrect(ex);
      IITExceptionsUtil.mapCertificatesNotFound(ex);

      throw new CryptoKeyException(ex);
    }
  }

  @Override
  public byte[] signData(byte[] data, SignatureParams params)
      throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
    checkInitialized();
    try {
      EndUser user = createUser(params.isTimestamped());
      // Signs the buffer with the key type found at load time; isDetached is forwarded as given.
      return signWithKeyType(user, keyIndex, data, params.isDetached());
    } catch(Exception ex) {
      IITExceptionsUtil.mapCertificatesNotFound(ex);
      throw new CryptoKeySignException(ex);
    }
  }

  @Override
  protected EndUser createUser(boolean addCertificates) throws CryptoCertificateSaveException {
    // The parameter comes from params.isTimestamped(); when it is false, the TSP settings get a
    // first flag of false.
    EndUser user = prepareUser(true, false);
    if (!addCertificates) {
      user.SetTSPSettings(new EndUserTSPSettings(false, null, null));
    }

    // Registers the keeper's certificate list again each time a user is built.
    provider.addCertificateBytesList(keyKeeper.getCertificates());
    // Only with the inherited enabled flag set are the key bytes read, using the password stored
    // at load.
    if (enabled) {
      user.ReadPrivateKeyBinary(keyKeeper.getPrivateKey(), password);
    }

    return user;
  }

  @Override
  public List<byte[]> signDataList(List<byte[]> dataList, SignatureParams params)
      throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
    checkInitialized();
    try {
      // One EndUser signs every element in order; an exception on any element discards the results
      // collected so far.
      EndUser user = createUser(params.isTimestamped());
      List<byte[]> signatures = new ArrayList<>();
      for (byte[] data : dataList) {
        signatures.add(signWithKeyType(user, keyIndex, data, params.isDetached()));
      }
      return signatures;
    } catch(Exception ex) {
      IITExceptionsUtil.mapCertificatesNotFound(ex);
      throw new CryptoKeySignException(ex);
    }
  }

}

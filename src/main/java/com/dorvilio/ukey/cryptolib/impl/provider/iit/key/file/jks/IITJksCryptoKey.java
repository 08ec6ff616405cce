/*
 * Wraps a private key taken from a JKS key store so it can sign data, hashes and files through the
 * EndUser signing library. loadKeyBinary pulls the first key entry out of the store bytes and
 * keeps it in a JKSKeyKeeper. It then registers that entry's certificates with the provider, reads
 * the key with the password and records the key type in keyIndex. Each signing method calls
 * checkInitialized, then builds a fresh EndUser through createUser, which reads the stored key
 * again with the saved password.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.jks;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserJKSPrivateKey;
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

public class IITJksCryptoKey extends IITFileCryptoKey {

  /**
   * Holds the extracted store entry; it is cleared when a load fails, so its key bytes and
   * certificates stop reaching the provider and createUser.
   */
  private JKSKeyKeeper keyKeeper = new JKSKeyKeeper();
  
  /**
   * Kept after a successful load because every EndUser built by createUser has to read the private
   * key again with it; set to null when a load fails.
   */
  private String password;

  /**
   * Key type returned by readKeyType during load; signData, signDataList and signFiles pass it on,
   * while signHashes does not use it.
   */
  private int keyIndex;

  public IITJksCryptoKey(IITCryptoProvider provider) {
    super(provider);
  }

  @Override
  public List<Certificate> getCertificates() throws CryptoCertificateConvertException, CryptoKeyNotInitializedException {
    checkInitialized();

    // The raw List lets the converted certificates be copied into a List<Certificate> whatever
    // element type the converter declares; each call returns a new list.
    List certs = CertificateUtil.toX509Certificates(keyKeeper.getCertificates());
    return new ArrayList<Certificate>(certs);
  }

  @Override
  public List<byte[]> signHashes(List<byte[]> hashes, SignatureParams params)
      throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
    checkInitialized();
    try {
      // One EndUser serves all hashes, and signatures come back in input order. An empty list
      // still builds the user and returns an empty list. One failing hash fails the whole call
      // with no partial result.
      EndUser user = createUser(params.isTimestamped());
      List<byte[]> signatures = new ArrayList<>();
      for (byte[] hash : hashes) {
        signatures.add(signHash(user, hash));
      }
      return signatures;
    } catch(Exception ex) {
      // Gets the first chance to rethrow the failure as the declared
      // KeyCertificatesNotFoundException; anything it lets through is wrapped as a signing
      // failure.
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
        // Each file is signed into outDir with the key type from load, and isDetached is passed
        // through unchanged; the result list keeps input order.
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
    // Reads the whole file into memory so file loads and byte-array loads share one path and one
    // error handling.
    loadKeyBinary(IOUtil.readBytes(f), password);
  }

  public void loadKeyBinary(byte[] key, String password) throws CryptoKeyException, KeyCertificatesNotFoundException, KeyPasswordIncorrectException {
    try {
      EndUser user = prepareUser(true, true);

      // Only the entry at position 0 is loaded; the keyIndex field is set later from readKeyType.
      String keyAlias = user.EnumJKSPrivateKeys(key, 0);
      // The alias from the enumeration picks which entry's private key and certificates are
      // extracted from the store bytes.
      EndUserJKSPrivateKey jks = user.GetJKSPrivateKey(key, keyAlias);

      keyKeeper.setKey(jks);

      // The entry's certificates are registered with the provider before the key is read with the
      // password.
      provider.addCertificateBytesList(keyKeeper.getCertificates());

      user.ReadPrivateKeyBinary(keyKeeper.getPrivateKey(), password);
      this.keyIndex = readKeyType(user, keyKeeper.getPrivateKey(), password);

      // The password and the initialized flag are set last, so they change only after every step
      // above has succeeded.
      this.password = password;
      initialized = true;
    } catch (Exception ex) {
      // A failed reload therefore does not leave an earlier key, its certificates or its password
      // in place.
      initialized = false;
      this.password = null;
      keyKeeper.setKey(null);

      // Password mapping is tried before certificate mapping; any exception that neither mapper
      // rethrows is wrapped in CryptoKeyException.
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
      // Signs the whole buffer in one call with the key type from load, passing isDetached through
      // unchanged.
      return signWithKeyType(user, keyIndex, data, params.isDetached());
    } catch(Exception ex) {
      IITExceptionsUtil.mapCertificatesNotFound(ex);
      throw new CryptoKeySignException(ex);
    }
  }

  @Override
  protected EndUser createUser(boolean addCertificates) throws CryptoCertificateSaveException {
    // Each signing call gets a new EndUser. Every caller here passes params.isTimestamped(), and
    // when it is false the TSP settings are replaced with ones whose first flag is false.
    EndUser user = prepareUser(true, false);
    if (!addCertificates) {
      user.SetTSPSettings(new EndUserTSPSettings(false, null, null));
    }

    // Certificates are registered again on every call, repeating what load already registered.
    provider.addCertificateBytesList(keyKeeper.getCertificates());
    // The key bytes are read into the user only when the inherited enabled flag is set, using the
    // password saved by load.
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
      EndUser user = createUser(params.isTimestamped());
      List<byte[]> signatures = new ArrayList<>();
      for (byte[] data : dataList) {
        // Works like signData for each element but shares one EndUser; results keep input order,
        // and any failure aborts the whole list.
        signatures.add(signWithKeyType(user, keyIndex, data, params.isDetached()));
      }
      return signatures;
    } catch(Exception ex) {
      IITExceptionsUtil.mapCertificatesNotFound(ex);
      throw new CryptoKeySignException(ex);
    }
  }
}

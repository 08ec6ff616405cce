package ua.minevan.DsLib.Algorithms;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * CMS Content Encryption Schemes using DES, 3DES or RC2 cipher
 *
 */
public class ContentEncryptionDesRc2 extends ContentEncryptionAlg {

  /** Is running on Android platform? */
  private static boolean isDalvik = System.getProperty("java.vm.name").equalsIgnoreCase("dalvik");

  /** Cipher object */
  private Cipher cipher;
  /** Encryption or decryption at the moment (0: none, 1: encryption, 2: decryption) */
  private int direction;
  /** IV */
  private byte[] iv = new byte[8];
  /** Key */
  private byte[] key;
  /** Key size */
  private int keySize;
  /** Encryption scheme (2: RC2, otherwise DES or 3DES) */
  private int algorithm;

  /**
   * Constructor
   *
   * @param algorithm       encryption algorithm
   * @param keySize         key size in bytes
   * @param mode            content encryption scheme
   * @param params          DER-encoded parameters
   * @param key             session key
   */
  ContentEncryptionDesRc2(int algorithm, int keySize, int mode, byte[] params, byte[] key) throws NoSuchAlgorithmException {
    this.keySize = keySize;
    this.algorithm = algorithm;
    this.direction = 0;

    if (params != null) {
      if (params[0] == 0x04)
        System.arraycopy(params, 2, this.iv, 0, 8);
      else if (params[0] == 0x30)
        System.arraycopy(params, params.length - 8, this.iv, 0, 8);
    }

    this.key = new byte[keySize];
    System.arraycopy(key, 0, this.key, 0, keySize);

    switch (mode) {
      case 2:
        break;
      default:
        throw new IllegalArgumentException();
    }

    try {
      cipher = Cipher.getInstance( (algorithm == 2) ? "RC2/CBC/PKCS5PADDING" : ((keySize <= 8 && !isDalvik) ? "DES/CBC/PKCS5PADDING" : "DESede/CBC/PKCS5PADDING") );
    } catch (NoSuchPaddingException e) {
      throw new NoSuchAlgorithmException();
    }
  }

  private void init(int direction) {
    this.direction = direction;
    try {
      String algName = "DES";
      byte[] keyCipher = key;

      if (algorithm == 2) {
        algName = "RC2";
      } else {
        if (keySize > 8)
          algName = "DESede";
        if (keySize == 8 && isDalvik) {
          algName = "DESede";
          keyCipher = new byte[24];
          System.arraycopy(key, 0, keyCipher, 0, 8);
          System.arraycopy(key, 0, keyCipher, 8, 8);
          System.arraycopy(key, 0, keyCipher, 16, 8);
        }
      }
      if (this.direction == 1)
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyCipher, algName), new IvParameterSpec(iv));
      else
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyCipher, algName), new IvParameterSpec(iv));
      if (keyCipher != key)
        Arrays.fill(keyCipher, (byte)0);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Key length
   * 
   * @return        length in bytes
   */
  @Override
  public int getKeyLength() {
    return keySize;
  }

  /**
   * Decrypt data in place
   *
   * @param data        ciphertext data
   * @param offset      offset of data in block
   * @param length      length of data
   *
   * @return            number of decrypted bytes
   */
  @Override
  public int transformInPlace(byte[] data, int offset, int length) {
    if (direction == 0) {
      init(2);
    }
    try {
      if (isDalvik) {
        byte[] buffer = new byte[data.length + 8];
        int bytesRead = cipher.doFinal(data, offset, length, buffer, offset);
        System.arraycopy(buffer, offset, data, offset, bytesRead);
        Arrays.fill(buffer, (byte)0);
        return bytesRead;
      } else {
        return cipher.doFinal(data, offset, length, data, offset);
      }
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Encrypt data
   *
   * @param inData        decrypted data
   * @param inOffset      offset of data in block
   * @param length        length of decrypted data to use
   * @param outData       buffer for encrypted data
   * @param outOffset     offset in output buffer
   *
   * @return              number of encrypted bytes
   */
  @Override
  public int transform(byte[] inData, int inOffset, int length, byte[] outData, int outOffset) {
    if (direction == 0) {
      init(1);
    }
    try {
      return cipher.doFinal(inData, inOffset, length, outData, outOffset);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Get parameters
   */
  @Override
  public byte[] getParams() {
    byte[] parameters = new byte[10];

    parameters[0] = 0x04;
    parameters[1] = 8;
    System.arraycopy(iv, 0, parameters, 2, 8);

    return parameters;
  }

  /** Erase key when garbage collector is clearing the object */
  @Override
  public void finalize() {
    for (int i = 0; i < key.length; i++) {
      key[i] = 0;
    }
  }
}

package ua.minevan.DsLib.Algorithms;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * CMS Content Encryption Schemes using AES cipher
 *
 */
public class ContentEncryptionAes extends ContentEncryptionAlg {

  /** Is running on Android platform? */
  private static boolean isDalvik = System.getProperty("java.vm.name").equalsIgnoreCase("dalvik");

  /** Cipher object */
  private Cipher cipher;
  /** Mode (1: ECB, 2: CBC, 3: OFB, 4: CFB) */
  private int mode;
  /** Encryption or decryption at the moment (0: none, 1: encryption, 2: decryption) */
  private int direction;
  /** IV */
  private byte[] iv = new byte[16];
  /** Key */
  private byte[] key;
  /** Key size in bits */
  private int keySize;
  /** Feedback register size in bits, if necessary */
  private int feedbackBits;

  /**
   * Constructor
   *
   * @param modeBits        key size in bits
   * @param mode            Content encryption scheme
   * @param params          DER-encoded parameters
   * @param key             session key
   */
  ContentEncryptionAes(int modeBits, int mode, byte[] params, byte[] key) {
    try {
      keySize = modeBits;
      this.mode = mode;
      feedbackBits = 128;
      direction = 0;

      if (params != null) {
        if (params[0] == 0x04)
          System.arraycopy(params, 2, this.iv, 0, 16);
        if (params[0] == 0x30) {
          System.arraycopy(params, 4, this.iv, 0, 16);
          if (params[1] > 18)
            this.feedbackBits = params[params[1]+1] & 0xFF;
        }
      }

      this.key = key.clone();

      try {
        switch (mode) {
          case 1:
            cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            break;
          case 2:
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            break;
          case 3:
            cipher = Cipher.getInstance("AES/OFB128/NOPADDING");
            break;
          case 4:
            cipher = Cipher.getInstance("AES/CFB" + Integer.toString(feedbackBits) + "/NOPADDING");
            break;
        }
      } catch (NoSuchPaddingException e) {
        throw new NoSuchAlgorithmException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void init(int direction) {
    this.direction = direction;
    try {
      if (this.mode == 1)
        cipher.init(this.direction == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
      else if (this.direction == 1)
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
      else
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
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
    return keySize/8;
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
        byte[] buffer = new byte[data.length + 16];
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
   * @param length        length of decrypted data to use by encryption algorithm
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
    byte[] parameters;

    if (mode == 4) {
      int feedbackEncoded = (feedbackBits >= 128) ? 2 : 1;
      parameters = new byte[feedbackEncoded + 22];
      parameters[0] = 0x30;
      parameters[1] = (byte)(feedbackEncoded + 20);
      parameters[2] = 0x04;
      parameters[3] = 16;
      System.arraycopy(iv, 0, parameters, 4, 16);
      parameters[20] = 0x02;
      parameters[21] = (byte)feedbackEncoded;
      parameters[20 + feedbackEncoded + 1] = (byte)feedbackBits;
    } else {
      parameters = new byte[18];
      parameters[0] = 0x04;
      parameters[1] = 16;
      System.arraycopy(iv, 0, parameters, 2, 16);
    }

    return parameters;
  }

  /** Erase key when garbage collector is clearing the object */
  @Override
  public void finalize() {
    for (int i = 0; i < key.length; i++) {
      key[i] = 0;
    }
  }

  /** Rethrow a checked exception without declaring it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

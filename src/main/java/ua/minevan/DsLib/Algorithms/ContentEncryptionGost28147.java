package ua.minevan.DsLib.Algorithms;

import ua.jalnedex.author.cryptolib.Gost28147;

/**
 * CMS Content Encryption Schemes using GOST 28147 cipher
 *
 */
public class ContentEncryptionGost28147 extends ContentEncryptionAlg {

  /** Default parameters: IV and S-box (DER) */
  private static byte[] defaultParams = { 0x30,0x4C,0x04,0x08,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x04,0x40,(byte)0xA9,(byte)0xD6,(byte)0xEB,0x45,(byte)0xF1,0x3C,0x70,(byte)0x82,(byte)0x80,(byte)0xC4,(byte)0x96,0x7B,0x23,0x1F,0x5E,(byte)0xAD,(byte)0xF6,0x58,(byte)0xEB,(byte)0xA4,(byte)0xC0,0x37,0x29,0x1D,0x38,(byte)0xD9,0x6B,(byte)0xF0,0x25,(byte)0xCA,0x4E,0x17,(byte)0xF8,(byte)0xE9,0x72,0x0D,(byte)0xC6,0x15,(byte)0xB4,0x3A,0x28,(byte)0x97,0x5F,0x0B,(byte)0xC1,(byte)0xDE,(byte)0xA3,0x64,0x38,(byte)0xB5,0x64,(byte)0xEA,0x2C,0x17,(byte)0x9F,(byte)0xD0,0x12,0x3E,0x6D,(byte)0xB8,(byte)0xFA,(byte)0xC5,0x79,0x04 };
  /** Default IV parameters (DER) */
  private static byte[] defaultIvParams = { 0x30,0x0A,0x04,0x08,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00 };

  /** Mode */
  private int mode;
  /** Current encryptor */
  private Gost28147 cipher;
  /** Key */
  private byte[] keyBytes = new byte[32];
  /** Sbox and IV (DER) */
  private byte[] paramsBytes;

  /**
   * Constructor
   *
   * @param mode            feedback mode
   * @param params          DER-encoded parameters
   * @param key             session key
   */
  ContentEncryptionGost28147(int mode, byte[] params, byte[] key) {
    this.mode = mode;
    this.paramsBytes = null;
  
    boolean customSboxParams = false;
    boolean customIV = false;
    int sboxOffset = 0, ivOffset = 0;

    if (params != null) {
      if (params[0] == 0x04) {
        if (params[1] == 0x08) {
          customIV = true;
          ivOffset = 2;
        }
        if (params[1] == 0x40) {
          customSboxParams = true;
          sboxOffset = 2;
        }
      }
      if (params[0] == 0x30 && params[1] >= 10) {
        if (params[3] == 0x40) {
          customSboxParams = true;
          sboxOffset = 4;
        }
        if (params[3] == 0x08) {
          if (params[1] >= 76) {
            if (params[13] == 0x40) {
              customSboxParams = true;
              sboxOffset = 14;
            }
          }
          customIV = true;
          ivOffset = 4;
        }
      }
    }

    if (customSboxParams) {
      paramsBytes = defaultParams.clone();
      System.arraycopy(params, sboxOffset, paramsBytes, 14, 64);
      if (customIV)
        System.arraycopy(params, ivOffset, paramsBytes, 4, 8);
    } else if (customIV) {
      paramsBytes = defaultIvParams.clone();
      System.arraycopy(params, ivOffset, paramsBytes, 4, 8);
    }

    byte[] sbox = new byte[64];
    if (customSboxParams) {
      System.arraycopy(params, sboxOffset, sbox, 0, 64);
    } else {
      System.arraycopy(defaultParams, 14, sbox, 0, 64);
    }
    System.arraycopy(key, 0, keyBytes, 0, 32);

    // Repack S-box nibbles into the layout expected by the cipher
    byte[] sboxBytes = new byte[64];
    for (int i = 0; i < 64; i++) {
      int k = sbox[(i & 0xF0) + ((i >> 1) & 0x7)+8];
      sboxBytes[i++] = (byte)((sbox[(i & 0xF0) + ((i >> 1) & 0x7)] >> 4) & 0xF | (k & 0xF0));
      k = sbox[(i & 0xF0) + ((i >> 1) & 0x7)+8];
      sboxBytes[i] = (byte)(k << 4 | sbox[(i & 0xF0) + ((i >> 1) & 0x7)] & 0xF);
    }
    cipher = new Gost28147(sboxBytes, keyBytes);

    if (customIV) {
      byte[] iv = new byte[8];
      System.arraycopy(params, ivOffset, iv, 0, 8);
      cipher.setIV(iv);
    }
  }

  /**
   * Key length
   * 
   * @return        length in bytes
   */
  @Override
  public int getKeyLength() {
    return 32;
  }

  /**
   * Decrypt data
   *
   * @param data        ciphertext data
   * @param offset      offset of data in block
   * @param length      length of data
   *
   * @return            number of decrypted bytes
   */
  @Override
  public int transformInPlace(byte[] data, int offset, int length) {
    processInPlace(data, offset, length);
    return length;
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
    System.arraycopy(inData, inOffset, outData, outOffset, length);
    processInPlaceInverse(outData, outOffset, length);
    return length;
  }

  /**
   * Decrypt data in place
   *
   * @param data              ciphertext data
   * @param offset            offset of data in block
   * @param length            length of ciphertext data to use
   *
   * @return                  number of bytes processed
   */
  public int processInPlace(byte[] data, int offset, int length) {
    switch (mode) {
      case 2:
        cipher.processBytes(data, offset, length);
        break;
      case 3:
        cipher.decryptFeedback(data, offset, length);
        break;
    }
    return length;
  }

  /**
   * Get parameters
   */
  @Override
  public byte[] getParams() {
    return paramsBytes;
  }

  /**
   * Encrypt data in place
   *
   * @param data              decrypted data
   * @param offset            offset of data in block
   * @param length            length of decrypted data to use
   *
   * @return                  number of encrypted bytes
   */
  public int processInPlaceInverse(byte[] data, int offset, int length) {
    switch (mode) {
      case 2:
        cipher.processKeystream(data, offset, length);
        break;
      case 3:
        cipher.encryptFeedback(data, offset, length);
        break;
    }
    return length;
  }

  /** Erase key when garbage collector is clearing the object */
  @Override
  public void finalize() {
    for (int i = 0; i < 32; i++) {
      keyBytes[i] = 0;
    }
  }
}

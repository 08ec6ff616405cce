package ua.minevan.DsLib.Algorithms;

/**
 * CMS Content Encryption Scheme
 *
 */
abstract public class ContentEncryptionAlg {

  /**
   * Key length
   * 
   * @return        length in bytes
   */
  public abstract int getKeyLength();

  /**
   * Decrypt data
   *
   * @param data        ciphertext data
   * @param offset      offset of data in block
   * @param length      length of data to use by encryption algorithm
   *
   * @return            number of decrypted bytes
   */
  public abstract int transformInPlace(byte[] data, int offset, int length);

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
  public abstract int transform(byte[] inData, int inOffset, int length, byte[] outData, int outOffset);

  /**
   * Get parameters
   */
  public abstract byte[] getParams();
}

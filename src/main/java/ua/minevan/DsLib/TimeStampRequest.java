package ua.minevan.DsLib;

import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;
import ua.minevan.DsLib.Utils.DerEncoder;

/**
 * TimeStamp Protocol request
 *
 */
public class TimeStampRequest {

  /** Message digest algorithm */
  MessageDigestAlg digest;

  /** Hash algorithm object identifier */
  String hashOid;
  /** Policy object identifier */
  String policyId;

  /** Hash algorithm parameters */
  byte[] nonce;
  byte[] extensions;

  /** Message digest (when digested) */
  byte[] messageHash;
  /** Request TSA certificate */
  boolean certReq;

  /**
   * Create new TimeStamp request
   *
   * @param hashOid       hash algorithm object identifier
   * @param nonce         optional hash algorithm parameters
   * @param factory       factory
   */
  public TimeStampRequest(String hashOid, byte[] nonce, CryptoAlgorithmFactory factory) throws DsAlgorithmException {
    this.hashOid = hashOid;
    if (nonce != null)
      this.nonce = nonce;
    certReq = false;
    this.digest = factory.createMessageDigest(hashOid, nonce, (Certificate) null);
    if (digest == null)
      throw new DsAlgorithmException();
  }

  /**
   * Specify, whether TSA certificate to be retrieved from reply
   *
   * @param value     if true, then certificate will be returned
   */
  public final void setCertReq(boolean value) {
    certReq = value;
  }

  /**
   * Update digest calculation with next data block
   */
  public final void updateDigest(byte[] data) throws DsInvalidOperationException {
    if (digest != null) {
      digest.update(data);
    } else {
      throw new DsInvalidOperationException();
    }
  }

  /**
   * Return message in DER-encoding
   *
   * @return      DER-encoding
   */
  public final byte[] encode() {
    if (digest != null) {
      messageHash = digest.digest();
      digest = null;
    }
    DerEncoder encoder = new DerEncoder();
    encoder.beginSequence();

    encoder.writeInt(1);

    encoder.beginSequence();
    encoder.beginSequence();
    encoder.writeOid(hashOid);
    if (nonce != null)
      encoder.writeRawBytes(nonce);
    encoder.endContext();
    encoder.writeOctets(messageHash);
    encoder.endContext();

    if (policyId != null && !policyId.equals(""))
      encoder.writeOid(policyId);
    if (extensions != null)
      encoder.writeInteger(extensions);
    if (certReq)
      encoder.writeBoolean(certReq);

    encoder.endContext();

    return encoder.getEncoded();
  }
}

package ua.minevan.DsLib;

import java.util.ArrayList;

import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.DerEncoder;
import ua.minevan.DsLib.Utils.Pointer;

/**
 * CMS signer info
 *
 */
public class SignerInfo {

  /** Version */
  int version;
  /** Serial number and issuer */
  byte[] certIdentifierCache;
  /** Certificate of signer */
  Certificate certificate;
  /** Private key (private key mode only) */
  public PrivateKey privateKey;
  /** Message signed? */
  boolean signed;
  /** Digest algorithm object identifier */
  String digestAlgorithm;
  /** Digest algorithm parameters */
  byte[] digestParameters;
  /** Signature algorithm object identifier */
  String signatureAlgorithm;
  /** Signature algorithm parameters */
  byte[] signatureParameters;
  /** Signature */
  byte[] signature;

  /** Signed attributes */
  ArrayList<byte[]> signedAttributes;
  /** Unsigned attributes */
  ArrayList<byte[]> unsignedAttributes;

  /** Original DER-encoding of signed attributes */
  byte[] encodedSignedAttributes;

  public int format;

  /**
   * Create new SignerInfo from existing DER-encoding
   *
   * @param encoded       DER-encoding
   */
  public SignerInfo(byte[] encoded) {
    try {
      signedAttributes = new ArrayList<byte[]>();
      unsignedAttributes = new ArrayList<byte[]>();
      certificate = null;
      privateKey = null;
      signed = true;
      digestAlgorithm = null;
      digestParameters = null;
      signatureAlgorithm = null;
      signatureParameters = null;
      version = 1;
      format = 1;
      try {
        if ((false)) { throw (DdecException) null; }
        certIdentifierCache = Ddec.readRaw(encoded, "Six");
      } catch (DdecException e) {
        throw new DsDataCorruptedException();
      }

      // Get version
      if (certIdentifierCache[0] == (byte)0x80) {
        certIdentifierCache[0] = 0x04;
        version = 3;
      }

      // Get digest algorithm
      digestAlgorithm = extractString(encoded, "SixSD");
      if (digestAlgorithm == null)
        throw new DsDataCorruptedException();
      digestParameters = extractBytes(encoded, "SixSdx");

      // Get signed attributes
      try {
        if ((false)) { throw (DdecException) null; }
        encodedSignedAttributes = Ddec.readRaw(encoded, "Sixse0");
        encodedSignedAttributes[0] = 0x31;
        Ddec.DerSearchRec attr = Ddec.searchNext(encodedSignedAttributes, "U");
        while (attr != null) {
          signedAttributes.add(attr.cursor.slice(attr.length));
          attr = Ddec.next(attr);
        }
      } catch (DdecException e1) {
      }

      // Get signature algorithm
      signatureAlgorithm = extractString(encoded, "Sixsoe0SD");
      if (signatureAlgorithm == null)
        throw new DsDataCorruptedException();
      signatureParameters = extractBytes(encoded, "Sixsoe0Sdx");

      // Get signature
      try {
        if ((false)) { throw (DdecException) null; }
        signature = Ddec.readRaw(encoded, "Sixsoe0sQ");
      } catch (DdecException e2) {
        throw new DsDataCorruptedException();
      }

      // Get unsigned attributes
      Ddec.DerSearchRec attr = Ddec.searchNext(encoded, "Sixsoe0sqE1");
      while (attr != null) {
        unsignedAttributes.add(attr.cursor.slice(attr.length));
        attr = Ddec.next(attr);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  byte[] extractBytes(byte[] encoded, String path) {
    try {
      if ((false)) { throw (DdecException) null; }
      return Ddec.readRaw(encoded, path);
    } catch (DdecException e) {
      return null;
    }
  }

  String extractString(byte[] encoded, String path) {
    try {
      if ((false)) { throw (DdecException) null; }
      return Ddec.readOid(encoded, path);
    } catch (DdecException e) {
      return null;
    }
  }

  /**
   * Create new SignerInfo
   *
   * @param certBytes     signer certificate
   * @param privateKey    private key
   */
  public SignerInfo(byte[] certBytes, PrivateKey privateKey) {
    this.signedAttributes = new ArrayList<byte[]>();
    this.unsignedAttributes = new ArrayList<byte[]>();
    this.privateKey = privateKey;
    this.signed = false;
    this.digestAlgorithm = null;
    this.digestParameters = null;
    this.signatureAlgorithm = null;
    this.signatureParameters = null;
    this.version = 1;
    this.format = 1;
    this.certificate = new Certificate(certBytes);
  }

  /**
   * Sign message
   *
   */
  public final void sign() throws DsDataNotFoundException {
    if (!signed) {
      byte[] message = encodeSignedAttributes();
      this.privateKey.updateSignature(message);
      this.signature = privateKey.sign();
      this.signed = true;
    }
  }

  /**
   * Add an attribute to signed attribute set
   *
   * @param OID           object identifier
   * @param value         attribute value
   * @param length        length of attribute value
   */
  public final void addAttribute(String OID, byte[] value, int length) {
    try {
      final byte[] SHA1_OID =  { 0x06, 0x09, 0x2a, (byte)0x86, 0x48, (byte)0x86, (byte)0xF7,
              0x0D, 0x01, 0x09, 0x03 };
      final byte[] SHA2_OID =  { 0x06, 0x09, 0x2a, (byte)0x86, 0x48, (byte)0x86, (byte)0xF7,
              0x0D, 0x01, 0x09, 0x04 };

      /* Is message already signed? */
      if (signed)
        throw new DsInvalidOperationException();

      byte[] oidBytes = Ddec.encodeOid(OID);
      if (oidBytes == null)
        throw new DsInvalidParamException();

      /* Content type and message digest attributes occur only once, so replace old one */
      int attrPos = -1;
      if (new Pointer(oidBytes).matches(SHA1_OID) || new Pointer(oidBytes).matches(SHA2_OID)) {
        for (int i = 0; i < signedAttributes.size(); i++) {
          byte[] item = signedAttributes.get(i);
          byte[] itemOid = null;
          try {
            if ((false)) { throw (DdecException) null; }
            itemOid = Ddec.readRaw(item, "Sd");
          } catch (DdecException e) {
          }
          if (new Pointer(oidBytes).matches(itemOid)) {
            attrPos = i;
            break;
          }
        }
      }

      DerEncoder encoder = new DerEncoder();
      encoder.beginSequence();
      encoder.writeRaw(oidBytes, oidBytes.length);
      encoder.beginSet();

      encoder.writeRaw(value, length);

      encoder.endExplicit(); // Attribute values
      encoder.endContext(); // Attribute
      ArrayList<byte[]> items = this.signedAttributes;
      byte[] element = encoder.getEncoded();
      if (attrPos < 0) {
        items.add(element);
      } else {
        items.set(attrPos, element);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Set signer certificate
   *
   * @param certBytes      DER-encoded certificate
   */
  public final void setCertificate(byte[] certBytes) {
    certificate = new Certificate(certBytes);
  }

  /**
   * Get digest algorithm OID
   *
   * @return  OID of the digest algorithm
   */
  public final String getDigestAlgorithm() {
    if (this.privateKey != null) {
      return this.privateKey.getHashOid();
    } else {
      return this.digestAlgorithm;
    }
  }

  /**
   * Get parameters of digest algorithm
   *
   * @return      DER-encoded parameters of OID, if any
   */
  public final byte[] getDigestParameters() {
    if (this.privateKey != null) {
      return this.privateKey.getHashParams();
    } else
      return this.digestParameters;
  }

  /**
   * Get signature algorithm OID
   * Always available, even if message is not signed yet.
   *
   * @return  OID of asymmetric algorithm
   */
  public final String getSignatureAlgorithm() {
    if (this.privateKey != null) {
      return this.privateKey.getKeyOid();
    } else
      return this.signatureAlgorithm;
  }

  /**
   * Get parameters of signature algorithm
   * Always available, even if message is not signed yet.
   *
   * @return      DER-encoded parameters of OID, if any
   */
  public final byte[] getSignatureParameters() {
    if (this.privateKey != null) {
      return this.privateKey.getKeyParams();
    } else
      return this.signatureParameters;
  }

  /**
   * Get signature 
   * Message must be signed first.
   *
   * @return  DER-encoded signature value
   */
  public final byte[] getSignature() throws DsInvalidOperationException {
    if (!signed)
      throw new DsInvalidOperationException();
    return signature;
  }

  /**
   * Get signature version of CMS
   *
   * @return  version number
   */
  public final int getVersion() {
    return version;
  }

  /**
   * Are there any signed attributes?
   *
   * @return              true, if at least one signed attribute is present
   */
  public final boolean hasSignedAttributes() {
    if (signedAttributes.isEmpty()) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Has attribute been added?
   *
   * @param OID           object identifier
   * @return              true, if attribute with given OID is added
   */
  public final boolean hasAttribute(String OID) throws DsInvalidParamException {
    try {
      getAttribute(OID);
      return true;
    } catch (DsDataNotFoundException e) {
      return false;
    }
  }

  /**
   * Get a signed attribute by Object Identifier (OID)
   * Attribute must be added before or be present in the message if it is decoded.
   *
   * @param OID           object identifier
   * @return              attribute value
   */
  public final byte[] getAttribute(String OID) throws DsDataNotFoundException, DsInvalidParamException {
    return findAttribute(signedAttributes, OID);
  }

  /**
   * Find attribute by OID
   *
   * @param attributes    list of attributes
   * @param OID           object identifier
   * @return              attribute value
   */
  byte[] findAttribute(ArrayList<byte[]> attributes, String OID) throws DsDataNotFoundException, DsInvalidParamException {
    byte[] oidBytes = Ddec.encodeOid(OID);
    if (oidBytes == null)
      throw new DsInvalidParamException();

    for (byte[] item : attributes) {
      try {
        if ((false)) { throw (DdecException) null; }
        byte[] value = Ddec.readRaw(item, "Sd");
        if (new Pointer(oidBytes).matches(value)) {
          return Ddec.readRaw(item, "SdUx");
        }
      } catch (DdecException e) {
      }
    }

    throw new DsDataNotFoundException();
  }

  /**
   * Is message signed?
   *
   * @return              true, if message is signed
   */
  public final boolean isSigned() {
    return signed;
  }

  /**
   * Get DER-encoded signed attributes
   * It is expected that in decoded message prefix 0xA0 has been replaced by 0x31.
   *
   * @return      signed attributes in DER-encoding
   */
  public final byte[] encodeSignedAttributes() throws DsDataNotFoundException {
    if (signedAttributes.isEmpty())
      throw new DsDataNotFoundException();

    if (encodedSignedAttributes == null) {
      DerEncoder encoder = new DerEncoder();
      encoder.beginSet();
      for (byte[] attribute : signedAttributes) {
        encoder.writeRawBytes(attribute);
      }
      encoder.endExplicit();
      encodedSignedAttributes = encoder.getEncoded();
    }

    return encodedSignedAttributes;
  }

  /**
   * Get signer certificate
   *
   * @return              certificate
   */
  public final Certificate getCertificate() {
    return certificate;
  }

  /**
   * Get issuer and serial number data for certificate identifier
   *
   * @return      issuer and serial number
   */
  public final byte[] getCertificateIdentifier() {
    try {
      if (certIdentifierCache == null) {
        if (certificate == null)
          throw new DsInvalidOperationException();
        DerEncoder encoder = new DerEncoder();
        encoder.beginSequence();
        encoder.writeRawBytes(certificate.getTbsBytes());
        encoder.writeRawBytes(certificate.getIssuerBytes());
        encoder.endContext();
        certIdentifierCache = encoder.getEncoded();
      }
      return certIdentifierCache;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Return message in DER-encoding
   * Signs the message, if it is not signed yet.
   *
   * @return      DER-encoding
   */
  public final byte[] getEncoded() throws DsDataNotFoundException {
    sign();

    DerEncoder encoder = new DerEncoder();
    encoder.beginSequence();

    // Version
    encoder.writeInt(getVersion());

    // Issuer and Certificate serial number
    byte[] issuerAndCertificateSerialNumber = getCertificateIdentifier();
    if (issuerAndCertificateSerialNumber[0] == 0x30) {
      encoder.writeRawBytes(issuerAndCertificateSerialNumber);
    } else {
      byte[] certificateIdentifier =
          new byte[issuerAndCertificateSerialNumber.length - 2];
      System.arraycopy(issuerAndCertificateSerialNumber, 2,
          certificateIdentifier, 0, certificateIdentifier.length);
      encoder.writeTlvNullable((byte)0x80, certificateIdentifier);
    }

    // Digest algorithm
    encoder.beginSequence();

    encoder.writeOid(getDigestAlgorithm());
    encoder.writeDecoded(getDigestParameters());

    encoder.endContext();

    // Signed attributes
    byte[] signedAttributes = hasSignedAttributes() ? encodeSignedAttributes() : null;
    if (signedAttributes != null)
      encoder.writeRetagged((byte)0xA0, signedAttributes);

    // Signature algorithm
    encoder.beginSequence();

    encoder.writeOid(getSignatureAlgorithm());
    encoder.writeDecoded(getSignatureParameters());

    encoder.endContext();

    // Signature
    encoder.writeOctets(signature);

    // Unsigned attribute
    if (!unsignedAttributes.isEmpty()) {
      encoder.beginIndefinite((byte)0xA1);
      for (byte[] item : unsignedAttributes) {
        encoder.writeRawBytes(item);
      }
      encoder.endConstructed();
    }

    encoder.endContext();

    return encoder.getEncoded();
  }

  /** Rethrow a checked exception without declaring it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

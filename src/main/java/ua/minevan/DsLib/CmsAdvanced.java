/*
 * Extends CmsSigned by overriding its signer hooks. signSignerInfo adds a signing-certificate
 * attribute to each signer, followed by an optional signature-policy attribute and an optional
 * signing time, in that order. computeSignerStatus gives status 6 to signers that lack either
 * signing-certificate attribute before deferring to the base checks. requestTimeStamp builds an
 * RFC 3161 request over the signer's signature and sends it through transport; every path through
 * it ends in a throw.
 */
package ua.minevan.DsLib;

import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;
import ua.minevan.DsLib.Certificates.CertificateFinder;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.Transport.UriTransport;
import ua.minevan.DsLib.Utils.DerEncoder;

public class CmsAdvanced extends CmsSigned
{

    protected boolean includeSigningCertificate = true;
    protected boolean requestCertificates = true;
    protected UriTransport transport = null;
    protected String tsaUrl;

    boolean addSigningTime = false;
    byte[] extraAttribute;
    CryptoAlgorithmFactory algorithmFactory;

    public CmsAdvanced(boolean detached, CryptoAlgorithmFactory algorithmFactory)
    {
        super(detached);
        this.algorithmFactory = algorithmFactory;
    }

    public CmsAdvanced(byte[] oid, CryptoAlgorithmFactory algorithmFactory)
    {
        super(oid);

        this.algorithmFactory = algorithmFactory;
    }

    protected long requestTimeStamp(SignerInfo signerInfo)
    {
        try
        {
            if (transport == null)
                throw new DsInvalidOperationException();

            // The request uses the signer's own digest algorithm and parameters.
            TimeStampRequest request = new TimeStampRequest(signerInfo.getDigestAlgorithm(), signerInfo.getDigestParameters(), algorithmFactory);

            request.setCertReq(requestCertificates);
            // The message imprint is computed over the signature value, not over the content.
            request.updateDigest(signerInfo.getSignature());

            byte[] requestData = request.encode();

            transport.send(tsaUrl, requestData, "application/timestamp-query", null);

            // the response is not processed, so no time is returned
            throw new NullPointerException();
        }
        catch(Throwable t)
        {
            // Rethrows every throwable unchanged, including DsInvalidOperationException and the
            // NullPointerException above, so the caller sees the original type.
            throw sneakyThrow(t);
        }
    }

    @Override
    public SignerInfo addSigner(byte[] certificate, PrivateKey privateKey)
    {
        SignerInfo signer = super.addSigner(certificate, privateKey);

        // The signer's certificate is passed to addCertificate as well, after the base class
        // creates the signer.
        addCertificate(certificate);

        return signer;
    }

    public void addCertificates(CertificateFinder certificateFinder)
    {
        super.computeDigests(algorithmFactory, certificateFinder);
    }

    @Override
    protected void processSignerInfo(CmsSigned.CmsSignerInfo signerInfo)
    {
        SignerInfo signer = signerInfo.signerInfo;

        if (transport != null)
        {
            requestTimeStamp(signer);
            throw new NullPointerException();
        }
    }

    @Override
    protected int computeSignerStatus(CmsSigned.CmsSignerInfo signerInfo) throws DsInvalidParamException
    {
        // 2.47 is the ESS signingCertificateV2 attribute and 2.12 is signingCertificate. A signer
        // carrying neither gets status 6 without the base checks.
        if (!signerInfo.signerInfo.hasAttribute("1.2.840.113549.1.9.16.2.47") && !signerInfo.signerInfo.hasAttribute("1.2.840.113549.1.9.16.2.12"))
            return 6;

        return super.computeSignerStatus(signerInfo);
    }

    void addSigningAttributes(SignerInfo signer)
    {
        try
        {
            String digestAlgorithm = signer.getDigestAlgorithm();
            // 1.3.14.3.2.26 is SHA-1. SHA-1 uses the v1 attribute with no algorithm identifier,
            // while any other digest gets the V2 attribute with the hash OID written out.
            boolean addParams = !digestAlgorithm.equals("1.3.14.3.2.26");

            byte[] certBytes = signer.getCertificate().getData();

            MessageDigestAlg digest = algorithmFactory.createMessageDigest(digestAlgorithm, null, null);
            // An unsupported digest raises DsAlgorithmException, which the catch below rethrows
            // unchanged.
            if (digest == null)
                throw new DsAlgorithmException();

            digest.update(certBytes);
            byte[] digestValue = digest.digest();

            DerEncoder result = new DerEncoder();

            // Three nested sequences open here and are closed by the three endContext calls at the
            // end. Each optional block closes what it opens, so the nesting stays balanced
            // whichever flags are set.
            result.beginSequence();

            result.beginSequence();
            result.beginSequence();

            if (addParams)
            {
                result.beginSequence();
                result.writeOid(signer.privateKey.getHashOid());
                if (signer.getDigestParameters() != null)
                    result.writeDecoded(signer.privateKey.getHashParams());
                result.endContext();
            }

            result.writeOctets(digestValue);

            if (includeSigningCertificate)
            {
                result.beginSequence();
                result.beginSequence();

                // 0xA4 is a context-specific constructed tag [4], opened with indefinite length
                // and closed by endConstructed before the enclosing sequence ends.
                result.beginIndefinite((byte) 0xA4);
                result.writeRawBytes(signer.getCertificate().getTbsBytes());
                result.endConstructed();
                result.endContext();

                result.writeRawBytes(signer.getCertificate().getIssuerBytes());

                result.endContext();
            }

            result.endContext();
            result.endContext();
            result.endContext();

            // The attribute OID follows the same SHA-1 test as addParams, so the encoding and the
            // attribute type always agree.
            signer.addAttribute(addParams ? "1.2.840.113549.1.9.16.2.47" : "1.2.840.113549.1.9.16.2.12",
                    result.getEncoded(),
                    result.size());
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    protected void signSignerInfo(CmsSigned.CmsSignerInfo csi)
    {
        SignerInfo signer = csi.signerInfo;
        addSigningAttributes(signer);
        // 1.2.840.113549.1.9.16.2.15 is the signature policy identifier attribute; the preset
        // bytes are added as given.
        if (extraAttribute != null)
            signer.addAttribute("1.2.840.113549.1.9.16.2.15", extraAttribute, extraAttribute.length);

        if (addSigningTime)
        {
            DerEncoder timeEncoder = new DerEncoder();
            // Encodes the current system time and adds it as the signingTime attribute
            // (1.2.840.113549.1.9.5).
            timeEncoder.writeTime(System.currentTimeMillis());
            signer.addAttribute("1.2.840.113549.1.9.5", timeEncoder.getEncoded(), timeEncoder.size());
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased at runtime, so the cast performs no check and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}

package ua.minevan.DsLib;

import java.util.ArrayList;

import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;
import ua.minevan.DsLib.Algorithms.MessageVerifierAlg;
import ua.minevan.DsLib.Certificates.CertificateFinder;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.DerEncoder;
import ua.minevan.DsLib.Utils.Pointer;
import ua.minevan.DsLib.Utils.Two;

/**
 * Holds the parts of a CMS SignedData. The state bits are: 0x01 data passed to update, 0x02
 * attributes prepared or object parsed, 0x04 verifiers set up, 0x08 no more data accepted, 0x10
 * verifyDetached called.
 */
public class CmsSigned
{
	/**
	 * Per-signer record. The format values set here are 0 verified and exportable, 1 waiting for
	 * data, 2 no certificate, 4 no algorithm available and 5 verification failed.
	 */
	protected class CmsSignerInfo
	{
		public SignerInfo signerInfo;
		public MessageDigestAlg digestAlg;
		public MessageVerifierAlg verifierAlg;
		/**
		 * Index of the first signer with the same digest algorithm, which alone receives data in
		 * update. It is -1 once attributes are added and for parsed signers.
		 */
		public int groupIndex;
		/**
		 * -1 means the verifier takes the data directly. Equal to the own index means this record
		 * owns a digest. Any other index means it shares that earlier signer's digest.
		 */
		public int sourceIndex;
		/**
		 * Cached result of digestAlg.digest(), computed once by getSignerInfo and reused by every
		 * signer that shares this source. A cachedLength of 0 means it is not computed yet.
		 */
		public byte[] cachedBytes;
		public int cachedLength;
	}
	
	protected ArrayList<Certificate> certificates;
	protected ArrayList<CmsSignerInfo> signerInfos;
	protected ArrayList<CertRevocationList> crls;
	protected ArrayList<OcspResponse> ocspResponses;
	protected String contentType; // OID of signed data
	protected boolean hasContent; // true if signed data are attached to object
	protected byte[] content; // data that were signed
	protected int state; // processing state bit flags
	
	protected void prepareEncoding()
	{
	}
	protected int computeSignerStatus(CmsSignerInfo signerInfo) throws DsInvalidParamException
	{
		return 0;
	}
	protected void processSignerInfo(CmsSignerInfo signerInfo)
	{
		throw null;
	}
	protected void signSignerInfo(CmsSignerInfo signerInfo)
	{
		throw null;
	}	
	
	/**
	 * Resolves signer certificates and builds the verifiers and digests. Signers that share a
	 * digest algorithm share one digest, so each byte of data is hashed once per algorithm.
	 */
	public final void computeDigests(CryptoAlgorithmFactory cryptoFactory,
							  CertificateFinder alternateFinder)
	{
		SignerInfo signerInfo;
		byte[] certId;
		byte[] cert; // certificate ID and encoded certificate
		
		// First of all, loop through all signers to initialize record fields
		for(CmsSignerInfo signer : signerInfos)
		{
			signer.verifierAlg = null;
			signer.digestAlg = null;
			signer.sourceIndex = -1;
		}
		
		// Now lookup certificates for cert Ids if they need
		for(CmsSignerInfo signerInfoRec : signerInfos)
		{
			signerInfo = signerInfoRec.signerInfo;
			if(signerInfo.getCertificate() != null)
				continue;
			
			certId = signerInfo.getCertificateIdentifier();
			
			// A leading SEQUENCE tag means issuer and serial number. Anything else is taken as a
			// tagged subject key identifier.
			if(certId[0] == 0x30)
			{
				// In case of ID is issuer and serial number -> find cert with them
				cert = findCertificate(0, certId);
				if (cert == null) {
					if (null != alternateFinder)
					{
						alternateFinder.findCertificate(0, certId);
						throw null;
					}
				}
			}
			else
			{
				// Or use SKI
				Pointer pCertId = new Pointer(certId);
				// Skips the two-byte tag and length header so only the key identifier bytes are
				// matched.
				pCertId.advance(2);
				cert = findCertificate(1, pCertId.slice(certId.length - 2));
				if (cert == null) {
					if (null != alternateFinder)
					{
						Pointer pFinderId = new Pointer(certId);
						pFinderId.advance(2);
						alternateFinder.findCertificate(1, pFinderId.slice(certId.length - 2));
						throw null;
					}
				}
			}
			
			// Here we have certificate (or null) - use it for signature verification
			if(cert != null && checkSignerCertificate(cryptoFactory, signerInfo, cert))
				signerInfo.setCertificate(cert);
		}
					
		// Now as we got certificates - try to create signature computing tools
		for(int i = 0; i < signerInfos.size(); ++i)
		{
			signerInfo = signerInfos.get(i).signerInfo;
			// Loop through all signers and for every with attrs compute messageDigest
			// If attrs are absent -> just to signature verification
			if(signerInfo.getCertificate() == null)
				signerInfo.format = 2;
			else
			{
				// Find target certificate
				signerInfos.get(i).verifierAlg = cryptoFactory.createMessageVerifier
								  				 (signerInfo.getDigestAlgorithm(),
												  signerInfo.getDigestParameters(),
												  signerInfo.getSignatureAlgorithm(),
												  signerInfo.getSignatureParameters(),
												  signerInfo.getCertificate());
				
				if(signerInfos.get(i).verifierAlg == null)
					signerInfo.format = 4;
				else
				{
					if(!signerInfo.hasSignedAttributes())
					{
						// If signature is made without attributes - no more computing need, to verification
						signerInfos.get(i).sourceIndex = -1;
						signerInfo.format = 1;
					}
					else
					{
						// Here we have signed attributes - check if they contain proper message digest
						MessageDigestAlg alg = cryptoFactory.createMessageDigest
										  	   (signerInfo.getDigestAlgorithm(),
											    signerInfo.getDigestParameters(),
											    signerInfo.getCertificate());
						if(alg == null)
							signerInfo.format = 4;
						else
						{
							signerInfos.get(i).digestAlg = alg;
							signerInfos.get(i).sourceIndex = i;
							
							// Reuses the digest of an earlier owner with the same algorithm. Only
							// owners (sourceIndex == j) are candidates, so chains never form.
							for(int j = 0; j < i; ++j)
							{
								if(signerInfos.get(j).sourceIndex != j)
									continue;
								
								MessageDigestAlg sourceAlg = signerInfos.get(j).digestAlg;
								if(algorithmsMatch(alg.getAlgorithmOid(), 
										 		   alg.getAlgorithmParameters(),
										 		   sourceAlg.getAlgorithmOid(),
										 		   sourceAlg.getAlgorithmParameters()))
								{
									signerInfos.get(i).digestAlg = null;
									signerInfos.get(i).sourceIndex = j;
									break;
								}
							}
							
							signerInfo.format = 1;
						}
					}
				}
			}
		}
		
		// For attached content the data is fed now and 0x08 blocks any later verifyDetached call.
		state |= 0x04;
		if(hasContent)
		{
			verifyDetached(content);
			state |= 0x08;
		}
	}
	/**
	 * Writes the digestAlgorithms SET with each algorithm once, in order of first use. For
	 * example, signers SHA-256, SHA-1, SHA-256 give two entries.
	 */
	void encodeSignerInfos(DerEncoder encoder)
	{
		// Create set
		encoder.beginSet();
		
		for(int i = 0; i < signerInfos.size(); ++i)
		{
			// Check if such algorithm are already present
			boolean isPresent = false;
			for(int j = 0; j < i; ++j)
			{
				if(sameAlgorithm(signerInfos.get(i).signerInfo,
								 signerInfos.get(j).signerInfo))
				{
					isPresent = true;
					break;
				}
			}
			if(isPresent)
				continue;
			
			SignerInfo si = signerInfos.get(i).signerInfo;
			encoder.beginSequence();
			encoder.writeOid(si.getDigestAlgorithm());
			encoder.writeDecoded(si.getDigestParameters());
			encoder.endSequence();
		}
		
		encoder.endSet();
	}
	/**
	 * Adds the content-type and message-digest attributes to every unsigned signer. The digest is
	 * finished once per algorithm group and shared by its members.
	 */
	void prepareSignedAttributes()
	{
		try
		{
			/*
			 * Prepare signed attributes for all signers. If data were not passed
			 * yet, attached content is used and 'update' is called automatically
			 */		
			if((state & 0x01) == 0)
			{
				// Without an update call, only attached content that was already prepared or
				// parsed can be digested here.
				if(!(hasContent && (state & 0x02) != 0))
					throw new DsInvalidOperationException();
				
				// Compute digests
				update(content);
			}
			
			// Check if content type is defined correctly
			byte[] ctype = Ddec.encodeOid(contentType);
			if(ctype == null || ctype.length == 0)
				throw new DsInvalidParamException();
			
			// Loop through all signers to find a "first" one of every digest group
			for(int i = 0; i < signerInfos.size(); ++i)
			{
				SignerInfo si = signerInfos.get(i).signerInfo;
				if(si.isSigned() || signerInfos.get(i).groupIndex != i)
					continue;
				
				// Get digest from signer info algorithm
				byte[] digest = si.privateKey.finishDigest();
				// A limit of 64 keeps the length within a single short-form DER byte. For example,
				// a 32-byte digest becomes 04 20 followed by 32 bytes, 34 in all.
				if(digest.length > 64)
					throw new DsInvalidParamException();
				
				// Wrap digest into OCTET STRING
				byte[] md = new byte[digest.length + 2];
				md[0] = 0x04;
				md[1] = (byte)(digest.length);
				System.arraycopy(digest, 0, md, 2, digest.length);
				
				// For all signers of this group, set content type and digest attributes
				for(CmsSignerInfo signInfo : signerInfos)
				{
					if(signInfo.groupIndex != i)
						continue;
					
					signInfo.signerInfo.addAttribute("1.2.840.113549.1.9.3", 
								   					 ctype, ctype.length);
					signInfo.signerInfo.addAttribute("1.2.840.113549.1.9.4", 
								   					 md, digest.length + 2);
					// Marks the signer done so a second call does not add the attributes again.
					signInfo.groupIndex = -1;
				}
			}
				
			state |= 0x02;
			state &= ~0x01;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	boolean sameAlgorithm(SignerInfo signer1, SignerInfo signer2)
	{
		return algorithmsMatch(signer1.getDigestAlgorithm(), signer1.getDigestParameters(),
						signer2.getDigestAlgorithm(), signer2.getDigestParameters());
	}
	/**
	 * Compares OIDs and parameters. Absent parameters count as DER NULL, so SHA-256 with null and
	 * with 05 00 match.
	 */
	boolean algorithmsMatch(String a1Oid, byte[] a1Params, String a2Oid, byte[] a2Params)
	{
		// NULL param is considered as DER NULL object - two bytes
		final byte[] NULL_PARAM = new byte[]{0x05, 0x00};
		
		if(a1Oid.equals(a2Oid))
		{
			if(a1Params == null)
				a1Params = NULL_PARAM;
			if(a2Params == null)
				a2Params = NULL_PARAM;
			
			if(a1Params == a2Params)
				return true;
			
			// Check lengths to prevent unsafe 'matches' call (and make it faster)
			if(Ddec.getTotalLength(a1Params) == Ddec.getTotalLength(a2Params))
			{
				Pointer pData = new Pointer(a1Params);
				if(pData.matches(a2Params))
					return true;
			}
		}
		
		return false;
	}
	/**
	 * Checks certBytes against the signing-certificate attribute. Version 2 is tried first, then
	 * version 1. With neither attribute present, any certificate is accepted.
	 */
	boolean checkSignerCertificate(CryptoAlgorithmFactory cryptoFactory, 
				SignerInfo signerInfo, byte[] certBytes)
	{
		try
		{
			String digestOid;
			byte[] signerId;
			
			// Check presence of required fields
			if(signerInfo.hasAttribute("1.2.840.113549.1.9.16.2.47"))
			{
				signerId = signerInfo.getAttribute("1.2.840.113549.1.9.16.2.47");
				
				// SHA-256 unless another algorithm is given
				digestOid = "2.16.840.1.101.3.4.2.1";
				try
				{
					if ((false)) { throw (DdecException) null; }
					digestOid = Ddec.readOid(signerId, "SSSSD");
				}
				catch(DdecException e)
				{
					;
				}
			}
			else if(signerInfo.hasAttribute("1.2.840.113549.1.9.16.2.12"))
			{
				signerId = signerInfo.getAttribute("1.2.840.113549.1.9.16.2.12");
				
				// SHA-1
				digestOid = "1.3.14.3.2.26";
			}
			else
				return true;
			
			Two location;
			try
			{
				if ((false)) { throw (DdecException) null; }
				location = Ddec.locate(signerId, "SSSosQ");
			} catch (DdecException e) { throw new DsDataCorruptedException(); }
			
			// A non-zero second locate result means the attribute carries a certificate hash,
			// which is compared with a digest of the whole encoded certificate.
			if(((Integer)location.b) != 0)
			{
				// Find requested digest in factory
				MessageDigestAlg pDigest = cryptoFactory.createMessageDigest
										   (digestOid, null, null);
				if(pDigest == null)
					throw new DsAlgorithmException();
				
				// Compute digest from target certificate and compare it
				pDigest.update(certBytes);
				byte[] digest = pDigest.digest();
				
				return ((Pointer)location.a).matches(digest);
			}
			
			// Here we need to check issuer and serial number of target
			try
			{
				if ((false)) { throw (DdecException) null; }
				location = Ddec.locate(signerId, "SSSosqSSE4s");
			} catch (DdecException e) { return false; }
			
			Certificate cert = new Certificate(certBytes);
			
			if(!((Pointer)location.a).matches(cert.getTbsBytes()))
				return false;
			
			try
			{
				if ((false)) { throw (DdecException) null; }
				location = Ddec.locate(signerId, "SSSosqSsi");
			} catch (DdecException e) { return false; }
			
			return ((Pointer)location.a).matches(cert.getIssuerBytes());
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	/**
	 * idType 0 matches issuer and serial number, any other value matches the subject key
	 * identifier. Returns the first matching certificate's encoding, or null.
	 */
	byte[] findCertificate(int idType, byte[] id)
	{
		if(idType == 0)
		{
			// Here 'id' holds issuer and serial number in one block
			for(Certificate cert : certificates)
			{
				Two location;
				try
				{
					if ((false)) { throw (DdecException) null; }
					location = Ddec.locate(id, "Ssi");
				}
				catch(DdecException e) { continue; }
				if(!((Pointer)location.a).matches(cert.getIssuerBytes()))
					continue;
				
				try
				{
					if ((false)) { throw (DdecException) null; }
					location = Ddec.locate(id, "Ss");
				}
				catch(DdecException e) { e.printStackTrace(); }
				if(!((Pointer)location.a).matches(cert.getTbsBytes()))
					continue;
				
				// Here we got suitable certificate
				return cert.getData();
			}
		}
		else
		{
			for(Certificate cert : certificates)
			{
				try
				{
					if(!new Pointer(id).matches(cert.getSubjectKeyId()))
						continue;
				}
				catch(Exception e) { continue; }
				return cert.getData();
			}
		}
		
		return null;
	}
	/**
	 * Version 1 only for id-data content when no signer is version 3. Otherwise version 3.
	 */
	protected int getVersion()
	{
		/*
		 	If content type is data and no signer requires the highest
		 	version, the version is 1. Otherwise it is 3.
		 */
		if(!contentType.equals("1.2.840.113549.1.7.1"))
			return 3;
		
		for(CmsSignerInfo signInfo : signerInfos)
		{
			if(signInfo.signerInfo.getVersion() == 3)
				return 3;
		}
		
		return 1;
	}
	
	/**
	 * Verifies signer signerIndex on demand and returns it only if its final format is 0. It is
	 * valid only after verifyDetached. An index past the end gives null.
	 */
	public final SignerInfo getSignerInfo(int signerIndex)
	throws DsException
	{
		// Can't return signer info before data are processed
		if((state & 0x10) == 0)
			throw new DsInvalidOperationException();
		// Once results are read, no further data may be fed.
		state |= 0x08;
		if(signerIndex >= signerInfos.size())
			return null;
		
		CmsSignerInfo signer = signerInfos.get(signerIndex);
		SignerInfo si = signer.signerInfo;
		
		// Only signers waiting for data are verified here
		if(si.format != 1)
		{
			if(si.format != 0)
				return null;
			return si;
		}
		
		// Here we need to verify data - there are two different cases:
		// 1. If signature was made without attributes
		// 2. If signature was made with them
		byte[] signature = si.getSignature();
		int sourceIndex = signer.sourceIndex;
		
		if(sourceIndex == -1)
		{
			// Case 1: we just need to finish verifier tool
			if(signer.verifierAlg.verify(signature))
				signer.signerInfo.format = 0;
			else
				signer.signerInfo.format = 5;
		}
		else
		{
			// Case 2: we need to data digest from data and compare it with source digest in attrs
			CmsSignerInfo sourceSinfo = signerInfos.get(sourceIndex);
			
			// Check for presence of original digest
			if(sourceSinfo.cachedLength == 0)
			{
				// Here we need to compute digest for original message
				byte[] sourceDigest = sourceSinfo.digestAlg.digest();
				// The digest must fit the existing cache, or 64 bytes when there is none.
				if(sourceDigest.length > 
					(sourceSinfo.cachedBytes == null ? 64 : sourceSinfo.cachedBytes.length))
				{
					throw new DsException(1879048193);
				}
				
				sourceSinfo.cachedLength = sourceDigest.length;
				sourceSinfo.cachedBytes = sourceDigest.clone();
			}
			
			// Preset to failed, so every early null return below leaves the signer marked as
			// failed.
			signer.signerInfo.format = 5;
			
			boolean typeMatches;
			try
			{
				byte[] digestAttr = si.getAttribute("1.2.840.113549.1.9.4");
				// The attribute holds the digest as an OCTET STRING, so its length is the digest
				// plus 2 header bytes.
				if(digestAttr.length != sourceSinfo.cachedLength + 2)
					return null;
				
				Pointer pDigestAttr = new Pointer(digestAttr);
				pDigestAttr.advance(2);
				
				if(!pDigestAttr.matches(sourceSinfo.cachedBytes))
					return null;
				
				byte[] ctypeAttr = signer.signerInfo.getAttribute("1.2.840.113549.1.9.3");
				byte[] ctypeData = Ddec.encodeOid(contentType);
				
				typeMatches = new Pointer(ctypeAttr).matches(ctypeData);
			}
			catch(Exception e)
			{
				return null;
			}
			if(!typeMatches)
				return null;
			
			// With signed attributes, the signature covers their encoding, not the content.
			byte[] attrData = signer.signerInfo.encodeSignedAttributes();
			signer.verifierAlg.update(attrData);
			if(signer.verifierAlg.verify(signature))
				signer.signerInfo.format = 0;
			else
				signer.signerInfo.format = 5;
		}
		
		// Signature is verified - now allow or disallow signer info to export
		if(si.format == 0)
			si.format = computeSignerStatus(signer);
		
		if(si.format == 0)
			return si;
		return null;
	}
	public final void addCertificate(byte[] cert)
	{
		certificates.add(new Certificate(cert));
	}
	public final void addCrl(byte[] crl)
	{
		crls.add(new CertRevocationList(crl));
	}
	public final void addOcspResponse(byte[] ocspResponse)
	{
		ocspResponses.add(new OcspResponse(ocspResponse));
	}
	/**
	 * Joins the new signer to the group of the first leader with the same digest algorithm.
	 * Without a match it leads its own group, since signerInfos.size() becomes its index.
	 */
	public SignerInfo addSigner(byte[] keyId, PrivateKey key)
	{
		SignerInfo signer = new SignerInfo(keyId, key);
		
		// Loop through digest algs to find same pointer
		int groupIndex = signerInfos.size();
		for(int i = 0; i < signerInfos.size(); ++i)
		{
			if(signerInfos.get(i).groupIndex == i)
			{
				if(sameAlgorithm(signer, signerInfos.get(i).signerInfo))
				{
					groupIndex = i;
					break;
				}
			}
		}
		
		CmsSignerInfo si = new CmsSignerInfo();
		si.signerInfo = signer;
		si.groupIndex = groupIndex;
		signerInfos.add(si);
		return signer;
	}
	public CmsSigned(boolean attached)
	{
		certificates = new ArrayList<Certificate>();
		signerInfos = new ArrayList<CmsSignerInfo>();
		crls = new ArrayList<CertRevocationList>();
		ocspResponses = new ArrayList<OcspResponse>();
		contentType = "1.2.840.113549.1.7.1";
		hasContent = attached;
		state = 0;
	}
	public CmsSigned(byte[] signedData)
	{
		certificates = new ArrayList<Certificate>();
		signerInfos = new ArrayList<CmsSignerInfo>();
		crls = new ArrayList<CertRevocationList>();
		ocspResponses = new ArrayList<OcspResponse>();
		
		try
		{
			byte[] der;
			
			// Creating object from DER-encoded blob
			state = 0x02;
			hasContent = false;
			
			// First check OID and data structure
			try
			{
				if ((false)) { throw (DdecException) null; }
				if(!Ddec.readOid(signedData, "SD").equals("1.2.840.113549.1.7.2"))
					throw new DsDataCorruptedException();
			}
			catch(DdecException e)
			{
				throw new DsDataCorruptedException();
			}
			
			// Try to read content type
			try
			{
				if ((false)) { throw (DdecException) null; }
				contentType = Ddec.readOid(signedData, "SdE0SiuSD");
			}
			catch(DdecException e)
			{
				throw new DsDataCorruptedException();
			}
			
			// Try to read attached data
			try
			{
				if ((false)) { throw (DdecException) null; }
				content = Ddec.readRaw(signedData, "SdE0SiuSdE0Q");
				hasContent = true; // if there is no exception, then object is attached
			}
			catch(DdecException e) { ; }
			
			// Read certificate list
			Ddec.DerSearchRec record = Ddec.searchNext(signedData, "SdE0SiusE0");
			while(record != null)
			{
				addCertificate(record.cursor.slice(record.length));
				record = Ddec.next(record);
			}
			
			// Read CRL list and OCSP response list 
			record = Ddec.searchNext(signedData, "SdE0Siusoe0E1");
			while(record != null)
			{
				// Check that there is crl (SEQUENCE)
				if(record.cursor.current() == 0x30)
					addCrl(record.cursor.slice(record.length));
				
				// Check that there is OCSP response ([1] constructed)
				if(record.cursor.current() == 0xA1)
				{
					try
					{
						if ((false)) { throw (DdecException) null; }
						der = Ddec.readRaw(record.cursor, "E1d");
						// DER-encoded OID 1.3.6.1.5.5.7.16.2
						if(new Pointer(der).matches(new byte[]{6, 8, 43, 6, 1, 5, 5, 7, 16, 2}))
							addOcspResponse(Ddec.readRaw(record.cursor, "E1ds"));
					}
					catch(DdecException e) { ; }
				}
				
				record = Ddec.next(record);
			}
			
			// Read signer infos list
			record = Ddec.searchNext(signedData, "SdE0Siusoe0oe1U");
			while(record != null)
			{			
				CmsSignerInfo newSignerInfo = new CmsSignerInfo();
				newSignerInfo.signerInfo = new SignerInfo(record.cursor.slice(record.length));
				// Parsed signers belong to no group, so update never digests data for them.
				newSignerInfo.groupIndex = -1;
				
				signerInfos.add(newSignerInfo);
				record = Ddec.next(record);
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	/*
	 * Methods below are using by data processing.
	 */
	public final void update(byte[] data)
	{
		// Only group leaders that are not yet signed get the data. Other members use the leader's
		// digest.
		state |= 0x01;
		for(int i = 0; i < signerInfos.size(); ++i)
		{
			SignerInfo si = signerInfos.get(i).signerInfo;
			if(si.isSigned() || signerInfos.get(i).groupIndex != i)
				continue;
			
			si.privateKey.updateDigest(data);
		}
		
		// If this is attached signature then create content
		if(hasContent && (state & 0x02) == 0)
		{
			if(content == null)
				content = new byte[data.length];
			else
			{
				byte[] tmp = new byte[content.length + data.length];
				System.arraycopy(content, 0, tmp, 0, content.length);
				content = tmp;
			}
			
			System.arraycopy(data, 0, content, content.length - data.length, data.length);
		}
	}
	public final void sign() throws DsDataNotFoundException
	{
		boolean isNeedSign = false;
		for(CmsSignerInfo signerInfoRecord : signerInfos)
		{
			if(!signerInfoRecord.signerInfo.isSigned())
				isNeedSign = true;
		}
		if(isNeedSign)
		{
			// Attributes must carry the final digest before any signer signs.
			prepareSignedAttributes();
			
			for(CmsSignerInfo signerInfoRecord : signerInfos)
			{
				SignerInfo si = signerInfoRecord.signerInfo;
				if(!si.isSigned())
				{
					signSignerInfo(signerInfoRecord);
					si.sign();
					processSignerInfo(signerInfoRecord);
				}
			}
		}
	}
	public final void verifyDetached(byte[] data)
	{
		try
		{
			/*
			 Loop through all signer info and handling all records waiting
			 for original data - others just ignoring at all.
			 */
			if((state & 0x04) == 0 || (state & 0x08) != 0)
				throw new DsInvalidOperationException();
			state |= 0x10;
			
			for(int i = 0; i < signerInfos.size(); ++i)
			{
				CmsSignerInfo signerInfo = signerInfos.get(i);
				if(signerInfo.signerInfo.format != 1)
					continue;
					
				int sourceIndex = signerInfo.sourceIndex;
				if(sourceIndex == -1)
				{
					// In this case digest was not computed for the signature - make
					// update on verifier from Message verifier
					signerInfo.verifierAlg.update(data);
				}
				else if(sourceIndex == i)
				{
					// This is signature for which digest was computed - just make update
					// on the owned digest
					signerInfo.digestAlg.update(data);
				}
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	/*
	 * Methods for data export
	 */
	public final boolean verifyAll() throws DsException
	{
		// No signers counts as failure. The loop stops at the first failure, so later signers
		// remain unverified.
		if(signerInfos.isEmpty())
			return false;
		for(int i = 0; i < signerInfos.size(); ++i)
		{
			if(getSignerInfo(i) == null)
				return false;
		}
		return true;
	}
	public final byte[] getContent() { return content; }
	public final byte[] encode() throws DsDataNotFoundException
	{
		// The version is taken before sign() because signing can change the signers.
		int version = getVersion();
		sign(); // Sign if are not signed
		
		prepareEncoding();
		
		DerEncoder encoder = new DerEncoder();
		
		// Make header of signed data
		encoder.beginSequence();
		encoder.writeOid("1.2.840.113549.1.7.2");
		encoder.beginIndefinite((byte)0xA0);
		encoder.beginSequence();
		encoder.writeInt(version);
		
		encodeSignerInfos(encoder);
		// Create OID in data input
		encoder.beginSequence();
		encoder.writeOid(contentType);
		// Put content to data (if present)
		if(hasContent)
		{
			encoder.beginIndefinite((byte)0xA0);
			encoder.writeOctets(content);
			encoder.endContext();
		}
		encoder.endSequence();
		
		// Add all certificates
		if(!certificates.isEmpty())
		{
			encoder.beginIndefinite((byte)0xA0);
			for(Certificate cert : certificates)
				encoder.writeDecoded(cert.getData());		
			encoder.endContext();
		}
		
		// Add all crls
		if(!crls.isEmpty() || !ocspResponses.isEmpty())
		{
			encoder.beginIndefinite((byte)0xA1);
			for(CertRevocationList crl : crls)
				encoder.writeDecoded(crl.getData());
			for(OcspResponse ocspResponse : ocspResponses)
			{
				// Each OCSP response goes in as a [1] OtherRevocationInfoFormat with its format
				// OID.
				encoder.beginIndefinite((byte)0xA1);
				encoder.writeOid("1.3.6.1.5.5.7.16.2");
				encoder.writeDecoded(ocspResponse.encode());
				encoder.endContext();
			}
			encoder.endContext();
		}
		
		// Put signer info
		encoder.beginSet();
		for(CmsSignerInfo signerInfo : signerInfos)
			encoder.writeDecoded(signerInfo.signerInfo.getEncoded());
		encoder.endSet();
		
		encoder.endSequence();
		encoder.endContext();
		encoder.endSequence();
		
		return encoder.getEncoded();
	}
	
	// Rethrows any exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

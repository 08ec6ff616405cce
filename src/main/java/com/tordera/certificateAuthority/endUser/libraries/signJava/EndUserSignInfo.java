/*
 * Holds the signer's owner info, signing time info and signed data returned together, with
 * accessors that decode the data bytes as text.
 */
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.io.UnsupportedEncodingException;

public class EndUserSignInfo {
	private EndUserOwnerInfo ownerInfo;
	private EndUserTimeInfo timeInfo;
	private byte[] data;
	
	public EndUserSignInfo(EndUserOwnerInfo ownerInfo, EndUserTimeInfo timeInfo, byte[] data)
	{
		this.ownerInfo = ownerInfo;
		this.timeInfo = timeInfo;
		this.data = data;
	}
		
	public byte[] GetData()
	{
		return data;
	}
	
	/**
	 * Decodes with the platform default charset, so the text can differ between machines.
	 */
	public String GetDataString()
	{
		return new String(data);
	}
	
	/**
	 * Throws UnsupportedEncodingException for an unknown charset name.
	 */
	public String GetDataString(String charset) throws UnsupportedEncodingException
	{
		return new String(data, charset);
	}
	
	public EndUserOwnerInfo GetOwnerInfo()
	{
		return ownerInfo;
	}
	
	public EndUserTimeInfo GetTimeInfo()
	{
		return timeInfo;
	}
}

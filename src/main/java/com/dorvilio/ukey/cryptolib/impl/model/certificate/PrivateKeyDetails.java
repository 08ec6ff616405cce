package com.dorvilio.ukey.cryptolib.impl.model.certificate;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Usage period of the private key, when the certificate gives one.
 */
@Getter
@AllArgsConstructor
@ToString
public class PrivateKeyDetails {

	private boolean timesAvailable;
	private Date begin;
	private Date end;
}

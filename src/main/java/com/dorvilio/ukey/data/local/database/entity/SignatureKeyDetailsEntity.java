/*
 * Realm record of the key behind a signature, keyed by a signatureId and holding the certificate
 * serial number and a Key. CommonSignatureEntity.cascadeDelete removes it along with its
 * signature.
 */
package com.dorvilio.ukey.data.local.database.entity;

import com.dorvilio.ukey.data.model.key.Key;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SignatureKeyDetailsEntity extends RealmObject {
	@PrimaryKey
	private String signatureId;
	private String certificateSerialNumber;
	private Key key;

	public SignatureKeyDetailsEntity(String signatureId,
	                                 String certificateSerialNumber,
	                                 Key key) {
		this.signatureId = signatureId;
		this.setCertificateSerialNumber(certificateSerialNumber);
		this.setKey(key);
	}
}

/*
 * Realm record of one signature for a user, keyed by signatureId, with create and delete dates,
 * status, data type, and links to a CommonRequestEntity and a SignatureKeyDetailsEntity. Lombok
 * supplies the accessors and the empty constructor.
 */
package com.dorvilio.ukey.data.local.database.entity;

import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CommonSignatureEntity extends RealmObject implements CascadeDeleteObject {
	@PrimaryKey
	private String signatureId;
	private String userId;
	private Date createDate;
	private Date deleteDate;
	private String status;
	private String signatureDataType;
	private CommonRequestEntity request;
	private SignatureKeyDetailsEntity keyDetails;

	public CommonSignatureEntity(String signatureId,
	                             String userId,
	                             Date createDate,
	                             Date deleteDate,
	                             String status,
	                             String signatureDataType,
	                             CommonRequestEntity request,
	                             SignatureKeyDetailsEntity keyDetails) {
		this.signatureId = signatureId;
		this.userId = userId;
		this.createDate = createDate;
		this.setDeleteDate(deleteDate);
		this.setStatus(status);
		this.setSignatureDataType(signatureDataType);
		this.setRequest(request);
		this.setKeyDetails(keyDetails);
	}

	/**
	 * Needs an open write transaction. The key details go first because the object cannot be read
	 * after its own deletion, while the linked request stays stored.
	 */
	@Override
	public void cascadeDelete() {
		if (getKeyDetails() != null) {
			getKeyDetails().deleteFromRealm();
		}
		this.deleteFromRealm();
	}
}

/*
 * Realm record of one request for a user, keyed by requestId, holding its status, creation date,
 * type strings, a RequestInitiator link and requirements. Lombok's @Data supplies getters,
 * setters, equals and hashCode, and @NoArgsConstructor supplies the empty constructor Realm needs
 * to build managed objects. cascadeDelete lets RealmDatabase.deleteCascade remove a request
 * together with its initiator.
 */
package com.dorvilio.ukey.data.local.database.entity;

import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.request.RequestRequirements;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CommonRequestEntity extends RealmObject implements CascadeDeleteObject {
	@PrimaryKey
	private String requestId;
	private String userId;
	private String status;
	private Date createDate;
	private RequestInitiator requestInitiator;
	private String payloadType;
	private String actionType;
	private String resultId;
	private String module;
	private String description;
	protected String certificate;
	protected RequestRequirements requirements;

	public CommonRequestEntity(String requestId,
	                           String userId,
	                           String status,
	                           Date createDate,
	                           RequestInitiator requestInitiator,
	                           String payloadType,
	                           String actionType,
	                           String resultId,
	                           String module,
	                           String description,
	                           String certificate,
	                           RequestRequirements requirements) {
		this.requestId = requestId;
		this.userId = userId;
		this.status = status;
		this.createDate = createDate;
		this.requestInitiator = requestInitiator;
		this.setPayloadType(payloadType);
		this.setActionType(actionType);
		this.setResultId(resultId);
		this.setModule(module);
		this.description = description;
		this.setCertificate(certificate);
		this.setRequirements(requirements);
	}

	/**
	 * Must run inside a write transaction. The initiator is deleted first because after
	 * this.deleteFromRealm the object is invalid and its fields can no longer be read;
	 * requirements are not deleted here.
	 */
	@Override
	public void cascadeDelete() {
		if (requestInitiator != null) {
			requestInitiator.deleteFromRealm();
		}
		this.deleteFromRealm();
	}
}

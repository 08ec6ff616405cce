/*
 * Holds a provider id, a key and a password for a remote key, and offers them either as a string
 * map or as a Parcelable. Unlike the other models here it has no Gson field annotations; toMap
 * names its entries itself. Lombok generates accessors, equality and toString.
 */
package com.dorvilio.ukey.data.model.key.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@Data
@ToString
@EqualsAndHashCode
public class RemoteKeyAuthData implements Parcelable {
	protected String providerId;
	protected String key;
	protected String password;

	/**
	 * Builds a new HashMap on every call with exactly three entries: providerId, key and password.
	 * HashMap accepts null values, so a null field stays in the map as a null value rather than
	 * being left out.
	 */
	public Map<String, String> toMap() {
		Map<String, String> result = new HashMap<>();
		result.put("providerId", providerId);
		result.put("key", key);
		result.put("password", password);
		return result;
	}

	/**
	 * Reads providerId, key and password in the same order writeToParcel writes them.
	 */
	protected RemoteKeyAuthData(Parcel in) {
		providerId = in.readString();
		key = in.readString();
		password = in.readString();
	}

	public static final Creator<RemoteKeyAuthData> CREATOR = new Creator<RemoteKeyAuthData>() {
		@Override
		public RemoteKeyAuthData createFromParcel(Parcel in) {
			return new RemoteKeyAuthData(in);
		}

		@Override
		public RemoteKeyAuthData[] newArray(int size) {
			return new RemoteKeyAuthData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(providerId);
		dest.writeString(key);
		dest.writeString(password);
	}
}

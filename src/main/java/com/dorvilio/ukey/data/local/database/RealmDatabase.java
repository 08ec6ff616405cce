/*
 * Configures the app's Realm store, named ukey at schema version 1, and hands out instances of it.
 * It also offers a paging helper and two transaction wrappers that commit on success and cancel on
 * any exception.
 */
package com.dorvilio.ukey.data.local.database;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.model.common.CascadeDeleteObject;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmDatabase {

	Context context;

	private RealmConfiguration configuration;

	public RealmDatabase() {
		// Must run before initRealm, which passes the injected context to Realm.init.
		UKeyApplication.getComponent().inject(this);
		initRealm();
	}

	/**
	 * For example, 10 rows with limit 3 and offset 8 give toIndex = min(11, 10) = 10, so rows 8
	 * and 9; an offset at or past the end, or a limit of 0 or less, gives an empty list.
	 */
	public static <T> List<T> page(RealmResults<T> data, int limitItems, int dataOffset) {
		List<T> page = new ArrayList<>();
		int dataSize = data.size();
		if (dataSize > 0 && dataOffset < dataSize && limitItems > 0) {
			int toIndex = Math.min(limitItems + dataOffset, dataSize);
			page = data.subList(dataOffset, toIndex);
		}
		return page;
	}

	private void initRealm() {
		Realm.init(context);
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		builder.name("ukey");
		builder.schemaVersion(1L);
		// A stored schema other than version 1 makes Realm delete the file and its data rather
		// than migrate it.
		builder.deleteRealmIfMigrationNeeded();
		configuration = builder.build();
		Realm.setDefaultConfiguration(configuration);
	}

	public Realm getRealm() {
		return Realm.getInstance(configuration);
	}

	public void executeInTransaction(Realm realm,
	                                 Consumer<Realm> transaction)
			throws Exception {
		realm.beginTransaction();
		try {
			transaction.accept(realm);
			realm.commitTransaction();
		} catch (Exception e) {
			realm.cancelTransaction();
			throw e;
		}
	}

	public <T extends CascadeDeleteObject> void deleteCascade(Realm realm,
	                                                          RealmResults<T> realmResults){
		realm.beginTransaction();
		try {
			for (T obj : realmResults){
				obj.cascadeDelete();
			}
			realm.commitTransaction();
		} catch (Exception e) {
			realm.cancelTransaction();
			// Rethrown without a throws clause, since the try body throws only unchecked
			// exceptions.
			throw e;
		}
	}

	public RealmConfiguration getConfiguration() {
		return configuration;
	}
}

/*
 * Holds a RealmDatabase, filled in by the constructor through the application component; the class
 * body declares nothing else.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.repository.LocalDatabase;

import javax.inject.Inject;

public class RealmLocalDatabase implements LocalDatabase {
    @Inject
    RealmDatabase realmDatabase;

    public RealmLocalDatabase() {
        UKeyApplication.getComponent().inject(this);
    }
}

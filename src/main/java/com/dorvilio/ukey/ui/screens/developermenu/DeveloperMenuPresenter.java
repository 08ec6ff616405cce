/*
 * Exports the Realm database to a timestamped file under the app's dev directory for the developer
 * menu. generateDatabaseFile shows the loading dialog and runs the copy on a new thread. Back on
 * the main thread, it reports the path in a toast or shows an error message.
 */
package com.dorvilio.ukey.ui.screens.developermenu;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.helpers.FileHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

public class DeveloperMenuPresenter extends BasePresenter<DeveloperMenuView> {

    /**
     * Assigned through DeveloperMenuPresenter_MembersInjector; the export copies the Realm this
     * object returns.
     */
    RealmDatabase realmDatabase;

    public DeveloperMenuPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    private File getDevDirectory() {
        return FileHelper.ensureDir(FileHelper.getUkeyDir().getPath().concat("/dev"));
    }

    private Single<String> exportDatabase() {
        return Single.create(emitter -> {
            // The name is ukey_db_ plus day, month and year, a double underscore, then hours,
            // minutes and seconds. Two exports in the same second therefore map to the same path.
            String fileDateString = DateFormatter.createDateFormat("dd_MM_yyyy__HH_mm_ss").format(Calendar.getInstance().getTime());
            String fileName = String.format("ukey_db_%s.realm", fileDateString);
            String filePath = getDevDirectory().getAbsolutePath().concat("/").concat(fileName);

            File file = new File(filePath);

            // Realm's writeCopyTo refuses an existing destination, so an earlier copy from the
            // same second is removed first.
            if (file.exists()) {
                file.delete();
            }

            // Single.create passes any exception thrown in this block to onError.
            realmDatabase.getRealm().writeCopyTo(file);
            emitter.onSuccess(filePath);
        });

    }

    public void generateDatabaseFile() {
        getView().showLoading(true);

        exportDatabase()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String filePath) {
                        // The dialog is hidden and the result shown only while a view is attached.
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().showToast("Database file stored in " + filePath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.logErrorWithTrace("Error happened when try to generate database file", e);

                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().showMessage("Error happened when try to generate database file");
                        }
                    }
                });
    }
}

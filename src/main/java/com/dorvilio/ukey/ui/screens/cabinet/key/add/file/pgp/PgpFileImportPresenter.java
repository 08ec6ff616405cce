/*
 * Holds the chosen PGP key file and runs its import. Selection turns a Uri into a readable File or
 * clears the choice, showing a toast when the file cannot be used. importKey checks the name and
 * file, then on an IO thread builds a PGPSecretKeyFileToAscFileKeyImporter, passes it to
 * keysDataManager.importFileKey, optionally deletes the source file, and reports back on the main
 * thread. Failures split into HTTP or network request errors, shown as a message, and other causes
 * mapped to specific strings, with a wrong password sent to the password field. View calls all go
 * through runOnView.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp;

import android.net.Uri;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.cryptolib.impl.importer.asc.PGPSecretKeyFileToAscFileKeyImporter;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporterImpl;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportPresenter;
import com.dorvilio.ukey.util.FilePathUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class PgpFileImportPresenter extends BaseFileKeyImportPresenter<PgpFileImportView> {

    /**
     * A null value means no file is chosen; both validateInput and getKeyFileDirectory depend on
     * it.
     */
    protected File keyFile;

    @Override
    protected void setUp() {
        UKeyApplication.getComponent().inject(this);
    }

    public String getKeyFileDirectory() {
        // For a file at /sdcard/keys/a.asc this yields /sdcard/keys; with no file it yields null
        // and the picker gets a null start path.
        return (keyFile != null) ? keyFile.getParent() : null;
    }

    public void showKeyFilePath() {
        runOnView(view -> {
            if (keyFile != null) {
                view.showKeyFileChosen(keyFile.getAbsolutePath());
            }
        });
    }

    public void clearKeyFile() {
        // The view is told first, then the field is cleared.
        runOnView(PgpFileImportView::showKeyFileNotChosen);
        keyFile = null;
    }

    /**
     * A null Uri clears silently; a path that cannot be resolved, or a file that is missing or
     * unreadable, shows a toast and then clears. Only a usable file returns early with keyFile
     * set.
     */
    public void onKeyFileSelected(Uri keyFileUri) {
        if (keyFileUri != null) {
            String keyFilePath = FilePathUtil.getPath(context, keyFileUri);

            if (keyFilePath != null) {
                File file = new File(keyFilePath);

                if (file.exists() && file.canRead()) {
                    keyFile = file;

                    runOnView(view -> view.showKeyFileChosen(file.getAbsolutePath()));
                    return;
                } else {
                    runOnView(view -> view.showToastResource(R.string.keys_file_unavailable_error));
                }
            } else {
                runOnView(view -> view.showToastResource(R.string.keys_file_unavailable_error));
            }
        }

        clearKeyFile();
    }

    /**
     * Both checks always run, so an empty name and a missing file produce two toasts.
     */
    private boolean validateInput(String keyName) {
        boolean result = true;

        RequiredValidator requiredValidator = new RequiredValidator();

        if (!requiredValidator.isValid(keyName)) {
            runOnView(view -> view.showToastResource(R.string.key_import_name_empty_error));

            result = false;
        }

        if (keyFile == null) {
            runOnView(view -> view.showToastResource(R.string.key_file_not_chosen_error));

            result = false;
        }

        return result;
    }

    public void importKey(final String keyName,
                          final String password,
                          final String keyImportPassword,
                          final boolean useFingerprintAsPassword,
                          final boolean deleteKeyFile) {
        if (validateInput(keyName)) {
            runOnView(view -> view.showProgress(true));

            // fromSupplier defers building the importer until subscription, so reading the key
            // file happens on the IO scheduler, and keyFile is read only when the supplier runs.
            Completable deleteNecessaryFileObservable = RxKeyImporterImpl.fromSupplier(() ->
                new PGPSecretKeyFileToAscFileKeyImporter(keyFile, password, keyImportPassword))
                .flatMap(keyImporter -> keysDataManager.importFileKey(
                        keyImporter,
                        keyName,
                        keyImportPassword,
                        "PGP",
                        null,
                        useFingerprintAsPassword
                ))
                .flatMapCompletable(key -> {
                    // Deletion only starts after importFileKey has succeeded, so a failed import
                    // never removes the source file.
                    if (deleteKeyFile) return deleteOriginalFile(keyFile);

                    return Completable.complete();
                });

            // Work runs on the IO scheduler while the observer callbacks run on the main thread,
            // where the view may be touched.
            deleteNecessaryFileObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Analytics are recorded only for a completed import.
                        analyticsTracker.track(new AnalyticsEvent.AddNewFileKeyEvent("pgp"));

                        runOnView(view -> {
                            view.showProgress(false);
                            view.showKeyCreated(keyName);
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse response) {
                        runOnView(view -> view.showProgress(false));

                        // Only HTTP and NETWORK kinds go to handleRequestError; any other kind is
                        // unwrapped to its cause and mapped to a local error.
                        switch (e.getKind()) {
                            case HTTP:
                            case NETWORK:
                                handleRequestError(e, response);
                                break;
                            default:
                                handleError(e.getCause());
                                break;
                        }
                    }

                    private void handleError(final Throwable throwable) {
                        Log.logThrowable(throwable);

                        runOnView(view -> {
                            // A wrong password is shown on the password field rather than as a
                            // general error.
                            if (throwable instanceof KeyPasswordIncorrectException) {
                                view.showPasswordIncorrect();
                            } else {
                                int errorMessageResource = R.string.unexpected_error;

                                // The checks run in this order and the first matching type picks
                                // the message; any other throwable keeps unexpected_error.
                                if (throwable instanceof KeyCertificatesNotFoundException) {
                                    errorMessageResource = R.string.key_import_no_certificates_error;
                                } else if (throwable instanceof KeyImportException) {
                                    errorMessageResource = R.string.key_import_error;
                                } else if (throwable instanceof IOException) {
                                    errorMessageResource = R.string.key_import_read_key_file_error;
                                }

                                view.showError(errorMessageResource, throwable);
                            }
                        });
                    }

                    public void handleRequestError(RequestException e, ErrorResponse response) {
                        String message = context.getString(R.string.unexpected_error);

                        switch (e.getKind()) {
                            case HTTP: {
                                Log.logErrorWithTrace("Http error happened when try to save key", e);
                                String errorMessage = ErrorResponse.getErrorMessage(response);

                                // Produces the key_add_error text, a space, then the message
                                // extracted from the server response.
                                message = String.format("%s %s", context.getString(R.string.key_add_error), errorMessage);
                                break;
                            }
                            case NETWORK:
                                Log.logErrorWithTrace("Network error happened when try to save key", e);
                                message = context.getString(R.string.unexpected_error);
                                break;
                            default:
                                break;
                        }

                        // Copied into a final local so the lambda can capture it.
                        String finalMessage = message;
                        runOnView(view -> view.showMessage(finalMessage));
                    }
                });
        }
    }

    /**
     * Lets a recreated view show the file still held by the presenter.
     */
    public void onViewReady() {
        showKeyFilePath();
    }

}

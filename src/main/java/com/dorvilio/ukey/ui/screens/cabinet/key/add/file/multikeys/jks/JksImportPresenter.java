/*
 * Holds the state of a JKS key import, the chosen key file and the list of certificate files, and
 * drives the view from it. A key file path from the picker is resolved and checked for
 * readability, then opened on an IO thread to list its aliases, which the view shows for
 * selection. importKey builds an importer from the key file, CA provider and loaded certificates,
 * unlocks the chosen alias, saves the result through keysDataManager and can delete the original
 * file. It then reports success or a mapped error on the main thread. CA providers load separately
 * through fetchCaProviders, and restoreState redraws the held state for a view.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks;

import android.net.Uri;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.JksToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.rx.importer.RxJksToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporter;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportPresenter;
import com.dorvilio.ukey.util.CryptoUtil;
import com.dorvilio.ukey.util.FilePathUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

public class JksImportPresenter extends BaseFileKeyImportPresenter<JksImportView> {

    /**
     * Null until a readable key file is chosen; cleared by clearKeyFile and read by alias loading,
     * validation, import and deletion.
     */
    private File keyFile;

    /**
     * Certificate files in the order they were added; duplicates are kept, and the last entry
     * decides getCertificateDirectory.
     */
    private List<File> certificateFiles = new ArrayList<>();


    /**
     * Builds the params via buildImporterParams with the key file and loaded certificates, then
     * wraps them in JksToPkcs12KeyImporter and its Rx form and unlocks keyAlias with
     * keyAliasPassword. andThen re-emits the same importer, so the caller gets it only after that
     * step completes, and any failure ends the chain.
     */
    private Single<RxKeyImporter> createImporter(CAProvider caProvider, String keyAlias, String keyAliasPassword,
                                                 String exportAliasPassword) {
        return buildImporterParams(caProvider, null, exportAliasPassword,
                getCertificates(), keyFile)
                .map(JksToPkcs12KeyImporter::new)
                .map(RxJksToPkcs12KeyImporter::create)
                .flatMap(keyImporter -> keyImporter
                        .importKey(keyAlias, keyAliasPassword)
                        .andThen(Single.just(keyImporter))
        );
    }

    private boolean validateKeyName(String keyName) {
        // Checks both conditions without stopping at the first, so an empty name and a missing key
        // file each produce a toast in the same call.
        boolean valid = true;

        RequiredValidator nameValidator = new RequiredValidator();
        if (!nameValidator.isValid(keyName)) {
            valid = false;

            ifViewAttached(view -> view.showToastResource(R.string.key_import_name_empty_error));
        }

        if (this.keyFile == null) {
            valid = false;

            ifViewAttached(view -> view.showToastResource(R.string.key_file_not_chosen_error));
        }

        return valid;
    }

    private void setKeyFile(File keyFile) {
        // keyFile is assigned before loadKeyAliases because the alias loader reads the field when
        // it runs. A missing or unreadable file shows a toast and resets the form through
        // clearKeyFile.
        if (keyFile.exists() && keyFile.canRead()) {
            this.keyFile = keyFile;

            loadKeyAliases();

            ifViewAttached(view -> view.showKeyFileName(keyFile.getAbsolutePath()));
        } else {
            ifViewAttached(view -> view.showToastResource(R.string.keys_file_unavailable_error));

            clearKeyFile();
        }
    }

    private void loadKeyAliases() {
        ifViewAttached(view -> view.showProgress(true));

        // The importer is created inside Single.create, so the file is opened on the IO scheduler
        // set below rather than on the caller's thread. getAliases then yields the alias list, and
        // the results are delivered on the main thread.
        Single.create((SingleOnSubscribe<RxJksToPkcs12KeyImporter>) emitter -> {

            KeyImporterParams.Builder paramsBuilder = new KeyImporterParams
                    .Builder(this.keyFile, "");
            KeyImporterParams params = paramsBuilder.build();

            JksToPkcs12KeyImporter importer = new JksToPkcs12KeyImporter(params);
            RxJksToPkcs12KeyImporter keyImporter = RxJksToPkcs12KeyImporter.create(importer);

            emitter.onSuccess(keyImporter);
        })
                .flatMap(RxJksToPkcs12KeyImporter::getAliases)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<String> aliases) {
                        ifViewAttached(view -> {
                            view.showProgress(false);

                            // An empty alias list is reported with the same toast as an error, and
                            // the alias section is not shown.
                            if (aliases.size() > 0) {
                                view.showKeyAliases(aliases);
                            } else {
                                view.showToastResource(R.string.key_import_no_aliases_error);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        ifViewAttached(view -> {
                            Log.logErrorWithTrace("Error happened when try to get jks key aliases", e);

                            view.showProgress(false);

                            view.showToastResource(R.string.key_import_no_aliases_error);
                        });

                    }
                });
    }

    public void addCertificate(String filePath) {
        // The picker path goes through FilePathUtil; if that returns null, nothing happens and no
        // message is shown. Adding the same file twice puts it in the list twice.
        Uri fileUri = Uri.fromFile(new File(filePath));

        String path = FilePathUtil.getPath(context, fileUri);

        if (path != null) {
            File file = new File(path);

            MvpBasePresenter.ViewAction<JksImportView> viewAction;
            if (file.exists() && file.canRead()) {
                this.certificateFiles.add(file);

                viewAction = view -> view.showCertificates(certificateFiles);

            } else {
                viewAction = view -> view.showToastResource(R.string.certificate_file_read_error);
            }

            ifViewAttached(viewAction);
        }
    }

    /**
     * Runs only when validateKeyName passes. The chain creates and unlocks the importer, saves it
     * with keysDataManager, then deletes the original key file only when deleteOriginalFile is
     * set. All work runs on the IO scheduler and the callbacks run on the main thread.
     */
    public void importKey(String keyName, CAProvider caProvider, String keyAlias, String keyAliasPassword,
                          String keyImportPassword, boolean useFingerprintAsPassword, boolean deleteOriginalFile) {
        if (validateKeyName(keyName)) {
            ifViewAttached(view -> view.showProgress(true));

            // keyImportPassword is used twice: as the export password in createImporter and as the
            // import password given to importFileKey.
            createImporter(caProvider, keyAlias, keyAliasPassword, keyImportPassword)
                    .flatMap(keyImporter -> keysDataManager.importFileKey(keyImporter, keyName, keyImportPassword,
                            "IIT", caProvider, useFingerprintAsPassword))
                    .flatMapCompletable(key -> {
                        if (deleteOriginalFile) {
                            return deleteOriginalFile(keyFile);
                        }

                        return Completable.complete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCompletableObserver() {
                        @Override
                        public void onComplete() {
                            // The analytics event is recorded only after the key is saved and any
                            // deletion has completed.
                            analyticsTracker.track(new AnalyticsEvent.AddNewFileKeyEvent("jks"));

                            ifViewAttached(view -> {
                                view.showProgress(false);

                                view.showKeyCreated(keyName);
                            });
                        }

                        // Checks the throwable in this order and uses the first match. A wrong
                        // password returns focus to the alias password field; otherwise a message
                        // is shown for missing certificates, an import failure, a file read
                        // failure or an unexpected error. For example, an IOException that is none
                        // of the key exceptions gives the read-key-file message.
                        private void handleError(Throwable throwable) {
                            Log.logThrowable(throwable);

                            ifViewAttached(view -> {
                                if (throwable instanceof KeyPasswordIncorrectException) {
                                    view.showPasswordIncorrect();
                                } else {
                                    view.showError(throwable instanceof KeyCertificatesNotFoundException
                                            ? R.string.key_import_no_certificates_error
                                            : throwable instanceof KeyImportException
                                            ? R.string.key_import_error
                                            : throwable instanceof IOException
                                            ? R.string.key_import_read_key_file_error
                                            : R.string.unexpected_error, throwable);
                                }
                            });
                        }

                        @Override
                        public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                            ifViewAttached(view -> {
                                view.showProgress(false);
                            });

                            // HTTP and NETWORK failures show a text message; every other kind is
                            // unwrapped to its cause and mapped by handleError.
                            switch (e.getKind()) {
                                case HTTP:
                                case NETWORK:
                                    handleRequestError(e, errorResponse);
                                    break;
                                default:
                                    handleError(e.getCause());
                            }
                        }

                        public void handleRequestError(RequestException e, ErrorResponse errorResponse) {
                            String message = context.getString(R.string.unexpected_error);

                            switch (e.getKind()) {
                                case HTTP:
                                    Log.logErrorWithTrace("Http error happened when try to save key", e);

                                    String errorTitle = ErrorResponse.getErrorMessage(errorResponse);
                                    // For HTTP, the message is the add-key error text followed by
                                    // the server's error title, joined by one space.
                                    message = String.format("%s %s",
                                            context.getString(R.string.key_add_error), errorTitle);

                                    break;
                                case NETWORK:
                                    Log.logErrorWithTrace("Network error happened when try to save key", e);

                                    message = context.getString(R.string.unexpected_error);
                                    break;
                            }

                            // A final copy is needed because message is reassigned in the switch,
                            // and lambdas may only capture effectively final locals.
                            String message2 = message;

                            ifViewAttached(view -> view.showMessage(message2));
                        }
                    });
        }
    }

    public void setKeyFilePath(String filePath) {
        // A null path clears the key file, which pickKeyFile relies on before opening the picker.
        // A path that FilePathUtil cannot resolve leaves the current state unchanged.
        if (filePath != null) {

            Uri keyFileUri = Uri.fromFile(new File(filePath));
            String keyFilePath = FilePathUtil.getPath(context, keyFileUri);
            if (keyFilePath != null) {
                setKeyFile(new File(keyFilePath));
            }

        } else {
            clearKeyFile();
        }
    }

    public void removeCertificate(File certificateFile) {
        // List.remove drops only the first equal entry, so one of two duplicate entries remains
        // after a single removal.
        this.certificateFiles.remove(certificateFile);

        ifViewAttached(view -> view.showCertificates(this.certificateFiles));
    }

    @Override
    protected void setUp() {
        UKeyApplication.getComponent().inject(this);
    }

    protected List<? extends Certificate> getCertificates() {
        // Returns null rather than an empty list when no certificates were added, and that null is
        // what buildImporterParams receives.
        List<? extends Certificate> certificates = null;
        if (!Util.isListEmpty(this.certificateFiles)) {
            certificates = CryptoUtil.loadCertificates(this.certificateFiles);
        }
        return certificates;
    }

    public String getKeyFileDirectory() {
        return this.keyFile != null ? this.keyFile.getParent() : null;
    }

    public String getCertificateDirectory() {
        // Uses the most recently added certificate; for [/a/x.pem, /b/y.crt] the result is /b, and
        // it is null when the list is empty.
        return this.certificateFiles.size() > 0
                ? this.certificateFiles.get(this.certificateFiles.size() - 1).getParent()
                : null;
    }

    public void fetchCaProviders() {
        // setLoading(true) hides the form until providers arrive; both the success path and the
        // error path set it back to false.
        ifViewAttached(view -> view.setLoading(true));

        loadCaProviders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<List<CAProvider>>() {
                    @Override
                    public void onSuccess(List<CAProvider> caProviders) {
                        ifViewAttached(view -> {
                            view.setLoading(false);

                            view.showCaProviders(caProviders);
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Error happened when try to load CA providers", e);

                        ifViewAttached(view -> {
                            view.setLoading(false);

                            view.showToastResource(R.string.key_import_ca_providers_loading_exception);
                        });
                    }
                });
    }

    public void restoreState() {
        // Re-running setKeyFile rechecks the held file and reloads its aliases, so a file deleted
        // in the meantime is cleared with a toast. Nothing happens unless a view is attached.
        ifViewAttached(view -> {
            if (this.keyFile != null) {
                setKeyFile(this.keyFile);
            }

            if (this.certificateFiles.size() > 0) {
                view.showCertificates(this.certificateFiles);
            }
        });
    }

    public void clearKeyFile() {
        // The view hides its alias section before the field is set to null.
        ifViewAttached(JksImportView::showKeyFileReset);

        this.keyFile = null;
    }
}

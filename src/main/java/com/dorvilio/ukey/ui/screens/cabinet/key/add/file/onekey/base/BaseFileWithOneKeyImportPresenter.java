/*
 * Holds the state of a one-key import, the chosen key file and an ordered list of certificate
 * files, and drives the import and provider loading for the fragment. The view reports picks
 * through setKeyFile and addCertificateFile, which check that a file is readable before keeping it
 * and then tell the view what to show; restoreView replays this state after the view is recreated.
 * importKey validates, builds an importer through the subclass, saves the key through
 * keysDataManager, deletes the source file on request, and sorts failures into server, network,
 * password and import messages.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFileWithOneKeyImportPresenter<V extends BaseFileWithOneKeyImportView>
    extends BaseFileKeyImportPresenter<V> {

  /**
   * Null means no key file is chosen; validateInput and getKeyFileDirectory rely on that.
   */
  protected File selectedKeyFile;
  /**
   * Set in the constructor and never reassigned, so it is never null; keeps insertion order and
   * may hold the same file twice.
   */
  protected List<File> selectedCertificates;

  public BaseFileWithOneKeyImportPresenter() {
    super();
    selectedCertificates = new ArrayList<>();
  }

  /**
   * Both checks always run, so an empty name with no file gives two toasts.
   */
  private boolean validateInput(String keyName) {
    boolean isValid = true;
    if (!new RequiredValidator().isValid(keyName)) {
      isValid = false;
      ifViewAttached(view -> view.showToastResource(R.string.key_import_name_empty_error));
    }
    if (selectedKeyFile == null) {
      isValid = false;
      ifViewAttached(view -> view.showToastResource(R.string.key_file_not_chosen_error));
    }
    return isValid;
  }

  protected abstract Single<RxKeyImporter> createKeyImporter(
      CAProvider provider,
      String keyPassword,
      String keyImportPassword
  );

  /**
   * Traced cases: a null uri clears the selection; an unresolved path or an unreadable file shows
   * a toast and then clears; a readable file is stored and shown, and the return skips the
   * clearing. A failed pick therefore also drops the earlier file.
   */
  public void setKeyFile(Uri uri) {
    if (uri != null) {
      File file;
      String path = FilePathUtil.getPath(context, uri);
      if (path == null) {
        ifViewAttached(view -> view.showToastResource(R.string.keys_file_unavailable_error));
      } else {
        file = new File(path);
        if (file.exists() && file.canRead()) {
          selectedKeyFile = file;
          ifViewAttached(view -> view.showKeyFile(file.getAbsolutePath()));
          return;
        } else {
          ifViewAttached(view -> view.showToastResource(R.string.keys_file_unavailable_error));
        }
      }
    }
    clearKeyFile();
  }

  /**
   * An unresolved path is ignored without any message; only an unreadable file reports an error.
   */
  public void addCertificateFile(final String currentPath) {
    String path = FilePathUtil.getPath(context, Uri.fromFile(new File(currentPath)));
    if (path != null) {
      File file = new File(path);
      if (file.exists() && file.canRead()) {
        selectedCertificates.add(file);
        ifViewAttached(view -> view.showCertificates(selectedCertificates));
      } else {
        ifViewAttached(view -> view.showToastResource(R.string.certificate_file_read_error));
      }
    }
  }

  /**
   * keyPassword goes only to createKeyImporter, while importPassword goes both there and to
   * importFileKey.
   */
  public void importKey(
      final String keyName,
      final CAProvider caProvider,
      String keyPassword,
      String importPassword,
      final boolean useFpAsPassword,
      final boolean deleteOld
  ) {
    if (validateInput(keyName)) {
      ifViewAttached(view -> view.showProgress(true));
      // Steps run in sequence on the io scheduler: build the importer, save the key, then delete
      // the source file on request; results come back on the main thread.
      createKeyImporter(caProvider, keyPassword, importPassword)
          .flatMap(rxKeyImporter -> keysDataManager.importFileKey(
              rxKeyImporter,
              keyName,
              importPassword,
              "IIT",
              caProvider,
              useFpAsPassword
          ))
          .flatMapCompletable(key -> {
            if (deleteOld) {
              // Deletion runs only after saving succeeded, and its failure reaches the same error
              // handling as other failures.
              return deleteOriginalFile(selectedKeyFile);
            }
            return Completable.complete();
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new RequestCompletableObserver() {
            // Types are tested in order, so the first match decides the message; a password error
            // marks the field instead of showing one.
            private void handleImportError(Throwable throwable) {
              Log.logThrowable(throwable);
              ifViewAttached(view -> {
                if (throwable instanceof KeyPasswordIncorrectException) {
                  view.showKeyPasswordError();
                } else {
                  @StringRes int errorMessage;
                  if (throwable instanceof KeyCertificatesNotFoundException) {
                    errorMessage = R.string.key_import_no_certificates_error;
                  } else if (throwable instanceof KeyImportException) {
                    errorMessage  = R.string.key_import_error;
                  } else if (throwable instanceof IOException){
                    errorMessage  = R.string.key_import_read_key_file_error;
                  } else {
                    errorMessage = R.string.unexpected_error;
                  }
                  view.showError(errorMessage, throwable);
                }
              });
            }

            // The analytics event is recorded even when no view is attached; only the view updates
            // depend on one.
            @Override public void onComplete() {
              analyticsTracker.track(new AnalyticsEvent.AddNewFileKeyEvent(
                  getKeyTypeName()
              ));
              ifViewAttached(view -> {
                view.showProgress(false);
                view.onKeyImported(keyName);
              });
            }

            @Override
            public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
              // Progress is hidden before either branch runs.
              ifViewAttached(view -> view.showProgress(false));
              // HTTP and NETWORK kinds are save failures; any other kind carries the importer's
              // failure as its cause.
              switch (exception.getKind()) {
                case HTTP:
                case NETWORK:
                  handleSaveKeyError(exception, errorResponse);
                  break;
                default:
                  handleImportError(exception.getCause());
                  break;
              }
            }

            public void handleSaveKeyError(RequestException exception, ErrorResponse errorResponse) {
              String message = context.getString(R.string.unexpected_error);
              switch (exception.getKind()) {
                case HTTP:
                  Log.logErrorWithTrace("Http error happened when try to save key", exception);
                  String errorMessage = ErrorResponse.getErrorMessage(errorResponse);
                  // Gives the key_add_error text, a space, then the server's message.
                  message =
                      String.format("%s %s", context.getString(R.string.key_add_error), errorMessage);
                  break;
                case NETWORK:
                  Log.logErrorWithTrace("Network error happened when try to save key", exception);
                  message = context.getString(R.string.unexpected_error);
                  break;
              }
              final String finalMessage = message;
              ifViewAttached(view -> view.showMessage(finalMessage));
            }
          });
    }
  }

  public void removeCertificate(final File file) {
    // Removes the first entry equal to the file, matched by path, then redraws the list.
    selectedCertificates.remove(file);
    ifViewAttached(view -> view.showCertificates(selectedCertificates));
  }

  /**
   * Returns null, not an empty list, when no certificates are chosen.
   */
  protected List<X509Certificate> getCertificates() {
    if (!Util.isListEmpty(selectedCertificates)) {
      return CryptoUtil.loadCertificates(selectedCertificates);
    }
    return null;
  }

  public String getKeyFileDirectory() {
    if (selectedKeyFile != null) {
      return selectedKeyFile.getParent();
    }
    return null;
  }

  /**
   * Uses the most recently added certificate: after adding /a/x.cer then /b/y.pem it returns /b.
   */
  public String getCertificatesDirectory() {
    if (selectedCertificates.size() > 0) {
      return selectedCertificates.get(selectedCertificates.size() - 1).getParent();
    }
    return null;
  }

  protected abstract String getKeyTypeName();

  /**
   * The loader is hidden on success and on error; an error shows a retry snackbar.
   */
  public void loadCAProviders() {
    ifViewAttached(view -> view.setLoading(true));
    loadCaProviders()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RequestSingleObserver<List<CAProvider>>() {
          @Override
          public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
            Log.logErrorWithTrace("Error happened when try to load CA providers", exception);
            ifViewAttached(view -> {
              view.setLoading(false);
              // Without connectivity the dialog appears and the retry snackbar is shown as well.
              if (isNoConnectivity(exception)) {
                view.showNoConnectionDialog();
              }
              view.showCAProvidersError();
            });
          }

          @Override public void onSuccess(final List<CAProvider> caProviders) {
            ifViewAttached(view -> {
              view.setLoading(false);
              view.showCAProviders(caProviders);
            });
          }
        });
  }

  /**
   * Empty parts are not drawn, so the view keeps whatever it shows for them.
   */
  public void restoreView() {
    ifViewAttached(view -> {
      if (selectedKeyFile != null) {
        view.showKeyFile(selectedKeyFile.getAbsolutePath());
      }
      if (selectedCertificates.size() > 0) {
        view.showCertificates(selectedCertificates);
      }
    });
  }

  public void clearKeyFile() {
    // The view is told first, then the selection is dropped.
    ifViewAttached(BaseFileWithOneKeyImportView::showNoKeyFile);
    selectedKeyFile = null;
  }
}

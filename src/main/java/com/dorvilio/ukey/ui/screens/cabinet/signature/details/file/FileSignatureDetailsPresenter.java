/*
 * Loads one file signature for the details screen and deletes it. loadDetails stores each
 * successful result in signature, and deleteSignature acts only on that stored copy, so a delete
 * needs an earlier successful load. Fetches and deletes run on the io scheduler and deliver
 * results on the Android main thread. Every view call goes through ifViewAttached, so results that
 * arrive after the view detaches are dropped.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FileSignatureDetailsPresenter extends BasePresenter<FileSignatureDetailsView> {

  /**
   * Set by the injection call in the constructor; package-private so
   * FileSignatureDetailsPresenter_MembersInjector can write it.
   */
  Context context;

  SignaturesDataManager signaturesDataManager;

  AnalyticsTracker analyticsTracker;

  /**
   * Last successfully loaded signature; null until the first load succeeds.
   */
  private FileSignature signature;

  public FileSignatureDetailsPresenter() {
    UKeyApplication.getComponent().inject(this);
  }

  /**
   * False while nothing is loaded; otherwise compares the stored id with equals.
   */
  private boolean isCurrentSignature(String signatureId) {
    return signature != null && signature.getSignatureId().equals(signatureId);
  }

  /**
   * cacheable with a matching id reuses the stored signature at once; any other case fetches
   * through the data manager. The activity passes false in both of its calls, so it always
   * fetches.
   */
  private Single<FileSignature> getSignatureSingle(String signatureId, boolean cacheable) {
    if (cacheable && isCurrentSignature(signatureId)) {
      return Single.just(signature);
    } else {
      return signaturesDataManager.getFileSignature(signatureId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io());
    }
  }

  public void loadDetails(String signatureId, boolean cacheable) {
    ifViewAttached(FileSignatureDetailsView::showLoading);
    getSignatureSingle(signatureId, cacheable).subscribe(new RequestSingleObserver<FileSignature>() {

      @Override
      public void onSuccess(FileSignature fileSignature) {
        Log.logVerbose("Sign details successfully loaded");
        FileSignatureDetailsPresenter.this.signature = fileSignature;
        ifViewAttached(view -> view.showSignature(fileSignature));
      }

      @Override
      public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
        Log.logVerboseWithTrace("Error happened, when try to download sign details", exception);
        ifViewAttached(view -> {
          // A connectivity failure shows the no-connection dialog and then still goes on to one of
          // the two branches below.
          if (isNoConnectivity(exception)) {
            view.showNoConnectionDialog();
          }
          // A failure whose cause is IllegalArgumentException is treated as a missing signature;
          // every other error gets the retry path.
          if (exception.getCause() instanceof IllegalArgumentException) {
            view.showNotFound();
          } else {
            view.showLoadingError();
          }
        });
      }
    });
  }

  /**
   * A loaded signature that is not yet deleted is deleted remotely; an already deleted one, or
   * none loaded, only gets a toast. The early return keeps the asynchronous path from also running
   * the toast action.
   */
  public void deleteSignature() {
    MvpBasePresenter.ViewAction<FileSignatureDetailsView> action;
    if (signature != null) {
      if (signature.getModelStatus() != ModelStatus.DELETED) {
        signaturesDataManager.deleteSignature(signature)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new RequestCompletableObserver() {

              @Override
              public void onComplete() {
                ifViewAttached(FileSignatureDetailsView::showDeleteSuccess);
              }

              @Override
              public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                Log.logVerboseWithTrace("Error happened when try to delete sign details", exception);
                ifViewAttached(view -> {
                  // Errors for which isOtherError holds report a delete failure; all others show
                  // the no-connection dialog.
                  if (isOtherError(exception)) {
                    view.showDeleteError();
                  } else {
                    view.showNoConnectionDialog();
                  }
                });
              }
            });
        return;
      } else {
        action = view -> view.showToastResource(R.string.signature_already_deleted);
      }
    } else {
      action = view -> view.showToastResource(R.string.signature_not_loaded_error);
    }
    ifViewAttached(action);
  }
}

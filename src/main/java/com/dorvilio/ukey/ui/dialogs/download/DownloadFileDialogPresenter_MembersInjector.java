package com.dorvilio.ukey.ui.dialogs.download;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.common.download.DownloadsDataManager;

import dagger.MembersInjector;

/**
 * Assigns the presenter's fields directly, so those fields must not become private.
 */
public final class DownloadFileDialogPresenter_MembersInjector implements MembersInjector<DownloadFileDialogPresenter> {
  public static void injectContext(DownloadFileDialogPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthTokenManager(DownloadFileDialogPresenter instance, AuthTokenManager authTokenManager) {
    instance.authTokenManager = authTokenManager;
  }

  public static void injectDownloadsDataManager(DownloadFileDialogPresenter instance, DownloadsDataManager downloadsDataManager) {
    instance.downloadsDataManager = downloadsDataManager;
  }
}

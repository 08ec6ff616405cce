/*
 * Sets the presenter's three package-private fields from Dagger providers. injectMembers asks each
 * provider for a value, in the order context, auth token manager, downloads manager, and writes it
 * through the static inject methods. create builds the injector from the three providers.
 */
package com.dorvilio.ukey.ui.dialogs.download;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.common.download.DownloadsDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFileDialogPresenter_MembersInjector implements MembersInjector<DownloadFileDialogPresenter> {
  /**
   * Static, so a single field can be assigned without an injector instance.
   */
  public static void injectContext(DownloadFileDialogPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthTokenManager(DownloadFileDialogPresenter instance, AuthTokenManager authTokenManager) {
    instance.authTokenManager = authTokenManager;
  }

  public static void injectDownloadsDataManager(DownloadFileDialogPresenter instance, DownloadsDataManager downloadsDataManager) {
    instance.downloadsDataManager = downloadsDataManager;
  }

  /**
   * Each provider is asked again on every injectMembers call, so the provider's scope decides
   * whether presenters share instances.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  private final Provider<DownloadsDataManager> downloadsDataManagerProvider;

  public DownloadFileDialogPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<DownloadsDataManager> downloadsDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.downloadsDataManagerProvider = downloadsDataManagerProvider;
  }

  public static MembersInjector<DownloadFileDialogPresenter> create(Provider<Context> contextProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<DownloadsDataManager> downloadsDataManagerProvider) {
    return new DownloadFileDialogPresenter_MembersInjector(contextProvider, authTokenManagerProvider, downloadsDataManagerProvider);
  }

  @Override
  public void injectMembers(DownloadFileDialogPresenter instance) {
    // The presenter's constructor triggers this, so all three fields are set before the
    // constructor returns.
    injectContext(instance, contextProvider.get());
    injectAuthTokenManager(instance, authTokenManagerProvider.get());
    injectDownloadsDataManager(instance, downloadsDataManagerProvider.get());
  }
}

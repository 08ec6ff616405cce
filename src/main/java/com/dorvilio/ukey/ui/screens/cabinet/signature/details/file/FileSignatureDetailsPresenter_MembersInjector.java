package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

/**
 * Assigns the presenter's three injected fields directly. Those fields must stay non-private for
 * these assignments to compile.
 */
public final class FileSignatureDetailsPresenter_MembersInjector
    implements MembersInjector<FileSignatureDetailsPresenter> {

  public static void injectContext(
      FileSignatureDetailsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(FileSignatureDetailsPresenter instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSignaturesDataManager(FileSignatureDetailsPresenter instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }
}

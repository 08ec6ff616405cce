package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.user.Profile;

import java.util.concurrent.Callable;

/**
 * Passes the profile to ProfileDataManager.access$3700; the same instance is returned.
 */
public final class ProfileStoreCallable implements Callable {
  private final Profile profile;

  public ProfileStoreCallable(Profile profile) {
    this.profile = profile;
  }

  @Override
  public final Object call() {
    ProfileDataManager.access$3700(profile);
    return profile;
  }
}

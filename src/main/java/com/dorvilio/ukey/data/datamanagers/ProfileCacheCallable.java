package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.user.Profile;

import java.util.concurrent.Callable;

/**
 * Passes the profile to ProfileDataManager.access$3800 and returns the same instance.
 */
public final class ProfileCacheCallable implements Callable {
  private final Profile profile;

  public ProfileCacheCallable(Profile profile) {
    this.profile = profile;
  }

  @Override
  public final Object call() {
    ProfileDataManager.access$3800(profile);
    return profile;
  }
}

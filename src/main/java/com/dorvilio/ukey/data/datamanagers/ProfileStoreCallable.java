/*
 * Each call returns the Profile reference stored at construction, unchanged and uncopied; a null
 * profile passed in comes back as null.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.user.Profile;

import java.util.concurrent.Callable;

/**
 * Returns the profile it was built with.
 */
public final class ProfileStoreCallable implements Callable {
  private final Profile profile;

  public ProfileStoreCallable(Profile profile) {
    this.profile = profile;
  }

  @Override
  public final Object call() {
    return profile;
  }
}

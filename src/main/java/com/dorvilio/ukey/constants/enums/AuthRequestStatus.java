/*
 * Names the states an auth request can be in and finds one by name, ignoring case.
 */
package com.dorvilio.ukey.constants.enums;

public enum AuthRequestStatus {
  PENDING,
  CANCELLED,
  EXPIRED,
  APPROVED;

  public static AuthRequestStatus findByName(String status) {
    for (AuthRequestStatus authRequestStatus : AuthRequestStatus.values()) {
      if (authRequestStatus.toString().equalsIgnoreCase(status)) {
        return authRequestStatus;
      }
    }
    // No match, including null input, gives null, so callers must check the result.
    return null;
  }
}

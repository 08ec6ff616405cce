package com.dorvilio.ukey.constants.enums;

public enum  CabinetTabPage {
  HOME, KEY, HISTORY;

  /**
   * Get enum object by its index
   *
   * @param position page index
   * @return enum object or default - HOME
   */
  public static CabinetTabPage fromIndex(int position) {

    // Negative or too-large positions throw ArrayIndexOutOfBoundsException, which is caught below,
    // so they yield HOME.
    try {
      return CabinetTabPage.values()[position];
    } catch (IndexOutOfBoundsException e) {
      return HOME;
    }
  }
}

/*
 * Names signature text encodings, each with spelling variants that the static block registers in
 * an alias map.
 */
package com.dorvilio.ukey.constants.enums;

import java.util.HashMap;
import java.util.Map;

public enum SignatureEncoding {
  UTF_8("utf8", "utf-8", "utf_8"),
  ASCII("ascii"),
  BASE64("base64", "base-64", "base_64"),
  HEX("hex");

  /**
   * Declared above the static block so it is already created when the block fills it.
   */
  private static Map<String, SignatureEncoding> aliasMap = new HashMap<>();

  static {
    for (SignatureEncoding encoding : SignatureEncoding.values()) {
      for (final String alias: encoding.aliases) {
        aliasMap.put(alias, encoding);
      }
    }
  }

  private final String[] aliases;
  SignatureEncoding(String ...aliases){
    this.aliases = aliases;
  }
}

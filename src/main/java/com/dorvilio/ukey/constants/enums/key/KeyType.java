/*
 * Maps key container type names and their spelling aliases to a type and gives each type's default
 * file extension.
 */
package com.dorvilio.ukey.constants.enums.key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum KeyType {
  PKCS12(new String[]{"pkcs12", "pkcs#12", "pfx", "p12"}, "pfx"),
  KEY6DAT(new String[]{"key-6.dat", "key6.dat", "key6dat"}, "dat"),
  JKS(new String[]{"jks", "javakeystore"}, "jks"),
  PGP(new String[]{"asc", "pgp", "openpgp"}, "asc");

  private List<String> nameAliases;
  private String fileFormat;

  KeyType(String[] aliases, String fileFormat) {
    nameAliases = new ArrayList<>(Arrays.asList(aliases));
    this.fileFormat = fileFormat;
  }

  /**
   * Checks types in declaration order, ignoring case; "PKCS#12" gives PKCS12, and null or an
   * unknown alias gives null.
   */
  public static KeyType findByAlias(String alias) {
    if (alias != null) {
      for (KeyType type : KeyType.values()) {
        for (String v : type.getNameAliases()) {
          if (v.equalsIgnoreCase(alias)) {
            return type;
          }
        }
      }
    }
    return null;
  }

  public String getFileFormat() {
    return fileFormat;
  }

  /**
   * Returns the enum's own list, so changes made by a caller affect every later findByAlias.
   */
  public List<String> getNameAliases() {
    return nameAliases;
  }
}

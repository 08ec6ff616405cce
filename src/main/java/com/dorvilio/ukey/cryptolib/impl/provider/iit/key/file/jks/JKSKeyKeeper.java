/*
 * Holds one JKS key entry and hands out its private key bytes and its certificates, the entry's
 * certificates first and then any extras. With no entry set, the private key is null and only the
 * extras are returned.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.jks;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserJKSPrivateKey;

import java.util.ArrayList;
import java.util.List;

public class JKSKeyKeeper {

  private EndUserJKSPrivateKey key;

  private List<byte[]> extraCertificates = new ArrayList<>();

  public List<byte[]> getCertificates() {
    List<byte[]> result = new ArrayList<>();
    if (this.key != null) {
      int count = this.key.GetCertificatesCount();
      for (int i = 0; i < count; i++) {
        result.add(this.key.GetCertificate(i));
      }
    }
    result.addAll(extraCertificates);
    return result;
  }

  public void setKey(EndUserJKSPrivateKey key) {
    this.key = key;
  }

  public byte[] getPrivateKey() {
    if (this.key != null) {
      return key.GetPrivateKey();
    }

    return null;
  }
}

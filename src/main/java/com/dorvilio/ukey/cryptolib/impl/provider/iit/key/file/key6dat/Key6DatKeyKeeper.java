/*
 * Holds raw key-file bytes and a certificate list that getCertificates returns itself, not a copy;
 * nothing here adds to that list.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.key6dat;

import java.util.ArrayList;
import java.util.List;

public class Key6DatKeyKeeper {

  private byte[] privateKey;
  private List<byte[]> certificates = new ArrayList<>();

  public void setPrivateKey(byte[] privateKey) {
    this.privateKey = privateKey;
  }

  public List<byte[]> getCertificates() {
    return this.certificates;
  }

  public byte[] getPrivateKey() {
    return this.privateKey;
  }
  
}

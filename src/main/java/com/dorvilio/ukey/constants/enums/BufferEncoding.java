/*
 * Names the buffer encodings and resolves a name to one, ignoring case.
 */
package com.dorvilio.ukey.constants.enums;

public enum BufferEncoding {
  RAW, BASE64, HEX, BASE64_HASH;

  public static BufferEncoding findByName(String buff) {
    for (BufferEncoding bufferEncoding : BufferEncoding.values()) {
      if (bufferEncoding.toString().equalsIgnoreCase(buff)) {
        return bufferEncoding;
      }
    }
    // Unmatched or null names fall back to RAW.
    return RAW;
  }
}

/*
 * Serializable sign request that holds a buffer, the name of its encoding and its initiator,
 * filled in by Gson from JSON.
 */
package com.dorvilio.ukey.lib.adapter.data;

import java.io.Serializable;

public class SignRequest implements Serializable {

    public enum BufferEncoding {
        RAW, //default
        BASE64,
        HEX
    }

    private String buffer;

    private String bufferEncoding;

    private Initiator initiator;

    public String getBuffer() {
        return buffer;
    }

    public BufferEncoding getBufferEncoding() {
        try {
            return BufferEncoding.valueOf(bufferEncoding);
        } catch (IllegalArgumentException | NullPointerException ignore) {
            return BufferEncoding.RAW;
        }
    }

    public Initiator getInitiator() {
        return initiator;
    }
}

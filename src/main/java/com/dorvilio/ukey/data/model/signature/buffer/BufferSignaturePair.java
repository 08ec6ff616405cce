/*
 * Joins one buffer value from the payload with its signature, along with the buffer id and the
 * encoding the value is stored in. BufferSignatures.getPairs builds these, one per signature item.
 * getReadableBuffer passes BASE64 values to Converter.fromBase64ToUtf8 and HEX values to
 * Converter.hexToUtf8 and returns any other encoding as stored, while isBufferReadable reports
 * whether the stored value needs no such step. Equality and hashing cover all four fields.
 */
package com.dorvilio.ukey.data.model.signature.buffer;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.util.Converter;

/**
 * Buffer-Signature object. This class entails:
 * - buffer payload item
 * - related signature
 */
public class BufferSignaturePair {
    private int bufferId;
    /**
     * Stored in the form given by bufferEncoding, not necessarily as text; may be null when the
     * payload had no buffer for this id.
     */
    private String buffer;
    /**
     * Selects the conversion used by getReadableBuffer and must be non-null before that method is
     * called.
     */
    private BufferEncoding bufferEncoding;
    private String signature;

    /**
     * Simple constructor
     */
    public BufferSignaturePair() {
    }

    /**
     * Full constructor.
     *
     * @param bufferId       Buffer identifier
     * @param buffer         Buffer value
     * @param bufferEncoding Buffer encoding type
     * @param signature      Signature
     */
    public BufferSignaturePair(int bufferId, String buffer, BufferEncoding bufferEncoding, String signature) {
        this.bufferId = bufferId;
        this.buffer = buffer;
        this.bufferEncoding = bufferEncoding;
        this.signature = signature;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BufferSignaturePair;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BufferSignaturePair)) return false;
        BufferSignaturePair other = (BufferSignaturePair) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive id is compared first; the remaining fields compare with two nulls treated
        // as equal.
        if (this.getBufferId() != other.getBufferId()) return false;
        Object this$buffer = this.getBuffer();
        Object other$buffer = other.getBuffer();
        if (this$buffer == null ? other$buffer != null : !this$buffer.equals(other$buffer)) return false;
        Object this$bufferEncoding = this.getBufferEncoding();
        Object other$bufferEncoding = other.getBufferEncoding();
        if (this$bufferEncoding == null ? other$bufferEncoding != null : !this$bufferEncoding.equals(other$bufferEncoding))
            return false;
        Object this$signature = this.getSignature();
        Object other$signature = other.getSignature();
        if (this$signature == null ? other$signature != null : !this$signature.equals(other$signature)) return false;
        return true;
    }

    public String getBuffer() {
        return this.buffer;
    }

    public BufferEncoding getBufferEncoding() {
        return this.bufferEncoding;
    }

    public int getBufferId() {
        return this.bufferId;
    }

    /**
     * Method returns the buffer over its readable representation depending on the buffer encoding.
     *
     * @return Buffer value.
     */
    public String getReadableBuffer() {
        // Starts from the stored value so any encoding without a case below, such as RAW, is
        // returned unchanged.
        String readable = this.buffer;
        // Switching on a null enum throws NullPointerException, so the encoding has to be set
        // first.
        switch (this.bufferEncoding) {
            case BASE64:
                readable = Converter.fromBase64ToUtf8(this.buffer);
                break;
            case HEX:
                readable = Converter.hexToUtf8(this.buffer);
                break;
        }
        return readable;
    }

    public String getSignature() {
        return this.signature;
    }

    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getBufferId();
        Object $buffer = this.getBuffer();
        result = result * 59 + ($buffer == null ? 43 : $buffer.hashCode());
        Object $bufferEncoding = this.getBufferEncoding();
        // Enum hash values are identity based, so this part of the hash can differ between runs
        // even for equal pairs.
        result = result * 59 + ($bufferEncoding == null ? 43 : $bufferEncoding.hashCode());
        Object $signature = this.getSignature();
        result = result * 59 + ($signature == null ? 43 : $signature.hashCode());
        return result;
    }

    public boolean isBufferReadable() {
        // Checks only the encoding; a null encoding yields false.
        return this.bufferEncoding == BufferEncoding.RAW;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public void setBufferEncoding(BufferEncoding bufferEncoding) {
        this.bufferEncoding = bufferEncoding;
    }

    public void setBufferId(int bufferId) {
        this.bufferId = bufferId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String toString() {
        // Prints the buffer as stored, not its readable form.
        return "BufferSignaturePair(bufferId=" + this.getBufferId() + ", buffer=" + this.getBuffer() + ", bufferEncoding=" + this.getBufferEncoding() + ", signature=" + this.getSignature() + ")";
    }
}

package com.dorvilio.ukey.data.model.signature.buffer;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.signature.CommonSignature;

/**
 * Data model POJO representing the BufferSignature object.
 */
public class BufferSignature extends CommonSignature {
    protected BufferSignatures bufferSignatures;

    /**
     * Simple constructor
     */
    public BufferSignature() {
    }

    /**
     * Full constructor.
     *
     * @param bufferSignatures BufferSignatures object.
     */
    public BufferSignature(BufferSignatures bufferSignatures) {
        this.bufferSignatures = bufferSignatures;
    }

    /**
     * Subclasses override this to refuse equality with a plain BufferSignature. equals asks the
     * other object, so the refusal holds in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BufferSignature;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BufferSignature)) return false;
        BufferSignature other = (BufferSignature) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$bufferSignatures = this.getBufferSignatures();
        Object other$bufferSignatures = other.getBufferSignatures();
        // Only bufferSignatures is compared, and a null matches only a null.
        if (this$bufferSignatures == null ? other$bufferSignatures != null : !this$bufferSignatures.equals(other$bufferSignatures))
            return false;
        return true;
    }

    public BufferSignatures getBufferSignatures() {
        return this.bufferSignatures;
    }

    public int hashCode() {
        int result = 1;
        Object $bufferSignatures = this.getBufferSignatures();
        // A null field contributes 43, so an instance with no bufferSignatures hashes to 1*59+43 =
        // 102.
        result = result * 59 + ($bufferSignatures == null ? 43 : $bufferSignatures.hashCode());
        return result;
    }

    public boolean isBufferReadable() {
        // Requires bufferSignatures and its payload to be set, otherwise a NullPointerException is
        // thrown. Only RAW counts as readable.
        return this.bufferSignatures.getBufferPayload().geBufferEncoding() == BufferEncoding.RAW;
    }

    public void setBufferSignatures(BufferSignatures bufferSignatures) {
        this.bufferSignatures = bufferSignatures;
    }

    public String toString() {
        return "BufferSignature(bufferSignatures=" + this.getBufferSignatures() + ")";
    }
}

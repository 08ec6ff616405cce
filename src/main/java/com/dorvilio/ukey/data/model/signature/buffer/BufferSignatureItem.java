/*
 * Links one buffer identifier to the signature produced for that buffer. BufferSignatures keeps a
 * list of these and matches each id against its payload; equality and hashing use both fields.
 */
package com.dorvilio.ukey.data.model.signature.buffer;

/**
 * Data model POJO representing the BufferSignatureItem object: single signature item of the BufferSignature.
 */
public class BufferSignatureItem {
    private int bufferId;
    private String signature;

    /**
     * Simple constructor
     */
    public BufferSignatureItem() {
    }

    /**
     * Full constructor
     *
     * @param bufferId  Buffer identifier
     * @param signature Signature
     */
    public BufferSignatureItem(int bufferId, String signature) {
        this.bufferId = bufferId;
        this.signature = signature;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BufferSignatureItem;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BufferSignatureItem)) return false;
        BufferSignatureItem other = (BufferSignatureItem) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive id is compared first; the signature then compares with two nulls treated
        // as equal.
        if (this.getBufferId() != other.getBufferId()) return false;
        Object this$signature = this.getSignature();
        Object other$signature = other.getSignature();
        if (this$signature == null ? other$signature != null : !this$signature.equals(other$signature)) return false;
        return true;
    }

    public int getBufferId() {
        return this.bufferId;
    }

    public String getSignature() {
        return this.signature;
    }

    public int hashCode() {
        int result = 1;
        // Example: id 3 with a null signature gives (1*59+3)*59+43 = 3701.
        result = result * 59 + this.getBufferId();
        Object $signature = this.getSignature();
        result = result * 59 + ($signature == null ? 43 : $signature.hashCode());
        return result;
    }

    public void setBufferId(int bufferId) {
        this.bufferId = bufferId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String toString() {
        return "BufferSignatureItem(bufferId=" + this.getBufferId() + ", signature=" + this.getSignature() + ")";
    }
}

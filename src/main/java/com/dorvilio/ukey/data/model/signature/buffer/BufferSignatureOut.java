/*
 * Groups a request identifier, the details of the signing key and the buffer signatures with their
 * payload into one value object. Beyond plain accessors it only defines equality: equals and
 * hashCode compare requestId, keyDetails and bufferSignatures in that order, treating two nulls in
 * the same field as equal and delegating to each field's own equals otherwise. Unlike
 * BufferSignature it does not implement any Parcel handling.
 */
package com.dorvilio.ukey.data.model.signature.buffer;

import com.dorvilio.ukey.data.model.signature.base.SignatureKeyDetailsBase;

/**
 * Data model POJO representing the BufferSignatureOut object.
 */
public class BufferSignatureOut {
    /**
     * Fields are protected, so subclasses in this package tree can read them directly as well as
     * through the getters.
     */
    protected String requestId;
    protected SignatureKeyDetailsBase keyDetails;
    protected BufferSignatures bufferSignatures;

    /**
     * Simple constructor
     */
    public BufferSignatureOut() {
    }

    /**
     * Full constructor
     *
     * @param requestId        Request identifier
     * @param keyDetails       Signature key details
     * @param bufferSignatures Buffer signatures and buffer payload
     */
    public BufferSignatureOut(String requestId, SignatureKeyDetailsBase keyDetails, BufferSignatures bufferSignatures) {
        this.requestId = requestId;
        this.keyDetails = keyDetails;
        this.bufferSignatures = bufferSignatures;
    }

    /**
     * equals calls this on the other object, letting a subclass that overrides it decline equality
     * and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BufferSignatureOut;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BufferSignatureOut)) return false;
        BufferSignatureOut other = (BufferSignatureOut) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$requestId = this.getRequestId();
        Object other$requestId = other.getRequestId();
        if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId)) return false;
        Object this$keyDetails = this.getKeyDetails();
        Object other$keyDetails = other.getKeyDetails();
        if (this$keyDetails == null ? other$keyDetails != null : !this$keyDetails.equals(other$keyDetails))
            return false;
        Object this$buffers = this.getBufferSignatures();
        Object other$buffers = other.getBufferSignatures();
        // The nested payload and signature list are compared through BufferSignatures.equals.
        if (this$buffers == null ? other$buffers != null : !this$buffers.equals(other$buffers)) return false;
        return true;
    }

    public BufferSignatures getBufferSignatures() {
        return this.bufferSignatures;
    }

    public SignatureKeyDetailsBase getKeyDetails() {
        return this.keyDetails;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int hashCode() {
        int result = 1;
        Object $requestId = this.getRequestId();
        // Example: with all three fields null the hash is ((1*59+43)*59+43)*59+43 = 357642.
        result = result * 59 + ($requestId == null ? 43 : $requestId.hashCode());
        Object $keyDetails = this.getKeyDetails();
        result = result * 59 + ($keyDetails == null ? 43 : $keyDetails.hashCode());
        Object $buffers = this.getBufferSignatures();
        result = result * 59 + ($buffers == null ? 43 : $buffers.hashCode());
        return result;
    }

    public void setBufferSignatures(BufferSignatures bufferSignatures) {
        this.bufferSignatures = bufferSignatures;
    }

    public void setKeyDetails(SignatureKeyDetailsBase keyDetails) {
        this.keyDetails = keyDetails;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String toString() {
        // Nested values print through their own toString, so the whole payload and signature list
        // appear in the output.
        return "BufferSignatureOut(requestId=" + this.getRequestId() + ", keyDetails=" + this.getKeyDetails() + ", bufferSignatures=" + this.getBufferSignatures() + ")";
    }
}

/*
 * Bundles a signed buffer payload with the list of signatures returned for its buffers, each keyed
 * by buffer id. getPairs walks the signatures in list order, looks up each id in the payload with
 * getBufferItemById and builds a BufferSignaturePair holding that buffer value, the payload-wide
 * encoding and the signature. Both the payload and the list must be set before getPairs runs.
 * Equality and hashing compare the payload and the list.
 */
package com.dorvilio.ukey.data.model.signature.buffer;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model POJO representing the BufferSignatures object.
 */
public class BufferSignatures {
    private BufferPayload bufferPayload;
    /**
     * Each item's bufferId refers to a buffer item in bufferPayload; the list order sets the order
     * of the pairs from getPairs.
     */
    private List<BufferSignatureItem> signatures;

    /**
     * Simple constructor
     */
    public BufferSignatures() {
    }

    /**
     * Full constructor
     *
     * @param bufferPayload BufferPayload object.
     * @param signatures    List of BufferSignatureItem objects.
     */
    public BufferSignatures(BufferPayload bufferPayload, List<BufferSignatureItem> signatures) {
        this.bufferPayload = bufferPayload;
        this.signatures = signatures;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BufferSignatures;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BufferSignatures)) return false;
        BufferSignatures other = (BufferSignatures) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$bufferPayload = this.getBufferPayload();
        Object other$bufferPayload = other.getBufferPayload();
        if (this$bufferPayload == null ? other$bufferPayload != null : !this$bufferPayload.equals(other$bufferPayload))
            return false;
        Object this$signatures = this.getSignatures();
        Object other$signatures = other.getSignatures();
        // List equality is element by element in order, so the same signatures in another order
        // make the objects unequal.
        if (this$signatures == null ? other$signatures != null : !this$signatures.equals(other$signatures))
            return false;
        return true;
    }

    public BufferPayload getBufferPayload() {
        return this.bufferPayload;
    }

    public List<BufferSignaturePair> getPairs() {
        // A fresh list on each call, so changes to the returned pairs never touch the stored
        // signatures.
        List<BufferSignaturePair> pairs = new ArrayList<>();
        // Read once, since one encoding applies to every buffer in the payload and is copied into
        // each pair.
        BufferEncoding bufferEncoding = this.bufferPayload.getBufferEncoding();
        for (BufferSignatureItem bufferSignatureItem : this.signatures) {
            int bufferId = bufferSignatureItem.getBufferId();
            BufferItem bufferItem = this.bufferPayload.getBufferItemById(bufferId);
            // A signature whose id has no matching buffer still yields a pair, with a null buffer.
            // The value is passed on as BufferItem.getBuffer returns it; the pair decodes it only
            // when getReadableBuffer is called.
            String readableBuffer = bufferItem != null ? bufferItem.getBuffer() : null;
            BufferSignaturePair pair = new BufferSignaturePair(bufferId, readableBuffer, bufferEncoding, bufferSignatureItem.getSignature());
            pairs.add(pair);
        }
        return pairs;
    }

    public List<BufferSignatureItem> getSignatures() {
        return this.signatures;
    }

    public int hashCode() {
        int result = 1;
        Object $bufferPayload = this.getBufferPayload();
        result = result * 59 + ($bufferPayload == null ? 43 : $bufferPayload.hashCode());
        Object $signatures = this.getSignatures();
        // The list hash depends on element order and each BufferSignatureItem hash, consistent
        // with equals above.
        result = result * 59 + ($signatures == null ? 43 : $signatures.hashCode());
        return result;
    }

    public void setBufferPayload(BufferPayload bufferPayload) {
        this.bufferPayload = bufferPayload;
    }

    public void setSignatures(List<BufferSignatureItem> signatures) {
        this.signatures = signatures;
    }

    public String toString() {
        return "BufferSignatures(bufferPayload=" + this.getBufferPayload() + ", signatures=" + this.getSignatures() + ")";
    }
}

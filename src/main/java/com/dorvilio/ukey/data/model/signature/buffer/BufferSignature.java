/*
 * Carries a set of buffer signatures on top of the common signature fields and moves them across
 * Android Parcels. writeToParcel writes the parent fields first, then a presence byte, and, only
 * when signatures exist, the payload parcelable, an item count and each item's id and signature
 * string. The Parcel constructor reads that same sequence in the same order, so the two methods
 * must always change together. CREATOR exposes the Parcel constructor to the framework. Equality
 * and hashing look only at the buffer signatures, never at inherited fields.
 */
package com.dorvilio.ukey.data.model.signature.buffer;

import android.os.Parcel;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;
import com.dorvilio.ukey.data.model.signature.CommonSignature;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model POJO representing the BufferSignature object.
 */
public class BufferSignature extends CommonSignature {
    /**
     * May be null; the parcel format records that case as a zero presence byte, and it comes back
     * null after a round trip.
     */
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
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain BufferSignature and keep equals symmetric.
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
        // Two null signature sets count as equal; otherwise BufferSignatures.equals decides.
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
        // With multiplier 59 and 43 standing in for null, an object without signatures hashes to
        // 1*59+43 = 102.
        result = result * 59 + ($bufferSignatures == null ? 43 : $bufferSignatures.hashCode());
        return result;
    }

    /**
     * Reads the common fields, then the buffer signatures in the order writeToParcel writes them.
     */
    protected BufferSignature(Parcel in) {
        super(in);
        // A zero byte means writeToParcel had no buffer signatures, so the field stays null and
        // nothing more is read for this class.
        if (in.readByte() != 0) {
            BufferPayload bufferPayload = in.readParcelable(BufferPayload.class.getClassLoader());
            List<BufferSignatureItem> signatures = new ArrayList<>();
            // A null list was written as count 0, so it is read back as an empty list, not null.
            int count = in.readInt();
            for (int index = 0; index < count; index++) {
                // Reads the id before the signature, matching the order of the write loop.
                signatures.add(new BufferSignatureItem(in.readInt(), in.readString()));
            }
            bufferSignatures = new BufferSignatures(bufferPayload, signatures);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Presence flag read first by the Parcel constructor.
        dest.writeByte((byte) (bufferSignatures != null ? 1 : 0));
        if (bufferSignatures != null) {
            dest.writeParcelable(bufferSignatures.getBufferPayload(), flags);
            List<BufferSignatureItem> signatures = bufferSignatures.getSignatures();
            dest.writeInt(signatures != null ? signatures.size() : 0);
            if (signatures != null) {
                for (BufferSignatureItem item : signatures) {
                    dest.writeInt(item.getBufferId());
                    dest.writeString(item.getSignature());
                }
            }
        }
    }

    public static final Creator<BufferSignature> CREATOR = new Creator<BufferSignature>() {
        @Override
        public BufferSignature createFromParcel(Parcel in) {
            return new BufferSignature(in);
        }

        @Override
        public BufferSignature[] newArray(int size) {
            return new BufferSignature[size];
        }
    };

    public boolean isBufferReadable() {
        // True only when the payload encoding is RAW; BASE64 or HEX payloads need decoding first.
        // bufferSignatures and its payload must be set before calling.
        return this.bufferSignatures.getBufferPayload().getBufferEncoding() == BufferEncoding.RAW;
    }

    public void setBufferSignatures(BufferSignatures bufferSignatures) {
        this.bufferSignatures = bufferSignatures;
    }

    public String toString() {
        return "BufferSignature(bufferSignatures=" + this.getBufferSignatures() + ")";
    }
}

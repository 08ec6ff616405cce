/*
 * Extends CommonRequest with one BufferPayload and turns its items into display text or byte
 * arrays according to the payload's encoding. Parcelling writes the CommonRequest fields first
 * through super and then the payload, and the reading constructor follows the same order. Each
 * decoding method goes through getRequestBufferEncoding, so bufferPayload must be set before any
 * of them is called.
 */
package com.dorvilio.ukey.data.model.request.buffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.util.Converter;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@ToString
@Getter
@Setter
public class BufferRequest extends CommonRequest implements Parcelable {
    private BufferPayload bufferPayload;

    protected BufferRequest(Parcel in) {
        // The superclass reads its fields first because writeToParcel writes them before the
        // payload.
        super(in);
        bufferPayload = in.readParcelable(BufferPayload.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bufferPayload, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BufferRequest> CREATOR = new Creator<BufferRequest>() {
        @Override
        public BufferRequest createFromParcel(Parcel in) {
            return new BufferRequest(in);
        }

        @Override
        public BufferRequest[] newArray(int size) {
            return new BufferRequest[size];
        }
    };

    /**
     * Delegates to the payload; a null bufferPayload throws here.
     */
    public BufferEncoding getRequestBufferEncoding() {
        return bufferPayload.getBufferEncoding();
    }

    /**
     * Decodes the item at list position paramPosition, not the item with that id. Base64 variants
     * and hex are converted to UTF-8 text, while RAW and any other encoding come back unchanged. A
     * position outside the list throws.
     */
    public String getReadableBuffer(int paramPosition) {
        String buffer = bufferPayload.getPayload().get(paramPosition).getBuffer();
        switch (getRequestBufferEncoding()) {
            case BASE64:
            case BASE64_HASH:
                return Converter.fromBase64ToUtf8(buffer);
            case HEX:
                return Converter.hexToUtf8(buffer);
            case RAW:
            default:
                return buffer;
        }
    }

    public List<String> getReadableBuffers() {
        // Resolved once before the loop, since every item shares the payload's encoding.
        BufferEncoding paramsEncoding = getRequestBufferEncoding();
        List<String> readableBuffers = new ArrayList<>();

        // The result keeps item order, one string per item, so index i matches payload position i.
        for (BufferItem bufferItem : bufferPayload.getPayload()) {
            String buffer = bufferItem.getBuffer();
            switch (paramsEncoding) {
                case BASE64:
                case BASE64_HASH:
                    buffer = Converter.fromBase64ToUtf8(buffer);
                    break;
                case HEX:
                    buffer = Converter.hexToUtf8(buffer);
                    break;
                case RAW:
                default:
                    break;
            }
            readableBuffers.add(buffer);
        }
        return readableBuffers;
    }

    /**
     * Converts each item to bytes for its encoding: base64 variants are decoded from base64, hex
     * is parsed into bytes, and RAW takes the string's own bytes.
     */
    public List<byte[]> getBuffersBytes() {
        List<byte[]> bufferBytes = new ArrayList<>();

        for (BufferItem bufferItem : bufferPayload.getPayload()) {
            String buffer = bufferItem.getBuffer();
            // A null buffer becomes an empty array, so that item still has its entry in the list.
            if (buffer != null) {
                // An encoding outside these four cases adds no entry for that item.
                switch (getRequestBufferEncoding()) {
                    case BASE64:
                    case BASE64_HASH:
                        bufferBytes.add(Converter.fromBase64(buffer));
                        break;
                    case HEX:
                        bufferBytes.add(Converter.hexToBytes(buffer));
                        break;
                    case RAW:
                        // String.getBytes uses the platform default charset, which is UTF-8 on
                        // Android.
                        bufferBytes.add(buffer.getBytes());
                        break;
                }
            } else {
                bufferBytes.add(new byte[0]);
            }
        }
        return bufferBytes;
    }

    /**
     * Same test as BufferPayload.isReadable, answered through this request's payload.
     */
    public boolean isBuffersReadable() {
        return getRequestBufferEncoding() == BufferEncoding.RAW;
    }
}

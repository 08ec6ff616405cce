/*
 * Builds a DER encoding in one growable byte buffer, writing through cursor from contentStart.
 * Primitive writers call ensureCapacity, then emit tag, length and value in place. A begin call
 * writes the tag and a one-byte length placeholder and records the tag position in offsets. The
 * matching end call measures the body, and prependLength writes the real length, shifting the body
 * right if needed. Begins and ends must pair innermost first, and getEncoded returns everything
 * written so far.
 */
package ua.minevan.DsLib.Utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DerEncoder {
	/**
	 * offsets[d] is the tag position of the value open at depth d; index 0 stays unused because
	 * depth is incremented before storing.
	 */
	private int[] offsets = new int[30];
	private int capacity = 768;
	private Pointer buffer = new Pointer(new byte[capacity]);
	private Pointer contentStart = buffer.at(0);
	private Pointer cursor = contentStart.at(0);
	private int depth = 0;
	
	/**
	 * Replaces the placeholder at offset+1 with the real header for a body of length bytes at
	 * offset+2. For a 200-byte body the header is 81 C8, so shift is 1, the body moves to offset+3
	 * and cursor moves one byte on.
	 */
	private int prependLength(int offset, int length) {

        int tmpSize = 5;
        Pointer tmp = new Pointer(new byte[tmpSize]);

        Pointer savedCursor = cursor;
        // writeLength writes through the cursor field, so the field points at scratch space until
        // the header bytes and their count are known.
        cursor = tmp.at(0);

        int lengthHeaderSize = writeLength(length);
        int shift = lengthHeaderSize - 1;

        cursor = savedCursor;

        Pointer valueSrc = this.contentStart.at(offset+2);
        Pointer valueDst = valueSrc.at(shift);

        // copyFrom copies the source out first, so moving the body within the same buffer keeps it
        // intact; the 30 spare bytes reserved by ensureCapacity hold the shift of at most 4.
        if (shift != 0) {
            cursor.advance(shift);
            valueDst.copyFrom(valueSrc, length);
        }

        valueSrc.prev();
        valueSrc.copyFrom(tmp, lengthHeaderSize);
        valueSrc.next();

        return lengthHeaderSize;
    }

    /**
     * Writes the arcs as base-128 subidentifiers at dst and returns the byte count, leaving cursor
     * for the caller to advance. The first arc is the single digit at index 0, and index 1 is
     * skipped as its dot. For "1.2.840", 2+40=42 gives 2A and 840 gives 86 48.
     */
    private int encodeOid(String value, Pointer dst) {

        int startPos = dst.getOffset();

        int firstOctet = value.charAt(0) - '0';
        int i = 2;

        while (i != value.length()) {
            int c = 0;
            while (i != value.length() && value.charAt(i) != '.') {
                c = c * 10 + (value.charAt(i) - '0');
                i++;
            }
            if (i != value.length() && value.charAt(i) == '.')  {
                i++;
            }

            // Only the first subidentifier folds in the first arc as first*40, before it is split
            // into groups.
            if (firstOctet >= 0) {
                c += firstOctet * 40;
            }

            int bufSize = 4;

            for (int j = bufSize; j >= 1; --j) {
                // part keeps every bit above 7*j, so only leading groups are skipped; 16384 gives
                // 81 80 00.
                int part = c >> j*7;
                if (part != 0) {
                    dst.writeByte((byte) ((part & 0x7F) | 0x80));
                    dst.next();
                }
            }

            dst.writeByte((byte) (c & 0x7F));
            dst.next();

            firstOctet = -1;
        }

        return dst.getOffset() - startPos;
    }

    /**
     * Writes a definite length at cursor and returns its size: one byte up to 127, otherwise 0x80
     * plus a count of 1 to 4, then the length big-endian. For example, 300 gives 82 01 2C.
     */
    private int writeLength(int length) {

        if (length <= 127) {
            cursor.writeByte((byte) length);
            cursor.next();
            return 1;
        }

        if (length <= 255) {
            cursor.writeByte((byte) (0x80 | 1));
            cursor.next();
            cursor.writeByte((byte) length);
            cursor.next();
            return 2;
        }

        if (length <= 65535) {
            cursor.writeByte((byte) (0x80 | 2));
            cursor.next();
            cursor.writeByte((byte) (length >> 8));
            cursor.next();
            cursor.writeByte((byte) length);
            cursor.next();
            return 3;
        }

        if (length <= 16777215) {
            cursor.writeByte((byte) (0x80 | 3));
            cursor.next();
            cursor.writeByte((byte) (length >> 16));
            cursor.next();
            cursor.writeByte((byte) (length >> 8));
            cursor.next();
            cursor.writeByte((byte) length);
            cursor.next();
            return 4;
        }

        cursor.writeByte((byte) (0x80 | 4));
        cursor.next();
        cursor.writeByte((byte) (length >> 24));
        cursor.next();
        cursor.writeByte((byte) (length >> 16));
        cursor.next();
        cursor.writeByte((byte) (length >> 8));
        cursor.next();
        cursor.writeByte((byte) length);
        cursor.next();
        return 5;
    }

    /**
     * Writes an INTEGER from little-endian two's-complement bytes, dropping top bytes that only
     * repeat the sign. writeInt(128) arrives as 80 00 00 00 and ends as 02 02 00 80; -1 ends as 02
     * 01 FF.
     */
    private void writeUnsigned(byte[] value, int valueSize) {

        ensureCapacity(valueSize);

        cursor.writeByte((byte) 0x02);
        cursor.next();

        if ((value[valueSize - 1] & 0xFF & 0x80) == 0) {
            while (valueSize > 1 && value[valueSize-1] == 0 && (value[valueSize-2] & 0xFF & 0x80) == 0) {
                --valueSize;
            }
        } else {
            while (valueSize > 1 && (value[valueSize-1] & 0xFF) == 0xFF && (value[valueSize-2] & 0xFF & 0x80) != 0) {
                --valueSize;
            }
        }

        writeLength(valueSize);

        // value is little-endian, DER wants big-endian
        for (int i = valueSize - 1; i >= 0; --i) {
            cursor.writeByte(value[i]);
            cursor.next();
        }
    }

    /**
     * Grows when used bytes plus additionalLength plus 30 spare bytes reach capacity. The spare
     * bytes cover tag and length bytes that callers write without counting, and the shift done by
     * prependLength.
     */
    private void ensureCapacity(int additionalLength) {

        int currentLength = size();

        if (currentLength + additionalLength + 30 /* max size header*/ < capacity) {
            return;
        }

        int newCapacity = capacity + additionalLength + 2048;
        byte[] resized = new byte[newCapacity];
        System.arraycopy(buffer.getData(), 0, resized, 0, buffer.getData().length);
        buffer = new Pointer(resized);
        capacity = newCapacity;

        // The old Pointers refer to the discarded array, so both are rebuilt; offsets holds plain
        // positions and stays valid.
        contentStart = buffer.at(0);
        cursor = buffer.at(currentLength);
    }

    /**
     * The 0x00 is the first content byte; the value stays open and needs an end call.
     */
    public final void writeEmptyBitString() {
        beginIndefinite((byte) 0x03);
        cursor.writeByte((byte) 0x00);
        cursor.next();
    }

    public final void beginIndefinite(byte tag) {
        ensureCapacity(0);
        ++depth;
        offsets[depth] = size();
        cursor.writeByte(tag);
        cursor.next();
        // A one-byte placeholder that endConstructed replaces with the real length.
        cursor.writeByte((byte) 0x80);
        cursor.next();
    }

    /**
     * Copies a complete encoded element and puts tag in place of its first byte, e.g. a SET as [0].
     */
    public final void writeRetagged(byte tag, byte[] value) {

        int valueSize = value.length;

        ensureCapacity(valueSize);

        // cursor has not moved yet, so the tag overwrites the first copied byte.
        cursor.writeBytes(value, valueSize);
        cursor.writeByte(tag);
        cursor.advance(valueSize);
    }

    public final void writeTlvLength(byte tag, byte[] value, int valueSize) {

        ensureCapacity(valueSize);

        cursor.writeByte(tag);
        cursor.next();

        writeLength(valueSize);
        cursor.writeBytes(value, valueSize);
        cursor.advance(valueSize);
    }

    public final void writeInt(int value) {
        writeUnsigned(new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) }, 4);
    }

    /**
     * Formats the milliseconds in GMT as YYYYMMDDHHMMSSZ, 15 bytes. The 0x17 form skips the two
     * leading year digits, leaving 13 bytes, and the 0x18 form keeps all 15.
     */
    public final void writeTime(long ticks) {

        Calendar dt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        dt.setTimeInMillis(ticks);

        DecimalFormat formatter = new DecimalFormat("0000");
        DecimalFormat formatter2 = new DecimalFormat("00");
        Pointer p = new Pointer(new byte[] {});

        try {
            p.append(formatter.format(dt.get(Calendar.YEAR)).getBytes("UTF8") );
            p.append(formatter2.format(dt.get(Calendar.MONTH) + 1).getBytes("UTF8"));
            p.append(formatter2.format(dt.get(Calendar.DAY_OF_MONTH)).getBytes("UTF8"));
            p.append(formatter2.format(dt.get(Calendar.HOUR_OF_DAY)).getBytes("UTF8"));
            p.append(formatter2.format(dt.get(Calendar.MINUTE)).getBytes("UTF8"));
            p.append(formatter2.format(dt.get(Calendar.SECOND)).getBytes("UTF8"));
            p.append("Z".getBytes("UTF8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // UTCTime for 1950..2049, GeneralizedTime otherwise
        if (dt.get(Calendar.YEAR) <= 2049 && dt.get(Calendar.YEAR) >= 1950) {
            p.advance(2);
            writeTlvNullable((byte) 0x17, p.slice(13));
        } else {
            writeTlvNullable((byte) 0x18, p.slice(15));
        }
    }

    public final void writeOid(String str) {

        ensureCapacity(64); // room for tag, length and encoded arcs

        int startOffset = size();

        cursor.writeByte((byte) 0x06);
        cursor.next();
        // A zero placeholder that prependLength overwrites once the encoded size is known.
        cursor.writeByte((byte) 0);
        cursor.next();

        int bytesWritten = encodeOid(str, cursor.at(0));

        cursor.advance(bytesWritten);

        prependLength(startOffset, bytesWritten);
    }

    public final void writeBoolean(boolean value) {

        ensureCapacity(0x01);
        cursor.writeByte((byte) 0x01);
        cursor.next();
        cursor.writeByte((byte) 0x01);
        cursor.next();
        cursor.writeByte((byte) (value ? 0xFF : 0x00));
        cursor.next();
    }

    /**
     * Writes big-endian unsigned bytes as a non-negative INTEGER. Leading zero bytes are dropped,
     * keeping at least one, and 0x00 is prepended when the top bit is set. {00, 00, 80} gives 02
     * 02 00 80, and an empty array gives 02 01 00.
     */
    public final void writeInteger(byte[] value) {

        final byte tag = 0x02;

        Pointer p = new Pointer(value);

        int valueSize = value.length;

        ensureCapacity(valueSize);

        cursor.writeByte(tag);
        cursor.next();

        while (valueSize > 1 && (p.current() == 0)) {
            p.next();
            valueSize--;
        }

        byte padding = 1;
        if (valueSize > 0) {
            padding = (byte) (0x01 & (p.current() & 0xFF) >> 7);
        }

        writeLength(valueSize + padding);

        if (padding != 0) {
            cursor.writeByte((byte) 0);
            cursor.next();
        }

        for (int j = 0; j < valueSize; ++j) {
            cursor.writeByte((byte)p.peekAt(j));
            cursor.next();
        }
    }

    public final void writeRaw(byte[] raw, int length) {

        ensureCapacity(length);

        cursor.writeBytes(raw, length);
        cursor.advance(length);
    }

    public final void endSequence() { endConstructed(); }

    public final void writeTlvNullable(byte tag, byte[] value) {
        // With length 0 writeBytes copies nothing, so a null value gives tag plus 00.
        writeTlvLength(tag, value, value != null ? value.length : 0);
    }

    public final void writeDecoded(byte[] raw) {
        // Copies only the first totalLength bytes of raw, and nothing when that is zero or
        // negative.
        int totalLength = Ddec.getTotalLength(raw);
        if (totalLength > 0) {
            writeRaw(raw, totalLength);
        }
    }

    /**
     * Opens a tag-04 value that stays open until the next end call.
     */
    public final void beginOctetString() {
        beginIndefinite((byte) 0x04);
    }

    public final void writeRawBytes(byte[] value) {
        int length = value.length;
        ensureCapacity(length);
        for (int i = 0; i < length; ++i) {
            cursor.writeByte(value[i]);
            cursor.next();
        }
    }

    public final void endSet() { endConstructed(); }

    public final void writeOctets(byte[] value) {
        writeTlvNullable((byte) 0x04, value);
    }

    public final void beginSequence() {
        beginIndefinite((byte) 0x30);
    }

    public final void writeReversed(byte[] value) {
        byte[] tmp = new byte[value.length];
        for (int i = 0; i < tmp.length; ++i) {
            tmp[i] = value[tmp.length-1-i];
        }
        writeTlvNullable((byte) 0x04, tmp);
    }

    public final void endContext() { endConstructed(); }

    public final void beginSet() {
        beginIndefinite((byte) 0x31);
    }

    public final void endExplicit() { endConstructed(); }

    /**
     * Closes the innermost open value, whose body is everything after its tag and placeholder. A
     * sequence opened at 0 holding 02 01 05 has size 5 and becomes 30 03 02 01 05. Calls with
     * nothing open are ignored, and every end alias does the same.
     */
    public final void endConstructed() {

        if (depth == 0) {
            return;
        }

        int bodyLength = size() - offsets[depth] - 2;
        prependLength(offsets[depth], bodyLength);

        --depth;
    }

    public final void writeNull() {
        ensureCapacity(0);
        cursor.writeByte((byte) 0x05);
        cursor.next();
        cursor.writeByte((byte) 0);
        cursor.next();
    }

    public final byte[] getEncoded() {
        // With nothing written, slice(0) yields null.
        return contentStart.slice(size());
    }

    public final int size() {
        return cursor.getOffset() - contentStart.getOffset();
    }
}

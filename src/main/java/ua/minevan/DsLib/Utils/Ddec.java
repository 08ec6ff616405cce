/*
 * Reads values out of DER/BER-encoded bytes by walking a compact path string in which each letter
 * names the type of the next expected element. locate is the core of the class. Upper-case letters
 * enter an element and narrow the bound, lower-case letters skip one element, and 'a', 'f' and 'F'
 * pick the child whose leading OBJECT IDENTIFIER equals a dotted OID written in the path. The
 * read*, validate and search methods build on locate, and next steps through the children of a
 * located element. Failures are DdecException codes thrown undeclared via sneakyThrow; the OrNull,
 * OrZero and isValid variants turn them into null, 0 or false.
 */
package ua.minevan.DsLib.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class Ddec {

    /**
     * Reads the length octets at ptr and leaves ptr after them, returning 0 for lengths it cannot
     * represent. In the short form the byte itself is the length; in the long form 0x82 0x01 0x00
     * reads two big-endian bytes, giving 256.
     */
    private static int readLength(Pointer ptr) {
        int first = ptr.current();
        ptr.next();
        if ((first & 0x80) == 0) {
            return first;
        }
        if ((first & 0xff) == 128) {
            // indefinite length: sum the nested elements up to the end-of-contents octets
            Pointer scan = ptr.at(0);
            int total = 2;
            while (scan.current() != 0) {
                int len = Ddec.tlvLength(scan);
                // A nonpositive nested length, or a sum past Integer.MAX_VALUE, makes the whole
                // length unreadable, which is reported as 0.
                if (len <= 0 || len > Integer.MAX_VALUE - total) {
                    return 0;
                }
                total += len;
                scan.advance(len);
            }
            // The first zero byte stopped the loop; the byte after it must also be zero to
            // complete the terminator.
            if (scan.peekAt(1) != 0) {
                return 0;
            }
            return total;
        }
        int count = first & 0x7f;
        if (count <= 4) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                value = value * 256 + ptr.current();
                ptr.next();
            }
            // Four length bytes with the top bit set wrap negative; that case and counts above
            // four both give 0 rather than a bogus length.
            return value < 0 ? 0 : value;
        }
        return 0;
    }

    /**
     * Enters the element at ptr for an upper-case path letter: it checks the tag, steps over tag
     * and length, and returns the content end as the new bound. A tag mismatch throws -2 and an
     * unknown letter -5. 'E' needs a constructed non-universal tag (with that tag number if tag >=
     * 0), and 'Y' any non-universal tag with that number.
     */
    private static int skipTagged(Pointer ptr, char type, int tag, int limit) throws DdecException {
        int tagByte = ptr.current();
        boolean matched;
        int length = 0;
        switch (type) {
            case 'E': {
                boolean constructed = (tagByte & 0xc0) != 0 && (tagByte & 0x20) != 0;
                if (tag < 0) {
                    matched = constructed;
                } else {
                    matched = constructed && (tagByte & 0x1f) == tag;
                }
                break;
            }
            case 'G': {
                matched = tagByte == 3;
                break;
            }
            case 'Q': {
                matched = tagByte == 4;
                break;
            }
            case 'S': {
                matched = tagByte == 48;
                break;
            }
            case 'U': {
                matched = tagByte == 49;
                break;
            }
            case 'Y': {
                matched = (tagByte & 0xc0) != 0 && (tagByte & 0x1f) == tag;
                break;
            }
            default: {
                throw new DdecException(-5);
            }
        }

        if (!matched) {
            throw new DdecException(-2);
        }
        ptr.next();
        // Indefinite length: only the 0x80 octet is skipped and the caller's limit comes back
        // unchanged, since the end is not known here.
        if (ptr.current() == 128) {
            ptr.next();
        } else {
            length = Ddec.readLength(ptr);
            limit = ptr.getOffset() + length;
        }
        // skip the unused-bits octet of a bit string
        if (type == 'G' && length > 0) {
            ptr.next();
        }
        return limit;
    }

    /**
     * Returns the full size of the element at the start of enc, counting a one-byte tag, the
     * length octets and the content. It returns 0 for null, for fewer than two bytes, or for more
     * than four length octets. Example: 30 82 01 2C gives 1*256 + 44 + 4 = 304.
     */
    public static int getTotalLength(byte[] enc) {
        if (enc != null && enc.length >= 2) {
            if ((enc[1] & 255) < 128) {
                return (enc[1] & 127) + 2;
            } else {
                if ((enc[1] & 255) == 128) {
                    // readLength starting on the 0x80 byte returns the nested size plus the
                    // terminator, and the 2 adds the tag and the 0x80 itself.
                    return Ddec.readLength(new Pointer(enc, 1)) + 2;
                } else if ((enc[1] & 255) == 129) {
                    return (enc[2] & 255) + 3;
                } else if ((enc[1] & 255) == 130) {
                    return (enc[2] & 255) * 256 + 4 + (enc[3] & 255);
                } else if ((enc[1] & 255) == 131) {
                    return (enc[2] & 255) * 65536 + 5 + (enc[3] & 255) * 256 + (enc[4] & 255);
                } else if ((enc[1] & 255) == 132) {
                    int len = (enc[2] & 255) * 16777216 + 6 + (enc[3] & 255) * 65536 + (enc[4] & 255) * 256 + (enc[5] & 255);
                    // Four length bytes with the top bit set overflow int and are reported as 0.
                    return len < 0 ? 0 : len;
                } else {
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Moves rec in place to the next child of the located element and sets length to that child's
     * full size. search leaves length at 0, so the first call stays on the first child and later
     * calls step over the previous one. Returns null at the limit, at a zero tag byte
     * (end-of-contents of an indefinite parent), or when the child's size cannot be read.
     */
    public static DerSearchRec next(DerSearchRec rec) {
        if (rec == null) {
            return null;
        } else {
            rec.cursor.advance(rec.length);
            if (rec.cursor.getOffset() >= rec.limit.getOffset()) {
                return null;
            } else if (rec.cursor.current() == 0) {
                return null;
            } else {
                rec.length = Ddec.tlvLength(rec.cursor);
                return rec.length > 0 ? rec : null;
            }
        }
    }

    /**
     * Locates the element named by the path and returns a record positioned at its content start,
     * ready for next. Returns null on a DdecException; other runtime exceptions propagate.
     */
    public static DerSearchRec search(Pointer ptr, String oid) {
        Two<Pointer, Integer> found;
        try {
            found = Ddec.locate(ptr, oid);
        } catch (Exception e) {
            // locate() rethrows DdecException without declaring it
            if (e instanceof DdecException) {
                return null;
            }
            throw e;
        }

        DerSearchRec rec = new DerSearchRec();
        rec.cursor = found.a;
        // limit is a second pointer found.b bytes past the content start, so it marks the content
        // end that next compares against.
        rec.limit = found.a.at(found.b);
        rec.length = 0;
        return rec;
    }

    public static DerSearchRec search(byte[] enc, String oid) {
        return Ddec.search(new Pointer(enc), oid);
    }

    /**
     * Handles 'a', 'f' and 'F': it enters a SET ('a') or SEQUENCE ('f'/'F'), reads the dotted OID
     * that follows in the path, and scans the children for one whose first component is an OBJECT
     * IDENTIFIER with exactly those content bytes. On a match, ptr is left just after that OID,
     * and the method returns the path position after the OID text and the end of the matching
     * child. No match throws -2.
     */
    private static Two<Integer, Integer> matchOid(Pointer ptr, char type, int pos, String oid, int limit) throws DdecException {
        int setEnd;
        // (type | 0x20) folds 'F' into 'f', so both letters enter a SEQUENCE.
        if ((type | 0x20) == 'f') {
            setEnd = Ddec.skipTagged(ptr, 'S', -1, limit);
        } else {
            setEnd = Ddec.skipTagged(ptr, 'U', -1, limit);
        }

        boolean isSet = false;
        int count = 0;
        int end;
        // Only digits and dots are consumed; in "a1.2.3 Q" end stops at the space, leaving "Q" for
        // locate.
        while (true) {
            end = pos + count;
            if (end >= oid.length()
                    || (oid.charAt(end) != '.' && (oid.charAt(end) < '0' || oid.charAt(end) > '9'))) {
                break;
            }
            count++;
        }

        byte[] wanted = Ddec.oidBytes(oid.substring(pos, end));
        // The first child's tag sets the layout: SET children (tag 49) are entered twice, SET then
        // SEQUENCE, to reach the OID; otherwise each child is a SEQUENCE entered once.
        if (ptr.getOffset() < setEnd) {
            isSet = ptr.current() == 49;
        }

        int elementEnd = 0;
        int innerEnd = 0;
        while (ptr.getOffset() < setEnd) {
            if (!isSet) {
                elementEnd = Ddec.skipTagged(ptr, 'S', -1, elementEnd);
            } else {
                elementEnd = Ddec.skipTagged(ptr, 'U', -1, elementEnd);
                innerEnd = Ddec.skipTagged(ptr, 'S', -1, innerEnd);
            }
            if (ptr.current() == 6) {
                ptr.next();
                int len = Ddec.readLength(ptr);
                // Both length and bytes must agree, so an OID that merely shares a prefix is not
                // taken.
                if (len == wanted.length && ptr.matches(wanted)) {
                    ptr.advance(len);
                    return new Two<>(end, elementEnd);
                }
            }
            // Whether or not an OID was found inside, scanning resumes at the end of this child.
            ptr.setOffset(elementEnd);
        }
        throw new DdecException(-2);
    }

    /**
     * Skips elements for a lower-case letter that is not last, stepping over each match whole
     * (tag, length octets and content). 'x' with a positive tag skips that many elements of any
     * nonzero tag; "x2" skips two. Reaching limit throws -3. A mismatch throws -2 unless the
     * letter had the 'o' prefix; in that case the remaining repeats are dropped and ptr stays on
     * the unmatched element.
     */
    private static void skipElement(Pointer ptr, char type, int tag, boolean optional, int limit) throws DdecException {
        int repeat = type == 'x' && tag > 0 ? tag : 1;
        int n = 1;
        while (n <= repeat) {
            if (ptr.getOffset() >= limit) {
                throw new DdecException(-3);
            }

            int tagByte = ptr.current();
            boolean matched;
            switch (type) {
                case 'b':
                    matched = tagByte == 1;
                    break;
                case 'c':
                    matched = tagByte == 12 || tagByte == 18 || tagByte == 19 || tagByte == 20 || tagByte == 21
                            || tagByte == 22 || tagByte == 25 || tagByte == 26 || tagByte == 27 || tagByte == 28
                            || tagByte == 30;
                    break;
                case 'd':
                    matched = tagByte == 6;
                    break;
                case 'e': {
                    boolean constructed = (tagByte & 0xc0) != 0 && (tagByte & 0x20) != 0;
                    if (tag >= 0) {
                        matched = constructed && (tagByte & 0x1f) == tag;
                    } else {
                        matched = constructed;
                    }
                    break;
                }
                case 'g':
                    matched = tagByte == 3;
                    break;
                case 'i':
                    matched = tagByte == 2;
                    break;
                case 'n':
                    matched = tagByte == 5;
                    break;
                case 'q':
                    matched = tagByte == 4;
                    break;
                case 'r':
                    matched = tagByte == 9;
                    break;
                case 's':
                    matched = tagByte == 48;
                    break;
                case 't':
                    matched = tagByte == 23 || tagByte == 24;
                    break;
                case 'u':
                    matched = tagByte == 49;
                    break;
                case 'x':
                    matched = tagByte != 0;
                    break;
                case 'y':
                    matched = (tagByte & 0xc0) != 0 && (tagByte & 0x1f) == tag;
                    break;
                case 'z':
                    matched = tagByte == 10;
                    break;
                default:
                    throw new DdecException(-5);
            }

            if (matched) {
                ptr.next();
                // For the indefinite form readLength returns the nested size plus the terminator,
                // so this advance also clears the end-of-contents octets.
                ptr.advance(Ddec.readLength(ptr));
                n++;
                continue;
            }
            if (!optional) {
                throw new DdecException(-2);
            }
            break;
        }
    }

    /**
     * Writes the located value as little-endian two's complement into dst, sign-extended to the
     * full width; a value wider than dst throws -3. Example: content FF 80 trims to the single
     * byte 80, whose top bit is set, so a four-byte dst becomes 80 FF FF FF, i.e. -128.
     */
    public static void decodeInto(Pointer ptr, String oid, byte[] dst) {
        byte[] value = Ddec.readTrimmed(ptr, oid);
        if (value.length > dst.length) {
            throw sneakyThrow(new DdecException(-3));
        }
        // sign-extend into the destination
        int fill = (value[value.length - 1] & 128) == 0 ? 0 : -1;
        int i = 0;
        while(i < dst.length) {
            dst[i] = ((byte)fill);
            ++i;
        }

        System.arraycopy(value, 0, dst, 0, value.length);
    }

    /**
     * Builds a whole OBJECT IDENTIFIER element (tag 6 plus a one-byte length) from dotted text.
     * Returns null when the text yields no arc bytes, as for the single-arc string "1".
     */
    public static byte[] encodeOid(String oid) {
        byte[] body = Ddec.oidBytes(oid);
        if(body.length == 0) {
            return null;
        }

        byte[] encoded = new byte[body.length + 2];
        encoded[0] = 6;
        encoded[1] = ((byte)body.length);
        System.arraycopy(body, 0, encoded, 2, body.length);
        return encoded;
    }

    // concatenates the contents of the segments of a constructed string
    static byte[] readContent(Pointer p, int length) {
        // p starts on the first segment and length covers all segments. The first pass sums the
        // segment sizes and checks that each fits in the remaining span (else -3); p is then reset
        // to start, and the second pass copies the segments in order. Each segment is read as a
        // one-byte tag followed by its length.
        int start = p.getOffset();
        int copied = 0;
        int total = 0;
        while(p.getOffset() - start < length) {
            p.next();
            int chunk = Ddec.readLength(p);
            if (chunk > length - (p.getOffset() - start)) {
                throw sneakyThrow(new DdecException(-3));
            }
            total += chunk;
            p.advance(chunk);
        }

        byte[] result = new byte[total];
        p.setOffset(start);
        while(p.getOffset() - start < length) {
            p.next();
            int chunk = Ddec.readLength(p);
            p.readBytes(result, copied, chunk);
            copied += chunk;
            p.advance(chunk);
        }

        return result;
    }

    /**
     * Same size rule as getTotalLength, read through peekAt without moving ptr; 0 for a null
     * pointer, more than four length octets or an overflowing size. Example: 04 81 C8 gives 200 +
     * 3 = 203.
     */
    public static int tlvLength(Pointer ptr) {
        if(ptr.isNull()) {
            return 0;
        }

        int lenByte = ptr.peekAt(1);
        if(lenByte < 128) {
            return (lenByte & 0x7F) + 2;
        }

        if(lenByte == 0x80) {
            // readLength runs on the pointer one byte ahead, on the 0x80, so it sums the nested
            // elements without moving ptr; the guard keeps the +2 from overflowing.
            int len = Ddec.readLength(ptr.at(1));
            return len > Integer.MAX_VALUE - 2 ? 0 : len + 2;
        }

        if(lenByte == 0x81) {
            return ptr.peekAt(2) + 3;
        }


        if(lenByte == 0x82) {
            return 4 + (ptr.peekAt(2)) * 256 + (ptr.peekAt(3));
        }

        if(lenByte == 0x83) {
            return 5 + (ptr.peekAt(2)) * 65536 + (ptr.peekAt(3)) * 256 + (ptr.peekAt(4));
        }

        if(lenByte == 0x84) {
            int len = 6 + (ptr.peekAt(2)) * 16777216 + (ptr.peekAt(3)) * 65536 + (ptr.peekAt(4)) * 256 + (ptr.peekAt(5));
            return len < 0 ? 0 : len;
        }

        return 0;
    }

    // steps back from the content over the length octets and returns the tag byte
    private static int lengthFieldSize(Pointer enc, int len) {

        // Assumes the shortest length form: content of 0..127 bytes sits 2 bytes after its tag,
        // 128..255 bytes sits 3, and each further length octet adds one. For len 300 it steps back
        // 4 bytes over the tag, 0x82 and two length bytes.
        Pointer back = enc.at(0);
        if(len > 127) {
            back.prev();
        }

        if(len > 255) {
            back.prev();
        }

        if(len > 65535) {
            back.prev();
        }

        if(len > 16777215) {
            back.prev();
        }

        back.retreat(2);
        return back.current();
    }

    /**
     * Locates the element and moves straight onto its first child; null if the path fails or no
     * child is readable.
     */
    public static DerSearchRec searchNext(Pointer ptr, String oid) {
        return Ddec.next(Ddec.search(ptr, oid));
    }

    public static DerSearchRec searchNext(byte[] enc, String oid) {
        return Ddec.searchNext(new Pointer(enc), oid);
    }

    /**
     * Checks the tag of the last path element and returns a pointer and byte count for it; a
     * mismatch throws -1 and a span past limit throws -3. Upper-case letters give only the
     * content, and lower-case letters give the whole element from its tag. Example: 04 03 AA BB CC
     * read as 'Q' yields offset 2 and length 3, while 'q' yields offset 0 and length 5.
     */
    private static Two<Pointer, Integer> readValue(Pointer ptr, char type, int tag, int limit) throws DdecException {
        int tagByte = ptr.current();
        boolean matched;
        switch (type) {
            // Universal tags per ASN.1: 1 BOOLEAN, 2 INTEGER, 3 BIT STRING, 4 OCTET STRING, 5
            // NULL, 6 OBJECT IDENTIFIER, 9 REAL, 10 ENUMERATED, 23/24 UTCTime/GeneralizedTime, 48
            // SEQUENCE, 49 SET; 'C' takes the character string tags.
            case 'B':
            case 'b':
                matched = tagByte == 1;
                break;
            case 'C':
            case 'c':
                matched = tagByte == 12 || tagByte == 18 || tagByte == 19 || tagByte == 20 || tagByte == 21
                        || tagByte == 22 || tagByte == 25 || tagByte == 26 || tagByte == 27 || tagByte == 28
                        || tagByte == 30;
                break;
            case 'D':
            case 'd':
                matched = tagByte == 6;
                break;
            case 'E':
            case 'e': {
                boolean constructed = (tagByte & 0xc0) != 0 && (tagByte & 0x20) != 0;
                if (tag >= 0) {
                    matched = constructed && (tagByte & 0x1f) == tag;
                } else {
                    matched = constructed;
                }
                break;
            }
            case 'G':
            case 'g':
                matched = tagByte == 3;
                break;
            case 'I':
            case 'i':
                matched = tagByte == 2;
                break;
            case 'N':
            case 'n':
                matched = tagByte == 5;
                break;
            case 'Q':
            case 'q':
                // primitive or constructed octet string
                matched = (tagByte & 0xdf) == 4;
                break;
            case 'R':
            case 'r':
                matched = tagByte == 9;
                break;
            case 'S':
            case 's':
                matched = tagByte == 48;
                break;
            case 'T':
            case 't':
                matched = tagByte == 23 || tagByte == 24;
                break;
            case 'U':
            case 'u':
                matched = tagByte == 49;
                break;
            case 'X':
            case 'x':
                matched = tagByte != 0;
                break;
            case 'Y':
            case 'y':
                matched = (tagByte & 0xc0) != 0 && (tagByte & 0x1f) == tag;
                break;
            case 'Z':
            case 'z':
                matched = tagByte == 10;
                break;
            default:
                throw new DdecException(-5);
        }

        if (!matched) {
            throw new DdecException(-1);
        }

        int start = ptr.getOffset();
        ptr.next();
        int length = Ddec.readLength(ptr);
        if (type >= 'a') {
            // lower case: the whole element including tag and length
            length = ptr.getOffset() - start + length;
        } else {
            // Upper-case content of a bit string excludes its unused-bits octet from both the
            // start and the count.
            if (tagByte == 3) {
                ptr.next();
                length--;
            }
            start = ptr.getOffset();
        }

        // start is the tag for lower-case letters and the content for upper-case ones, so the
        // check keeps the whole returned span inside the current bound.
        if (length < 0 || length > limit - start) {
            throw new DdecException(-3);
        }

        Pointer result = ptr.at(0);
        result.setOffset(start);
        // A constructed 'Q' or 'Y' element is segmented; its segments are joined into a new array,
        // and the returned pointer refers to that array rather than to the input.
        if ((tagByte & 32) != 0 && (type == 'Q' || type == 'Y')) {
            byte[] content = Ddec.readContent(result, length);
            return new Two<>(new Pointer(content), content.length);
        }

        return new Two<>(result, length);
    }

    /**
     * Turns dotted OID text into OBJECT IDENTIFIER content bytes. The first arc must be one digit
     * at index 0 and is folded into the second as first*40 + second. Each arc is then written in
     * base 128, with the high bit set on every byte but the last. Example: "1.2.200" gives 42 as
     * 2A, then 200 as 81 48.
     */
    private static byte[] oidBytes(String oid) {
        ArrayList<Byte> list = new ArrayList<>();
        int first = oid.charAt(0) - 48;
        int length = oid.length();
        int pos = 2;
        while (pos < length) {
            int value = 0;
            for (; pos < length && oid.charAt(pos) != '.'; pos++) {
                value = value * 10 + (oid.charAt(pos) - 48);
            }
            pos++;
            if (first >= 0) {
                value += first * 40;
            }
            for (int group = 4; group >= 1; group--) {
                // high holds all bits above the group, not just the group itself, so a zero group
                // following a nonzero one is still written as 0x80 while leading zero groups are
                // dropped.
                int high = value >> group * 7;
                if (high != 0) {
                    list.add(Byte.valueOf((byte) (high & 0x7f | 0x80)));
                }
            }
            list.add(Byte.valueOf((byte) (value & 0x7f)));
            first = -1;
        }

        byte[] result = new byte[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }

        return result;
    }

    /**
     * Returns the located span's bytes: the content for an upper-case last letter, the whole
     * element for a lower-case one, or the rest of a matched entry for 'a' and 'f'.
     */
    public static byte[] readRaw(Pointer ptr, String oid) {
        Two<Pointer, Integer> found = Ddec.locate(ptr, oid);
        return found.a.slice(found.b);
    }

    public static byte[] readRaw(byte[] enc, String oid) {
        return Ddec.readRaw(new Pointer(enc), oid);
    }

    /**
     * decodeInto fills four little-endian bytes, which are reassembled with value[3] as the most
     * significant; values wider than four bytes throw -3.
     */
    public static int readInt(final Pointer ptr, final String oid) {
        byte[] value = new byte[4];
        Ddec.decodeInto(ptr, oid, value);
        return (value[3] & 0xFF) << 24 | (value[2] & 0xFF) << 16 | (value[1] & 0xFF) << 8 | value[0] & 0xFF;
    }

    public static byte[] readBytes(byte[] enc, String oid) {
        return Ddec.readRaw(enc, oid);
    }

    public static int readInt(byte[] enc, String oid) {
        return Ddec.readInt(new Pointer(enc), oid);
    }

    /**
     * Walks the path only for its failure: it returns normally when the path resolves, otherwise
     * DdecException escapes undeclared.
     */
    public static void validate(Pointer ptr, String oid) {
        Ddec.locate(ptr, oid);
    }

    /**
     * Turns located OBJECT IDENTIFIER content back into dotted text; empty content throws -6. Each
     * arc collects 7 bits per byte until a byte without the high bit. The first arc splits into a
     * root and a remainder, with root 2 for values of 80 and up. Example: 2A 03 gives 42, which
     * becomes "1.2", and then ".3".
     */
    public static String readOid(Pointer ptr, String oid) {
        try {
            Two<Pointer, Integer> found = Ddec.locate(ptr, oid);
            Pointer content = found.a;
            int length = found.b;
            if (length < 1) {
                throw new DdecException(-6);
            }

            int pos = 0;
            String result = "";
            while (pos < length) {
                int arc = 0;
                do {
                    arc = arc << 7 | content.peekAt(pos) & 0x7F;
                    ++pos;
                } while ((content.peekAt(pos - 1) & 0x80) != 0);

                if ((result.equals(""))) {
                    int root = arc < 80 ? arc / 40 : 2;
                    result += (char) (root + 48);
                    arc -= root * 40;
                }

                result += "." + arc;
            }

            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void validate(byte[] enc, String oid) {
        Ddec.validate(new Pointer(enc), oid);
    }

    public static String readOid(byte[] enc, String oid) {
        return Ddec.readOid(new Pointer(enc), oid);
    }

    // Walks a DER structure along a path of element type letters; DdecException is rethrown undeclared.
    public static Two<Pointer, Integer> locate(Pointer ptr, String oid) {
        // Path grammar, read left to right: spaces are ignored, and an 'o' prefix marks the next
        // element optional (honoured only when a lower-case letter is skipped). 'G' and 'Q' may
        // carry a '=', and 'E', 'Y', 'e', 'x' and 'y' may carry a decimal tag number. Example "S
        // x2 I": enter the outer SEQUENCE, skip two elements, return the INTEGER content after
        // them.
        try {
            Pointer cur = ptr.at(0);
            if (ptr.isNull()) {
                throw new DdecException(-3);
            }

            int total = Ddec.tlvLength(cur);
            // The starting bound is the end of the top-level element; if that size cannot be read,
            // the walk is unbounded.
            int limit = total > 0 ? cur.getOffset() + total : Integer.MAX_VALUE;
            int pos = 0;
            while (true) {
                if (pos < oid.length() && oid.charAt(pos) == ' ') {
                    pos++;
                    continue;
                }

                // This check runs before each element, so a path longer than the data throws -3
                // instead of reading past the bound.
                if (cur.getOffset() >= limit) {
                    throw new DdecException(-3);
                }

                boolean optional;
                if (pos < oid.length() && oid.charAt(pos) == 'o') {
                    pos++;
                    optional = true;
                } else {
                    optional = false;
                }

                char type = oid.charAt(pos);
                pos++;
                int tag = -1;
                if (type == 'G' || type == 'Q') {
                    if (pos < oid.length() && oid.charAt(pos) == '=') {
                        pos++;
                    }
                } else if (type == 'E' || type == 'Y' || type == 'e' || type == 'x' || type == 'y') {
                    for (; pos < oid.length() && oid.charAt(pos) >= '0' && oid.charAt(pos) <= '9'; pos++) {
                        if (tag == -1) {
                            tag = 0;
                        }
                        tag = tag * 10 + (oid.charAt(pos) - 48);
                    }
                }

                if (type != 'a' && type != 'f' && type != 'F') {
                    // The last letter of the path decides what is returned.
                    if (pos == oid.length()) {
                        return Ddec.readValue(cur, type, tag, limit);
                    }

                    // A letter that is not last: upper-case enters the element and takes its
                    // content end as the bound; lower-case steps over the element.
                    if (type >= 'A' && type <= 'Z') {
                        limit = Ddec.skipTagged(cur, type, tag, limit);
                        continue;
                    }
                    Ddec.skipElement(cur, type, tag, optional, limit);
                    continue;
                }

                // After an OID match the matching entry's end becomes the bound; if the path ends
                // right after the OID, the result spans the rest of that entry after the OID.
                Two<Integer, Integer> match = Ddec.matchOid(cur, type, pos, oid, limit);
                pos = match.a;
                limit = match.b;
                if (pos == oid.length()) {
                    int length = limit - cur.getOffset();
                    return new Two<>(cur, length);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Two<Pointer, Integer> locate(byte[] enc, String oid) {
        return Ddec.locate(new Pointer(enc), oid);
    }

    /**
     * Reverses the located bytes and then drops redundant sign bytes from the end. The loop treats
     * the last byte as most significant and removes a 00 before a byte with the top bit clear, or
     * an FF before one with the top bit set, keeping at least one byte. Example: 00 FF becomes FF
     * 00 and stays, since the 00 keeps it positive.
     */
    public static byte[] readTrimmed(Pointer ptr, String oid) {
        byte[] value = Ddec.readRaw(ptr, oid);
        ArrayUtil.reverse(value);
        int n = value.length;
        while (n > 1 && ((value[n - 1] == 0 && (value[n - 2] & 0x80) == 0)
                || (value[n - 1] == -1 && (value[n - 2] & 0x80) != 0))) {
            n--;
        }
        return n == value.length ? value : Arrays.copyOf(value, n);
    }

    /**
     * Decodes the located content as text, with the charset chosen by the element's tag, found by
     * stepping back over the length octets: BMPString (tag 30) is read as UTF-16BE and any other
     * tag as UTF-8. An unsupported charset prints a stack trace and yields an empty string.
     */
    public static String readString(Pointer ptr, String oid) throws DdecException {
        String text;
        Two<Pointer, Integer> found = Ddec.locate(ptr, oid);
        Pointer content = found.a;
        int length = found.b;
        int tagByte = Ddec.lengthFieldSize(content, length);
        byte[] bytes = content.slice(length);
        if (tagByte != 30) {
            try {
                text = new String(bytes, "UTF8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                text = "";
            }

            return text;
        }

        if (tagByte != 30) {
            throw new DdecException(-1);
        }

        try {
            text = new String(bytes, "UTF-16BE");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            text = "";
        }

        return text;
    }

    public static String readString(byte[] enc, String oid) throws DdecException {
        return Ddec.readString(new Pointer(enc), oid);
    }

    /**
     * DdecException arrives undeclared, so it is caught as Exception and recognised with
     * instanceof; rethrowing e compiles because the try body declares no checked exceptions.
     */
    public static boolean isValid(Pointer ptr, String oid) {
        try {
            Ddec.validate(ptr, oid);
        }
        catch (Exception e) {
            if (e instanceof DdecException) {
                return false;
            }
            throw e;
        }

        return true;
    }

    public static boolean isValid(byte[] enc, String oid) {
        return Ddec.isValid(new Pointer(enc), oid);
    }

    /**
     * Like readOid, but returns null when the path fails or the content is not a readable OID.
     */
    public static String readOidOrNull(Pointer p, String s) {
        try {
            return Ddec.readOid(p, s);
        }
        catch (Exception e) {
            if (e instanceof DdecException) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Like readRaw, but returns null instead of throwing a DdecException.
     */
    public static byte[] readBytesOrNull(byte[] enc, String oid) {
        try {
            return Ddec.readRaw(new Pointer(enc), oid);
        }
        catch (Exception e) {
            if (e instanceof DdecException) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Returns 0 on failure, which cannot be told apart from a stored zero.
     */
    public static int readIntOrZero(byte[] enc, String oid) {
        try {
            return Ddec.readInt(new Pointer(enc), oid);
        }
        catch (Exception e) {
            if (e instanceof DdecException) {
                return 0;
            }
            throw e;
        }
    }

    public static String readOidOrNull(byte[] enc, String s) {
        return Ddec.readOidOrNull(new Pointer(enc), s);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call and the cast is erased, so the throwable
        // leaves unchanged without a declaration. The return type only lets callers write throw
        // sneakyThrow(...), so the compiler sees that branch end.
        throw (T) thrown;
    }

    /**
     * Iteration state shared by search and next: cursor sits on the current child, limit marks the
     * end of the parent's content, and length is the current child's full size, 0 before the first
     * next.
     */
    public static class DerSearchRec {
        public Pointer cursor;
        public Pointer limit;
        public int length;

        public DerSearchRec() {
            super();
        }
    }

}

/*
 * Converts between bytes, Base64 and hexadecimal text. Decoders first check the input with
 * isBase64 or isHex and throw IllegalArgumentException when it doesn't match. Base64 uses
 * Android's encoder without line wrapping, and hex output is uppercase with two digits per byte.
 */
package com.dorvilio.ukey.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Converter {

    public static String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] fromBase64(String data) {
        if (isBase64(data)) {
            return Base64.decode(data, Base64.NO_WRAP);
        }
        throw new IllegalArgumentException("Data isn't in base64 encoding");
    }

    public static String fromBase64ToUtf8(String data) {
        return new String(fromBase64(data), StandardCharsets.UTF_8);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte bit : bytes) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints as "FF"
            // rather than a negative value.
            int current = bit & 0xFF;
            if (current == 0) {
                builder.append("00");
                continue;
            }
            // Single-digit values get a leading zero so every byte takes two characters: 10 gives
            // "0A".
            if (current <= 15) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(current).toUpperCase());
        }
        return builder.toString().toUpperCase();
    }

    public static String hexToUtf8(String data) {
        if (isHex(data)) {
            // An odd-length string loses its last digit: "ABC" allocates one byte, and the loop
            // stops after i = 0 because i = 2 is not below length - 1.
            ByteBuffer buffer = ByteBuffer.allocate(data.length() / 2);
            for (int i = 0; i < data.length() - 1; i += 2) {
                buffer.put((byte) Integer.parseInt(data.substring(i, i + 2), 16));
            }
            buffer.rewind();
            return StandardCharsets.UTF_8.decode(buffer).toString();
        }
        throw new IllegalArgumentException("Data isn't in HEX format");
    }

    public static byte[] hexToBytes(String data) {
        if (isHex(data)) {
            ByteBuffer buffer = ByteBuffer.allocate(data.length() / 2);
            for (int i = 0; i < data.length() - 1; i += 2) {
                buffer.put((byte) Integer.parseInt(data.substring(i, i + 2), 16));
            }
            buffer.rewind();
            // Returns the whole backing array, which is exactly length / 2 bytes because the
            // buffer was allocated at that size.
            return buffer.array();
        }
        throw new IllegalArgumentException("Data isn't in HEX format");
    }

    public static boolean isBase64(String v) {
        // Accepts only text whose length is a multiple of four, made of the standard Base64
        // alphabet, with one or two '=' padding characters allowed only at the end.
        String BASE64_PATTERN = "^([A-Za-z0-9+\\/]{4})*([A-Za-z0-9+\\/]{4}|[A-Za-z0-9+\\/]{3}=|[A-Za-z0-9+\\/]{2}==)$";
        Pattern pattern = Pattern.compile(BASE64_PATTERN);
        Matcher matcher = pattern.matcher(v);

        return matcher.matches();
    }

    public static boolean isHex(String v) {
        return v != null && v.matches("-?[0-9a-fA-F]+");
    }
}

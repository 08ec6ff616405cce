package ua.minevan.DsLib.Utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte array helpers shared by the codecs and key stores.
 */
public class ArrayUtil {

    /**
     * Reverses the array in place.
     */
    public static void reverse(byte[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            byte t = data[i];
            data[i] = data[data.length - 1 - i];
            data[data.length - 1 - i] = t;
        }
    }

    /**
     * New array of the given length: longer input is cut, shorter input is padded with zeros at the end.
     */
    public static byte[] copyOf(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    /**
     * Overwrites secret bytes with zeros; null is ignored.
     */
    public static void clear(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    /**
     * The string as BMPString content: UTF-16 big-endian, no terminator.
     */
    public static byte[] toBmpString(String text) {
        return text.getBytes(StandardCharsets.UTF_16BE);
    }
}

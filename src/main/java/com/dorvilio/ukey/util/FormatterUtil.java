/*
 * Formats a byte count as readable text in SI (1000) or binary (1024) units, with one decimal.
 */
package com.dorvilio.ukey.util;

import android.annotation.SuppressLint;

public class FormatterUtil {
    @SuppressLint("DefaultLocale")
    public static String formatByteSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // For 1536 bytes in binary units: exp is 1, the prefix becomes "Ki", and the result is
        // "1.5 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}

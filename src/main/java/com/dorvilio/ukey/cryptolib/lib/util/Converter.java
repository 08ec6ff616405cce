/*
 * Static helpers that turn bytes into Android Base64 text without line breaks and back again, and
 * into upper-case hexadecimal.
 */
package com.dorvilio.ukey.cryptolib.lib.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Converter
{
    public static String encodeBase64(byte[] bytes)
    {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String base64String)
    {
        return Base64.decode(base64String, Base64.NO_WRAP);
    }

    public static String toHex(byte[] bytes)
    {
        StringBuilder result = new StringBuilder();
        for(byte item : bytes)
        {
            // Masking with 255 maps the signed byte into the range 0 to 255, so -1 becomes 255 and
            // prints as FF.
            int i = item & 255;
            String hex = "";
            // Values up to 15 get a leading zero so that each byte yields exactly two digits, for
            // example 10 gives 0A. Zero is written as 00 directly.
            if (i == 0) {
                hex = "00";
            } else {
                if (i <= 15)
                    result.append("0");
                hex = Integer.toHexString(i).toUpperCase();
            }

            result.append(hex);
        }

        return result.toString().toUpperCase();
    }



    /**
     * Same as decodeBase64, except that the text is handed over as its US-ASCII bytes.
     */
    public static byte[] decodeBase64Ascii(String base64String)
    {
        return Base64.decode(base64String.getBytes(Charset.forName("US-ASCII")), Base64.NO_WRAP);
    }
}

/*
 * Maps each supported SignatureEncoding to a converter and hands them out by encoding. UTF-8 and
 * ASCII decode the bytes as text, while Base64 and hex delegate to Converter.
 */
package com.dorvilio.ukey.data.datamanagers.signature.converter;

import com.dorvilio.ukey.constants.enums.SignatureEncoding;
import com.dorvilio.ukey.util.Converter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SignatureConverterFactory {

    /**
     * The map is filled once, at class load, by an anonymous HashMap subclass and shared by all
     * callers. Its converters hold no state.
     */
    private static Map<SignatureEncoding, SignatureConverter> converters =
            new HashMap<SignatureEncoding, SignatureConverter>() {
                {
                    put(SignatureEncoding.UTF_8, signatureBytes -> {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(signatureBytes, charset);
                    });
                    // US-ASCII decoding turns any byte above 127 into the replacement character,
                    // so non-ASCII bytes do not survive.
                    put(SignatureEncoding.ASCII, signatureBytes -> {
                        Charset charset = StandardCharsets.US_ASCII;
                        return new String(signatureBytes, charset);
                    });
                    put(SignatureEncoding.BASE64, Converter::toBase64);
                    put(SignatureEncoding.HEX, Converter::toHex);
                }
            };

    /**
     * Encodings with no entry, null included, raise IllegalArgumentException instead of returning
     * null.
     */
    public static SignatureConverter getConverter(SignatureEncoding encoding) {
        SignatureConverter converter = converters.get(encoding);
        if (converter == null) {
            throw new IllegalArgumentException("Signature encoding  " + encoding + "not supported");
        } else {
            return converter;
        }
    }

}

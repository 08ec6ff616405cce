package com.dorvilio.ukey.configuration;

import android.util.Pair;

import com.dorvilio.ukey.constants.enums.SignatureEncoding;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParameter;

import java.util.Arrays;
import java.util.List;

/**
 * Provides default configuration for signing feature.
 */
public class SignatureConfiguration {

    /**
     * Represents default encoding.
     */
    public static final SignatureEncoding DEFAULT_ENCODING = SignatureEncoding.HEX;

    /**
     * Represents default signature parameters.
     */
    public static final List<Pair<SignatureParameter, Boolean>> DEFAULT_PARAMETERS = Arrays.asList(
            new Pair<>(SignatureParameter.INTERNAL, false),
            new Pair<>(SignatureParameter.WITH_TIMESTAMP, true)
    );

    /**
     * Represents disabled signature parameters.
     */
    public static final List<Pair<SignatureParameter, Boolean>> DISABLED_PARAMETERS = Arrays.asList(
            new Pair<>(SignatureParameter.INTERNAL, false),
            new Pair<>(SignatureParameter.WITH_TIMESTAMP, false)
    );
}

package com.dorvilio.ukey.configuration;

import com.dorvilio.ukey.constants.enums.key.KeyFileType;

/**
 * Provides default configuration for keys feature.
 */
public class KeysConfiguration {
    /**
     * Describes file types that support by the application.
     */
    public static final KeyFileType[] SUPPORTED_KEY_FILE_TYPES = {
            KeyFileType.KEY6DAT,
            KeyFileType.JKS,
            KeyFileType.PKCS12,
            KeyFileType.ZS2
    };
}

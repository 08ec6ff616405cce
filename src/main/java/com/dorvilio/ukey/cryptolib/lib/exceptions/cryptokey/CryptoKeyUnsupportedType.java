/*
 * Reports an unsupported key type by listing the supported types in its message.
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

/**
 * Описывает исключения типа {@link CryptoKeyUnsupportedType}
 * Используется если этот КЛЮЧ не поддерживается системой
 */
public class CryptoKeyUnsupportedType extends CryptoKeyException {

    private final String MESSAGE_TEMPLATE = "This key type not supported, only supported types are [%s]";
    private String message;

    /**
     * Joins the types with ", ". For example, ("A", "B") gives "This key type not supported, only
     * supported types are [A, B]", and no arguments gives "[]".
     */
    public CryptoKeyUnsupportedType(String... types) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(types[i]);
        }
        message = String.format(MESSAGE_TEMPLATE, builder.toString());
    }

    /**
     * Overridden because the implicit super() call passes no message, so the text built in the
     * constructor is returned here.
     */
    @Override
    public String getMessage() {
        return message;
    }
}

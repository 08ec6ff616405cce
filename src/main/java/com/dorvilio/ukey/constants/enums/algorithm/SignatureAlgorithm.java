/*
 * Lists RSA signature algorithms; each exposes through getName its name in the standard Java form
 * such as "SHA256withRSA".
 */
package com.dorvilio.ukey.constants.enums.algorithm;

import com.dorvilio.ukey.data.model.common.EntityWithNameString;

public enum SignatureAlgorithm implements EntityWithNameString {
    SHA1RSA("SHA1withRSA"),
    SHA224RSA("SHA224withRSA"),
    SHA256RSA("SHA256withRSA"),
    SHA512RSA("SHA512withRSA");

    private String name;

    SignatureAlgorithm(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}

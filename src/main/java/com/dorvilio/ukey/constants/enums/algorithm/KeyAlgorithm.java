/*
 * Lists key algorithms; getName from EntityWithNameString returns the algorithm string, here
 * "RSA".
 */
package com.dorvilio.ukey.constants.enums.algorithm;

import com.dorvilio.ukey.data.model.common.EntityWithNameString;

public enum KeyAlgorithm implements EntityWithNameString{
    RSA("RSA");

    private String algorithmKey;

    KeyAlgorithm(String algorithmKey) {
        this.algorithmKey = algorithmKey;
    }

    @Override
    public String getName(){
        return algorithmKey;
    }
}

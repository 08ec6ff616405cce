/*
 * Pairs a stored Key model with its CryptoKey; Lombok generates accessors, equality and both
 * constructors.
 */
package com.dorvilio.ukey.data.model;

import com.dorvilio.ukey.cryptolib.lib.key.CryptoKey;
import com.dorvilio.ukey.data.model.key.Key;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SelectedKey {

    private Key key;
    private CryptoKey cryptoKey;
}

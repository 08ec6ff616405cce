/*
 * Reports which token was picked in the dialog, and for which key.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector.token;

import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;

public interface TokenKeySourceSelectorCallback {
    void onTokenKeySelected(TokenKey tokenKey, Key key);
}

package com.dorvilio.ukey.util.watchers;

import android.text.TextWatcher;

/**
 * TextWatcher that ignores the before and during change callbacks; subclasses handle only
 * afterTextChanged.
 */
public abstract class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

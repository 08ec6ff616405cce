/*
 * Clears the layout's error text and turns the error off after every edit, so a message vanishes
 * once the user types.
 */
package com.dorvilio.ukey.util.watchers;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;

/**
 * TextWatcher to remove error message from the error layout.
 */
public class ErrorTextLayoutWatcher extends BaseTextWatcher {

    private TextInputLayout layout;

    public ErrorTextLayoutWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }
}

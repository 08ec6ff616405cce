/*
 * Fails on null or an empty string; a string of only spaces passes.
 */
package com.dorvilio.ukey.util.validation.validators;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.validation.Validator;

public class RequiredValidator extends Validator<String> {

    public RequiredValidator() {
        super(R.string.error_filed_empty);
    }

    /**
     * Casts to String, so null gives false and any other type throws ClassCastException.
     */
    public boolean isValid(Object object) {
        return isValid((String) object);
    }

    public boolean isValid(String string) {
        return string != null && string.length() > 0;
    }
}

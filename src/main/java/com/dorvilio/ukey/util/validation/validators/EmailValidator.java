/*
 * Checks a whole string against the platform's email address pattern and reports the
 * incorrect-email message on failure.
 */
package com.dorvilio.ukey.util.validation.validators;

import android.util.Patterns;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.validation.Validator;

import java.util.regex.Pattern;

public class EmailValidator extends Validator<String> {

    public EmailValidator() {
        super(R.string.error_email_incorrect);
    }

    public boolean isValid(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // matches() needs the entire string to fit, so surrounding spaces make it invalid.
        return pattern.matcher(email).matches();
    }

}

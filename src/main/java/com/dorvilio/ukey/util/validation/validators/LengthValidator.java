/*
 * Checks that a string's length lies within bounds. A bound of zero means no limit on that side,
 * and the error message is picked to match which bounds are set.
 */
package com.dorvilio.ukey.util.validation.validators;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.validation.Validator;

public class LengthValidator extends Validator<String> {

    private int minLength;
    private int maxLength;

    public LengthValidator(int minLength, int maxLength) {
        super(R.string.error_incorrect_field_length_min_max);
        // Negative bounds are clamped to zero, so they also mean no limit.
        this.minLength = Math.max(0, minLength);
        this.maxLength = Math.max(0, maxLength);
    }

    @Override
    public String getMessage(Context context) {
        String message;

        // Min is tested first, so bounds (0, 0) give the max message showing 0. For (4, 4) the
        // equal message shows 4, and for (2, 8) the min-max message shows both.
        if (minLength == 0) {
            message = context.getString(R.string.error_incorrect_field_length_max, maxLength);
        } else if (maxLength == 0) {
            message = context.getString(R.string.error_incorrect_field_length_min, minLength);
        } else if (maxLength == minLength) {
            message = context.getString(R.string.error_incorrect_field_length_equal, minLength);
        } else {
            message = context
                    .getString(R.string.error_incorrect_field_length_min_max, minLength, maxLength);
        }

        return message;
    }

    public boolean isValid(String value) {
        if (value != null) {

            int length = value.length();

            // With no max, only the minimum counts. For min 3, "ab" fails and "abcd" passes; null
            // always fails.
            if (maxLength == 0) {
                return length >= minLength;
            } else {
                return length >= minLength && length <= maxLength;
            }
        }

        return false;
    }
}

/*
 * Holds the string resource of a validation error and resolves it with the given context.
 */
package com.dorvilio.ukey.util.validation;

import android.content.Context;

public abstract class Validator<T> {

    protected int messageResId;

    public Validator(int messageResId) {
        this.messageResId = messageResId;
    }

    public String getMessage(Context context) {
        return context.getResources().getString(messageResId);
    }

}

/*
 * Picks the object a dialog reports back to: its parent fragment when it is nested, otherwise the
 * context it is attached to.
 */
package com.dorvilio.ukey.ui.dialogs.base;

import android.support.v4.app.Fragment;

public class DialogWithCallbackHelper {
    /**
     * Возвращает родительский фрагмент, а если его нет, то контекст, в качестве callback
     */
    @SuppressWarnings("unchecked")
    public static <C> C resolveCallback(Fragment dialogFragment) {
        Fragment parentFragment = dialogFragment.getParentFragment();
        // A nested dialog reports to the fragment that shows it. Only a top-level dialog falls
        // back to its context, and the result is cast unchecked to the caller's callback type.
        if (parentFragment != null) {
            return (C) parentFragment;
        } else {
            try {
                return (C) dialogFragment.getContext();
            } catch (ClassCastException e) {
                throw new ClassCastException(String.format("%s must implement dialog callback", dialogFragment.getContext().toString()));
            }
        }
    }
}

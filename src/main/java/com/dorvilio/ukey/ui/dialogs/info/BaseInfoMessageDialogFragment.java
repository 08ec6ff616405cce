/*
 * Base for simple informational dialogs that tell a listener when they close. onAttach picks the
 * listener, preferring a parent fragment over the hosting context. onDismiss calls
 * notifyDismissed, so the listener's onAcknowledged runs on each dismissal that reaches onDismiss,
 * whether it comes from onOkClick or elsewhere. onCreate sets one title-less style for every
 * subclass.
 */
package com.dorvilio.ukey.ui.dialogs.info;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.base.BaseDialogFragment;
import com.dorvilio.ukey.ui.dialogs.listeners.InformationalDialogListener;

public abstract class BaseInfoMessageDialogFragment extends BaseDialogFragment {

    /**
     * Stays null when neither the parent fragment nor the context implements the listener, and
     * then a dismissal notifies nobody.
     */
    private InformationalDialogListener listener;

    public void notifyDismissed() {
        if (listener != null) {
            listener.onAcknowledged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A listening parent fragment takes precedence over the hosting context
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof InformationalDialogListener) {
            listener = (InformationalDialogListener) parent;
        } else if (context instanceof InformationalDialogListener) {
            listener = (InformationalDialogListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because the style must be in place before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        notifyDismissed();
        super.onDismiss(dialog);
    }

    public void onOkClick() {
        dismiss();
    }
}

/*
 * Informational dialog for missing network access. It only inflates its layout and leaves
 * dismissal and listener notification to the base class.
 */
package com.dorvilio.ukey.ui.dialogs.info.noconnection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.info.BaseInfoMessageDialogFragment;

public class NoConnectionDialogFragment extends BaseInfoMessageDialogFragment {

    private View rootView;

    public static NoConnectionDialogFragment newInstance() {
        return new NoConnectionDialogFragment();
    }

    public static String getDialogTag() {
        return NoConnectionDialogFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_no_internet_conneciton, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reached through the view binding's OK button. It dismisses through the base class, whose
     * onDismiss then calls the listener's onAcknowledged.
     */
    @Override
    public void onOkClick() {
        super.onOkClick();
    }
}
